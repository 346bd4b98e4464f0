/*
 * Starts a normal purchase when the pay button is tapped: it checks the activity's chosen type,
 * then hands type, attach and a BuyNormalPayCompleteRunnable to the CostFragment hosted in the
 * purchase container.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

class BuyNormalPayClickListener implements View.OnClickListener{
        final BuyNormalActivity activity;

        BuyNormalPayClickListener(BuyNormalActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // A type of 0 is rejected with an error toast and returns before the fragment is
            // looked up, so no payment starts.
            if(activity.type == 0){
                ToastUtil.show(activity.getResources().getString(R.string.profile_cost_buy_type_err));
                return;
            }
            // The cast assumes the container holds a CostFragment. The same fragment goes to the
            // runnable so it can read the order number after payment.
            CostFragment fragment = (CostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.profile_buy_normal_container);
            fragment.startPay(activity.type, activity.attach, new BuyNormalPayCompleteRunnable(this, fragment));
        }
    }
