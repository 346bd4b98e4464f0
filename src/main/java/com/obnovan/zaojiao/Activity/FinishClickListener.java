/*
 * Closes the evaluation process screen on click, returning to the activity beneath it in the back
 * stack.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    FinishClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
