/*
 * Checks that IndividualActivity.startProxy starts SingleTopIndivisualActivity for the singleTop
 * mode, with an id extra. The host built from that intent must drive the ActivityProxy through its
 * full lifecycle. A second host created from the same intent must finish at once without calling
 * the proxy. Proxy writes each callback to the static log, so the whole order is checked as one
 * string.
 */
package com.cyralor.common.custom.activity.impl;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cyralor.common.core.AppContext;
import com.cyralor.common.custom.event.impl.LaunchMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndividualActivityTest {
    /**
     * Static because Proxy callbacks arrive through the host activity, not the test; cleared
     * before each phase.
     */
    static final List<String> log = new ArrayList<String>();

    public static class Proxy extends ActivityProxy {
        @Override
        protected void onCreateProxy(Bundle savedInstanceState) {
            log.add("create");
        }

        @Override
        protected void onStart() {
            log.add("start");
        }

        @Override
        protected void onResume() {
            log.add("resume");
        }

        @Override
        protected void onPause() {
            log.add("pause");
        }

        @Override
        protected void onStop() {
            log.add("stop");
        }

        @Override
        protected void onDestroy() {
            log.add("destroy");
        }
    }

    @Test
    public void startedProxyLivesInHostAndSpentIdFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        log.clear();
        IndividualActivity.startProxy(app, new Proxy(), null, LaunchMode.singleTop);
        // startProxy only records a started activity in Robolectric; the test builds that activity
        // itself from the captured intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleTopIndivisualActivity.class.getName(), intent.getComponent().getClassName());
        // The id extra must be present; the second phase reuses the same intent and so the same
        // id.
        assertNotNull(intent.getStringExtra("_indivisualId_"));

        ActivityController<SingleTopIndivisualActivity> controller =
                Robolectric.buildActivity(SingleTopIndivisualActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        // Walking the host through pause, stop and destroy must forward each step to the proxy in
        // order.
        controller.pause().stop().destroy();
        assertEquals("[create, start, resume, pause, stop, destroy]", log.toString());

        log.clear();
        // The same intent again, after the first host was destroyed. This host must finish during
        // create and never reach the proxy, leaving the log empty.
        ActivityController<SingleTopIndivisualActivity> again =
                Robolectric.buildActivity(SingleTopIndivisualActivity.class, intent).create();
        assertTrue(again.get().isFinishing());
        again.destroy();
        assertTrue(log.isEmpty());
    }
}
