/*
 * Routes a CommitEvaluateResponse: result 200 goes to the optional SuccessCallback, any other
 * result is shown through NetApi.showError, and the two paths never both run.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.CommitEvaluateResponse;

final class CommitEvaluateHandler extends ResponseHandler<CommitEvaluateResponse> {

    final SuccessCallback listener;

    CommitEvaluateHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(CommitEvaluateResponse response) {
        // Without this check, error codes from the base handler's default branch would reach the
        // listener.
        if (response.getResult() == 200) {
            // A null listener is allowed; a 200 result is then dropped silently.
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
