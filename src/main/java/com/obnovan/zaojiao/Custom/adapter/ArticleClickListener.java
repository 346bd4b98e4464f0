/*
 * Opens the web detail screen for a tapped article row of the home list, building the launch
 * intent from the row's holder at the moment of the tap.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;

/**
 * 杂志点击事件
 */
class ArticleClickListener implements View.OnClickListener {
    final HomeContentAdapter.HomeViewHolder holder;
    final HomeContentAdapter adapter;

    ArticleClickListener(HomeContentAdapter.HomeViewHolder holder, HomeContentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The title comes from the shown text. The url, image and description are added only once
        // bindHolder has set holder.article, and an image URL is sent only when it is present.
        Intent intent = new Intent();
        intent.setClass(adapter.context, WebDetailActivity.class);

        intent.putExtra("title", holder.titleView.getText().toString());
        if (holder.article != null) {
            intent.putExtra("url", AppConfig.getInstance().getDetailsPage(String.valueOf(holder.article.getID())));
            if (holder.article.getImgUrl() != null) {
                intent.putExtra("imageUrl", holder.article.getImgUrl());
            }
            intent.putExtra("descriptContent", holder.article.getIntroduction());
        }
        intent.putExtra("share", true);
        adapter.context.startActivity(intent);
    }
}
