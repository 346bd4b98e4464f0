package com.obnovan.zaojiao.Activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

class ForgotPasswordVisibilityClickListener implements View.OnClickListener {
    final RegistryAndPwdGetActivity activity;
    final ImageView eyeIcon;

    ForgotPasswordVisibilityClickListener(RegistryAndPwdGetActivity activity, ImageView eyeIcon) {
        this.activity = activity;
        this.eyeIcon = eyeIcon;
    }

    @Override
    public void onClick(View v) {
        if (activity.passwordEdit.getInputType() != 144) {
            activity.passwordEdit.setInputType(144);
            if (Build.VERSION.SDK_INT >= 11) {
                this.eyeIcon.setAlpha(Float.parseFloat("1.0"));
            }
        } else {
            activity.passwordEdit.setInputType(129);
            if (Build.VERSION.SDK_INT >= 11) {
                this.eyeIcon.setAlpha(Float.parseFloat("0.7"));
            }
        }
    }
}
