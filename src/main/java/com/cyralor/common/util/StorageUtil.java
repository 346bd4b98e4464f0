/*
 * Resolves a named folder under the app's external files folder, or under the internal files
 * folder when external storage is unavailable, and creates the folder on demand.
 */
package com.cyralor.common.util;

import android.content.Context;

import com.cyralor.common.core.AppContext;

import java.io.File;

/**
 * The app's folders: one per name, on external storage when it is mounted, else in internal
 * storage. PathUtil.getDir and getDirPath give the same folder.
 */
public class StorageUtil {

    /**
     * The folder for name, created when missing.
     *
     * @return its absolute path
     */
    public static String getDirectory(String name) {
        Context context = AppContext.getInstance().getContext();
        // getExternalFilesDir can return null even when storage is mounted, so the null check
        // below covers both cases.
        File base = SdCardUtil.isAvailable() ? context.getExternalFilesDir(null) : null;
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            // The mkdirs result is not checked, and the path is returned either way.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDirPath(String name) {
        return getDirectory(name);
    }
}
