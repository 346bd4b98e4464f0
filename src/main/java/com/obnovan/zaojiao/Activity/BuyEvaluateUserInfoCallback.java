/*
 * After the user info loads, checks the stored user's VIP flag, and only for non-VIP users shows a
 * loading dialog and requests the VIP charge. It hands itself to EvaluatePriceCallback so that
 * callback can reach the activity.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;
import com.cyralor.common.util.LoadingDialog;

/**
 * 用户信息加载后，非VIP用户获取VIP价格
 */
    class BuyEvaluateUserInfoCallback implements SuccessCallback<UserInfoResponse> {
        final BuyEvaluateActivity activity;

        BuyEvaluateUserInfoCallback(BuyEvaluateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(UserInfoResponse response) {
            // The VIP flag is read from the user info in AppConfig, not from the response
            // argument.
            if(!AppConfig.getInstance().getUserInfo().isVip()){
                LoadingDialog.show(activity);
                NetApi.getVipCharge(new EvaluatePriceCallback(this));
            }
        }
    }
