package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.StatusResponse;

final class StatusResponseCallback extends ResponseHandler<StatusResponse> {
    final SuccessCallback listener;

    StatusResponseCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(StatusResponse x) {
        if (x.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(x);
            }
        } else {
            NetApi.showError(x);
        }
    }
}
