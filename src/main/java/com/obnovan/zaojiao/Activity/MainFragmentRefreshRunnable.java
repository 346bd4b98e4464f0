package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Custom.Fragment.HomeFragment;
import com.obnovan.zaojiao.Custom.Fragment.InformationFragment;
import com.cyralor.common.base.LazyFragment;

class MainFragmentRefreshRunnable implements Runnable {

    private final MainUserInfoCallback callback;

    MainFragmentRefreshRunnable(MainUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LazyFragment current = this.callback.activity.getCurrentFragment();
        if (current != null) {
            if (current instanceof HomeFragment) {
                ((HomeFragment) current).reloadBanners();
            } else if (current instanceof InformationFragment) {
                ((InformationFragment) current).reloadItems();
            }
        }
    }
}
