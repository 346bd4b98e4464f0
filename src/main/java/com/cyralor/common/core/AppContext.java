/*
 * Process-wide singleton created by init and read through getInstance, which returns null until
 * init has run. It routes work to two places: the main thread through Handlers on the main looper
 * (post, runOnUiThread, execute, showToast) and one shared background thread (addBackgroundTask).
 * It also lazily creates and caches the single HttpComponent handed out by getComponent.
 */
package com.cyralor.common.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyralor.common.core.xsqcomponent.HttpComponent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide access to the application Context, the main thread, one background worker and
 * the library's components. Set up once by {@link #init(Context)} from the Application.
 */
public class AppContext {

    private static AppContext instance = null;

    /**
     * A single thread, so background tasks run one at a time, and immediate ones run in submission
     * order.
     */
    private final ScheduledExecutorService background = Executors.newSingleThreadScheduledExecutor();

    /**
     * Volatile because init may replace it while other threads read it.
     */
    private volatile Context context = null;

    private HttpComponent httpComponent = null;

    private AppContext() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppContext();
        }
        // A second init keeps the instance, and with it the worker and HttpComponent, and only
        // replaces the context.
        instance.context = context;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Application getApplication() {
        return (Application) context.getApplicationContext();
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Shows a toast from any thread.
     *
     * @param duration 0 short, 1 long (Toast.LENGTH_SHORT / LENGTH_LONG)
     */
    public void showToast(CharSequence text, int duration) {
        runOnUiThread(new ToastTask(context, text, duration));
    }

    /**
     * Queues the task on the main thread.
     */
    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise queues it there.
     */
    public void runOnUiThread(Runnable task) {
        // Looper identity decides: on the main thread the task has run before this returns, and
        // elsewhere it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /**
     * Queues the task on the main thread (UI work such as a countdown on a button).
     */
    public void execute(Runnable task) {
        // Always posts, even on the main thread, so the task runs after the current message
        // instead of inline.
        post(task);
    }

    /**
     * Runs the task on the background worker, off the main thread.
     */
    public void addBackgroundTask(Runnable task) {
        background.execute(task);
    }

    /**
     * Runs the task on the background worker after delayMs milliseconds.
     */
    public void addBackgroundTask(Runnable task, long delayMs) {
        background.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Hands out the library component of the given type (only HttpComponent exists).
     */
    public synchronized <T> T getComponent(Class<T> type) {
        // Synchronized so that two threads asking at once still share one HttpComponent; any other
        // type gets null.
        if (type == HttpComponent.class) {
            if (httpComponent == null) {
                httpComponent = new HttpComponent();
            }
            return type.cast(httpComponent);
        }
        return null;
    }

    static final class ToastTask implements Runnable {
        final Context context;
        final CharSequence text;
        final int duration;

        ToastTask(Context context, CharSequence text, int duration) {
            this.context = context;
            this.text = text;
            this.duration = duration;
        }

        @Override
        public void run() {
            // Any duration other than LENGTH_LONG shows a short toast, so 1 is long and 0, 5 or -1
            // are short.
            Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
