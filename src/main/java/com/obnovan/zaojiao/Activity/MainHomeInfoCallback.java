/*
 * On a successful home data reply, saves the data in AppConfig and only then posts
 * MainFragmentRefreshRunnable. This order puts the saved data in place before the refresh runs on
 * the main thread.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;
import com.cyralor.common.core.AppContext;

class MainHomeInfoCallback implements SuccessCallback<HomeDataResponse> {

    final MainActivity activity;

    MainHomeInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeDataResponse response) {
        // 保存首页配置
        AppConfig.getInstance().saveHomeInfo(response);

        // 由主线程刷新当前显示的首页或资讯版块
        AppContext.getInstance().post(new MainFragmentRefreshRunnable(this));
    }
}
