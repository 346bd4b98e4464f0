/*
 * Applies a province and city pick to the activity. The nodes are found from the picker's selected
 * indices rather than the returned strings, looked up in activity.areaResponse the same way
 * RegionDataProvider built the rows. It then updates provinceNode and cityNode and shows their
 * names in regionView. districtView is shown only when a city is set, the node AreaClickListener
 * lists districts from.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.obnovan.zaojiao.Datas.model.proxy.AreaNode;

/**
 * 地区选择回调
 */
class RegionPickListener extends LinkagePicker.OnStringPickListener {
    /**
     * 外部类
     */
    final RegionClickListener listener;


    /**
     * 选择对象
     */
    final LinkagePicker picker;

    
    /** 
     * 构造函数
     */
    RegionPickListener(final RegionClickListener listener, LinkagePicker picker) {
        this.listener = listener;
        this.picker = picker;
    }


    @Override
    public void onPicked(String first, String second, String third) {
        AreaNode province = null;
        AreaNode city =null;
        // An index past the end gives a null province and city. This includes the placeholder row
        // at 0 on an empty list.
        if (listener.activity.areaResponse != null &&
                listener.activity.areaResponse.getAreaList() != null &&
                listener.activity.areaResponse.getAreaList().size( ) > picker.getSelectedFirstIndex()) {
            province = listener.activity.areaResponse.getAreaList().get(picker.getSelectedFirstIndex());
            if (province != null && province.getChildren() != null && province.getChildren().size( ) > picker.getSelectedSecondIndex()) {
                city = province.getChildren().get(picker.getSelectedSecondIndex());
            } else {
                city = null;
            }
        } else {
            province = null;
            city = null;
        }

        // Compared by reference. A different province or city invalidates the district, so its
        // text and districtNode are cleared.
        if (province != listener.activity.provinceNode || city != listener.activity.cityNode ) {
            listener.activity.districtView.setText("");

            listener.activity.districtNode = null;
        }

        listener.activity.provinceNode = province;
        listener.activity.cityNode = city;

        // Example: province "A" and city "B" give "AB"; with no province the text is empty.
        String text = "";

        if (province != null) {
            text = province.getText();
        }

        if (city != null) {
            text += city.getText();
        }


        listener.activity.regionView.setText(text);

        if (listener.activity.cityNode != null) {
            listener.activity.districtView.setVisibility(View.VISIBLE);
        } else {
            listener.activity.districtView.setVisibility(View.GONE);
        }


    }
}
