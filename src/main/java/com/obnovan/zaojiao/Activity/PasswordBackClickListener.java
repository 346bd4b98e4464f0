/*
 * Closes PasswordModifyActivity without submitting anything when its back button is tapped.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class PasswordBackClickListener implements View.OnClickListener {

    final PasswordModifyActivity activity;

    PasswordBackClickListener(PasswordModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
