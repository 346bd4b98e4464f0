/*
 * Positive button of the build-report dialog. It shows a loading dialog, asks
 * NetApi.buildEvaluateReport to build the report for the activity's baby and evaluation record,
 * and dismisses the dialog. ReportGenerateCallback handles the result.
 */
package com.obnovan.zaojiao.Activity;

import android.content.DialogInterface;

import com.obnovan.zaojiao.Datas.NetApi;
import com.cyralor.common.util.LoadingDialog;

class ReportDialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * ReportGenerateCallback goes through this field to reach the submit listener and its
     * activity.
     */
    final EvaluateProcessSubmitClickListener parent;

    ReportDialogConfirmListener(EvaluateProcessSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.show(this.parent.activity);
        NetApi.buildEvaluateReport(this.parent.activity.babyId,
                String.valueOf(this.parent.activity.evaluateOutline.getRecordId()),
                new ReportGenerateCallback(this));
        dialog.dismiss();
    }
}
