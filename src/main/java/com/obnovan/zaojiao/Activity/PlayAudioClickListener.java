/*
 * Plays the audio of the question held in the play button's tag. It stops and releases any current
 * player under playerLock, builds a new MediaPlayer for the resolved URL and prepares it
 * asynchronously. AudioPreparedListener then starts it and AudioCompletionListener releases it,
 * both through the activity's shared mediaPlayer field, which StopAudioClickListener also clears.
 */
package com.obnovan.zaojiao.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.model.proxy.Question;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

import java.io.IOException;

class PlayAudioClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    PlayAudioClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the current Question; a missing tag or audio URL only shows the
        // play-error toast.
        Question q = (Question) activity.playButton.getTag();
        if (q != null && q.getVoidUrl() != null) {
            // stop any audio that is still playing
            synchronized (activity.playerLock) {
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                    activity.mediaPlayer = null;
                }
            }

            Uri audioUri = Uri.parse(AppConfig.getInstance().resolveUrl(q.getVoidUrl()));
            // The new player is assigned outside the lock, after the old one has been released.
            activity.mediaPlayer = new MediaPlayer();
            try {
                activity.mediaPlayer.setDataSource(activity, audioUri);
                activity.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
                activity.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));

                // Preparation finishes later on a callback, so the button swap waits for
                // AudioPreparedListener.
                activity.mediaPlayer.prepareAsync();
            } catch (IOException ex) {
                // If setting the source fails, the half-built player is released and the field
                // cleared, so later stop or completion handling finds no player.
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
                ToastUtil.show(activity.getResources().getString(R.string.evaluate_process_play_audio_err));
            }
        } else
            ToastUtil.show(activity.getResources().getString(R.string.evaluate_process_play_audio_err));
    }
}
