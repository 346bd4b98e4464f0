/*
 * Click listener that clicks the activity's backButton, so any view it is set on runs whatever
 * listener backButton has.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

/**
 * Forwards the click to the back button so both run the same handler.
 */
class BackButtonDelegateClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    BackButtonDelegateClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backButton.performClick();
    }
}
