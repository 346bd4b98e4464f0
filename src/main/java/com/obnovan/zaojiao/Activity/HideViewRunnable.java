/*
 * Hides the given view whenever it runs, for example when posted to a handler or to the UI thread.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final View view;

    HideViewRunnable(EvaluatePrepareActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }


    final EvaluatePrepareActivity activity;
}
