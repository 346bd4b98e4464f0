/*
 * Clears cached data through the app-wide context from AppContext. cleanCache recursively empties
 * the internal and external cache folders but keeps the folders themselves, while cleanDataCache
 * wipes WebView web storage and two named WebView databases.
 */
package com.cyralor.common.util;

import android.content.Context;
import android.webkit.WebStorage;

import com.cyralor.common.core.AppContext;

import java.io.File;

/**
 * Clears the app's caches.
 */
public class CacheUtil {

    /**
     * Empties the app's internal and external cache folders.
     */
    public static void cleanCache() {
        Context context = AppContext.getInstance().getContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes the WebView data cache: web storage and the WebView cache databases.
     */
    public static void cleanDataCache() {
        Context context = AppContext.getInstance().getContext();
        WebStorage.getInstance().deleteAllData();
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir may return null, and listFiles returns null for a plain file or an
        // unreadable folder, so either case ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied first because File.delete cannot remove a folder that still
                // has entries.
                deleteContents(file);
                file.delete();
            }
        }
    }
}
