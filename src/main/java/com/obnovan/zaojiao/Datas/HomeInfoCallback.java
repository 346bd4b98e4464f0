package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;

final class HomeInfoCallback extends ResponseHandler<HomeDataResponse> {
    final ResultCallback listener;

    HomeInfoCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HomeDataResponse x) {
        if (x.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(x);
            }
        } else {
            NetApi.showError(x);
            if (this.listener != null) {
                this.listener.handleFailure(x);
            }
        }
    }

    // Runs after a transport failure.
    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.handleFailure(null);
        }
    }
}
