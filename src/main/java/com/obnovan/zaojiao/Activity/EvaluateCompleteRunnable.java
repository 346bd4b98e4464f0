/*
 * Moves from the evaluation purchase screen to EvaluateCostCompleteActivity, handing over the
 * evaluation type and charge data. It then finishes the current activity so the back key does not
 * return to it.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

class EvaluateCompleteRunnable implements Runnable {

    final BuyEvaluateSubmitClickListener clickListener;

    EvaluateCompleteRunnable(BuyEvaluateSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Intent evaluateCompleteIntent = new Intent();
        evaluateCompleteIntent.putExtra("type", this.clickListener.activity.type);
        evaluateCompleteIntent.putExtra("chargeData", this.clickListener.activity.chargeData);
        evaluateCompleteIntent.setClass(this.clickListener.activity, EvaluateCostCompleteActivity.class);
        this.clickListener.activity.startActivity(evaluateCompleteIntent);
        this.clickListener.activity.finish();
    }
}
