/*
 * Handles the expert-list reply: a result of 200 is passed to the caller's callback, and any other
 * result shows the server's message or the generic error toast.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ExpertListResponse;

final class ExpertListCallback extends ResponseHandler<ExpertListResponse> {
    final SuccessCallback callback;

    ExpertListCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ExpertListResponse response) {
        if (response.getResult() == 200) {
            // A null callback is accepted and leaves success unreported.
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
