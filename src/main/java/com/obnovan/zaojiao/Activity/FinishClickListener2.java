package com.obnovan.zaojiao.Activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final RegistryAndPwdGetActivity activity;

    FinishClickListener2(RegistryAndPwdGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
