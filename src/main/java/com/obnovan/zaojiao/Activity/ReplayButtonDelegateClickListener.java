package com.obnovan.zaojiao.Activity;

import android.view.View;

/**
 * Forwards the click to the next button so both run the same handler.
 */
class ReplayButtonDelegateClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    ReplayButtonDelegateClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextButton.performClick();
    }
}
