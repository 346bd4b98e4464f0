package com.obnovan.zaojiao.Activity;

import com.cyralor.common.util.KeyboardUtil;

class ClearNurseryFocusTask implements Runnable {
    /**
     * 外部类
     */
    final CustomNurseryPickListener listener;

    /**
     * 构造函数
     * @param l 外部类
     */
    ClearNurseryFocusTask(final CustomNurseryPickListener l) {
        listener = l;
    }


    @Override
    public void run() {
        // Shows the keyboard on the nursery field, the same as HideNurseryKeyboardTask.
        KeyboardUtil.showKeyboard(listener.activity.nurseryView);
    }
}
