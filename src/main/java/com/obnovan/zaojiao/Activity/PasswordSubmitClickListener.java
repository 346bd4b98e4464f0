/*
 * Validates the password-change form and sends the change request. The checks run in a fixed order
 * and stop at the first failure with a localized toast: old password empty, new password empty,
 * confirmation empty, new and confirmation differ, old equals new. When all pass, both passwords
 * are hashed, a loading dialog is shown, and NetApi.updatePassword is called with
 * PasswordModifyResultListener handling success.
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

class PasswordSubmitClickListener implements View.OnClickListener {

    final PasswordModifyActivity activity;

    PasswordSubmitClickListener(PasswordModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String oldPasswordString = this.activity.oldPasswordEdit.getText().toString();
        // Whitespace-only input is rejected here, but the untrimmed text is what gets compared and
        // hashed, so leading or trailing spaces count as part of the password.
        if ((oldPasswordString == null) || (oldPasswordString.trim().isEmpty())) {
            ToastUtil.show(this.activity.getResources().getString(R.string.password_modify_old_empty_err));
            return;
        }
        String newPasswordString = this.activity.passwordEdit.getText().toString();
        if ((newPasswordString == null) || (newPasswordString.trim().isEmpty())) {
            ToastUtil.show(this.activity.getResources().getString(R.string.password_modify_new_empty_err));
            return;
        }
        String passwordAgainString = this.activity.passwordAgainEdit.getText().toString();
        if ((passwordAgainString == null) || (passwordAgainString.trim().isEmpty())) {
            ToastUtil.show(this.activity.getResources().getString(R.string.password_modify_verify_empty_err));
            return;
        }
        if (!newPasswordString.equals(passwordAgainString)) {
            ToastUtil.show(this.activity.getResources().getString(R.string.password_modify_no_same_err));
            return;
        }
        if (oldPasswordString.equals(newPasswordString)) {
            ToastUtil.show(this.activity.getResources().getString(R.string.password_modify_old_new_same_err));
            return;
        }
        // Both passwords are sent as Base64-encoded MD5 digests
        String oldPasswordHash;
        try {
            // MD5 yields 16 bytes, which Base64 with NO_WRAP turns into 24 characters ending in ==
            // with no trailing newline; getBytes() uses the platform default charset.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(oldPasswordString.getBytes());
            oldPasswordHash = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run;
            // it throws unchecked, so nothing is sent.
            throw new NoCreateException(e);
        }
        String newPasswordHash;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(newPasswordString.getBytes());
            newPasswordHash = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new NoCreateException(e);
        }
        LoadingDialog.show(this.activity);
        NetApi.updatePassword(oldPasswordHash, newPasswordHash, new PasswordModifyResultListener(this));
    }
}
