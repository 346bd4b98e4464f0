/*
 * Checks the typed username, shows a loading dialog and requests an SMS verification code through
 * NetApi. A successful reply goes to ForgotPasswordGetCodeCallback.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

class ForgotPasswordGetCodeClickListener implements View.OnClickListener {
    final RegistryAndPwdGetActivity activity;

    ForgotPasswordGetCodeClickListener(RegistryAndPwdGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.usernameEdit.getText().toString();
        // toString on the edit text's content is not null in practice, so the blank check is what
        // rejects input, including whitespace-only input.
        if (username == null || username.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.login_username_empty));
            return;
        }
        LoadingDialog.show(activity);
        // The "1" argument is passed through as it stands, and a false return means the request
        // was not started, which gives a failure toast.
        boolean res = NetApi.getSmsVerifyCode(username, "1", new ForgotPasswordGetCodeCallback(this));
        if (!res) {
            ToastUtil.show(activity.getResources().getString(R.string.login_verify_code_get_fail));
        }
    }
}
