package com.obnovan.zaojiao.Activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final SpecialTeamListActivity activity;

    CloseClickListener2(SpecialTeamListActivity activity) {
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
