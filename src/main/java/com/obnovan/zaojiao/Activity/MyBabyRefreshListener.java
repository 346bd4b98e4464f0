/*
 * Pull-to-refresh listener for the baby list. Pulling in either direction stamps the loading
 * header with the current date and time in abbreviated form, then reloads the whole list through
 * loadBabies. A pull-up does not load another page; it refreshes the same way as a pull-down.
 */
package com.obnovan.zaojiao.Activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyralor.common.core.AppContext;

class MyBabyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final MyBabyActivity activity;

    MyBabyRefreshListener(MyBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Formats the timestamp with the context from AppContext rather than with the activity.
        String label = DateUtils.formatDateTime(AppContext.getInstance().getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.activity.loadBabies();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppContext.getInstance().getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.activity.loadBabies();
    }
}
