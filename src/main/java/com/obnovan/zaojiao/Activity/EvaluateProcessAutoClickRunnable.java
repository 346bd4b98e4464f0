/*
 * EvaluateProcessSubmitCallback posts this after switching to a question that has a voice URL, so
 * the play button's click handler runs without a user tap.
 */
package com.obnovan.zaojiao.Activity;

class EvaluateProcessAutoClickRunnable implements Runnable {

    private final EvaluateProcessSubmitCallback callback;

    EvaluateProcessAutoClickRunnable(EvaluateProcessSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.parent.activity.playButton.performClick();
    }
}
