/*
 * Handles the nursery-list reply for an area: on a 200 result the response reaches the caller's
 * callback, otherwise the server text or the generic error is toasted.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.NurseryListResponse;

final class NurseryListCallback extends ResponseHandler<NurseryListResponse> {
    final SuccessCallback callback;

    NurseryListCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(NurseryListResponse response) {
        if (response.getResult() == 200) {
            // If no callback was given, nothing happens on success.
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
