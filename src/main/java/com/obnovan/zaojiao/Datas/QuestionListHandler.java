/*
 * Passes a QuestionListResponse to the SuccessCallback given at construction, after checking its
 * result code.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.QuestionListResponse;

/**
 * Notifies the listener on 200 only; other codes are shown to the user and never passed on.
 */
final class QuestionListHandler extends ResponseHandler<QuestionListResponse> {

    final SuccessCallback listener;

    QuestionListHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(QuestionListResponse response) {
        if (response.getResult() == 200) {
            // A null listener turns a 200 result into a no-op, and no error is shown in that case.
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
