package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.CodeResponse;

final class CodeResponseCallback extends ResponseHandler<CodeResponse> {
    final SuccessCallback listener;

    CodeResponseCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CodeResponse x) {
        if (x.getResult() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess(x);
            }
        } else {
            NetApi.showError(x);
        }
    }
}
