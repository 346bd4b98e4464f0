/*
 * Back button handler for MyBabyActivity; it only finishes the activity.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class MyBabyBackClickListener implements View.OnClickListener {

    private final MyBabyActivity activity;

    MyBabyBackClickListener(MyBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
