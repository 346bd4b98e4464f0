package com.obnovan.zaojiao.Custom.adapter;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;

/**
 * Row click handler for the expert team list, built once per view holder; it reads the holder's
 * current item and starts WebDetailActivity from the adapter's context.
 */
class SpecialTeamListClickListener implements View.OnClickListener {
    final SpecialTeamListAdapter.SpecialTeamViewHolder holder;
    final SpecialTeamListAdapter adapter;
    /**
     * The holder supplies the item at click time and the adapter supplies the context to start
     * from.
     */
    SpecialTeamListClickListener(SpecialTeamListAdapter.SpecialTeamViewHolder holder, SpecialTeamListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // An unbound holder ignores the tap. Otherwise the item opens in WebDetailActivity with
        // its title, a detail page URL built from its ID, its introduction and sharing on.
        // imageUrl is added only when present.
        if (holder.item != null) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, WebDetailActivity.class);

            intent.putExtra("title", holder.item.getTitle());
            // getID is passed through String.valueOf because getDetailsPage takes the ID as a
            // string.
            intent.putExtra("url", AppConfig.getInstance().getDetailsPage(String.valueOf(holder.item.getID())));
            if (holder.item.getImgUrl() != null) {
                intent.putExtra("imageUrl", holder.item.getImgUrl());
            }
            intent.putExtra("descriptContent", holder.item.getIntroduction());
            intent.putExtra("share", true);

            adapter.context.startActivity(intent);
        }
    }
}
