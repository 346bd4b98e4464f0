/*
 * Passes an evaluation-outline response to one ResultCallback: result 200 goes to onSuccess, and
 * any other result that reaches this class goes to handleFailure, so this class shows no error
 * itself.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;

final class EvaluateOutlineHandler extends ResponseHandler<GetEvaluateOutlinePocket> {

    final ResultCallback listener;

    EvaluateOutlineHandler(ResultCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(GetEvaluateOutlinePocket response) {
        if (response.getResult() == 200) {
            if (listener != null) {
                listener.onSuccess(response);
            }
        }  else if (listener != null) {
            listener.handleFailure(response);
        }
    }
}
