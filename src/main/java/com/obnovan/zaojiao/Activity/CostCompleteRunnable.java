/*
 * Runnable that opens CostCompleteActivity with the purchase-type string and the CostFragment's
 * order number. It then finishes the activity held by the BuyEvaluateSubmitClickListener host,
 * which removes the purchase screen from the back stack.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.obnovan.zaojiao.R;

class CostCompleteRunnable implements Runnable {
    final BuyEvaluateSubmitClickListener host;
    final CostFragment fragment;

    CostCompleteRunnable(BuyEvaluateSubmitClickListener host, CostFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 跳转购买完成界面
        Intent intent = new Intent();
        intent.putExtra("costType", host.activity.getResources().getString(R.string.profile_buy_vip));
        // The order number is read when the runnable runs, not when it is created.
        intent.putExtra("orderCode", fragment.getOrderNumber());
        intent.setClass(host.activity, CostCompleteActivity.class);
        host.activity.startActivity(intent);
        host.activity.finish();
    }
}
