/*
 * Receives the question list for a baby picked by hand and passes it to the prepare activity's
 * adapter, reached through BabyPickedListener, MyBabyListCallback and LoadMyBabyClickListener.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SortableQuestionListResponse;

class BabyDetailCallback implements SuccessCallback<SortableQuestionListResponse> {
    final BabyPickedListener owner;

    BabyDetailCallback(BabyPickedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SortableQuestionListResponse response) {
        owner.owner.owner.activity.adapter.setQuestions(response.getQuestions());
    }
}
