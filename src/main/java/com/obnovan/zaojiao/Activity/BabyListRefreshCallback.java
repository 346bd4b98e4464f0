/*
 * On a successful baby-list reply, replaces the adapter's data and ends the list's pull-to-refresh
 * state when a refresh is in progress.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyListResponse;

class BabyListRefreshCallback implements SuccessCallback<BabyListResponse> {

    private final MyBabyActivity activity;

    BabyListRefreshCallback(MyBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BabyListResponse response) {
        this.activity.babyAdapter.setBabies(response.getBabyList());
        // Refreshing is ended only when the list is in that state, so a load that no pull started
        // leaves the list alone.
        if (this.activity.listView.isRefreshing()) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
