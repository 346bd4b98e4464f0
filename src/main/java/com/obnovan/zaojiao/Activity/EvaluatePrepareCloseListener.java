/*
 * Click handler that closes the evaluation prepare screen by finishing the activity it holds.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class EvaluatePrepareCloseListener implements View.OnClickListener {
    final EvaluatePrepareActivity activity;

    EvaluatePrepareCloseListener(EvaluatePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
