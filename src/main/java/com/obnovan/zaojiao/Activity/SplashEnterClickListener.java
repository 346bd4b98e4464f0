/*
 * Click handler for the enter button on the last splash page. It sends a logged-in user to
 * MainActivity and anyone else to LoginActivity, records the current version code in the user
 * session, then finishes SplashActivity. Both intents are built on the application context and
 * started through NavigationUtil.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.UserSession;

class SplashEnterClickListener implements View.OnClickListener {
    final SplashPagerAdapter adapter;

    SplashEnterClickListener(SplashPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 判断用户是否登录
        if (UserSession.getInstance().getUserInfo().isLoggedIn()) {
            // 用户已登录
            Intent intent = new Intent(this.adapter.activity.getApplicationContext(), MainActivity.class);
            NavigationUtil.startIntent(intent);
        } else {
            // 用户未登录
            Intent intent = new Intent(this.adapter.activity.getApplicationContext(), LoginActivity.class);
            NavigationUtil.startIntent(intent);
        }
        // 记录版本号
        String version = String.valueOf(DeviceInfo.getVersionCode());
        // The version code is stored as a string; for example, version code 12 is saved as "12".
        UserSession.getInstance().getUserInfo().setSaveVersion(version);
        // 关闭当前界面
        this.adapter.activity.finish();
    }
}
