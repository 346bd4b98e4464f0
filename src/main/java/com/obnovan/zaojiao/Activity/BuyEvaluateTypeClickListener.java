/*
 * Selects the buy-now option and unchecks the VIP radio, then shows the charge's discounted price
 * when one exists, otherwise the regular price, prefixed with a yuan sign.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BuyEvaluateTypeClickListener implements View.OnClickListener {
    final BuyEvaluateActivity activity;

    BuyEvaluateTypeClickListener(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyNowRadio.setChecked(true);
        activity.buyVipRadio.setChecked(false);
        if (activity.chargeData.getDiscountedPrice() != null)
            activity.currentPrice.setText("￥" + activity.chargeData.getDiscountedPrice());
        else
            activity.currentPrice.setText("￥" + activity.chargeData.getPrice());

    }


}
