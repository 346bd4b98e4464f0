/*
 * Handles a tap on the VIP purchase option. It checks the VIP radio, unchecks the buy-now radio
 * and shows the activity's price after the yuan sign, for example "￥99" when price is 99.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BuyEvaluateOptionClickListener implements View.OnClickListener {

    final BuyEvaluateActivity activity;

    BuyEvaluateOptionClickListener(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.buyNowRadio.setChecked(false);
        this.activity.buyVipRadio.setChecked(true);
        this.activity.currentPrice.setText("￥" + String.valueOf(this.activity.price));
    }
}
