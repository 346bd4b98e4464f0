package com.cyralor.common.component.alertView;

/**
 * <h1>提示框</h1>
 */
public class AlertView {
    /**
     * 样式
     */
    public enum Style {
        /** 居中的提示对话框 */
        Alert
    }
}
