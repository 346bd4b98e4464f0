/*
 * Routes a RegisterResponse: a 200 result goes to the optional SuccessCallback and any other
 * result goes to NetApi.showError, so at most one of the two paths runs.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.RegisterResponse;

final class RegisterCallback extends ResponseHandler<RegisterResponse> {
    final SuccessCallback listener;

    RegisterCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegisterResponse response) {
        if (response.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
