/*
 * Click handler for the profile screen's setup entry. It starts ConfigAppActivity from the profile
 * fragment's host activity, passes no extras and ignores which view was clicked.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.ConfigAppActivity;

class ConfigAppClickListener implements View.OnClickListener {
	
	final ProfileFragment profile;
	
	ConfigAppClickListener(final ProfileFragment profile) {
		this.profile=profile;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(profile.getActivity(),
				ConfigAppActivity.class);
		profile.getActivity().startActivity(intent);
	}

}
