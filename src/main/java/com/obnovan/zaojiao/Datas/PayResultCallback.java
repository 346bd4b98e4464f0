/*
 * Routes a PaymentStatusResponse: result 200 goes to the optional SuccessCallback, and any other
 * code goes to NetApi.showError, so the listener never sees a non-200 result.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PaymentStatusResponse;

final class PayResultCallback extends ResponseHandler<PaymentStatusResponse> {
    final SuccessCallback listener;

    PayResultCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(PaymentStatusResponse x) {
        if (x.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(x);
            }
        } else {
            NetApi.showError(x);
        }
    }
}
