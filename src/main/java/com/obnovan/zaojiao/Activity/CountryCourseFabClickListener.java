/*
 * Back-to-top handler for the course list. When the first visible row is not position 0 it
 * smooth-scrolls the list there, and in every case it animates the clicked floating button out
 * through its coordinator behavior.
 */
package com.obnovan.zaojiao.Activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;

class CountryCourseFabClickListener implements View.OnClickListener {
    final CountryCourseListActivity activity;
    final CustomFloatBehavior behavior;

    CountryCourseFabClickListener(CountryCourseListActivity activity, CustomFloatBehavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View v) {
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        if (first == 0) {
            // already at the top
        } else {
            // scrolled down
            activity.list.smoothScrollToPosition(0);
        }
        // The cast expects the listener to be attached to a FloatingActionButton. The button hides
        // even when no scroll was needed.
        behavior.animateOut((FloatingActionButton) v);
    }
}
