/*
 * Handles a tap on the clear-cache entry of ConfigAppActivity by showing a confirmation alert.
 * Clearing happens only after confirmation, in ClearCacheConfirmListener, which reaches the
 * activity's resources through this listener's activity field.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.R;
import com.cyralor.common.component.alertView.AlertView;
import com.cyralor.common.component.alertView.DialogAlertView;

class ClearCacheClickListener implements View.OnClickListener {

    final ConfigAppActivity activity;

    ClearCacheClickListener(ConfigAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
    // The OK text is the single destructive button and no other buttons are added, so the dialog
    // holds only cancel and OK.
    new DialogAlertView.Builder().setContext(activity)
            .setStyle(AlertView.Style.Alert)
            .setTitle(activity.getResources().getString(R.string.app_global_tip))
            .setMessage(activity.getResources().getString(R.string.app_config_clean_cache_confirm))
            .setCancelButtonTitle(activity.getResources().getString(R.string.app_cancel_btn))
            .setDestructiveButtons(new String[]{activity.getResources().getString(R.string.app_ok_btn)})
            .setOtherButtons(null)
            .setItemClickListener(new ClearCacheConfirmListener(this))
            .build().show();
    }
}
