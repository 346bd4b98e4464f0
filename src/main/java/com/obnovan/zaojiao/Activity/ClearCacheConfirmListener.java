/*
 * Acts on the choice made in the clear-cache confirmation dialog by wiping both caches and showing
 * a completion toast, whose text comes through the click listener that created it.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.R;
import com.cyralor.common.component.alertView.AlertItemListener;
import com.cyralor.common.util.CacheUtil;
import com.cyralor.common.util.ToastUtil;

class ClearCacheConfirmListener implements AlertItemListener {

    final ClearCacheClickListener parent;

    ClearCacheConfirmListener(ClearCacheClickListener listener) {
        parent = listener;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only item position 0 clears anything; any other position returns with no effect.
        if (position == 0) {
            CacheUtil.cleanCache();
            CacheUtil.cleanDataCache();
            ToastUtil.show(parent.activity.getResources().getString(R.string.app_config_clean_cache_complete));
        }
    }
}
