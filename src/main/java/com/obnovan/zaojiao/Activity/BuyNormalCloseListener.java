/*
 * Closes the normal purchase screen on tap by finishing the owning BuyNormalActivity, without
 * setting any result.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class BuyNormalCloseListener implements View.OnClickListener{
        final BuyNormalActivity activity;

        BuyNormalCloseListener(BuyNormalActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
