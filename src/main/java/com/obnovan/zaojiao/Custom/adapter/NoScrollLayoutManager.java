/*
 * Lays out the home screen's special-team strip as a LinearLayoutManager that always reports no
 * vertical scrolling, so the strip never scrolls vertically whatever orientation is passed in.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NoScrollLayoutManager extends LinearLayoutManager {
    final HomeContentAdapter.HomeViewHolder holder;
    final HomeContentAdapter adapter;
    NoScrollLayoutManager(HomeContentAdapter.HomeViewHolder holder, Context context, int orientation, boolean reverseLayout, HomeContentAdapter adapter) {
        super(context, orientation, reverseLayout);

        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * 禁止纵向滑动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
