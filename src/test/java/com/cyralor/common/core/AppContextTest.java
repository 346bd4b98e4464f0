/*
 * Checks that AppContext.post runs its task on the main looper thread and that addBackgroundTask
 * runs its task on some other thread. Each ThreadRecorder stores the thread that ran it and counts
 * down its latch. The main looper is idled so the posted task runs, and the background task is
 * awaited for up to five seconds.
 */
package com.cyralor.common.core;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextTest {

    static final class ThreadRecorder implements Runnable {
        final CountDownLatch latch = new CountDownLatch(1);
        /**
         * volatile because the background thread writes it and the test thread reads it.
         */
        volatile Thread thread;

        @Override
        public void run() {
            thread = Thread.currentThread();
            latch.countDown();
        }
    }

    @Test
    public void postRunsOnMainThreadAndBackgroundTaskOffIt() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        ThreadRecorder posted = new ThreadRecorder();
        ThreadRecorder background = new ThreadRecorder();

        AppContext.getInstance().post(posted);
        AppContext.getInstance().addBackgroundTask(background, 10);
        // Under Robolectric, tasks posted to the main looper wait until it is idled; without this,
        // posted.thread would still be null.
        ShadowLooper.idleMainLooper();

        assertEquals(Looper.getMainLooper().getThread(), posted.thread);
        // The latch gives the background thread up to five seconds; a timeout fails here, before
        // the thread is compared.
        assertTrue(background.latch.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), background.thread);
    }
}
