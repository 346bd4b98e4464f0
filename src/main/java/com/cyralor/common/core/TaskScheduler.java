/*
 * Eager singleton that posts delayed Runnables to the main looper.
 */
package com.cyralor.common.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed work on the main thread.
 */
public class TaskScheduler {

    private static final TaskScheduler instance = new TaskScheduler();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    /**
     * Runs the task on the main thread after delayMs milliseconds.
     */
    public boolean postDelayed(Runnable task, long delayMs) {
        // Returns Handler.postDelayed's answer, which is false when the main looper could not
        // accept the task.
        return new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
