/*
 * Runnable that fires the click handler of the play button, reaching the activity through the
 * QuestionListLoadCallback it holds, as if the user had tapped it.
 */
package com.obnovan.zaojiao.Activity;

class EvaluateOutlineAutoClickRunnable implements Runnable {

    private final QuestionListLoadCallback callback;

    EvaluateOutlineAutoClickRunnable(QuestionListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.playButton.performClick();
    }
}
