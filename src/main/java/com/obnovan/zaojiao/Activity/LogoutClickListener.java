package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.R;
import com.cyralor.common.component.alertView.AlertView;
import com.cyralor.common.component.alertView.DialogAlertView;

class LogoutClickListener implements View.OnClickListener {
    final ConfigAppActivity activity;

    LogoutClickListener(ConfigAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // Same dialog layout as cache clearing, with one destructive OK button plus cancel. The
        // confirmation goes to LogoutConfirmListener with this listener as its parent.
        new DialogAlertView.Builder().setContext(activity)
                .setStyle(AlertView.Style.Alert)
                .setTitle(activity.getResources().getString(R.string.app_global_tip))
                .setMessage(activity.getResources().getString(R.string.app_config_logout_confirm))
                .setCancelButtonTitle(activity.getResources().getString(R.string.app_cancel_btn))
                .setDestructiveButtons(new String[]{activity.getResources().getString(R.string.app_ok_btn)})
                .setOtherButtons(null)
                .setItemClickListener(new LogoutConfirmListener(this))
                .build().show();
    }
}
