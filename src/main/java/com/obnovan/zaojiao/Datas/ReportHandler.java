/*
 * Routes a ReportResponse by its result code: 200 goes to the SuccessCallback passed at
 * construction, and every other code is shown through NetApi.showError and not forwarded.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ReportResponse;

final class ReportHandler extends ResponseHandler<ReportResponse> {

    final SuccessCallback listener;

    ReportHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(ReportResponse response) {
        // A null listener is allowed: success then does nothing, while failures are still shown.
        if (response.getResult() == 200) {
            if (listener != null) {
                listener.onSuccess(response);
            }
        } else {
            NetApi.showError(response);
        }
    }
}
