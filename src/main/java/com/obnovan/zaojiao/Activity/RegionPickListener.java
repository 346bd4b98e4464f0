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
        if (listener.activity.netRequest != null &&
                listener.activity.netRequest.getAreaList() != null &&
                listener.activity.netRequest.getAreaList().size( ) > picker.getSelectedFirstIndex()) {
            cls = listener.activity.netRequest.getAreaList().get(picker.getSelectedFirstIndex());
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
        // text and nurseryInfo are cleared.
        if (cls != listener.activity.classInfo || areainfo != listener.activity.areaInfo ) {
            listener.activity.areaView1.setText("");

            listener.activity.nurseryInfo = null;
        }

        listener.activity.classInfo = cls;
        listener.activity.areaInfo = areainfo;

        // The label is province text followed directly by city text, with no separator.
        String text = "";

        if (cls != null) {
            text = cls.getText();
        }

        if (areainfo != null) {
            text += areainfo.getText();
        }


        listener.activity.areaView.setText(text);

        // The district field is shown only when a city is chosen.
        if (listener.activity.areaInfo != null) {
            listener.activity.areaView1.setVisibility(View.VISIBLE);
        } else {
            listener.activity.areaView1.setVisibility(View.GONE);
        }


    }
}
