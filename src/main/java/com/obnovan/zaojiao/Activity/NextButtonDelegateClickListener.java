/*
 * Click listener that clicks the activity's nextButton, so any view it is set on runs whatever
 * listener nextButton has.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

/**
 * Forwards the click to the next button so both run the same handler.
 */
class NextButtonDelegateClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    NextButtonDelegateClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextButton.performClick();
    }
}
