/*
 * Turns a scroll helper's load-more signal into a load-more on the activity's pull-to-refresh
 * layout, started from code instead of by a user pull.
 */
package com.obnovan.zaojiao.Activity;

import com.cyralor.common.util.ScrollUtil;

class CountryCourseAutoLoadCallback implements ScrollUtil.OnLoadMoreListener {
    final CountryCourseListActivity activity;

    CountryCourseAutoLoadCallback(CountryCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.refreshLayout.autoLoadMore();
    }
}
