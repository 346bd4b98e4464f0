/*
 * Writes the gender label chosen in the picker straight into sexEdit; the index is ignored because
 * the localized label itself is the field's value.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

class GenderOptionPickListener extends OptionPicker.OnOptionPickListener {

    final GenderPickClickListener genderClick;

    GenderOptionPickListener(GenderPickClickListener genderClick) {
        this.genderClick = genderClick;
    }

    @Override
    public void onOptionPicked(int index, String option) {
        this.genderClick.activity.sexEdit.setText(option);
    }
}
