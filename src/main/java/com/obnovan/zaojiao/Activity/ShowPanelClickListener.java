/*
 * Expands the given panel on the prepare screen and swaps the more button for the less button, the
 * inverse of HidePanelClickListener on the same views.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final View view;

    ShowPanelClickListener(EvaluatePrepareActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.VISIBLE);
        activity.moreButton.setVisibility(View.GONE);
        activity.lessButton.setVisibility(View.VISIBLE);
    }

    final EvaluatePrepareActivity activity;
}
