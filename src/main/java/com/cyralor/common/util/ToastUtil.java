package com.cyralor.common.util;

import com.cyralor.common.core.AppContext;

public class ToastUtil {
    public static CharSequence getText2(int resId) {
        return AppContext.getInstance().getContext().getResources().getText(resId);
    }

    public static CharSequence getFormattedText(int resId, Object... args) {
        return String.format(getText2(resId).toString(), args);
    }

    public static void show(final CharSequence text, final int duration) {
        AppContext.getInstance()
                .showToast(text, duration);
    }

    public static void show(final CharSequence text) {
        // 0: 短时显示
        show(text, 0);
    }

    public static void showLong(final CharSequence text) {
        // 1: 长时显示
        show(text, 1);
    }
}
