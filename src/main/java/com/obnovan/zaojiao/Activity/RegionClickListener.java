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
        // Two-column province/city picker, filled from activity.netRequest.
        LinkagePicker picker = new WeightedLinkagePicker<String>(activity,  new RegionDataProvider(this));


        picker.setCycleDisable(true);
        picker.setLabel(activity.getResources().getString(R.string.app_global_province),
                activity.getResources().getString(R.string.app_global_city));
        int selectFirst = -1;
        if (activity.classInfo != null &&
                activity.netRequest != null &&
                activity.netRequest.getAreaList() != null &&
                activity.netRequest.getAreaList().size( ) > 0) {
            // indexOf relies on AreaNode equality. A saved province that is not in the current
            // list is cleared together with its city.
            selectFirst = activity.netRequest.getAreaList().indexOf(activity.classInfo);
            if (selectFirst < 0) {
                activity.classInfo = null;
                activity.areaInfo = null;
                picker.setSelectedIndex(0, 0);

            } else {

                // No city chosen yet, so the picker selects the province and its first city.
                if (activity.areaInfo == null) {
                    activity.areaInfo = null;
                    picker.setSelectedIndex(selectFirst, 0);

                } else {
                    if (activity.classInfo.getChildren() == null ||
                            activity.classInfo.getChildren().size() <= 0) {
                        activity.areaInfo = null;
                        picker.setSelectedIndex(selectFirst, 0);
                    } else {
                        // If the city is not among this province's children, no selection is set
                        // here.
                        int selectSecond =activity.classInfo.getChildren().indexOf(activity.areaInfo);
                        if (selectSecond >= 0) {
                            picker.setSelectedIndex(selectFirst, selectSecond);
                        }
                    }
                }
            }
        } else {
            // Without an area list there is nothing to match, so the saved choice is cleared and
            // the picker starts at the top.
            activity.classInfo = null;
            activity.areaInfo = null;
            picker.setSelectedIndex(0, 0);
        }

        picker.setOnStringPickListener(new RegionPickListener(this, picker));
        picker.show();
    }
}
