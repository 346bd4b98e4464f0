/*
 * Closes MyInformationActivity by finishing it when the attached view is clicked.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyInformationActivity activity;

    /**
     * 构造函数
     * @param act 外部类
     */
    CloseClickListener(final MyInformationActivity act) {
        activity = act;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
