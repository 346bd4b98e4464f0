/*
 * Handles the button on a home section header by opening the list screen that matches the holder's
 * kind, read at tap time after bindHolder has copied it from the section.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.CountryCourseListActivity;
import com.obnovan.zaojiao.Activity.SpecialTeamListActivity;

class SectionClickListener implements View.OnClickListener {

    final HomeContentAdapter.HomeViewHolder holder;
    final HomeContentAdapter adapter;
    SectionClickListener(HomeContentAdapter.HomeViewHolder holder, HomeContentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Kind 1 opens the special team list and kind 2 the country course list; any other kind,
        // including the default 0, does nothing.
        if (holder.kind == 1) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SpecialTeamListActivity.class);
            adapter.context.startActivity(intent);
        } else if (holder.kind == 2) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, CountryCourseListActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
