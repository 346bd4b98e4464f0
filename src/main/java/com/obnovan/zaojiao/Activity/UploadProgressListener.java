/*
 * Converts upload byte counts into a 0-to-1 fraction for a ProgressView and hands each accepted
 * value to SetProgressRunnable, because the view may only be changed on the UI thread.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.ProgressListener;
import com.cyralor.common.component.material.widget.ProgressView;
import com.cyralor.common.core.AppContext;

class UploadProgressListener implements ProgressListener {

    final MyInformationActivity activity;
    final ProgressView progressView;
    private float lastProgress;

    UploadProgressListener(MyInformationActivity activity, ProgressView progressView) {
        this.activity = activity;
        this.progressView = progressView;
        this.lastProgress = 0.0F;
    }

    @Override
    public void onProgress(long current, long total) {
        // A total of 0 with current 0 gives NaN, which fails the comparison below, so nothing is
        // posted; with 0.30 last posted, 0.305 is skipped and 0.32 is posted.
        float progress = (float) current / (float) total;
        // Only update the view once the progress grew by more than one percent
        if (progress - this.lastProgress > 0.01D) {
            AppContext.getInstance().runOnUiThread(new SetProgressRunnable(this, progress));
            this.lastProgress = progress;
        }
    }
}
