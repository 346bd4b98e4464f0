/*
 * Click handler that finishes the evaluate cost-complete activity it holds, closing that screen
 * whenever the attached view is clicked.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class EvaluateCostCompleteCloseListener implements View.OnClickListener {
    final EvaluateCostCompleteActivity activity;

    EvaluateCostCompleteCloseListener(EvaluateCostCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
