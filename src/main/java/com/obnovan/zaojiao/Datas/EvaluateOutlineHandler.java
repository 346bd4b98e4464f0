package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.callback.ResponseHandler;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;

final class EvaluateOutlineHandler extends ResponseHandler<GetEvaluateOutlinePocket> {

    final ResultCallback listener;

    EvaluateOutlineHandler(ResultCallback l) {
        super();
        listener = l;
    }

    @Override
    public void onSuccess(GetEvaluateOutlinePocket gpocket) {
        if (gpocket.getResult() == 200) {
            if (listener != null) {
                listener.onSuccess(gpocket);
            }
        }  else if (listener != null) {
            listener.handleFailure(gpocket);
        }
    }
}
