/*
 * Undoes a baby selection on the prepare screen by clearing baby, the question list and the note
 * and bringing back the add button, the reverse of BabyPickedListener and MyBabyLoadCallback.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import java.util.Collections;

class ClearBabyClickListener implements View.OnClickListener {
    final EvaluatePrepareActivity activity;

    ClearBabyClickListener(EvaluatePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With baby null, SubmitEvaluateClickListener shows no confirmation dialog.
        activity.baby = null;
        activity.adapter.setQuestions(Collections.emptyList());
        activity.adapter.setNote(null);
        activity.addBabyButton.setVisibility(View.VISIBLE);
        activity.babyContainer.setVisibility(View.GONE);
    }


}
