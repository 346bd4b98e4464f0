/*
 * Validates the registration form on RegistryAndPwdGetActivity, hashes the password, and submits
 * the username, hashed password, verification code and nickname with a RegisterCallback.
 * Validation follows a fixed order: username, password, confirmation, match, code, nickname. It
 * stops at the first failure and shows that failure's toast. It matches
 * ForgotPasswordClickListener except for the extra nickname check and the use of register's
 * boolean result.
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

class RegisterClickListener implements View.OnClickListener {
    final RegistryAndPwdGetActivity activity;

    RegisterClickListener(RegistryAndPwdGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.usernameEdit.getText().toString();
        // Input that is only whitespace counts as empty here, yet the raw value, spaces included,
        // is what gets sent.
        if (username == null || username.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.login_username_empty));
            return;
        }
        String password = activity.passwordEdit.getText().toString();
        String passwordAgain = activity.passwordAgainEdit.getText().toString();
        if (password == null || password.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.login_password_empty));
            return;
        }
        if (passwordAgain == null || passwordAgain.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.login_password_verify_empty));
            return;
        }
        // The comparison is on the raw strings, so leading or trailing spaces count: "pw" and "pw
        // " fail this check.
        if (!password.equals(passwordAgain)) {
            ToastUtil.show(activity.getResources().getString(R.string.login_password_consistent_fail));
            return;
        }
        String validateCode = activity.validateCodeEdit.getText().toString();
        if (validateCode == null || validateCode.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.login_verify_code_empty_fail));
            return;
        }
        String nickname = activity.nicknameEdit.getText().toString();
        // The nickname is checked last, so a form with several empty fields shows the username
        // message first.
        if (nickname == null || nickname.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.login_registry_nickname_empty_fail));
            return;
        }
        // 摘要加密
        String digestPwd;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(password.getBytes());
            // MD5 gives 16 bytes, which Base64 encodes to 24 characters; NO_WRAP stops a newline
            // from being appended. Only this digest reaches register.
            digestPwd = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new NoCreateException(e);
        }
        // 发送注册请求
        LoadingDialog.show(activity);
        boolean res = NetApi.register(username, digestPwd, validateCode, nickname, new RegisterCallback(this));
        // A false return shows the registration failure toast immediately; otherwise the result
        // arrives through RegisterCallback.
        if (!res) {
            ToastUtil.show(activity.getResources().getString(R.string.login_registry_user_fail));
        }
    }
}
