/*
 * Runs when CostFragment reports a finished VIP purchase. It opens CostCompleteActivity with the
 * VIP label and the order number, then sets result code 1002 and finishes the VIP screen.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.obnovan.zaojiao.R;

class BuyVipPayCompleteRunnable implements Runnable{
        final BuyVipPayClickListener clickListener;
        final CostFragment fragment;

        BuyVipPayCompleteRunnable(BuyVipPayClickListener clickListener, CostFragment fragment) {
            this.clickListener = clickListener;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            Intent intent = new Intent();
            intent.putExtra("costType",clickListener.activity.getResources().getString(R.string.profile_buy_vip));
            intent.putExtra("orderCode",fragment.getOrderNumber());
            intent.setClass(clickListener.activity, CostCompleteActivity.class);
            clickListener.activity.startActivity(intent);
            // setResult must come before finish() so that a caller which started this screen for a
            // result receives 1002.
            clickListener.activity.setResult(1002);
            clickListener.activity.finish();
        }
    }
