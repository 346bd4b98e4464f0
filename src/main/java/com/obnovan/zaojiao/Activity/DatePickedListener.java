/*
 * Writes the date chosen in the birthday picker into birthdayEdit by joining the picker's year,
 * month and day strings with hyphens, the form BirthdayPickClickListener parses again as
 * yyyy-MM-dd.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.DatePicker;

class DatePickedListener implements DatePicker.OnYearMonthDayPickListener {

    final BirthdayPickClickListener birthdayClick;

    DatePickedListener(BirthdayPickClickListener birthdayClick) {
        this.birthdayClick = birthdayClick;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        this.birthdayClick.activity.birthdayEdit.setText(year + "-" + month + "-" + day);
    }
}
