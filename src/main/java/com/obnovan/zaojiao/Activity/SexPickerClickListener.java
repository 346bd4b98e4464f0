/*
 * Opens a picker with the female and male labels and preselects the one matching sexView's text.
 * SexPickListener writes the pick back into sexView.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.R;

class SexPickerClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    
    /** 
     * 构造函数
     * @param act 外部类
     */
    SexPickerClickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }
    
    
    @Override
    public void onClick(View v) {
        final String[] items = new String[] {
                activity.getResources().getString(R.string.app_global_baby_female),
                activity.getResources().getString(R.string.app_global_baby_male)
        };

        String sex = activity.sexView.getText( ).toString();
        int selectedIndex = 0;
        // An empty field, or text matching neither label, starts on index 0, the female label; a
        // match on the male label gives 1.
        if (sex == null || sex.trim().isEmpty()) {
            selectedIndex = 0;
        } else {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(sex)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        OptionPicker picker = new OptionPicker(activity, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(selectedIndex);
        picker.setCycleDisable(true);


        picker.setOnOptionPickListener(new SexPickListener(this));

        picker.show();
    }
}
