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
    RegionPickListener(final RegionClickListener l, LinkagePicker p) {
        listener = l;
        picker = p;
    }


    @Override
    public void onPicked(String first, String second, String third) {
        AreaNode cls = null;
        AreaNode areainfo =null;
        // Nodes are resolved from the picker's selected indexes, not from the returned strings.
        // Out-of-range indexes, such as a placeholder row, give null.
        if (listener.activity.areaResponse != null &&
                listener.activity.areaResponse.getAreaList() != null &&
                listener.activity.areaResponse.getAreaList().size( ) > picker.getSelectedFirstIndex()) {
            cls = listener.activity.areaResponse.getAreaList().get(picker.getSelectedFirstIndex());
            if (cls != null && cls.getChildren() != null && cls.getChildren().size( ) > picker.getSelectedSecondIndex()) {
                areainfo = cls.getChildren().get(picker.getSelectedSecondIndex());
            } else {
                areainfo = null;
            }
        } else {
            cls = null;
            areainfo = null;
        }

        // Compared by reference. A different province or city invalidates the district, so its
        // text and districtNode are cleared.
        if (cls != listener.activity.provinceNode || areainfo != listener.activity.cityNode ) {
            listener.activity.districtView.setText("");

            listener.activity.districtNode = null;
        }

        listener.activity.provinceNode = cls;
        listener.activity.cityNode = areainfo;

        // The label is province text followed directly by city text, with no separator.
        String text = "";

        if (cls != null) {
            text = cls.getText();
        }

        if (areainfo != null) {
            text += areainfo.getText();
        }


        listener.activity.regionView.setText(text);

        // The district field is shown only when a city is chosen.
        if (listener.activity.cityNode != null) {
            listener.activity.districtView.setVisibility(View.VISIBLE);
        } else {
            listener.activity.districtView.setVisibility(View.GONE);
        }


    }
}
