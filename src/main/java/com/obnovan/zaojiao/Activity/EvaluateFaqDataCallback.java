/*
 * Puts one page of FAQ items into the list adapter. A first load replaces the contents and a
 * load-more appends to them. Any refresh in progress on the pull-to-refresh list is then ended.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ItemListResponse;

class EvaluateFaqDataCallback implements SuccessCallback<ItemListResponse> {
    final EvaluateFaqActivity activity;
    final boolean loadMore;

    EvaluateFaqDataCallback(EvaluateFaqActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(ItemListResponse model) {
        if (!loadMore) {
            activity.adapter.setItems(model.getList());
        } else {
            // Unlike the course list, an empty or null load-more page goes straight to the adapter
            // and shows no toast.
            activity.adapter.addItems(model.getList());
        }
        // Completion is signalled only while the list reports a refresh running.
        if (activity.list.isRefreshing()) {
            activity.list.onRefreshComplete();
        }
    }
}
