/*
 * Sets up the VIP purchase screen. It starts a VIP charge request behind a loading dialog, and the
 * reply goes to BuyVipPriceCallback. The title switches to the renewal text when the intent's
 * "isVip" flag is true.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.LoadingDialog;

public class BuyVipActivity extends BaseCostActivity {
    private TextView title;
    WebView priceWeb;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.buy_vip_content);
        this.title = this.findViewById(R.id.app_top_title);
        this.findViewById(R.id.app_back_btn).setOnClickListener(new BuyVipCloseListener(this));
        this.priceWeb = this.findViewById(R.id.profile_buy_vip_price_web_content);
        this.findViewById(R.id.app_pay_btn).setOnClickListener(new BuyVipPayClickListener(this));
        // The price request starts before the intent is read, so its reply does not depend on
        // isVip.
        LoadingDialog.show(this);
        NetApi.getVipCharge(new BuyVipPriceCallback(this));
        Intent data = this.getIntent();
        if(data != null) {
            boolean isVip = data.getBooleanExtra("isVip", false);
            // A missing extra counts as false, which keeps the title from the layout.
            if(isVip) {
                this.title.setText(this.getResources().getString(R.string.profile_buy_vip_continue));
            }
        }

    }
}
