/*
 * Handles the update-check reply: on a 200 result the version response is forwarded to the
 * caller's callback, and any other result shows an error toast.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.VersionResponse;

final class UpdateCheckCallback extends ResponseHandler<VersionResponse> {
    final SuccessCallback callback;

    UpdateCheckCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(VersionResponse response) {
        if (response.getResult() == 200) {
            // When no callback was supplied, the version information is discarded.
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
