/*
 * Closes MyVipActivity and returns result code 1002 only when the activity's vip flag is set;
 * otherwise the caller receives whatever result was set before, or the default.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class VipCloseClickListener implements View.OnClickListener {

    final MyVipActivity activity;

    VipCloseClickListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.vip) {
            this.activity.setResult(1002);
        }
        this.activity.finish();
    }
}
