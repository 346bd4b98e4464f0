/*
 * Loads string resources from the application context and shows toasts through AppContext,
 * defaulting to the short duration.
 */
package com.cyralor.common.util;

import android.widget.Toast;

import com.cyralor.common.core.AppContext;

public class ToastUtil {
    public static CharSequence getText(int resId) {
        return AppContext.getInstance().getContext().getResources().getText(resId);
    }

    public static CharSequence getFormattedText(int resId, Object... args) {
        // The resource text is the format pattern: a resource "%d items" with args 3 yields "3
        // items".
        return String.format(getText(resId).toString(), args);
    }

    public static void show(final CharSequence text, final int duration) {
        AppContext.getInstance()
                .showToast(text, duration);
    }

    public static void show(final CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(final CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }
}
