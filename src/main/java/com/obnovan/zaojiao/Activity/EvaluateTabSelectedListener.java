/*
 * Forwards TabLayout selection changes to OnlineEvaluateActivity by tab position. The newly
 * selected tab goes to selectTab and the previous one to unselectTab; reselecting the current tab
 * does nothing.
 */
package com.obnovan.zaojiao.Activity;

import android.support.design.widget.TabLayout;

class EvaluateTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final OnlineEvaluateActivity activity;

    EvaluateTabSelectedListener(OnlineEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.activity.unselectTab(tab.getPosition());
    }
}
