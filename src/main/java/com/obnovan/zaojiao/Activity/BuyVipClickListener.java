/*
 * Launches BuyVipActivity from MyVipActivity and tells it whether the user is already a VIP; the
 * outcome comes back through MyVipActivity's onActivityResult under request code 1002.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Datas.UserInfo;

class BuyVipClickListener implements View.OnClickListener {

    final MyVipActivity activity;
    /**
     * Read at click time for the isVip extra.
     */
    final UserInfo userData;

    BuyVipClickListener(MyVipActivity activity, UserInfo userData) {
        this.activity = activity;
        this.userData = userData;
    }

    @Override
    public void onClick(View view) {
        Intent vipBuyIntent = new Intent();
        vipBuyIntent.setClass(this.activity, BuyVipActivity.class);
        vipBuyIntent.putExtra("isVip", this.userData.isVip());
        this.activity.startActivityForResult(vipBuyIntent, 1002);
    }
}
