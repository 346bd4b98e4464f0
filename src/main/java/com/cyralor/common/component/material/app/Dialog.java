/*
 * An android.app.Dialog that drops the window title in its constructor and offers chained setters
 * for its two cancel options.
 */
package com.cyralor.common.component.material.app;

import android.content.Context;
import android.view.Window;

/**
 * <h1>对话框</h1>
 * An untitled android.app.Dialog with fluent setters.
 */
public class Dialog extends android.app.Dialog {

    public Dialog(Context context) {
        super(context);
        // Requested in the constructor because the feature must be set before any content, which
        // SimpleDialog.Builder adds only after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 点击外部是否关闭
     * @param cancel boolean
     * @return this
     */
    public Dialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 是否可取消（返回键）
     * @param cancelable boolean
     * @return this
     */
    public Dialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
