/*
 * UI-thread counterpart of AudioEndedRunnable: once playback has started it hides the play button
 * and shows the stop button.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class AudioStartedRunnable implements Runnable {
    final AudioPreparedListener owner;

    AudioStartedRunnable(AudioPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.playButton.setVisibility(View.GONE);
        owner.owner.activity.stopButton.setVisibility(View.VISIBLE);
    }
}
