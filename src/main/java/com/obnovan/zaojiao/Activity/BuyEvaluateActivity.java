/*
 * Sets up the evaluation purchase screen. It binds the buy-now and VIP options, reads the type and
 * EvaluationChargeData from the launching intent to show a price, and then requests client info
 * behind a loading dialog. Clicks are handled by separate listener classes that get this activity,
 * so they read its package-private fields. Payment results come back through BaseCostActivity.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.LoadingDialog;

public class BuyEvaluateActivity extends BaseCostActivity {

    /**
     * Taken from the "type" extra; it stays null when the extra or the intent is missing.
     */
    String type = null;
    RadioButton buyNowRadio;
    RadioButton buyVipRadio;
    TextView vipTip;
    TextView currentPrice;
    EvaluationChargeData chargeData = null;
    View vipContainer;
    /**
     * Starts at 188 and is not changed anywhere in initViews.
     */
    double price = 188D;
    private TextView priceTip;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.buy_evaluate_content);
        findViewById(R.id.app_back_btn).setOnClickListener(new BuyEvaluateCloseListener(this));
        buyNowRadio = this.findViewById(R.id.evaluate_content_buy_now);
        buyVipRadio = this.findViewById(R.id.evaluate_content_buy_vip);
        vipContainer = this.findViewById(R.id.evaluate_content_buy_vip_cont);
        priceTip = this.findViewById(R.id.evaluate_content_buy_price_tip);
        vipTip = this.findViewById(R.id.evaluate_content_buy_vip_tip);
        currentPrice = this.findViewById(R.id.evaluate_content_buy_current_price);
        this.findViewById(R.id.evaluate_content_buy_now_btn).setOnClickListener(new BuyEvaluateTypeClickListener(this));
        this.findViewById(R.id.evaluate_content_buy_vip_btn).setOnClickListener(new BuyEvaluateOptionClickListener(this));
        this.findViewById(R.id.app_pay_btn).setOnClickListener(new BuyEvaluateSubmitClickListener(this));
        // Buy-now is the option selected by default when the screen opens.
        buyNowRadio.setChecked(true);
        Intent data = this.getIntent();
        if(data != null) {
            this.type = data.getStringExtra("type");
            // This is null when no "chargeData" extra was passed. In that case both price views
            // keep the text from the layout.
            chargeData = (EvaluationChargeData)data.getSerializableExtra("chargeData");
            if(chargeData != null) {
                // Shows getDiscountedPrice() if non-null, else getPrice(). Both views get the same
                // text with "￥" appended, e.g. "99￥".
                if (chargeData.getDiscountedPrice() != null) {
                    priceTip.setText(chargeData.getDiscountedPrice() + "￥");
                    currentPrice.setText(chargeData.getDiscountedPrice() + "￥");
                } else {
                    priceTip.setText(chargeData.getPrice() + "￥");
                    currentPrice.setText(chargeData.getPrice() + "￥");
                }
            }
        }

        // The dialog is shown before the request is sent, and the reply goes to
        // BuyEvaluateUserInfoCallback.
        LoadingDialog.show(this);
        NetApi.getClientInfo(new BuyEvaluateUserInfoCallback(this));
    }
}
