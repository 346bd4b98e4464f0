/*
 * Click listener that only calls the add-or-update activity's showNurseryPicker.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

/**
 * 打开幼儿园选择器.
 */
class NurserySelectClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    NurserySelectClickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Opens the nursery picker through the activity.
        activity.showNurseryPicker();
    }
};
