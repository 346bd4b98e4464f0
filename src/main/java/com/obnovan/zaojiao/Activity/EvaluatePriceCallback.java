/*
 * Handles a successful price lookup for the evaluation purchase. It reveals the VIP container,
 * stores the price to charge on the activity, and sets the VIP tip text.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PriceResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

class EvaluatePriceCallback implements SuccessCallback<PriceResponse> {
        final BuyEvaluateUserInfoCallback parent;

        EvaluatePriceCallback(BuyEvaluateUserInfoCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(PriceResponse response) {
            parent.activity.vipContainer.setVisibility(View.VISIBLE);
            // A discounted price takes precedence, and the full price is stored only when no
            // discount is present. The tip text is set the same way in both branches.
            if(response.getDiscountedPrice() != null){
                parent.activity.price = response.getDiscountedPrice();
                parent.activity.vipTip.setText(ToastUtil.getFormattedText(R.string.evaluate_pay_vip_price_e1, 2));
            } else {
                parent.activity.price = response.getPrice();
                parent.activity.vipTip.setText(ToastUtil.getFormattedText(R.string.evaluate_pay_vip_price_e1, 2));
            }
        }
    }
