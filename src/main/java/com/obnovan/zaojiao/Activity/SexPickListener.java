/*
 * Copies the picked sex label into sexView. BabySubmitClickListener later turns it into 女 or 男 by
 * comparing it with the female string.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

class SexPickListener extends OptionPicker.OnOptionPickListener {
    /**
     * 外部类
     */
    final SexPickerClickListener listener;


    /**
     * 构造函数
     */
    SexPickListener(SexPickerClickListener l) {
        listener = l;
    }

    @Override
    public void onOptionPicked(int index, String item) {
        listener.activity.sexView.setText(item);
    }
}
