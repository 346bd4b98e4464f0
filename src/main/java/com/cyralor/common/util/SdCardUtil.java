/*
 * Compares the external storage state with MEDIA_MOUNTED, so a read-only mount counts as
 * unavailable.
 */
package com.cyralor.common.util;

import android.os.Environment;

/**
 * External storage state.
 */
public class SdCardUtil {

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
