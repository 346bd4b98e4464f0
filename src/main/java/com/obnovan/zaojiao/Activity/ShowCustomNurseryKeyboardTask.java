/*
 * A Runnable that raises the soft keyboard on nurseryView of the listener's activity, reading that
 * view only when run executes rather than when the task is built.
 */
package com.obnovan.zaojiao.Activity;

import com.cyralor.common.util.KeyboardUtil;

class ShowCustomNurseryKeyboardTask implements Runnable {
    /**
     * 外部类
     */
    final CustomNurseryPickListener listener;

    /**
     * 构造函数
     * @param l 外部类
     */
    ShowCustomNurseryKeyboardTask(final CustomNurseryPickListener l) {
        listener = l;
    }


    @Override
    public void run() {
        // Shows the keyboard on the nursery field, the same as ShowNurseryKeyboardTask.
        KeyboardUtil.showKeyboard(listener.activity.nurseryView);
    }
}
