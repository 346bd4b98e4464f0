/*
 * Drives pull-to-refresh and pull-up-to-load for the course list. A pull down stamps the header
 * with the current time and reloads from start 1. A pull up stamps the footer and requests the
 * next 10 items with load-more set, so the data callback appends them instead of replacing the
 * list. The can-do checks leave it to the library's default tests of whether the content can still
 * scroll in that direction.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.SimpleDateFormat;
import java.util.Date;

class CountryCourseRefreshHandler implements PtrHandler2 {
    final CountryCourseListActivity activity;
    final PtrClassicDefaultFooter footer;
    final PtrClassicDefaultHeader header;

    CountryCourseRefreshHandler(CountryCourseListActivity activity, PtrClassicDefaultFooter footer, PtrClassicDefaultHeader header) {
        this.activity = activity;
        this.footer = footer;
        this.header = header;
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footerView) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footerView);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // get next page here
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time, formatted as text, is passed as the footer's last-update key.
        footer.setLastUpdateTimeKey(sdf.format(new Date()));
        // The start is one past the items already shown. For example, 20 rows loaded gives start
        // 21 with a page size of 10.
        activity.loadPage(activity.adapter.getItemCount() + 1, 10, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footerView) {
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, footerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        header.setLastUpdateTimeKey(sdf.format(new Date()));
        // A refresh always restarts at 1 and uses the two-argument form, which means replace mode,
        // so the callback swaps in fresh contents.
        activity.loadPage(1, 10);
    }
}
