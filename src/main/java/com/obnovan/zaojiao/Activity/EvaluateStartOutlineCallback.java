/*
 * Handles the evaluation outline reply by casting it to GetEvaluateOutlinePocket. On success it
 * opens EvaluateProcessActivity with the outline and the calling activity's babyId as extras.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;

class EvaluateStartOutlineCallback implements ResultCallback {

    private final EvaluateStartClickListener parent;

    EvaluateStartOutlineCallback(EvaluateStartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        startEvaluateProcess((GetEvaluateOutlinePocket) response);
    }

    @Override
    public void handleFailure(BaseResponse response) {
        onOutlineFailed((GetEvaluateOutlinePocket) response);
    }

    public void startEvaluateProcess(GetEvaluateOutlinePocket pocket) {
        Intent intent = new Intent();
        // The keys evaluateOutline and babyId must match the ones EvaluateProcessActivity reads,
        // so renaming one needs the same change on both sides.
        intent.putExtra("evaluateOutline", pocket);
        intent.putExtra("babyId", parent.activity.babyId);
        // The parent listener's activity is both the context of the intent and the activity that
        // starts it.
        intent.setClass(parent.activity, EvaluateProcessActivity.class);
        parent.activity.startActivity(intent);
    }

    public void onOutlineFailed(final GetEvaluateOutlinePocket pocket) {

    }
}
