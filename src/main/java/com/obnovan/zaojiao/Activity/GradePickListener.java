/*
 * Copies the picked grade text into classView, which BabySubmitClickListener later sends as
 * classGrade.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

class GradePickListener extends OptionPicker.OnOptionPickListener {
    /**
     * 外部类
     */
    final GradeClickListener listener;

    
    /** 
     * 构造函数
     * @param list 外部类
     */
    GradePickListener(final GradeClickListener list) {
        listener = list;
    }

    
    @Override
    public void onOptionPicked(int index, String item) {
        listener.activity.classView.setText(item);
    }
}
