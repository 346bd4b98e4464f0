/*
 * Opens a two-column province and city picker backed by RegionDataProvider and preselects the
 * columns from activity.provinceNode and activity.cityNode. A province missing from the loaded
 * list, or missing list data, clears both held nodes before the picker shows. RegionPickListener
 * receives the picker itself so it can read the selected indices when a pick is made.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.obnovan.zaojiao.R;
import com.cyralor.common.component.picker.WeightedLinkagePicker;

/**
 * 地区单击触发回调.
 */
class RegionClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    
    /** 
     * 构造函数
     * @param act 外部类
     */
    RegionClickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }



    @Override
    public void onClick(View v) {
        // Two-column province/city picker, filled from activity.areaResponse.
        LinkagePicker picker = new WeightedLinkagePicker<String>(activity,  new RegionDataProvider(this));


        picker.setCycleDisable(true);
        picker.setLabel(activity.getResources().getString(R.string.app_global_province),
                activity.getResources().getString(R.string.app_global_city));
        int selectFirst = -1;
        if (activity.provinceNode != null &&
                activity.areaResponse != null &&
                activity.areaResponse.getAreaList() != null &&
                activity.areaResponse.getAreaList().size( ) > 0) {
            // indexOf compares with equals. A result of -1 means the held province isn't in the
            // loaded list, which resets both levels to the first row.
            selectFirst = activity.areaResponse.getAreaList().indexOf(activity.provinceNode);
            if (selectFirst < 0) {
                activity.provinceNode = null;
                activity.cityNode = null;
                picker.setSelectedIndex(0, 0);

            } else {

                if (activity.cityNode == null) {
                    activity.cityNode = null;
                    picker.setSelectedIndex(selectFirst, 0);

                } else {
                    if (activity.provinceNode.getChildren() == null ||
                            activity.provinceNode.getChildren().size() <= 0) {
                        activity.cityNode = null;
                        picker.setSelectedIndex(selectFirst, 0);
                    } else {
                        // When the held city isn't among the province's children, no selection is
                        // set here and cityNode is left as it is.
                        int selectSecond =activity.provinceNode.getChildren().indexOf(activity.cityNode);
                        if (selectSecond >= 0) {
                            picker.setSelectedIndex(selectFirst, selectSecond);
                        }
                    }
                }
            }
        } else {
            // With no held province or no loaded area list, both levels are cleared and the picker
            // starts at 0, 0.
            activity.provinceNode = null;
            activity.cityNode = null;
            picker.setSelectedIndex(0, 0);
        }

        picker.setOnStringPickListener(new RegionPickListener(this, picker));
        picker.show();
    }
}
