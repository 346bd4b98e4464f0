package com.obnovan.zaojiao.Activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

class NewPasswordVisibilityListener implements View.OnClickListener {

    final PasswordModifyActivity activity;
    final ImageView imageView;

    NewPasswordVisibilityListener(PasswordModifyActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Toggles between visible (144) and hidden (129) password input
        if (this.activity.passwordEdit.getInputType() != 144) {
            this.activity.passwordEdit.setInputType(144);
            if (Build.VERSION.SDK_INT >= 11) {
                this.imageView.setAlpha(Float.parseFloat("1.0"));
            }
        } else {
            this.activity.passwordEdit.setInputType(129);
            if (Build.VERSION.SDK_INT >= 11) {
                this.imageView.setAlpha(Float.parseFloat("0.7"));
            }
        }
    }
}
