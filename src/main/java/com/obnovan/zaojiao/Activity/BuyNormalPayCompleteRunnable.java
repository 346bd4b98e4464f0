/*
 * Runs when CostFragment reports a finished normal purchase. It opens CostCompleteActivity with
 * the screen title and the order number, closes the purchase screen, then tells the page that
 * asked for the purchase that it succeeded. That page callback sits in the static
 * BuyNormalActivity.callback, so it is shared by all instances and is skipped when null.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.cyralor.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class BuyNormalPayCompleteRunnable implements Runnable{
        final BuyNormalPayClickListener clickListener;
        final CostFragment fragment;

        BuyNormalPayCompleteRunnable(BuyNormalPayClickListener clickListener, CostFragment fragment) {
            this.clickListener = clickListener;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            Intent intent = new Intent();
            // costType is the title view's current text, so the completion screen shows whatever
            // label the purchase screen had.
            intent.putExtra("costType",clickListener.activity.title.getText());
            intent.putExtra("orderCode",fragment.getOrderNumber());
            intent.setClass(clickListener.activity, CostCompleteActivity.class);
            clickListener.activity.startActivity(intent);
            clickListener.activity.finish();
            // The callback is read only after finish(), so the page is told of success even though
            // the purchase screen is closing.
            CallBackFunction callback = BuyNormalActivity.callback;
            if(callback != null){
                Map<String,String> resp = new HashMap<>();
                // The page receives this one-entry map, result set to "1", serialized by JsonUtil.
                resp.put("result","1");
                callback.onCallBack(JsonUtil.toJson(resp));
            }
        }
    }
