/*
 * Leaves the evaluation process by building an application-context intent for MainActivity and
 * handing it to NavigationUtil.startIntent instead of starting it from the activity.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.cyralor.common.util.NavigationUtil;

class GoHomeClickListener implements View.OnClickListener {
    final EvaluateProcessActivity activity;

    GoHomeClickListener(EvaluateProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(activity.getApplicationContext(), MainActivity.class);
        NavigationUtil.startIntent(home);
    }
}
