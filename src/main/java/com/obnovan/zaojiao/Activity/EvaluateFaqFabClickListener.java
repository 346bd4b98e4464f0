/*
 * Back-to-top handler for the FAQ ListView. When the first visible position is not 0 it
 * smooth-scrolls there, and in every case it animates the clicked floating button out through its
 * coordinator behavior.
 */
package com.obnovan.zaojiao.Activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;

class EvaluateFaqFabClickListener implements View.OnClickListener {
    final EvaluateFaqActivity activity;
    final ListView listView;
    final CustomFloatBehavior behavior;

    EvaluateFaqFabClickListener(EvaluateFaqActivity activity, ListView listView, CustomFloatBehavior behavior) {
        this.activity = activity;
        this.listView = listView;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View v) {
        // Uses the list view passed in, not one read from the activity, so the caller decides
        // which list scrolls.
        int first = listView.getFirstVisiblePosition();
        if (first == 0) {
            // already at the top
        } else {
            // scrolled down
            listView.smoothScrollToPosition(0);
        }
        // The clicked view must be a FloatingActionButton, or the cast throws.
        behavior.animateOut((FloatingActionButton) v);
    }
}
