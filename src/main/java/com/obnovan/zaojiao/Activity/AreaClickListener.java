/*
 * Opens the district picker for the city held in activity.cityNode and preselects the current
 * district. The rows are the city's child names, or one placeholder row when there is no city or
 * it has no children. In that case, or when the held district isn't among the children,
 * activity.districtNode is cleared before the picker shows. AreaPickListener handles the picked
 * row and maps its index back into the same children list.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.Datas.model.proxy.AreaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区
 */
class AreaClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    
    /** 
     * 构造函数
     * @param act 外部类
     */
    AreaClickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }

    
    @Override
    public void onClick(View v) {
        List<String> data = new ArrayList<>();
        int selectItem = 0;
        if (activity.cityNode == null) {
            data.add("无数据");
            activity.districtNode = null;
        } else {
            List<AreaNode> areas = activity.cityNode.getChildren();
            if (areas == null || areas.size() <= 0) {
                data.add("无数据");
                activity.districtNode = null;
            } else {
                boolean isSelected = false;
                int index = 0;
                // Every child's name is added, but index stops counting at the first child equal
                // to districtNode, so it ends as that child's position. Example: children X, Y, Z
                // with districtNode equal to Y gives selectItem 1.
                for (AreaNode area : areas) {
                    data.add(area.getText());
                    if (!isSelected) {
                        if (area.equals(activity.districtNode)) {
                            isSelected = true;
                            selectItem = index;
                        } else {
                            index++;
                        }
                    }
                }

                if (!isSelected) {
                    activity.districtNode = null;
                }
            }
        }

        // data always holds at least one entry here, so the array passed to the picker holds
        // exactly its entries.
        OptionPicker picker = new OptionPicker(activity,
                data.toArray(new String[1]));
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(selectItem);
        picker.setCycleDisable(true);


        picker.setOnOptionPickListener(new AreaPickListener(this));

        picker.show();
    }
}
