/*
 * Carries one progress fraction to the UI thread and applies it to the listener's ProgressView;
 * the value is captured at construction, so later changes to lastProgress do not affect it.
 */
package com.obnovan.zaojiao.Activity;

class AvatarSetProgressRunnable implements Runnable {

    final AvatarProgressListener listener;
    final float progress;

    AvatarSetProgressRunnable(AvatarProgressListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.progressView.setProgress(progress);
    }
}
