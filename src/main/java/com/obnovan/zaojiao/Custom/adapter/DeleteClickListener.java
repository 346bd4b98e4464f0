/*
 * Handles the delete button of a baby row by showing a short toast with the text "删除"; no data is
 * changed.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.view.View;

import com.cyralor.common.util.ToastUtil;

class DeleteClickListener implements View.OnClickListener {
    final BabyListAdapter adapter;
    DeleteClickListener(BabyListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        ToastUtil.show("删除");
    }
}
