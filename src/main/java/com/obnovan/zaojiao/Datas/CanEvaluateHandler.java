package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.CanEvaluateResponse;

/**
 * Unlike its siblings, this handler also treats 401 as success, so the listener must check
 * getResult itself.
 */
final class CanEvaluateHandler extends ResponseHandler<CanEvaluateResponse> {

    final SuccessCallback listener;

    CanEvaluateHandler(SuccessCallback l) {
        super();
        listener = l;
    }

    @Override
    public void onSuccess(CanEvaluateResponse evaluation) {
        if (evaluation.getResult() == 200 || evaluation.getResult() == 401) {
            // With a null listener the response is dropped without any message.
            if (listener != null) {
                listener.onSuccess(evaluation);
            }
        } else {
            NetApi.showError(evaluation);
        }
    }
}
