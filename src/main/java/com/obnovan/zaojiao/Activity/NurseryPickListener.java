/*
 * Handles a pick from the nursery picker. Row 0 clears selectedNursery, focuses nurseryView and
 * posts ShowNurseryKeyboardTask so a name can be typed. Any other row copies its name into the
 * field and keeps the matching list item.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.Datas.model.proxy.KeyValueItem;
import com.cyralor.common.core.AppContext;

import java.util.List;

class NurseryPickListener extends OptionPicker.OnOptionPickListener {
    /**
     * 外部类
     */
    final NurseryListCallback owner;

    /**
     * 列表信息对象
     */
    final List nurseryList;


    /**
     * 构造函数
     * @param o 外部类
     */
    NurseryPickListener(final NurseryListCallback o, List list) {
        owner = o;
        nurseryList = list;
    }

    @Override
    public void onOptionPicked(int index, String item) {
        if (index == 0) {
            owner.activity.nurseryView.requestFocus();
            owner.activity.selectedNursery = null;
            AppContext.getInstance().post(new ShowNurseryKeyboardTask(this));

        } else {
            owner.activity.nurseryView.setText(item);


            // Row n maps to list entry n - 1; for example, row 2 selects nurseryList.get(1). The
            // size check skips the assignment when the row is past the list.
            if (nurseryList.size( ) > index - 1) {
                owner.activity.selectedNursery = (KeyValueItem) nurseryList.get(index - 1);
            }

        }
    }
}
