/*
 * Starts playback once the asynchronously prepared player is ready, then posts
 * AudioStartedRunnable to the UI thread so the stop button replaces the play button.
 */
package com.obnovan.zaojiao.Activity;

import android.media.MediaPlayer;

import com.cyralor.common.core.AppContext;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayAudioClickListener owner;

    AudioPreparedListener(PlayAudioClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        AppContext.getInstance().runOnUiThread(new AudioStartedRunnable(this));
    }
}
