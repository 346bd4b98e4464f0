/*
 * Submit handler that shows a loading dialog and asks the server whether the activity's evaluation
 * type can be evaluated. It passes itself to the result callback, which decides where to go next.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.cyralor.common.util.LoadingDialog;

class EvaluateCostCompleteSubmitListener implements View.OnClickListener {
    final EvaluateCostCompleteActivity activity;

    EvaluateCostCompleteSubmitListener(EvaluateCostCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(activity);
        // The callback reaches the activity through this listener's field.
        NetApi.canEvaluate(activity.type, new EvaluateCostCompleteResultCallback(this));
    }
}
