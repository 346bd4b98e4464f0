/*
 * Routes a SortableQuestionListResponse: result 200 goes to the optional SuccessCallback and any
 * other result goes to NetApi.showError.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SortableQuestionListResponse;

final class SortableQuestionListHandler extends ResponseHandler<SortableQuestionListResponse> {

    final SuccessCallback listener;

    SortableQuestionListHandler(SuccessCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(SortableQuestionListResponse response) {
        // handleResponse also routes unexpected codes to onSuccess, so 200 is checked again before
        // notifying.
        if (response.getResult() == 200) {
            // A null listener is allowed; a 200 result then does nothing and shows no error.
            if (listener != null) {
                listener.onSuccess(response);
            }
        }  else {
            NetApi.showError(response);
        }
    }
}
