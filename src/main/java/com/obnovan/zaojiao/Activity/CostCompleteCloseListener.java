/*
 * Click handler that finishes the cost-complete activity it holds, so any view it is attached to
 * closes that screen.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class CostCompleteCloseListener implements View.OnClickListener {
    final CostCompleteActivity activity;

    CostCompleteCloseListener(CostCompleteActivity wm) {
        this.activity = wm;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
