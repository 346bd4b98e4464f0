/*
 * Click handler on the type 6 evaluation fragment that opens WebDetailActivity on the evaluation
 * introduction page, passing a title from string resources, sharing on, the type and the
 * fragment's charge data as extras.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

/**
 * Opens the type "6" evaluation introduction page. The URL argument and the "type" extra must name
 * the same type.
 */
class EvaluateT6ClickListener implements View.OnClickListener {
	final EvaluateT6Fragment fragment;
	
	EvaluateT6ClickListener(final EvaluateT6Fragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The fragment must be attached when the button is clicked, because getActivity() supplies
		// the Context here and starts the activity below.
		intent.setClass(fragment.getActivity(), WebDetailActivity.class);
		intent.putExtra("title",
				fragment.getResources().getString(R.string.evaluate_t3_descript_title));
		intent.putExtra("url",
				AppConfig.getInstance().getEvaluationIntroductionPage(
						"6"));
		intent.putExtra("share", true);
		intent.putExtra("type", "6");
		// Read when the button is clicked, not when the listener is built, so it carries whatever
		// the fragment holds at that moment.
		intent.putExtra("chargeData", fragment.chargeData);
		fragment.getActivity().startActivity(intent);
	}

}
