/*
 * Runs on the UI thread after playback ends, showing the play button and hiding the stop button of
 * the process activity.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class AudioEndedRunnable implements Runnable {
    final AudioCompletionListener owner;

    AudioEndedRunnable(AudioCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.playButton.setVisibility(View.VISIBLE);
        owner.owner.activity.stopButton.setVisibility(View.GONE);
    }
}
