/*
 * Opens RegistryAndPwdGetActivity in registration mode by passing "type" 0; the forgot-password
 * listener opens the same screen with type 1.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RegistryAndPwdGetActivity.class);
        intent.putExtra("type", 0);
        this.activity.startActivity(intent);
    }
}
