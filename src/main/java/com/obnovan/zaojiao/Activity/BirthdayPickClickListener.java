/*
 * Opens a date picker for the birthday field and preselects the date typed there when it parses as
 * yyyy-MM-dd and falls within the picker's range; DatePickedListener writes the chosen date back
 * into birthdayEdit.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.DatePicker;

import com.cyralor.common.util.DateUtil;
import com.cyralor.common.util.DensityUtil;

import java.util.Date;

class BirthdayPickClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    BirthdayPickClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stays null for blank, unparsable or out-of-range text, which makes the picker fall back
        // to 2000-01-01; for example 1899-12-31 parses but lies before 1900-01-01, so the default
        // is shown.
        Date selectedDate = null;
        String birthday = this.activity.birthdayEdit.getText().toString();
        if ((birthday != null) && (!birthday.trim().isEmpty())) {
            Date parsedDate = DateUtil.parseDate(birthday, "yyyy-MM-dd");
            // Only preselect a date that lies inside the picker's range
            if (parsedDate == null || !parsedDate.before(DateUtil.createDate(1900, 1, 1))
                    && !parsedDate.after(DateUtil.createDate(2111, 1, 11))) {
                selectedDate = parsedDate;
            }
        }
        DatePicker picker = new DatePicker(this.activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopPadding(DensityUtil.dpToPx(20.0F));
        // These bounds must match the ones tested above, or a preselected date could fall outside
        // the wheel's range.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(2111, 1, 11);
        if (selectedDate == null) {
            picker.setSelectedItem(2000, 1, 1);
        } else {
            picker.setSelectedItem(DateUtil.getYear(selectedDate), DateUtil.getMonth(selectedDate), DateUtil.getDayOfMonth(selectedDate));
        }
        picker.setOnDatePickListener(new DatePickedListener(this));
        picker.show();
    }
}
