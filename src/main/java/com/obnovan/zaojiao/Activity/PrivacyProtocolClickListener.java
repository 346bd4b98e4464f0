/*
 * Opens WebDetailActivity on the privacy policy when tapped, passing a localized page title and
 * the URL taken from AppConfig as Intent extras.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class PrivacyProtocolClickListener implements View.OnClickListener {
    final ConfigAppActivity activity;

    PrivacyProtocolClickListener(ConfigAppActivity appActivity) {
        activity = appActivity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        intent.setClass(activity, WebDetailActivity.class);
        // Extra keys are plain strings, so the receiving activity has to read the same "title" and
        // "url" names.
        intent.putExtra("title", activity.getResources().getString(R.string.app_config_private_protocol));
        intent.putExtra("url", AppConfig.getInstance().getPrivacyPolicyPage());
        activity.startActivity(intent);
    }
}
