package com.obnovan.zaojiao.Activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    RetryClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
