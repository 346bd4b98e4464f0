/*
 * Applies a page of experts to SpecialTeamListActivity's adapter. A full reload replaces the list
 * and a load-more appends to it; afterwards the pull-to-refresh state is ended if it is active.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.ExpertListResponse;

class ListDataCallback implements SuccessCallback<ExpertListResponse> {
    final SpecialTeamListActivity activity;
    final boolean append;

    /**
     * @param append true表示上拉列表 false表示重新加载数据
     */
    ListDataCallback(SpecialTeamListActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(ExpertListResponse response) {
        if (!this.append) {
            activity.adapter.setItems(response.getExperts());
        } else {
            activity.adapter.addItems(response.getExperts());
        }
        // 重置刷新状态
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.refreshComplete();
        }
    }
}
