/*
 * Click handler for the top button that smooth-scrolls SpecialTeamListActivity's RecyclerView back
 * to position 0, then animates the button away through CustomFloatBehavior. The clicked view must
 * be a FloatingActionButton, or the cast throws.
 */
package com.obnovan.zaojiao.Activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;

class ScrollToTopClickListener implements View.OnClickListener {
    final SpecialTeamListActivity activity;
    final CustomFloatBehavior floatBehavior;

    ScrollToTopClickListener(SpecialTeamListActivity activity, CustomFloatBehavior floatBehavior) {
        this.activity = activity;
        this.floatBehavior = floatBehavior;
    }

    @Override
    public void onClick(View v) {
        int firstPosition = activity.layoutManager.findFirstVisibleItemPosition();
        // When the first item is already the first one visible, the scroll is skipped, but the
        // button is hidden either way.
        if (firstPosition != 0) {
            activity.recyclerView.smoothScrollToPosition(0);
        }
        // 隐藏置顶按钮
        floatBehavior.animateOut((FloatingActionButton) v);
    }
}
