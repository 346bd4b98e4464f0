/*
 * Runs after the answers are saved: shows the loading dialog again and requests the evaluation
 * outline for the activity's type and baby id, with EvaluateOutlineCallback handling the reply.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SaveAnswerResponse;
import com.cyralor.common.util.LoadingDialog;

class SubmitResultCallback implements SuccessCallback<SaveAnswerResponse> {
    final SubmitConfirmListener owner;

    SubmitResultCallback(SubmitConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SaveAnswerResponse response) {
        LoadingDialog.show(owner.owner.activity);
        NetApi.getEvaluateOutline(owner.owner.activity.type,
                String.valueOf(owner.owner.activity.baby.getId()),
                new EvaluateOutlineCallback(this));
    }
}
