/*
 * Opens WebDetailActivity for the outline entry bound to a clicked row, with its title, a
 * notice-evaluation page URL built from its ID and a share flag. Nothing happens when the holder
 * has no entry.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.outline.Outline;

class EvaluateInfoClickListener implements View.OnClickListener {

    final EvaluateInfoAdapter adapter;
    final EvaluateInfoAdapter.EvaluateInfoViewHolder holder;

    EvaluateInfoClickListener(EvaluateInfoAdapter adapter, EvaluateInfoAdapter.EvaluateInfoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        // Read at click time, because the holder is rebound as the list scrolls.
        Outline item = holder.item;
        if (item != null) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, WebDetailActivity.class);
            intent.putExtra("title", item.getTitle());

            intent.putExtra("url", AppConfig.getInstance().getNoticeEvaluationPage(String.valueOf(item.getID())));
            intent.putExtra("share", true);
            adapter.context.startActivity(intent);
        }

    }
}
