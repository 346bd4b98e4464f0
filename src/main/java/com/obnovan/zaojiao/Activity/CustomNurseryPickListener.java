package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

import com.cyralor.common.core.AppContext;

/**
 * Only row 0, the custom entry, is handled. Other picks leave the field and selectedNursery unchanged.
 */
class CustomNurseryPickListener extends OptionPicker.OnOptionPickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;


    /** 
     * 构造函数
     * @param act 外部类
     */
    CustomNurseryPickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }

    @Override
    public void onOptionPicked(int index, String item) {
        if (index == 0) {
            activity.nurseryView.requestFocus();
            // With selectedNursery null, submit sends only the typed name and no nurseryId.
            activity.selectedNursery = null;

            AppContext.getInstance().post(new ShowCustomNurseryKeyboardTask(this));
        }
    }
}
