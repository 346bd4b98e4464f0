/*
 * Runnable that animates the FAQ screen's back-to-top button out through its coordinator behavior,
 * so the hide can be posted and run later.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;

class EvaluateFaqFabHideTask implements Runnable {
    final EvaluateFaqActivity activity;
    final CustomFloatBehavior behavior;

    EvaluateFaqFabHideTask(EvaluateFaqActivity activity, CustomFloatBehavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        behavior.animateOut(activity.topButton);
    }
}
