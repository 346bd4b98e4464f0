/*
 * Routes a ForgetPasswordResponse: only result 200 reaches the SuccessCallback, and only when it
 * is non-null; every other result goes to NetApi.showError instead.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ForgetPasswordResponse;

final class ForgetPasswordCallback extends ResponseHandler<ForgetPasswordResponse> {
    final SuccessCallback listener;

    ForgetPasswordCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ForgetPasswordResponse response) {
        if (response.getResult() == 200) {
            // With a null listener a success is dropped without any message.
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
