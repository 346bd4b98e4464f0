/*
 * Handles a successful answer submission in the evaluation flow. It asks the activity for the next
 * question. If there is one, it shows the question's text, choice limit, audio controls and
 * options; otherwise it moves to the next category and loads that category's questions. In both
 * cases it then shows the navigation buttons. When the answer just sent was the last question
 * (editMode), it also locks the answers and relabels the buttons for retrying or building the
 * report.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.CommitEvaluateResponse;
import com.obnovan.zaojiao.Datas.model.proxy.Question;
import com.obnovan.zaojiao.Datas.model.proxy.QuestionCategoryInfoData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.core.AppContext;

class EvaluateProcessSubmitCallback implements SuccessCallback<CommitEvaluateResponse> {

    /**
     * EvaluateProcessAutoClickRunnable also goes through this field to reach the activity's play
     * button.
     */
    final EvaluateProcessSubmitClickListener parent;

    /**
     * The submit listener sets this from isLastQuestion() before the call, so true means the
     * committed answer was for the final question.
     */
    private final boolean editMode;

    EvaluateProcessSubmitCallback(EvaluateProcessSubmitClickListener parent, boolean editMode) {
        this.parent = parent;
        this.editMode = editMode;
    }

    @Override
    public void onSuccess(CommitEvaluateResponse response) {
        // 存在下一个问题时, 切换至该问题
        Question question = this.parent.activity.nextQuestion();
        if (question != null) {
            this.parent.activity.questionText.setText(question.getQuestionContent());
            this.parent.activity.maxChoices = question.getOptional();
            // A null, empty or whitespace-only voice URL clears the tag and hides both audio
            // buttons, so the play button keeps no question from an earlier screen.
            if (question.getVoidUrl() == null || question.getVoidUrl().trim().isEmpty()) {
                this.parent.activity.playButton.setTag(null);
                this.parent.activity.playButton.setVisibility(View.GONE);
                this.parent.activity.stopButton.setVisibility(View.GONE);
            } else {
                // The tag hands the question to the play button's handler. Playback is then
                // triggered by a click posted through AppContext, not one made inline.
                this.parent.activity.playButton.setTag(question);
                this.parent.activity.playButton.setVisibility(View.VISIBLE);
                AppContext.getInstance().post(new EvaluateProcessAutoClickRunnable(this));
            }
            this.parent.activity.showAnswers(question.getOptions());
        }
        // 没有下一个问题时, 切换至下一个类别
        else {
            // Runs only when the current category has no questions left. If nextCategory() returns
            // null, the question area stays unchanged and only the button updates below still run.
            QuestionCategoryInfoData category = this.parent.activity.nextCategory();
            if (category != null) {
                this.parent.activity.refreshCategoryColors();
                // Category colors are refreshed first, then the new category's questions are
                // loaded by its id converted to a string.
                this.parent.activity.loadEvaluate(String.valueOf(category.getId()), false, false);
            }
        }

        // Runs after either branch, so the navigation buttons appear after every successful
        // submit.
        this.parent.activity.backButton.setVisibility(View.VISIBLE);
        this.parent.activity.backIcon.setVisibility(View.VISIBLE);
        this.parent.activity.nextButton.setVisibility(View.VISIBLE);

        // 当前为编辑模式
        if (this.editMode) {
            // With answerLocked set, the next tap on the submit button opens the build-report
            // confirmation instead of sending answers again.
            this.parent.activity.answerLocked = true;
            this.parent.activity.answerContainer.setVisibility(View.GONE);
            this.parent.activity.backButton.setText(this.parent.activity.getResources().getString(
                    R.string.evaluate_process_retry_edit_btn));
            this.parent.activity.nextButton.setText(this.parent.activity.getResources().getString(
                    R.string.evaluate_process_build_report_btn));
            this.parent.activity.finishTipText.setVisibility(View.VISIBLE);
        }
        // 当前为非编辑模式
        else {
            this.parent.activity.nextButton.setText(this.parent.activity.getResources().getString(
                    R.string.evaluate_process_next_btn));
        }
    }
}
