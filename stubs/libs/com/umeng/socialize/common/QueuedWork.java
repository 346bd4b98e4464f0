// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.common;

import android.os.Handler;
import android.os.Looper;

public class QueuedWork {

    public static void runInMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the work on a new thread; the flag is taken as callers pass it and changes nothing here. */
    public static void runInBack(Runnable runnable, boolean flag) {
        new Thread(runnable).start();
    }
}
