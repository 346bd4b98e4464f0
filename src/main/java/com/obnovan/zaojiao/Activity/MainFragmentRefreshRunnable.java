/*
 * Reloads the content of the main tab that is showing: a HomeFragment reloads its banners and an
 * InformationFragment its items. The fragment comes from the activity held by
 * MainHomeInfoCallback. A null fragment or any other fragment type is ignored.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Custom.Fragment.HomeFragment;
import com.obnovan.zaojiao.Custom.Fragment.InformationFragment;
import com.cyralor.common.base.LazyFragment;

class MainFragmentRefreshRunnable implements Runnable {

    private final MainHomeInfoCallback callback;

    MainFragmentRefreshRunnable(MainHomeInfoCallback callback) {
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
