/*
 * Click handler that closes the expert team list by finishing the SpecialTeamListActivity passed
 * to its constructor.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class SpecialTeamBackClickListener implements View.OnClickListener {
    final SpecialTeamListActivity activity;

    SpecialTeamBackClickListener(SpecialTeamListActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭当前界面
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
