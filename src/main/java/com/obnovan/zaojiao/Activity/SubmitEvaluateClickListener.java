/*
 * Checks the prepare screen before submitting. If an unanswered question remains, it scrolls the
 * list there and shows a toast. Otherwise, when a baby is selected, it shows a confirmation dialog
 * with cancel and OK buttons whose presses go to SubmitConfirmListener.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.R;
import com.cyralor.common.component.alertView.AlertView;
import com.cyralor.common.component.alertView.DialogAlertView;
import com.cyralor.common.util.ToastUtil;

class SubmitEvaluateClickListener implements View.OnClickListener {
    final EvaluatePrepareActivity activity;

    SubmitEvaluateClickListener(EvaluatePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long unansweredPosition = activity.adapter.getFirstUnansweredPosition();
        // Zero or a negative value is treated as all answered and leads on to the confirmation; a
        // positive long is narrowed to int for scrolling.
        if (unansweredPosition > 0) {
            // scroll to the first unanswered question
            activity.list.smoothScrollToPosition((int) unansweredPosition);
            ToastUtil.show(activity.getResources().getString(R.string.evaluate_prepare_uncheck_err));
        } else {
            // With no baby selected the click does nothing: no dialog and no message.
            if (activity.baby != null) {
                DialogAlertView dialog = new DialogAlertView.Builder()
                        .setContext(activity)
                        .setStyle(AlertView.Style.Alert)
                        .setTitle(activity.getResources().getString(R.string.evaluate_prepare_start_tip_title))
                        .setMessage(activity.getResources().getString(R.string.evaluate_prepare_start_tip_content))
                        .setCancelButtonTitle(activity.getResources().getString(R.string.app_cancel_btn))
                        .setDestructiveButtons(new String[]{activity.getResources().getString(R.string.app_ok_btn)})
                        .setOtherButtons((String[]) null)
                        .setItemClickListener(new SubmitConfirmListener(this))
                        .build();

                dialog.show();
            }
        }
    }


}
