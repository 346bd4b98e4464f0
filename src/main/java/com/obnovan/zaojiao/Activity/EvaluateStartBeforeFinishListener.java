/*
 * Click listener that closes EvaluateStartBeforeActivity by calling finish(), with no other state
 * change and no result set.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class EvaluateStartBeforeFinishListener implements View.OnClickListener {

    private final EvaluateStartBeforeActivity activity;

    EvaluateStartBeforeFinishListener(EvaluateStartBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
