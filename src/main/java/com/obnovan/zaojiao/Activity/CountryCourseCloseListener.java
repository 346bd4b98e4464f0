/*
 * Click handler that closes the country course list by finishing the activity it was built with.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class CountryCourseCloseListener implements View.OnClickListener {
    final CountryCourseListActivity activity;

    CountryCourseCloseListener(CountryCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
