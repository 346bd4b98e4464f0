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
        // The placeholder row, or a missing child list, gives no district. Otherwise the row index
        // is the child index.
        if (listener.activity.areaInfo == null || listener.activity.areaInfo.getChildren() == null ||
                listener.activity.areaInfo.getChildren().size() <= index) {
            listener.activity.nurseryInfo = null;
        } else {
            listener.activity.nurseryInfo = listener.activity.areaInfo.getChildren().get(index);
        }

        // The district text always follows nurseryInfo and is cleared when there is none.
        if (listener.activity.nurseryInfo == null) {
            listener.activity.areaView1.setText("");
        } else {
            listener.activity.areaView1.setText(listener.activity.nurseryInfo.getText());
        }

    }
}
