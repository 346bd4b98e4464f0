/*
 * Handles a successful login by checking the account's baby count. A count of zero opens
 * MyBabyAddOrUpdateActivity with the initAdd extra set to true; any other count opens MainActivity
 * through NavigationUtil. The login activity is finished in both cases.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyCountResponse;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.ToastUtil;

class LoginCallback implements SuccessCallback<BabyCountResponse> {

    private final LoginClickListener parent;

    LoginCallback(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BabyCountResponse response) {
        // 未添加宝贝, 进入宝贝新增画面
        if (response.getBabyNum() == 0) {
            ToastUtil.show("登录成功,请添加宝宝.");
            Intent intent = new Intent();
            intent.putExtra("initAdd", true);
            intent.setClass(parent.activity, MyBabyAddOrUpdateActivity.class);
            parent.activity.startActivity(intent);
        }
        // 登录成功, 进入首页
        else {
            ToastUtil.show("登录成功");
            Intent intent = new Intent(parent.activity.getApplicationContext(), MainActivity.class);
            NavigationUtil.startIntent(intent);
        }
        // Finishing after the new screen starts takes the login screen out of the back stack on
        // either branch.
        parent.activity.finish();
    }
}
