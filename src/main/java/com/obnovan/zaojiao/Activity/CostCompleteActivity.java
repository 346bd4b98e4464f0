/*
 * Shows the result of a payment. It fills the pay type and order code from the intent extras, then
 * fetches the order details for that code behind a loading dialog. The reply goes to
 * CostCompleteDataCallback, which gets this activity and can fill the status, fee and time views.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.util.LoadingDialog;

public class CostCompleteActivity extends BaseActivity{

    private TextView successText;
    private TextView payType;
    private TextView orderCode;
    /**
     * These fields are package-private so that the data callback can set them.
     */
    TextView orderStatus;
    TextView orderFee;
    TextView orderTime;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.pay_result_content);
        this.findViewById(R.id.app_back_btn).setOnClickListener(new CostCompleteCloseListener(this));
        this.findViewById(R.id.app_ok_btn).setOnClickListener(new CostCompleteDoneListener(this));
        this.successText = this.findViewById(R.id.pay_success_c1);
        this.payType = this.findViewById(R.id.pay_result_pay_type);
        this.orderCode = this.findViewById(R.id.pay_result_order_code);
        this.orderStatus = this.findViewById(R.id.pay_result_order_status);
        this.orderFee = this.findViewById(R.id.pay_result_order_fee);
        this.orderTime = this.findViewById(R.id.pay_result_order_time);
        Intent intent = this.getIntent();
        if(intent != null) {
            String type = intent.getStringExtra("costType");
            // The text is shown exactly as passed in. A missing extra leaves the layout text.
            if(type != null) {
                this.payType.setText(type);
            }

            String code = intent.getStringExtra("orderCode");
            // The loading dialog and the request happen only when an order code is present.
            // Otherwise the status, fee and time views keep their layout content.
            if(code != null) {
                orderCode.setText(code);
                LoadingDialog.show(this);
                NetApi.getPayResult(code, new CostCompleteDataCallback(this));
            }
        }
    }
}
