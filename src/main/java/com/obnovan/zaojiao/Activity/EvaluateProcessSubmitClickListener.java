/*
 * Click handler for the evaluation submit button. It first stops and releases any audio player
 * under the activity's playerLock. While answers are unlocked, it sends the selected answer ids
 * through NetApi.commitEvaluate, and EvaluateProcessSubmitCallback handles the result. Once
 * answerLocked is set, it shows a confirmation dialog instead: ReportDialogConfirmListener builds
 * the report and DialogCancelListener closes the dialog.
 */
package com.obnovan.zaojiao.Activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

class EvaluateProcessSubmitClickListener implements View.OnClickListener {

    /**
     * EvaluateProcessSubmitCallback, ReportDialogConfirmListener and the auto-click runnable all
     * reach the activity through this field.
     */
    final EvaluateProcessActivity activity;

    EvaluateProcessSubmitClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 停止播放音频
        synchronized (this.activity.playerLock) {
            // The stop, release and null-out happen under playerLock as one step for any code that
            // takes the same lock. Because the player is set to null, later taps skip this block
            // until a new player exists.
            if (this.activity.mediaPlayer != null) {
                this.activity.mediaPlayer.stop();
                this.activity.mediaPlayer.release();
                this.activity.mediaPlayer = null;
                this.activity.playButton.setVisibility(View.GONE);
                this.activity.stopButton.setVisibility(View.GONE);
            }
        }

        if (!this.activity.answerLocked) {
            String answerIds = this.activity.getSelectedAnswerIds();
            // An empty id string means no option is selected, so nothing is sent and the user gets
            // a toast.
            if (answerIds.isEmpty()) {
                ToastUtil.show(this.activity.getResources().getString(
                        R.string.evaluate_process_uncheck_answer_err));
            } else {
                // 是否为最后一题, 决定提交成功后是否进入编辑模式
                final boolean editMode = this.activity.isLastQuestion();

                // 调用提交测评问题结果的API
                LoadingDialog.show(this.activity);
                // This call reads evaluateOutline's record id, so the outline must already be
                // loaded when the button is tapped.
                NetApi.commitEvaluate(this.activity.babyId,
                        String.valueOf(this.activity.evaluateOutline.getRecordId()), answerIds,
                        new EvaluateProcessSubmitCallback(this, editMode));
            }
        } else {
            // Reached only after the last question was committed, so this branch just asks for
            // confirmation before building the report.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(this.activity.getResources().getString(
                    R.string.evaluate_process_build_report_alert_tip));
            builder.setTitle(this.activity.getResources().getString(R.string.app_global_tip));
            builder.setPositiveButton(
                    this.activity.getResources().getString(R.string.app_ok_btn),
                    new ReportDialogConfirmListener(this));
            builder.setNegativeButton(
                    this.activity.getResources().getString(R.string.app_cancel_btn),
                    new DialogCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
