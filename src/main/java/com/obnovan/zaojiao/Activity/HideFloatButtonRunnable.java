/*
 * Runnable that hides SpecialTeamListActivity's topButton with CustomFloatBehavior.animateOut. The
 * button is read from the activity when the runnable runs, not when it is constructed.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;

class HideFloatButtonRunnable implements Runnable {
    final SpecialTeamListActivity activity;
    final CustomFloatBehavior floatBehavior;

    HideFloatButtonRunnable(SpecialTeamListActivity activity, CustomFloatBehavior floatBehavior) {
        this.activity = activity;
        this.floatBehavior = floatBehavior;
    }

    @Override
    public void run() {
        floatBehavior.animateOut(activity.topButton);
    }
}
