/*
 * Runnable that animates the course list's back-to-top button out through its coordinator
 * behavior, so the hide can be posted and run later instead of inline.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;

class CountryCourseFabHideTask implements Runnable {
    final CountryCourseListActivity activity;
    final CustomFloatBehavior behavior;

    CountryCourseFabHideTask(CountryCourseListActivity activity, CustomFloatBehavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        behavior.animateOut(activity.topButton);
    }
}
