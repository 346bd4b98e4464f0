package com.obnovan.zaojiao.Activity;

import android.content.Intent;

class EvaluateCompleteRunnable implements Runnable {

    final BuyEvaluateSubmitClickListener dialogActivity;

    EvaluateCompleteRunnable(BuyEvaluateSubmitClickListener dialogActivity) {
        this.dialogActivity = dialogActivity;
    }

    @Override
    public void run() {
        Intent evaluateCompleteIntent = new Intent();
        evaluateCompleteIntent.putExtra("type", this.dialogActivity.activity.type);
        evaluateCompleteIntent.putExtra("chargeData", this.dialogActivity.activity.chargeData);
        evaluateCompleteIntent.setClass(this.dialogActivity.activity, EvaluateCostCompleteActivity.class);
        this.dialogActivity.activity.startActivity(evaluateCompleteIntent);
        this.dialogActivity.activity.finish();
    }
}
