/*
 * Stores the district picked in the dialog opened by AreaClickListener and shows its name in
 * districtView. The row index is looked up in activity.cityNode's children, the same list the rows
 * were built from.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

class AreaPickListener extends OptionPicker.OnOptionPickListener {
    /**
     * 外部类
     */
    final AreaClickListener listener;

    
    /** 
     * 构造函数
     * @param list 外部类
     */
    AreaPickListener(final AreaClickListener list) {
        listener = list;
    }

    
    @Override
    public void onOptionPicked(int index, String item) {
        // A missing city, a null child list or an index past the end leaves no district. The
        // placeholder row is index 0 of an empty list and falls here, since 0 <= 0.
        if (listener.activity.cityNode == null || listener.activity.cityNode.getChildren() == null ||
                listener.activity.cityNode.getChildren().size() <= index) {
            listener.activity.districtNode = null;
        } else {
            listener.activity.districtNode = listener.activity.cityNode.getChildren().get(index);
        }

        // The district text always follows districtNode and is cleared when there is none.
        if (listener.activity.districtNode == null) {
            listener.activity.districtView.setText("");
        } else {
            listener.activity.districtView.setText(listener.activity.districtNode.getText());
        }

    }
}
