package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ItemListResponse;
import com.cyralor.common.util.ToastUtil;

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
        } else if (model.getList() == null || model.getList().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.net_no_more_data));
        } else {
            activity.adapter.addItems(model.getList());
        }
        if (activity.list.isRefreshing()) {
            activity.list.onRefreshComplete();
        }
    }
}
