/*
 * Runs when the evaluation charge request succeeds and opens OnlineEvaluateActivity, passing the
 * received GetEvaluationChargePocket as the "evaluatePriceData" extra. It reaches the hosting
 * StudyToyFragment through the GotoPageHandler that created it.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;

import com.obnovan.zaojiao.Activity.OnlineEvaluateActivity;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;

class EvaluationPocketCallback implements SuccessCallback<GetEvaluationChargePocket> {
    final GotoPageHandler owner;

    EvaluationPocketCallback(GotoPageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetEvaluationChargePocket evaluationChargePocket) {
        Intent intent = new Intent();
        // owner.owner is the StudyToyFragment; getActivity() is null if that fragment has been
        // detached by the time the response arrives.
        intent.setClass(owner.owner.getActivity(), OnlineEvaluateActivity.class);
        intent.putExtra("evaluatePriceData", evaluationChargePocket);
        owner.owner.startActivity(intent);
    }
}
