/*
 * Final step of the submit chain, after the answers are saved and the outline is requested. A
 * success response opens EvaluateProcessActivity with the outline and baby id as extras, and a
 * failure shows an alert with the server's description. It reaches the prepare activity through
 * SubmitResultCallback, SubmitConfirmListener and SubmitEvaluateClickListener.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;
import com.obnovan.zaojiao.R;
import com.cyralor.common.component.alertView.AlertView;
import com.cyralor.common.component.alertView.DialogAlertView;

class EvaluateOutlineCallback implements ResultCallback {
    final SubmitResultCallback owner;

    EvaluateOutlineCallback(SubmitResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects the outline request to deliver a GetEvaluateOutlinePocket; any other
        // BaseResponse type throws ClassCastException.
        openProcessActivity((GetEvaluateOutlinePocket) response);
    }

    @Override
    public void handleFailure(BaseResponse response) {
        showError((GetEvaluateOutlinePocket) response);
    }

    public void showError(GetEvaluateOutlinePocket response) {
        final String defaultDescript = owner.owner.owner.activity.getResources().getString(R.string.net_result_error);
        String message;
        // A null description falls back to the generic network error text; an empty description is
        // shown as it is.
        if (response.getDescript() != null)
            message = response.getDescript();
        else
            message = defaultDescript;
        DialogAlertView dialog = new DialogAlertView.Builder()
                .setContext(owner.owner.owner.activity)
                .setStyle(AlertView.Style.Alert)
                .setTitle(owner.owner.owner.activity.getResources().getString(R.string.app_global_tip))
                .setMessage(message)
                .setCancelButtonTitle(owner.owner.owner.activity.getResources().getString(R.string.app_ok_btn))
                .setDestructiveButtons(new String[0])
                .setOtherButtons((String[]) null)
                .build();

        dialog.show();
    }

    public void openProcessActivity(GetEvaluateOutlinePocket response) {
        Intent intent = new Intent();
        intent.putExtra("evaluateOutline", response);
        // The baby id goes as a string, as in the submit request; baby must still be set when the
        // reply arrives.
        intent.putExtra("babyId", String.valueOf(owner.owner.owner.activity.baby.getId()));
        intent.setClass(owner.owner.owner.activity, EvaluateProcessActivity.class);
        owner.owner.owner.activity.startActivity(intent);
    }
}
