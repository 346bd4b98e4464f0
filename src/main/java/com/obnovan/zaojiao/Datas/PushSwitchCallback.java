/*
 * Forwards the push on/off reply: a 200 result reaches the caller's callback, and other results
 * are toasted. Unlike ClientInfoCallback, it does not change the stored push flag or
 * MsgSyncService.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PushSwitchResponse;

final class PushSwitchCallback extends ResponseHandler<PushSwitchResponse> {
    final SuccessCallback callback;

    PushSwitchCallback(SuccessCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onSuccess(PushSwitchResponse response) {
        if (response.getResult() == 200) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
