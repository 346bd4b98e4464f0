/*
 * Click listener that exits the whole app through NavigationUtil.exitApp, whichever view was
 * clicked.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.cyralor.common.util.NavigationUtil;

class ExitAppClickListener implements View.OnClickListener {
    final ConfigAppActivity activity;

    ExitAppClickListener(ConfigAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.exitApp();
    }
}
