/*
 * Writes errors to the Android log and also keeps the last KEPT formatted entries in a shared
 * in-memory list, which getLogInfo joins for reports. Every read and write of the list is
 * synchronized on the list itself, so calls from different threads take turns.
 */
package com.cyralor.common.util;

import android.util.Log;

import java.util.LinkedList;

/**
 * Logging helper; keeps the last errors logged through it for reports.
 */
public class LogUtil {

    private static final String TAG = "cyralor";
    private static final int KEPT = 50;
    private static final LinkedList<String> recent = new LinkedList<>();

    public static void error(String msg, Throwable e) {
        errorWithTag(TAG, msg, e);
    }

    public static void errorWithTag(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
        synchronized (recent) {
            // When a throwable is given, its stack trace is appended on new lines, so one entry
            // may span several lines.
            recent.add(tag + ": " + msg + (e == null ? "" : "\n" + Log.getStackTraceString(e)));
            // The oldest entry is dropped once the list grows past KEPT, so the 51st add evicts
            // the first and at most 50 remain.
            if (recent.size() > KEPT) {
                recent.removeFirst();
            }
        }
    }

    /**
     * The errors logged lately, oldest first.
     */
    public static String getLogInfo() {
        StringBuilder sb = new StringBuilder();
        synchronized (recent) {
            for (String line : recent) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }
}
