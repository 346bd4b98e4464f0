/*
 * Opens a date picker for the baby's birthday, starting on the date already shown in birthdayView.
 * The text is parsed with the yyyy-MM-dd pattern. An empty field, unparsable text or a date
 * outside the picker's range falls back to a default starting date. BirthdayPickListener writes
 * the picked date back.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.DatePicker;

import com.cyralor.common.util.DateUtil;
import com.cyralor.common.util.DensityUtil;

import java.util.Date;

/**
 * 点击时间触发事件
 */
class BirthdayClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    
    /** 
     * 构造函数
     * @param act 外部类
     */
    BirthdayClickListener(MyBabyAddOrUpdateActivity act) {
        activity = act;
    }
    

    @Override
    public void onClick(View v) {
        Date selectDate = null;
        String birthday = activity.birthdayView.getText( ).toString();
        if (birthday == null || birthday.trim().isEmpty()) {
            selectDate = null;
        } else {
            selectDate = DateUtil.parseDate(birthday, "yyyy-MM-dd");

            // These bounds use the same numbers as setRangeStart and setRangeEnd below, so a
            // parsed date the picker couldn't show is dropped here.
            if (selectDate != null && (selectDate.before(DateUtil.createDate(2000, 1, 1))
                    || selectDate.after(DateUtil.createDate(2111, 1, 11)))) {
                selectDate = null;
            }
        }

        DatePicker datePicker = new DatePicker(activity);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setTopPadding(DensityUtil.dpToPx(20.0F));
        datePicker.setRangeStart(2000, 1, 1);
        datePicker.setRangeEnd(2111, 1, 11);

        if (selectDate == null) {
            // Default starting date when the field holds nothing usable.
            datePicker.setSelectedItem(2010, 10, 10);
        } else {
            datePicker.setSelectedItem(DateUtil.getYear(selectDate),
                    DateUtil.getMonth(selectDate),
                    DateUtil.getDayOfMonth(selectDate));
        }

        datePicker.setOnDatePickListener(new BirthdayPickListener(this));
        datePicker.show();
    }


}
