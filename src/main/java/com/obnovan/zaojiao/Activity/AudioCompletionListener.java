/*
 * Handles the end of playback for a player started by PlayAudioClickListener: under playerLock it
 * releases the player and clears the activity's shared mediaPlayer field if mp is still that
 * field, then posts AudioEndedRunnable to the UI thread.
 */
package com.obnovan.zaojiao.Activity;

import android.media.MediaPlayer;

import com.cyralor.common.core.AppContext;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayAudioClickListener owner;

    AudioCompletionListener(PlayAudioClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // release only if this player is still the current one
        synchronized (owner.activity.playerLock) {
            if (owner.activity.mediaPlayer != null && owner.activity.mediaPlayer == mp) {
                owner.activity.mediaPlayer.release();
                owner.activity.mediaPlayer = null;
            }
        }
        // Posted even when mp was no longer the current player, so the buttons revert whenever any
        // player finishes.
        AppContext.getInstance().runOnUiThread(new AudioEndedRunnable(this));
    }
}
