/*
 * Opens the physical examination report page from AppConfig in WebDetailActivity when the home
 * screen's physical report button is tapped.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;

class PhysicalReportClickListener implements View.OnClickListener {

	final HomeFragment home;

	PhysicalReportClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(home.getActivity(), WebDetailActivity.class);
		// An empty title is passed here, whereas the evaluate report listener takes its title from
		// resources.
		intent.putExtra("title", "");
		intent.putExtra("url",
				AppConfig.getInstance().getPhysicalExaminationReportPage());
		home.getActivity().startActivity(intent);
	}

}
