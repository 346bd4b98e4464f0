/*
 * Routes an UpdatePasswordResponse: a 200 result goes to the SuccessCallback when it is non-null,
 * while every other result is shown through NetApi.showError instead.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UpdatePasswordResponse;

final class UpdatePasswordCallback extends ResponseHandler<UpdatePasswordResponse> {
    final SuccessCallback listener;

    UpdatePasswordCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(UpdatePasswordResponse response) {
        if (response.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
