/*
 * Stops and releases the current player under playerLock and restores the play button only if a
 * player existed; holding the lock keeps this from racing AudioCompletionListener, which releases
 * the same field.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class StopAudioClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    StopAudioClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        synchronized (activity.playerLock) {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;

                activity.playButton.setVisibility(View.VISIBLE);
                activity.stopButton.setVisibility(View.GONE);
            }
        }
    }
}
