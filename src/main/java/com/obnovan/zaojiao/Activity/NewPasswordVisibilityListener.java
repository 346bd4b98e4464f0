/*
 * Toggles whether the new-password field shows its text, dimming the eye icon to 0.7 alpha while
 * the text is hidden and raising it to full opacity while the text is shown.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Build;
import android.text.InputType;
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
        // Any input type other than exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as hidden,
        // so the first tap reveals the text unless the layout already set that type.
        if (this.activity.passwordEdit.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            this.activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // View.setAlpha(float) exists only from API 11, so older devices keep the icon
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.imageView.setAlpha(1.0f);
            }
        } else {
            this.activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.imageView.setAlpha(0.7f);
            }
        }
    }
}
