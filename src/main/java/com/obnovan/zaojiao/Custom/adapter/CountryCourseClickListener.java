/*
 * Opens WebDetailActivity for the course bound to a clicked row, passing its title, a details-page
 * URL built from its ID, the image address when there is one, the introduction and a share flag as
 * extras. A click on a row whose holder has no course does nothing.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;

class CountryCourseClickListener implements View.OnClickListener {

    final CountryCourseAdapter.CountryCourseViewHolder holder;

    final CountryCourseAdapter adapter;

    CountryCourseClickListener(CountryCourseAdapter.CountryCourseViewHolder holder, CountryCourseAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {

        if (holder.course != null) {

            Intent intent = new Intent();
            intent.setClass(adapter.context, WebDetailActivity.class);
            intent.putExtra("title", holder.course.getTitle());

            // The ID is turned into a string before AppConfig builds the page address from it.
            intent.putExtra("url", AppConfig.getInstance().getDetailsPage(String.valueOf(holder.course.getID())));
            if (holder.course.getImgUrl() != null) {

                intent.putExtra("imageUrl", holder.course.getImgUrl());
            }
            intent.putExtra("descriptContent", holder.course.getIntroduction());
            intent.putExtra("share", true);
            adapter.context.startActivity(intent);
        }

    }
}
