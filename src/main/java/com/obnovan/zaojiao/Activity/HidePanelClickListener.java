/*
 * Collapses the given panel on the prepare screen and shows the more button in place of the less
 * button; ShowPanelClickListener does the inverse on the same views.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final View view;

    HidePanelClickListener(EvaluatePrepareActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        activity.moreButton.setVisibility(View.VISIBLE);
        activity.lessButton.setVisibility(View.GONE);
    }


    final EvaluatePrepareActivity activity;
}
