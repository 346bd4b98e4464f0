/*
 * Closes the VIP purchase screen on tap by finishing the owning BuyVipActivity, without setting
 * any result.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BuyVipCloseListener implements View.OnClickListener{
        final BuyVipActivity activity;

        BuyVipCloseListener(BuyVipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
