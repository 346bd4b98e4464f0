/*
 * Opens RegistryAndPwdGetActivity for password recovery. The "type" extra of 1 tells it apart from
 * registration, which LoginRegisterClickListener opens with type 0.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

class LoginForgotPasswordClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RegistryAndPwdGetActivity.class);
        intent.putExtra("type", 1);
        this.activity.startActivity(intent);
    }
}
