/*
 * Fills the VIP screen's price web view once the price request succeeds. It builds a small inline
 * HTML page and loads it through CookieUtil.loadHtml. When a discounted price exists, the page
 * shows the original price struck through and the current price below it. Otherwise it shows only
 * the price.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PriceResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.CookieUtil;
import com.cyralor.common.util.ToastUtil;

class BuyVipPriceCallback implements SuccessCallback<PriceResponse> {
        final BuyVipActivity activity;

        BuyVipPriceCallback(BuyVipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(PriceResponse response) {
            // With no price in the response nothing is loaded, and priceWeb keeps whatever it
            // showed before.
            if(response.getPrice() != null){
                // With a price of 100 and a discount of 80, the page shows 100 inside the
                // line-through .price span and 80 as the current price. Each value is formatted
                // with profile_buy_vip_price_tip.
                if(response.getDiscountedPrice() != null){
                    CookieUtil.loadHtml(activity.priceWeb,
                            "<html> \n" +
                                    "<head> \n" +
                                    "<style> \n" +
                                    ".price{ text-decoration:line-through} \n" +
                                    "</style> \n" +
                                    "</head> \n" +
                                    "<body> \n" +
                                    "<p>原价格为：<span class=\"price\">"+ToastUtil.getFormattedText(R.string.profile_buy_vip_price_tip, response.getPrice())+
                                    "</span><br> \n" +
                                    "现价格："+ToastUtil.getFormattedText(R.string.profile_buy_vip_price_tip, response.getDiscountedPrice())+"</p> \n" +
                                    "</body> \n" +
                                    "</html> "
                    );
                } else {
                    // Without a discount the plain price is shown as the current price. The .price
                    // style is still declared but no element uses it.
                    CookieUtil.loadHtml(activity.priceWeb,
                            "<html> \n" +
                                    "<head> \n" +
                                    "<style> \n" +
                                    ".price{ text-decoration:line-through} \n" +
                                    "</style> \n" +
                                    "</head> \n" +
                                    "<body> \n" +
                                    "现价格："+ToastUtil.getFormattedText(R.string.profile_buy_vip_price_tip, response.getPrice())+"</p> \n" +
                                    "</body> \n" +
                                    "</html> "
                    );
                }
            }
        }
    }
