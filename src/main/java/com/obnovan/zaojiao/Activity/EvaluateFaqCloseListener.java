/*
 * Click handler that closes the evaluation FAQ screen by finishing its activity.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class EvaluateFaqCloseListener implements View.OnClickListener {
    final EvaluateFaqActivity activity;

    EvaluateFaqCloseListener(EvaluateFaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
