/*
 * Click listener on the profile screen that opens MyVipActivity for a result with request code
 * 1002. Because it is started on the activity, the activity's onActivityResult receives the
 * result.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.MyVipActivity;

class OpenMyVipListener implements View.OnClickListener {
    final ProfileFragment fragment;

    OpenMyVipListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MyVipActivity.class);
        fragment.getActivity().startActivityForResult(intent,1002);
    }
}
