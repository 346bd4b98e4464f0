/*
 * Opens a non-cycling single-column picker that offers the localized male and female labels, then
 * writes the choice back through GenderOptionPickListener.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.R;

class GenderPickClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    GenderPickClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] genders = new String[]{this.activity.getResources().getString(R.string.app_global_male), this.activity.getResources().getString(R.string.app_global_female)};
        // Preselect the current gender, or the first option when none matches
        int selectedIndex = 0;
        for (int i = 0; i < genders.length; i++) {
            // Matching is exact against the localized strings, so text in another language or with
            // extra spaces falls back to index 0, the male label.
            if (genders[i].equals(this.activity.sexEdit.getText().toString())) {
                selectedIndex = i;
                break;
            }
        }
        OptionPicker picker = new OptionPicker(this.activity, genders);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(selectedIndex);
        // With cycling off, the wheel stops at either end instead of wrapping from the last option
        // to the first.
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new GenderOptionPickListener(this));
        picker.show();
    }
}
