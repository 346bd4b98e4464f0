/*
 * Applies one captured progress fraction to the UploadProgressListener's ProgressView when run on
 * the UI thread.
 */
package com.obnovan.zaojiao.Activity;

class SetProgressRunnable implements Runnable {

    final UploadProgressListener listener;
    final float progress;

    SetProgressRunnable(UploadProgressListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.progressView.setProgress(progress);
    }
}
