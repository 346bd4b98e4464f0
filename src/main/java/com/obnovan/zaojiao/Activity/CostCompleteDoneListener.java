/*
 * Click handler for the done button that finishes the cost-complete activity it holds, closing the
 * screen.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class CostCompleteDoneListener implements View.OnClickListener {
    final CostCompleteActivity activity;

    CostCompleteDoneListener(CostCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
