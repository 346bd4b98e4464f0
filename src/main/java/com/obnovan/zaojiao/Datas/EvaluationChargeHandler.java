/*
 * Works like ChargeHandler but for evaluation-charge responses: result 200 reaches the
 * SuccessCallback if one was given, and other results the base class lets through go to
 * NetApi.showError.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;

final class EvaluationChargeHandler extends ResponseHandler<GetEvaluationChargePocket> {

    final SuccessCallback listener;

    EvaluationChargeHandler(SuccessCallback l) {
        super();
        listener = l;
    }

    @Override
    public void onSuccess(GetEvaluationChargePocket gpocket) {
        if (gpocket.getResult() == 200) {
            if (listener != null) {
                listener.onSuccess(gpocket);
            }
        }  else {
            NetApi.showError(gpocket);
        }
    }
}
