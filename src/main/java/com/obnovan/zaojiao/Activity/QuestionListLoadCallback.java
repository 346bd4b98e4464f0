/*
 * Applies a loaded question list to EvaluateProcessActivity by storing the list, choosing the
 * current index, and showing that question with its answers, audio buttons and navigation buttons.
 * The index starts at the first question, or at the last when selectLast is set. When needSelect
 * is set and the outline names a current question id, the matching question wins and its number is
 * written into the category's view. Audio autoplay is posted to the main thread only when
 * selectLast is false.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.QuestionListResponse;
import com.obnovan.zaojiao.Datas.model.proxy.Question;
import com.obnovan.zaojiao.Datas.model.proxy.QuestionCategoryInfoData;
import com.cyralor.common.core.AppContext;

class QuestionListLoadCallback implements
        SuccessCallback<QuestionListResponse> {

    final EvaluateProcessActivity activity;

    /**
     * When true, the list opens on its last question and the question audio is not started
     * automatically.
     */
    private final boolean selectLast;

    /**
     * When true, the outline's current question id may override the starting index.
     */
    private final boolean needSelect;

    QuestionListLoadCallback(EvaluateProcessActivity activity, boolean selectLast,
                                boolean needSelect) {
        this.activity = activity;
        this.selectLast = selectLast;
        this.needSelect = needSelect;
    }

    @SuppressWarnings("all")
    @Override
    public void onSuccess(QuestionListResponse response) {
        this.activity.questionList = response.getQuestions();
        // With a null or empty list nothing else happens, but questionList has already been
        // replaced by it.
        if (this.activity.questionList != null && this.activity.questionList.size() > 0) {
            this.activity.currentQuestionIndex = 0;
            if (this.selectLast) {
                // For example, 5 questions with selectLast give index 4.
                this.activity.currentQuestionIndex = this.activity.questionList.size() - 1;
            }
            if (this.activity.evaluateOutline != null
                    && this.activity.evaluateOutline.getCurrentQuestionId() != null
                    && this.needSelect) {
                // The first matching id wins, and when none matches, the index chosen above stays.
                for (int i = 0; i < this.activity.questionList.size(); i++) {
                    Question q = this.activity.questionList.get(i);
                    // The ids are compared as int values because == on two Integer objects would
                    // compare identity, not value.
                    if (q != null
                            && q.getId().intValue()
                            == this.activity.evaluateOutline.getCurrentQuestionId().intValue()) {
                        this.activity.currentQuestionIndex = i;

                        // 更新类别视图中显示的当前题号
                        QuestionCategoryInfoData category = this.activity.currentCategory();
                        if (category != null) {
                            EvaluateProcessActivity.CategoryViewHolder holder =
                                    this.activity.categoryViews.get(category);
                            if (holder != null) {
                                // The index is zero-based, so index 2 shows as question 3.
                                holder.currentView.setText(String.valueOf(
                                        this.activity.currentQuestionIndex + 1));
                            }
                        }
                        break;
                    }
                }
            }
            // The index is always in range here: 0, size - 1, or a matched position within the
            // list.
            Question question = this.activity.questionList.get(this.activity.currentQuestionIndex);
            this.activity.questionText.setText(question.getQuestionContent());
            this.activity.maxChoices = question.getOptional();

            // 必要时显示播放按钮
            if (question.getVoidUrl() == null || question.getVoidUrl().trim().isEmpty()) {
                this.activity.playButton.setTag(null);
                this.activity.playButton.setVisibility(View.GONE);
                this.activity.stopButton.setVisibility(View.GONE);
            } else {
                this.activity.playButton.setTag(question);
                this.activity.playButton.setVisibility(View.VISIBLE);

                // 模拟语音按钮点击事件, 开始播放测评题目音频
                if (!this.selectLast) {
                    // Posting delays the simulated play click until this setup has finished, so
                    // the play button already has its tag and is visible.
                    AppContext.getInstance().post(new EvaluateOutlineAutoClickRunnable(this));
                }
            }
            this.activity.showAnswers(question.getOptions());
            this.activity.nextButton.setVisibility(View.VISIBLE);
            // Back controls are hidden only when both indexes are zero, the first question of the
            // first category.
            if (this.activity.currentCategoryIndex == 0 && this.activity.currentQuestionIndex == 0) {
                this.activity.backButton.setVisibility(View.GONE);
                this.activity.backIcon.setVisibility(View.GONE);
            } else {
                this.activity.backButton.setVisibility(View.VISIBLE);
                this.activity.backIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
