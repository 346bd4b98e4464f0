package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ResultResponse;

final class ResultResponseCallback extends ResponseHandler<ResultResponse> {
    final SuccessCallback listener;

    ResultResponseCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ResultResponse x) {
        if (x.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(x);
            }
        } else {
            NetApi.showError(x);
        }
    }
}
