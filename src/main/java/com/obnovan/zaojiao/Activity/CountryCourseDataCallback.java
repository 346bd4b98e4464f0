/*
 * Applies one page of topics to the course list. A first load replaces the adapter contents and a
 * load-more appends to them. In both cases any refresh animation still running is then stopped.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.feed.ArticleItem;
import com.obnovan.zaojiao.Datas.model.net.TopicListResponse;
import com.cyralor.common.util.ToastUtil;

import java.util.List;

class CountryCourseDataCallback implements SuccessCallback<TopicListResponse> {
    final CountryCourseListActivity activity;
    final boolean loadMore;

    CountryCourseDataCallback(CountryCourseListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(TopicListResponse topicListResponse) {
        List<ArticleItem> items = topicListResponse.getTopics();
        if (!loadMore) {
            activity.adapter.setCourses(items);
        } else {
            // On load-more, a null or empty page means the end was reached: a toast says so and
            // the list is left as it is.
            if (items == null || items.isEmpty()) {
                ToastUtil.show(activity.getResources().getString(R.string.net_no_more_data));
            } else {
                activity.adapter.addCourses(items);
            }
        }
        // Completion is signalled only while the layout reports that it is refreshing.
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.refreshComplete();
        }
    }
}
