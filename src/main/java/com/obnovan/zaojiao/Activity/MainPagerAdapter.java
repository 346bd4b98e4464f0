/*
 * Supplies the main screen's pager pages from the MainTabData enum. The page count is the number
 * of constants, and each position maps to that constant's content fragment in declaration order.
 */
package com.obnovan.zaojiao.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnovan.zaojiao.Custom.Struct.MainTabData;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be in 0..getCount()-1, so reordering the enum constants reorders the
        // pages.
        return MainTabData.values()[position].getContentFragment();
    }

    @Override
    public int getCount() {
        return MainTabData.values().length;
    }
}
