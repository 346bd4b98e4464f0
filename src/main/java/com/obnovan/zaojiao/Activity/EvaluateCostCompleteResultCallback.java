/*
 * Routes the user after the can-evaluate check. Result 200 opens the evaluation prepare screen.
 * Result 401 opens the purchase screen and also passes the charge data. Both carry the evaluation
 * type read from the activity through the submit listener.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.CanEvaluateResponse;

class EvaluateCostCompleteResultCallback implements SuccessCallback<CanEvaluateResponse> {
    final EvaluateCostCompleteSubmitListener listener;

    EvaluateCostCompleteResultCallback(EvaluateCostCompleteSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CanEvaluateResponse model) {
        if (model.getResult() == 200) {
            // jump
            Intent i = new Intent();
            i.putExtra("type", listener.activity.type);
            i.setClass(listener.activity, EvaluatePrepareActivity.class);
            listener.activity.startActivity(i);
        } else if (model.getResult() == 401) {
            // hasn't paid
            Intent i = new Intent();
            i.putExtra("type", listener.activity.type);
            i.putExtra("chargeData", listener.activity.chargeData);
            i.setClass(listener.activity, BuyEvaluateActivity.class);
            listener.activity.startActivity(i);
        }
        // The calling screen finishes for every result, including codes other than 200 and 401,
        // which start no new screen.
        listener.activity.finish();
    }
}
