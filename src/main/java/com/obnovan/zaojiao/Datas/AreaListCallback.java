/*
 * Handles the area-list reply: a result of 200 hands the response to the caller's callback, and
 * any other result shows the server's message as a toast through NetApi.showError.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.AreaVersionResponse;

final class AreaListCallback extends ResponseHandler<AreaVersionResponse> {
    final SuccessCallback callback;

    AreaListCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AreaVersionResponse response) {
        if (response.getResult() == 200) {
            // A null callback is allowed; a successful reply is then simply dropped.
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
