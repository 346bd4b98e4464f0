/*
 * Routes a HomeDataResponse: a result of 200 goes to the SuccessCallback when one was given, and
 * any other result goes to NetApi.showError, never to the listener.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;

final class HomeInfoCallback extends ResponseHandler<HomeDataResponse> {
    final SuccessCallback listener;

    HomeInfoCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HomeDataResponse response) {
        if (response.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
