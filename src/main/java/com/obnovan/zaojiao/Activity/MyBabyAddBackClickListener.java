/*
 * Back button for the baby add/update screen. In add mode it clears the session through
 * SessionManager before finishing; in update mode it only finishes.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.helper.SessionManager;

class MyBabyAddBackClickListener implements View.OnClickListener {

    final MyBabyAddOrUpdateActivity activity;

    MyBabyAddBackClickListener(MyBabyAddOrUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.addMode) {
            SessionManager.clear();
        }
        activity.finish();
    }
}
