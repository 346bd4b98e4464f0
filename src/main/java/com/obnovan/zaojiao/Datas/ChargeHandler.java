/*
 * Handles a payment-order response by passing result 200 to the caller's SuccessCallback and any
 * other result the base class lets through to NetApi.showError; results 299 and 301 never get
 * here.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PayOrderResponse;

final class ChargeHandler extends ResponseHandler<PayOrderResponse> {

    final SuccessCallback listener;

    ChargeHandler(SuccessCallback l) {
        super();
        listener = l;
    }

    @Override
    public void onSuccess(PayOrderResponse response) {
        if (response.getResult() == 200) {
            // With a null listener, a successful response ends here without notice.
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
