/*
 * Click handler for the profile screen's my-baby entry. It starts MyBabyActivity from the profile
 * fragment's host activity, passes no extras and ignores which view was clicked.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.MyBabyActivity;

class MyBabyClickListener implements View.OnClickListener {
	final ProfileFragment profile;
	
	MyBabyClickListener(final ProfileFragment profile) {
		this.profile=profile;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(profile.getActivity(),
				MyBabyActivity.class);
		profile.getActivity().startActivity(intent);
		
	}

}
