/*
 * On a successful report build, shows a toast and opens MainActivity through NavigationUtil,
 * passing the report URL in the "reportUrl" extra. It reaches the activity through the dialog
 * listener and then the submit-button listener.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ReportResponse;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.ToastUtil;

class ReportGenerateCallback implements SuccessCallback<ReportResponse> {

    private final ReportDialogConfirmListener dialogParent;

    ReportGenerateCallback(ReportDialogConfirmListener dialogParent) {
        this.dialogParent = dialogParent;
    }

    @Override
    public void onSuccess(ReportResponse response) {
        // 提示报告生成成功, 并返回首页
        ToastUtil.show("生成报告成功");
        // The intent is built on the application context, so it holds no reference to the
        // evaluation activity.
        Intent intent = new Intent(this.dialogParent.parent.activity.getApplicationContext(),
                MainActivity.class);
        intent.putExtra("reportUrl", response.getReportUrl());
        NavigationUtil.startIntent(intent);
    }
}
