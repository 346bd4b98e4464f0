package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PlainResponseX;

class DeleteResultCallback implements SuccessCallback<PlainResponseX> {
    final DeleteConfirmListener listener;

    DeleteResultCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(PlainResponseX model) {
        // do nothing
    }
}
