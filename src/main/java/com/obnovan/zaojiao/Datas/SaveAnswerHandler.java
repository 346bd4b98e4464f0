/*
 * Routes a SaveAnswerResponse: only result 200 goes to the optional SuccessCallback, and every
 * other result that reaches onSuccess goes to NetApi.showError.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SaveAnswerResponse;

final class SaveAnswerHandler extends ResponseHandler<SaveAnswerResponse> {

    final SuccessCallback listener;

    SaveAnswerHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(SaveAnswerResponse response) {
        // Codes other than 200, 299 and 301 also arrive here, and those are reported through
        // NetApi.showError.
        if (response.getResult() == 200) {
            // With no listener a 200 result is dropped without a message.
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
