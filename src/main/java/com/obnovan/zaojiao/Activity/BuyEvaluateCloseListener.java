/*
 * Click handler that closes the buy-evaluate screen by finishing the activity it was built with,
 * whatever view was clicked.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BuyEvaluateCloseListener implements View.OnClickListener {
    final BuyEvaluateActivity activity;

    BuyEvaluateCloseListener(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
