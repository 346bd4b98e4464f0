/*
 * Supplies one fragment per EvaluateTabData constant to the evaluation ViewPager, so the enum's
 * declaration order is the page order and adding a constant adds a page.
 */
package com.obnovan.zaojiao.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnovan.zaojiao.Custom.Struct.EvaluateTabData;

class EvaluateTabPagerAdapter extends FragmentPagerAdapter {

    final OnlineEvaluateActivity activity;

    EvaluateTabPagerAdapter(OnlineEvaluateActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return EvaluateTabData.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
        // positions outside 0 to getCount() - 1 throw ArrayIndexOutOfBoundsException.
        return EvaluateTabData.values()[position].getContentFragment();
    }
}
