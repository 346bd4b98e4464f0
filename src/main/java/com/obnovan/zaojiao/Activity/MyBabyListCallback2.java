package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyListResponse;

class MyBabyListCallback2 implements SuccessCallback<BabyListResponse> {

    private final MyBabyActivity activity;

    MyBabyListCallback2(MyBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BabyListResponse response) {
        this.activity.babyAdapter.setBabies(response.getBabyList());
        if (this.activity.listView.isRefreshing()) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
