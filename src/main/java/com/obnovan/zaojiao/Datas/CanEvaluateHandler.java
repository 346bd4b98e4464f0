/*
 * Routes a CanEvaluateResponse by result code: 200 and 401 go to the optional SuccessCallback, and
 * any other code goes to NetApi.showError.
 */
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

    CanEvaluateHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(CanEvaluateResponse response) {
        // Example: a result of 401 reaches the listener exactly as 200 does, while 500 only shows
        // an error.
        if (response.getResult() == 200 || response.getResult() == 401) {
            // With a null listener the response is dropped without any message.
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
