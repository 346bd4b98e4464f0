/*
 * Sets up a generic purchase screen from its intent extras: an optional title, an HTML header
 * loaded into a WebView, an attach string and an int type. A static jsbridge callback can be set
 * before launch and is shared with the listeners. It is cleared when any instance is destroyed.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.CookieUtil;

public class BuyNormalActivity extends BaseCostActivity {
    /**
     * Static, so it outlives the instance and is shared by every instance. It holds the last
     * non-null value given to setCallback.
     */
    static CallBackFunction callback = null;
    TextView title;
    String attach = null;
    int type = 0;
    private WebView priceWeb;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.buy_normal_content);
        findViewById(R.id.app_back_btn).setOnClickListener(new BuyNormalCloseListener(this));
        this.title = this.findViewById(R.id.profile_cost_buy_title);
        this.priceWeb = this.findViewById(R.id.profile_buy_normal_price_web_content);
        this.findViewById(R.id.app_pay_btn).setOnClickListener(new BuyNormalPayClickListener(this));
        Intent data = this.getIntent();
        if(data != null) {
            String titleTxt = data.getStringExtra("title");
            // A null or empty title leaves the title from the layout in place.
            if(!TextUtils.isEmpty(titleTxt)) {
                this.title.setText(titleTxt);
            }

            String head = data.getStringExtra("head");
            if(head != null) {
                CookieUtil.loadHtml(this.priceWeb, head);
            }

            this.attach = data.getStringExtra("attach");
            // Defaults to 0 when the extra is absent.
            this.type = data.getIntExtra("type", 0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared callback. A callback set for a newer instance is also dropped if an
        // older instance is destroyed after it.
        callback = null;
    }

    public static void setCallback(CallBackFunction callback) {
        // A null argument is ignored, so the previous callback stays in place until onDestroy
        // clears it.
        if(callback != null) {
            BuyNormalActivity.callback = callback;
        }

    }
}
