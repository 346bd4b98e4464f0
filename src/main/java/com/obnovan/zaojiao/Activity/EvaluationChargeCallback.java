/*
 * Handles the can-evaluate response for GotoPageBridgeHandler by sending the user either straight
 * into the evaluation or to the purchase page. The handler's type is passed along in both cases,
 * and the current activity is finished in both cases.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.CanEvaluateResponse;

class EvaluationChargeCallback implements SuccessCallback<CanEvaluateResponse> {
    final GotoPageBridgeHandler handler;

    EvaluationChargeCallback(GotoPageBridgeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(CanEvaluateResponse response) {
        // A result code other than 200 or 401 matches neither branch, so nothing happens and the
        // current activity stays open.
        if (response.getResult() == 200) {
            // 状态码200时直接开始测评
            Intent intent = new Intent();
            intent.putExtra("type", handler.type);
            intent.setClass(handler.activity, EvaluatePrepareActivity.class);
            handler.activity.startActivity(intent);
            handler.activity.finish();
        } else if (response.getResult() == 401) {
            // 状态码401时跳转购买测评
            Intent intent = new Intent();
            intent.putExtra("type", handler.type);
            // Only the purchase route carries the handler's chargeData, together with the type.
            intent.putExtra("chargeData", handler.chargeData);
            intent.setClass(handler.activity, BuyEvaluateActivity.class);
            handler.activity.startActivity(intent);
            handler.activity.finish();
        }
    }
}
