/*
 * Validates the login form and sends the credentials. Both username and password must be
 * non-blank. The password is MD5-hashed and Base64-encoded without line breaks, then NetApi.login
 * is called with a LoginCallback. The loading dialog is dismissed here only when login() reports
 * that the request was not sent.
 */
package com.obnovan.zaojiao.Activity;

import android.util.Base64;
import android.view.View;

import com.obnovan.zaojiao.Custom.NoCreateException;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = this.activity.usernameInput.getText().toString();
        // Whitespace-only input counts as empty. The username is checked first, and each blank
        // field gets its own toast.
        if (username != null && !username.trim().isEmpty()) {
            String password = this.activity.passwordInput.getText().toString();
            if (password != null && !password.trim().isEmpty()) {
                // 对密码进行指定加密转换
                String pwd;
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(password.getBytes());
                    // Every password gives a 16-byte digest, which NO_WRAP encodes as one
                    // 24-character Base64 string with no trailing newline.
                    pwd = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms must provide MD5, so this only turns the checked exception
                    // into an unchecked one.
                    throw new NoCreateException(e);
                }

                // 调用登录API
                LoadingDialog.show(this.activity);
                // Only the hash is sent. A false return means no request was made, so the dialog
                // is closed and an error toast shown instead of waiting for LoginCallback.
                if (!NetApi.login(username, pwd, new LoginCallback(this))) {
                    LoadingDialog.dismiss();
                    ToastUtil.show(this.activity.getResources().getString(R.string.net_login_error));
                }
            } else {
                ToastUtil.show(this.activity.getResources()
                        .getString(R.string.login_password_empty));
            }
        } else {
            ToastUtil.show(this.activity.getResources()
                    .getString(R.string.login_username_empty));
        }
    }
}
