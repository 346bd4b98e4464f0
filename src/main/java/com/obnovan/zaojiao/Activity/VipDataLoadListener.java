/*
 * After user info has loaded successfully, tells MyVipActivity to refresh its VIP status through
 * refreshVipStatus, without passing the response on.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;

class VipDataLoadListener implements SuccessCallback<UserInfoResponse> {

    final MyVipActivity activity;

    VipDataLoadListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoResponse userInfoResponse) {
        this.activity.refreshVipStatus();
    }
}
