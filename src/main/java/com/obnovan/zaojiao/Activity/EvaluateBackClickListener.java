/*
 * Closes OnlineEvaluateActivity when its back button is tapped, which returns to whatever screen
 * started it.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class EvaluateBackClickListener implements View.OnClickListener {

    final OnlineEvaluateActivity activity;

    EvaluateBackClickListener(OnlineEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
