/*
 * Click handler on the profile screen that opens the physical examination report page in
 * WebDetailActivity.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;

class OpenPhysicalReportListener implements View.OnClickListener {
    final ProfileFragment fragment;
    OpenPhysicalReportListener(ProfileFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WebDetailActivity.class);
        // The title is empty rather than absent, and no share extra is put, unlike the evaluation
        // and expert team links.
        intent.putExtra("title", "");
        intent.putExtra("url", AppConfig.getInstance().getPhysicalExaminationReportPage());
        fragment.getActivity().startActivity(intent);
    }
}
