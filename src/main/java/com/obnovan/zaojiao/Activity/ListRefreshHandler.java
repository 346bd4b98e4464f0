/*
 * Connects the pull-to-refresh frame of SpecialTeamListActivity to its data loading. Pulling down
 * reloads from 1, and pulling up requests 10 more starting after the items already shown. Each
 * gesture first stamps the current time on its own header or footer. A gesture is allowed only
 * when the content's scroll position permits that pull.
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

class ListRefreshHandler implements PtrHandler2 {
    final SpecialTeamListActivity activity;
    final PtrClassicDefaultFooter footer;
    final PtrClassicDefaultHeader header;

    ListRefreshHandler(SpecialTeamListActivity activity, PtrClassicDefaultFooter pitchUpFooter, PtrClassicDefaultHeader dropDownHeader) {
        this.activity = activity;
        this.footer = pitchUpFooter;
        this.header = dropDownHeader;
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // A new formatter is made on each call, and its current-time text becomes the footer's
        // last-update key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        footer.setLastUpdateTimeKey(sdf.format(new Date()));
        // The start value is the item count plus one: with 20 items loaded, it asks for 10
        // starting at 21. The extra true argument separates this call from a refresh.
        activity.loadData(activity.adapter.getItemCount() + 1, 10, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        header.setLastUpdateTimeKey(sdf.format(new Date()));
        // A refresh always restarts at 1 with the same size of 10, whatever has already been
        // loaded.
        activity.loadData(1, 10);
    }
}
