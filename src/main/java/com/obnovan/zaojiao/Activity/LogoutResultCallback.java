/*
 * Success callback passed to NetApi.logout, holding a reference to the confirming listener.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.LogoutResponse;

class LogoutResultCallback implements SuccessCallback<LogoutResponse> {
    final LogoutConfirmListener listener;

    LogoutResultCallback(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LogoutResponse model) {
        // do nothing
    }
}
