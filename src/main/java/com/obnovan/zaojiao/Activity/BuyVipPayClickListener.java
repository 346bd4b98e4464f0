/*
 * Starts a VIP purchase when the pay button is tapped, using the CostFragment hosted in the VIP
 * container and a BuyVipPayCompleteRunnable for completion.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.obnovan.zaojiao.R;

class BuyVipPayClickListener implements View.OnClickListener{
        final BuyVipActivity activity;

        BuyVipPayClickListener(BuyVipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            CostFragment fragment = (CostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.profile_buy_vip_container);
            // Type 1 and a null attach are fixed here, unlike the normal purchase, which passes
            // the activity's chosen type and attach.
            fragment.startPay(1,null,new BuyVipPayCompleteRunnable(this, fragment));
        }
    }
