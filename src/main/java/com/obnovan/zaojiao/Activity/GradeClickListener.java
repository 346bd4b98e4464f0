/*
 * Opens a picker of five class grade options and preselects the one matching classView's text.
 * GradePickListener writes the picked option back into classView.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.R;

class GradeClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    /**
     * 构造函数
     * @param act 外部类
     */
    GradeClickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        final String[] items = new String[] {
                activity.getResources().getString(R.string.app_global_baby_class9),
                activity.getResources().getString(R.string.app_global_baby_class10),
                activity.getResources().getString(R.string.app_global_baby_class11),
                activity.getResources().getString(R.string.app_global_baby_class12),
                activity.getResources().getString(R.string.app_global_baby_class_other)
        };

        String grade = activity.classView.getText( ).toString();
        int selectedIndex = 0;
        // An empty field, or text matching no option, starts on index 1, the second option, not
        // the first. Example: classView "" gives selectedIndex 1, and text equal to the fourth
        // string gives 3.
        if (grade == null || grade.trim().isEmpty()) {
            selectedIndex = 1;
        } else {
            int foundIndex = -1;
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(grade)) {
                    selectedIndex = i;
                    foundIndex = i;
                    break;
                }
            }

            // foundIndex records whether the loop matched, because selectedIndex alone can't tell
            // a match at 0 from no match.
            if (foundIndex < 0) {
                selectedIndex = 1;
            }
        }

        OptionPicker picker = new OptionPicker(activity,
                items);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(selectedIndex);
        picker.setCycleDisable(true);

        picker.setOnOptionPickListener(new GradePickListener(this));

        picker.show();
    }
}
