package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.UserSession;
import com.obnovan.zaojiao.Datas.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import appserver.AppServer;

/**
 * The app as the tests run it: a fresh replacement server on a free port whose base URL is stored in the
 * user session's base-URL setting before RootApplication starts, as a run does.
 */
public class ServerApplication extends RootApplication {

    public static AppServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) {
                server.stop();
            }
            server = AppServer.start(0);
            // A new app process: no background work, HTTP parameters or session of an earlier test go on.
            Field context = AppContext.class.getDeclaredField("instance");
            context.setAccessible(true);
            if (context.get(null) != null) {
                Field background = AppContext.class.getDeclaredField("background");
                background.setAccessible(true);
                ((ExecutorService) background.get(context.get(null))).shutdownNow();
                context.set(null, null);
            }
            Field component = ApiClient.class.getDeclaredField("component");
            component.setAccessible(true);
            component.set(null, null);
            AppContext.init(getApplicationContext());
            // Robolectric keeps static singletons between tests: give each test a new session and config.
            renew(UserSession.class);
            renew(AppConfig.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                .putString("netAddress", server.baseUrl()).commit();
        super.onCreate();
    }

    private static void renew(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, constructor.newInstance());
    }

    /** Starts the launcher entry of the manifest as Android does, grants what it asks, and opens the screen it starts. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity first = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(first).getLastRequestedPermission();
        if (request != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        return open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Creates and shows the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
