package com.obnovan.zaojiao.Activity;

import android.view.View;

/**
 * Forwards the click to the back button so both run the same handler.
 */
class RecordButtonDelegateClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    RecordButtonDelegateClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backButton.performClick();
    }
}
