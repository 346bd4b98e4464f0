/*
 * Back button handler for WebDetailActivity; it leaves the choice between stepping back and
 * closing to goBackOrFinish.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class WebDetailBackClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailBackClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
