/*
 * Opens the evaluation record page from AppConfig in WebDetailActivity when the home screen's
 * evaluate report button is tapped, titled with the profile's my-evaluate string.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class EvaluateReportClickListener implements View.OnClickListener {
	final HomeFragment home;

	EvaluateReportClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(home.getActivity(), WebDetailActivity.class);
		intent.putExtra("title",
				home.getResources().getString(R.string.profile_my_evaluate));
		intent.putExtra("url", AppConfig.getInstance()
				.getEvaluationRecordPage());
		// Unlike the physical report listener, this one also sets isEvaluateReport to true and
		// takes its title from resources.
		intent.putExtra("isEvaluateReport", true);
		home.getActivity().startActivity(intent);
	}

}
