/*
 * Closes the registration and password screen when its back control is tapped, by finishing the
 * activity it was given.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class RegistryBackClickListener implements View.OnClickListener {
    final RegistryAndPwdGetActivity activity;

    RegistryBackClickListener(RegistryAndPwdGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
