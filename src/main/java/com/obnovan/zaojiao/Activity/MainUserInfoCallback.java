package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;
import com.cyralor.common.core.AppContext;

class MainUserInfoCallback implements ResultCallback<HomeDataResponse> {

    final MainActivity activity;

    MainUserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeDataResponse response) {
        // 保存首页配置
        AppConfig.getInstance().saveHomeInfo(response);

        // 由主线程刷新当前显示的首页或资讯版块
        AppContext.getInstance().post(new MainFragmentRefreshRunnable(this));
    }

    @Override
    public void handleFailure(HomeDataResponse response) {
        // 失败时按缓存刷新，结束下拉刷新
        AppContext.getInstance().post(new MainFragmentRefreshRunnable(this));
    }
}
