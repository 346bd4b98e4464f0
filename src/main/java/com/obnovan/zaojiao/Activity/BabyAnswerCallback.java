/*
 * Receives the question list fetched for the baby that MyBabyLoadCallback selected automatically
 * and hands it to the prepare activity's adapter, replacing the questions it showed.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SortableQuestionListResponse;

class BabyAnswerCallback implements SuccessCallback<SortableQuestionListResponse> {
    final MyBabyLoadCallback owner;

    BabyAnswerCallback(MyBabyLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SortableQuestionListResponse response) {
        owner.activity.adapter.setQuestions(response.getQuestions());
    }
}
