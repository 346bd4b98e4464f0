/*
 * Forwards TabLayout selection changes to MainActivity by tab position: selectTab when a tab is
 * selected and deselectTab when it loses selection. Tapping the tab that is already selected does
 * nothing.
 */
package com.obnovan.zaojiao.Activity;

import android.support.design.widget.TabLayout;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.activity.deselectTab(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
