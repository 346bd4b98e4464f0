/*
 * Starts the manual baby choice by showing the loading dialog and requesting the baby list, which
 * MyBabyListCallback turns into a picker or a redirect to add a baby.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.cyralor.common.util.LoadingDialog;

class LoadMyBabyClickListener implements View.OnClickListener {
    final EvaluatePrepareActivity activity;

    LoadMyBabyClickListener(EvaluatePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(activity);
        NetApi.getMyBabyList(new MyBabyListCallback(this));
    }


}
