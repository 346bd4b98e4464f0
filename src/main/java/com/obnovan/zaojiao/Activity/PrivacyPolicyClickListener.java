/*
 * Opens WebDetailActivity on the privacy policy page, with the title from string resources and the
 * URL from AppConfig. Unlike the form handlers, it does not finish RegistryAndPwdGetActivity, so
 * going back returns to the form.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final RegistryAndPwdGetActivity activity;

    PrivacyPolicyClickListener(RegistryAndPwdGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, WebDetailActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.app_config_private_protocol));
        intent.putExtra("url", AppConfig.getInstance().getPrivacyPolicyPage());
        activity.startActivity(intent);
    }
}
