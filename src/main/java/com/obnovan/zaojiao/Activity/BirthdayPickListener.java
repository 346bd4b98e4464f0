/*
 * Writes the picked date into birthdayView as year-month-day, the form BirthdayClickListener
 * parses back with yyyy-MM-dd and BabySubmitClickListener sends as birthday.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * 日期改变触发
 */
class BirthdayPickListener implements DatePicker.OnYearMonthDayPickListener {
    /**
     * 外部类
     */
    final BirthdayClickListener listener;

    
    /** 
     * 构造函数
     */
    BirthdayPickListener(BirthdayClickListener l) {
        listener = l;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        listener.activity.birthdayView.setText(year + "-" + month + "-" + day);
    }
}
