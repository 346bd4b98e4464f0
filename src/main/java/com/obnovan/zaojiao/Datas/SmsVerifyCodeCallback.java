/*
 * Routes an SmsVerifyCodeResponse: result 200 reaches the SuccessCallback when one was given, and
 * any other result goes to NetApi.showError, so the caller hears only of success.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SmsVerifyCodeResponse;

final class SmsVerifyCodeCallback extends ResponseHandler<SmsVerifyCodeResponse> {
    final SuccessCallback listener;

    SmsVerifyCodeCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SmsVerifyCodeResponse response) {
        if (response.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
