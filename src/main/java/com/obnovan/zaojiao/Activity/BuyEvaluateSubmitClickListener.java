/*
 * Starts a payment through the CostFragment in the buy container, chosen by which radio button is
 * checked. The two options differ in the first argument to startPay and in the completion
 * runnable. With neither checked, nothing happens.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.obnovan.zaojiao.R;

class BuyEvaluateSubmitClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final BuyEvaluateActivity activity;

    /**
     * 构造函数
     * @param act 外部类
     */
    BuyEvaluateSubmitClickListener(BuyEvaluateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        CostFragment fragment = (CostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.evaluate_content_buy_container);

        if (activity.buyNowRadio.isChecked()) {
            fragment.startPay(2, activity.type, new EvaluateCompleteRunnable(this));
        } else if (activity.buyVipRadio.isChecked()) {
            fragment.startPay(1, null, new CostCompleteRunnable(this, fragment));
        }
    }
}
