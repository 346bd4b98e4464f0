/*
 * Toggles the login password field between visible and masked text. The toggle button is fully
 * opaque while the password is shown and dimmed to 0.7 while it is masked.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Build;
import android.text.InputType;
import android.view.View;

class PasswordVisibilityClickListener implements View.OnClickListener {

    final LoginActivity activity;

    PasswordVisibilityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the exact visible-password value counts as shown. Any other input type, including
        // the field's starting one, counts as masked, so the first tap reveals the text.
        if (this.activity.passwordInput.getInputType()
                != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            this.activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // View.setAlpha needs API 11, so on older devices the button's opacity never changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.activity.pwdShowButton.setAlpha(1.0f);
            }
        } else {
            // Masking combines the text class with the password variation; the visible branch sets
            // the variation flag alone.
            this.activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.activity.pwdShowButton.setAlpha(0.7f);
            }
        }
    }
}
