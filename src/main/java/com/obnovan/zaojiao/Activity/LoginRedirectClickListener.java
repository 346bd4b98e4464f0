/*
 * Sends the user from ConfigAppActivity to login when the view is tapped: a loading dialog is
 * shown first, then SessionManager.redirectToLogin is called with the activity and true.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.util.LoadingDialog;

class LoginRedirectClickListener implements View.OnClickListener {

    final ConfigAppActivity activity;

    LoginRedirectClickListener(ConfigAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        LoadingDialog.show(activity);
        SessionManager.redirectToLogin(activity, true);
    }
}
