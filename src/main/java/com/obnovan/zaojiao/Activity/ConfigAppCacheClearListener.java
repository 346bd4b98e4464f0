package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.cyralor.common.util.NavigationUtil;

class ConfigAppCacheClearListener implements View.OnClickListener {
    final ConfigAppActivity activity;

    ConfigAppCacheClearListener(ConfigAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.exitApp();
    }
}
