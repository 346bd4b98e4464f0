/*
 * Opens MyBabyAddOrUpdateActivity for a result. Request code 1000 is what MyBabyActivity receives
 * back in its result callback for this screen.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

class MyBabyAddClickListener implements View.OnClickListener {

    final MyBabyActivity activity;

    MyBabyAddClickListener(MyBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MyBabyAddOrUpdateActivity.class);
        this.activity.startActivityForResult(intent, 1000);
    }
}
