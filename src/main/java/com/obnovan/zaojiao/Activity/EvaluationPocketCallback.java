/*
 * Success callback that forwards the fetched evaluation charge pocket to OnlineEvaluateActivity
 * under the evaluatePriceData extra. It then finishes the activity owned by GotoPageBridgeHandler.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;

class EvaluationPocketCallback implements SuccessCallback<GetEvaluationChargePocket> {
    final GotoPageBridgeHandler handler;

    EvaluationPocketCallback(GotoPageBridgeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(GetEvaluationChargePocket chargePocket) {
        Intent intent = new Intent();
        intent.setClass(handler.activity, OnlineEvaluateActivity.class);
        intent.putExtra("evaluatePriceData", chargePocket);
        handler.activity.startActivity(intent);
        handler.activity.finish();
    }
}
