package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SimpleResponse;

final class SimpleResponseCallback extends ResponseHandler<SimpleResponse> {
    final SuccessCallback listener;

    SimpleResponseCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SimpleResponse x) {
        if (x.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(x);
            }
        } else {
            NetApi.showError(x);
        }
    }
}
