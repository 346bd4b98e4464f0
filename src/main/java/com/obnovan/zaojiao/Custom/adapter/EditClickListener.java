/*
 * Opens the add-or-update screen in edit mode for the baby a row shows, passing holder.baby as
 * "data" and waiting for a result under request code 1000.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.MyBabyAddOrUpdateActivity;

class EditClickListener implements View.OnClickListener {
    final BabyListAdapter adapter;
    final BabyListAdapter.BabyViewHolder holder;

    EditClickListener(BabyListAdapter adapter, BabyListAdapter.BabyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, MyBabyAddOrUpdateActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("data", holder.baby);
        ((Activity) adapter.context).startActivityForResult(intent, 1000);
    }
}
