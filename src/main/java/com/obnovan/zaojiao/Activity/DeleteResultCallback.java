package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.LogoutResponse;

class DeleteResultCallback implements SuccessCallback<LogoutResponse> {
    final DeleteConfirmListener listener;

    DeleteResultCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LogoutResponse model) {
        // do nothing
    }
}
