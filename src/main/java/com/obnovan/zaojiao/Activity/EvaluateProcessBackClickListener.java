/*
 * Back button handler of the evaluation screen. It stops any playing question audio, then, unless
 * answering is locked, steps to the previous question, or to the previous category (which reloads
 * its questions) when there is no previous question. Afterwards it reopens the answer area if
 * hidden and resets the next and back buttons. All state is read and written directly on the
 * activity's fields, which the other listeners and callbacks of EvaluateProcessActivity share.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.model.proxy.Question;
import com.obnovan.zaojiao.Datas.model.proxy.QuestionCategoryInfoData;
import com.obnovan.zaojiao.R;

class EvaluateProcessBackClickListener implements View.OnClickListener {

    private final EvaluateProcessActivity activity;

    EvaluateProcessBackClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 停止播放音频
        synchronized (this.activity.playerLock) {
            // playerLock is held so no other holder of the lock can release or replace mediaPlayer
            // between the null check and release, and the field is then nulled so later code sees
            // no player.
            if (this.activity.mediaPlayer != null) {
                this.activity.mediaPlayer.stop();
                this.activity.mediaPlayer.release();
                this.activity.mediaPlayer = null;
                this.activity.playButton.setVisibility(View.GONE);
                this.activity.stopButton.setVisibility(View.GONE);
            }
        }

        // 切换至上一题或者上一个类别
        if (!this.activity.answerLocked) {
            // This runs only while answerLocked is false; when the lock is set, the question stays
            // and the lock is cleared further down, so the next back press steps back.
            Question question = this.activity.previousQuestion();
            // 存在上一个问题时, 切换至该问题
            if (question != null) {
                this.activity.questionText.setText(question.getQuestionContent());
                this.activity.maxChoices = question.getOptional();
                // A blank or missing audio URL clears the play button's tag and hides both audio
                // buttons; otherwise the question becomes the tag for the play button's handler.
                if (question.getVoidUrl() == null || question.getVoidUrl().trim().isEmpty()) {
                    this.activity.playButton.setTag(null);
                    this.activity.playButton.setVisibility(View.GONE);
                    this.activity.stopButton.setVisibility(View.GONE);
                } else {
                    this.activity.playButton.setTag(question);
                    this.activity.playButton.setVisibility(View.VISIBLE);
                }
                this.activity.showAnswers(question.getOptions());
            }
            // 没有上一个问题时, 切换至上一个类别
            else {
                QuestionCategoryInfoData category = this.activity.previousCategory();
                // With no previous category, the press switches no question.
                if (category != null) {
                    this.activity.refreshCategoryColors();
                    this.activity.loadEvaluate(String.valueOf(category.getId()), true, false);
                }
            }
        }

        // 展开答案
        if (this.activity.answerContainer.getVisibility() == View.GONE) {
            // Reopening the answer area only shows the play button when the current question has
            // audio, and never hides it here, so the state set by the earlier branch stands.
            this.activity.answerContainer.setVisibility(View.VISIBLE);
            Question question = this.activity.currentQuestion();
            if (question != null && question.getVoidUrl() != null
                    && !question.getVoidUrl().trim().isEmpty()) {
                this.activity.playButton.setTag(question);
                this.activity.playButton.setVisibility(View.VISIBLE);
            }
        }

        // 刷新按钮状态
        this.activity.answerLocked = false;
        this.activity.nextButton.setVisibility(View.VISIBLE);
        this.activity.nextButton.setText(this.activity.getResources().getString(
                R.string.evaluate_process_next_btn));
        // Back controls are hidden only when both indexes are zero, the first question of the
        // first category; anywhere else they are shown and the finish tip is hidden.
        if (this.activity.currentCategoryIndex == 0 && this.activity.currentQuestionIndex == 0) {
            this.activity.backButton.setVisibility(View.GONE);
            this.activity.backIcon.setVisibility(View.GONE);
        } else {
            this.activity.backButton.setText(this.activity.getResources().getString(
                    R.string.evaluate_process_back_btn));
            this.activity.backButton.setVisibility(View.VISIBLE);
            this.activity.backIcon.setVisibility(View.VISIBLE);
            this.activity.finishTipText.setVisibility(View.GONE);
        }
    }
}
