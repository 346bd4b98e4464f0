/*
 * Starts an evaluation. On a tap it requests the evaluation outline for the activity's type and
 * babyId, and EvaluateStartOutlineCallback, which gets this listener as its parent, handles the
 * result.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;

class EvaluateStartClickListener implements View.OnClickListener {

    final EvaluateStartBeforeActivity activity;

    EvaluateStartClickListener(EvaluateStartBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetApi.getEvaluateOutline(this.activity.type, this.activity.babyId,
                new EvaluateStartOutlineCallback(this));
    }
}
