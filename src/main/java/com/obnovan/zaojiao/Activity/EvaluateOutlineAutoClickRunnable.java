package com.obnovan.zaojiao.Activity;

class EvaluateOutlineAutoClickRunnable implements Runnable {

    private final EvaluateOutlineLoadCallback callback;

    EvaluateOutlineAutoClickRunnable(EvaluateOutlineLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.playButton.performClick();
    }
}
