/*
 * Toggles the password field between visible text and masked password, showing the eye icon at
 * full alpha when visible and at 0.7 when masked.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Build;
import android.text.InputType;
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
        // Any input type other than exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as masked,
        // so a field that starts with any other type is revealed on the first click.
        if (activity.passwordEdit.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // View.setAlpha(float) exists from API 11 (HONEYCOMB), so older devices keep the icon
            // as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.eyeIcon.setAlpha(1.0f);
            }
        } else {
            // Masking sets the class and the variation together, so the field stays a text field
            // while hidden.
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.eyeIcon.setAlpha(0.7f);
            }
        }
    }
}
