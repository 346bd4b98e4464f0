/*
 * Opens WebDetailActivity when a team row is clicked, passing the team's title, a details-page URL
 * built from its ID and its image address when it has one. The share flag is always set, and the
 * activity starts whether or not a team was bound.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;

class SpecialTeamClickListener implements View.OnClickListener {

    final SpecialTeamAdapter.SpecialTeamViewHolder holder;

    final SpecialTeamAdapter adapter;

    SpecialTeamClickListener(SpecialTeamAdapter.SpecialTeamViewHolder holder, SpecialTeamAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, WebDetailActivity.class);
        // title and url are added only when a team is bound, and imageUrl only when that team
        // has one.
        if (holder.team != null) {
            intent.putExtra("title", holder.team.getTitle());
            // The ID is made a string before AppConfig builds the details address from it.
            intent.putExtra("url", AppConfig.getInstance().getDetailsPage(String.valueOf(holder.team.getID())));
            if (holder.team.getImgUrl() != null) {
                intent.putExtra("imageUrl", holder.team.getImgUrl());
            }
        }
        intent.putExtra("share", true);
        adapter.context.startActivity(intent);
    }
}
