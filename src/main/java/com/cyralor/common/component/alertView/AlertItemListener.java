package com.cyralor.common.component.alertView;

/**
 * <h1>对话框按钮点击</h1>
 */
public interface AlertItemListener {
    /**
     * 按钮点击
     * @param alert 对话框
     * @param position 0 is the first destructive button, then the other buttons in order
     */
    void onItemClick(Object alert, int position);
}
