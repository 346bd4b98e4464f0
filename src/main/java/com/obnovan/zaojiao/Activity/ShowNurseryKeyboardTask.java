/*
 * A Runnable that raises the soft keyboard on nurseryView, reached through the listener's owner
 * and its activity; that chain is followed only when run executes.
 */
package com.obnovan.zaojiao.Activity;

import com.cyralor.common.util.KeyboardUtil;

/**
 * 处理幼儿园输入框的输入法
 */
class ShowNurseryKeyboardTask implements Runnable {
    /**
     * 外部类
     */
    final NurseryPickListener listener;


    /**
     * 构造函数
     * @param l 外部类
     */
    ShowNurseryKeyboardTask(final NurseryPickListener l) {
        listener = l;
    }


    @Override
    public void run() {
        // Shows the keyboard on the nursery field so the user can type a custom name.
        KeyboardUtil.showKeyboard(listener.owner.activity.nurseryView);
    }
}
