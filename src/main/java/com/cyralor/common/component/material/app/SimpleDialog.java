/*
 * A titleless Dialog whose Builder records one layout id. On build, the Builder creates the dialog
 * and sets that layout as its content.
 */
package com.cyralor.common.component.material.app;

import android.content.Context;

/**
 * <h1>简单对话框</h1>
 * A Dialog showing one layout.
 */
public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context) {
        super(context);
    }

    /**
     * <h2>构建器</h2>
     */
    public static class Builder {
        /** 内容布局 */
        private int layoutId = 0;

        /**
         * 内容布局
         * @param layoutId layout id
         * @return this
         */
        public Builder contentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 创建对话框，其视图可立即通过findViewById查找
         * @param context Context
         * @return Dialog
         */
        public Dialog build(Context context) {
            SimpleDialog dialog = new SimpleDialog(context);
            // 0 means no layout was given, which leaves an empty dialog. setContentView inflates
            // at once, so findViewById works before show.
            if (layoutId != 0) {
                dialog.setContentView(layoutId);
            }
            return dialog;
        }
    }
}
