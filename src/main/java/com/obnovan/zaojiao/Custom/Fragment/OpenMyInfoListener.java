/*
 * Click listener on the profile screen that opens MyInformationActivity for a result with request
 * code 1001.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.MyInformationActivity;

class OpenMyInfoListener implements View.OnClickListener {
    final ProfileFragment fragment;

    OpenMyInfoListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //my information.
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MyInformationActivity.class);
        // It is started on the activity rather than the fragment, so the result arrives in the
        // activity's onActivityResult with code 1001.
        fragment.getActivity().startActivityForResult(intent,1001);
    }
}
