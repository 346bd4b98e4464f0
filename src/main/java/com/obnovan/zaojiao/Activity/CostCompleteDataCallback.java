/*
 * Fills the cost-complete screen from a payment status response. It maps the status code to a
 * localized label, then writes the label, the amount and the payment time into three text views
 * held by the activity. The label is chosen first, and all three views are set together at the
 * end.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PaymentStatusResponse;

class CostCompleteDataCallback implements SuccessCallback<PaymentStatusResponse> {
    final CostCompleteActivity activity;

    CostCompleteDataCallback(CostCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentStatusResponse model) {
//0 已退款 1 等待另一方支付 2 交易成功 3 交易关闭
        String orderStatusText = "";
        // Codes are compared as strings. A null code, or any code other than 0 to 3, falls through
        // every branch and leaves the label empty, so the status view is cleared.
        if ("0".equals(model.getPayStatus())) {
            orderStatusText = activity.getResources().getString(
                    R.string.profile_cost_complete_refun);
        } else if ("1".equals(model.getPayStatus())) {
            orderStatusText = activity.getResources().getString(
                    R.string.profile_cost_complete_other_pepole);
        } else if ("2".equals(model.getPayStatus())) {
            orderStatusText = activity.getResources().getString(
                    R.string.profile_cost_complete_trade_success);
        } else if ("3".equals(model.getPayStatus())) {
            orderStatusText = activity.getResources().getString(
                    R.string.profile_cost_complete_trade_close);
        }
        activity.orderStatus.setText(orderStatusText);
        // Amount and time are shown as the response gives them, with no formatting here.
        activity.orderFee.setText(model.getAmount());
        activity.orderTime.setText(model.getPaymenTime());
    }
}
