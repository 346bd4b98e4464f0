/*
 * Opens PasswordModifyActivity from ConfigAppActivity when the attached view is tapped, using an
 * explicit Intent with no extras.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

class OpenPasswordModifyClickListener implements View.OnClickListener {

    final ConfigAppActivity activity;

    OpenPasswordModifyClickListener(ConfigAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        intent.setClass(activity, PasswordModifyActivity.class);
        activity.startActivity(intent);
    }
}
