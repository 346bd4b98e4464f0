/*
 * Handles both pull directions on the FAQ list. Each pull first sets the loading layout's
 * last-updated label to the current date and time in abbreviated form. A pull down then reloads
 * from start 1. A pull up requests 10 items after those already shown, flagged as load-more so
 * they are appended.
 */
package com.obnovan.zaojiao.Activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyralor.common.core.AppContext;

class EvaluateFaqRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final EvaluateFaqActivity activity;

    EvaluateFaqRefreshListener(EvaluateFaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Formatted with the application context from AppContext, not the activity.
        String label = DateUtils.formatDateTime(AppContext.getInstance().getContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The two-argument form means replace mode.
        activity.loadPage(1, 10);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppContext.getInstance().getContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        int itemCount = activity.adapter.getCount();
        // The start is one past the adapter count. With 10 rows shown, the next request starts at
        // 11.
        activity.loadPage(itemCount + 1, 10, true);
    }
}
