/*
 * Test application that gives every test a new back end and a new app state before RootApplication
 * starts. onCreate replaces the shared server with one on a free port and clears leftover
 * singletons with reflection. It stores the server's base URL in the netAddress preference and
 * only then calls super.onCreate, so the app reads the new URL at startup. The static helpers open
 * activities from recorded intents, run the main looper until a condition holds, and find views.
 * They also drive the app's own NetApi calls (register, sign in, buy, client info, babies) through
 * Reply, which waits for the success callback. Tests query the shared server field for SMS and pay
 * codes and to mark orders paid.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.UserSession;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyListResponse;
import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app as the tests run it: a fresh replacement server on a free port whose base URL is stored in the
 * user session's base-URL setting before RootApplication starts, as a run does.
 */
public class ServerApplication extends RootApplication {

    /**
     * Tests read SMS codes and pay codes from this server and mark orders paid through it;
     * onCreate replaces it for each new application.
     */
    public static AppServer server;

    @Override
    public void onCreate() {
        try {
            // The previous test's server is stopped before a new one takes its place.
            if (server != null) {
                server.stop();
            }
            // Port 0 lets the system choose a free port; baseUrl reports the address that was
            // chosen.
            server = AppServer.start(0);
            // A new app process: no background work, HTTP parameters or session of an earlier test go on.
            Field context = AppContext.class.getDeclaredField("instance");
            context.setAccessible(true);
            // Only a context left over from an earlier test needs clearing; its background
            // executor is shut down so that its tasks do not run into this test.
            if (context.get(null) != null) {
                Field background = AppContext.class.getDeclaredField("background");
                background.setAccessible(true);
                ((ExecutorService) background.get(context.get(null))).shutdownNow();
                context.set(null, null);
            }
            Field component = ApiClient.class.getDeclaredField("component");
            component.setAccessible(true);
            component.set(null, null);
            // and no Picasso of an earlier test (its statistics thread dies if a test ends between
            // a picture's decoded and transformed reports)
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            // The context is set up before the preference write and before RootApplication starts.
            AppContext.init(getApplicationContext());
            // commit writes synchronously, so the address is in place before super.onCreate reads
            // the session.
            getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                    .putString("netAddress", server.baseUrl()).commit();
            // Robolectric keeps static singletons between tests: give each test a new session and config.
            renew(UserSession.class);
            renew(AppConfig.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Called last, so the app starts with the new server address and fresh singletons.
        super.onCreate();
    }

    private static void renew(Class<?> type) throws Exception {
        // Each class must have a no-argument constructor and a static field named instance; if
        // not, the exception is rethrown by onCreate as a RuntimeException.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, constructor.newInstance());
    }

    /** Starts the launcher entry of the manifest as Android does, grants what it asks, and opens the screen it starts. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the manifest, the same way the home screen finds
        // it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity first = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // If the first screen asked for permissions, all of them are granted and the answer is
        // sent back; a zeroed results array means every entry is
        // PackageManager.PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(first).getLastRequestedPermission();
        if (request != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // Returns the screen that the launcher activity started, not the launcher itself.
        return open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Creates and shows the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        // setup runs the activity through create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each pass, so one that is already true returns at once;
        // after 10 s the AssertionError fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to post their replies between looper
            // passes.
            Thread.sleep(10);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until an activity is started; returns its intent. */
    public static Intent awaitNext() throws Exception {
        // A one-element array carries the intent out of the anonymous Callable;
        // getNextStartedActivity removes each intent it returns.
        final Intent[] got = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                got[0] = Shadows.shadowOf(app()).getNextStartedActivity();
                return got[0] != null;
            }
        });
        return got[0];
    }

    /** Waits for the next started activity, which must be of the given class. */
    public static Intent awaitNext(Class<?> type) throws Exception {
        Intent next = awaitNext();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void waitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows expected, or (expected null) any text different from the layout's. */
    public static void waitText(final Activity activity, final int id, final String expected) throws Exception {
        // The text before the wait is captured once, at call time; with a null expected value any
        // change from it ends the wait.
        final String before = text(activity, id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected == null ? !text(activity, id).equals(before) : text(activity, id).equals(expected);
            }
        });
    }

    public static void waitFinishing(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The first view under root of the given class (null: a BridgeWebView), or a text view showing the text. */
    public static View find(View root, Object what) {
        // Matching rules: null matches a BridgeWebView, a Class matches that exact class only, and
        // a String matches a text view with equal text. The search is depth-first and returns the
        // first match.
        if ((what == null && root instanceof BridgeWebView) || (what != null && what.equals(root.getClass()))
                || (root instanceof TextView && ((TextView) root).getText().toString().equals(what))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The splash screen was seen for this version: the launcher goes on to login or main. */
    public static void storeVersion() {
        // The version code is stored as a string, which marks the splash screen as seen for this
        // version.
        UserSession.getInstance().getUserInfo().setSaveVersion(String.valueOf(DeviceInfo.getVersionCode()));
    }

    /** Base64 of the MD5 of the password, as the login screen sends it. */
    public static String digest(String password) throws Exception {
        // The 16-byte MD5 digest encodes to 24 Base64 characters, two of them padding.
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8")));
    }

    /** A NetApi callback that keeps the reply; await() runs the main looper until it has come. */
    public static class Reply<T extends BaseResponse> implements SuccessCallback<T> {
        /**
         * Stays null until onSuccess; only the success path sets it, so a call that never succeeds
         * makes await time out after 10 s.
         */
        T got;

        @Override
        public void onSuccess(T response) {
            got = response;
        }

        public T await() throws Exception {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return got != null;
                }
            });
            return got;
        }
    }

    /** Registers an account through the app's own calls, with the SMS code the server sent. */
    public static void register(String phone, String password, String nickName) throws Exception {
        Reply sms = new Reply();
        // The code the server sends is read back with lastSmsCode rather than from a message.
        NetApi.getSmsVerifyCode(phone, "0", sms);
        // Both the SMS call and the register call must answer with result 200.
        assertEquals(200, sms.await().getResult());
        Reply register = new Reply();
        NetApi.register(phone, password, server.lastSmsCode(phone), nickName, register);
        assertEquals(200, register.await().getResult());
    }

    /** Registers and logs in through the app's own calls, as the login screen does; LoginCallback keeps the session. */
    public static void signIn(String phone, String password, String nickName) throws Exception {
        register(phone, password, nickName);
        Reply login = new Reply();
        // The login call goes through the same NetApi path as the login screen.
        NetApi.login(phone, password, login);
        assertEquals(200, login.await().getResult());
    }

    /** The client info as the server stores it (also refreshes the app's cached copy). */
    public static UserInfoResponse clientInfo() throws Exception {
        Reply<UserInfoResponse> reply = new Reply<UserInfoResponse>();
        NetApi.getClientInfo(reply);
        return reply.await();
    }

    /** Pays through AppPayment (1 VIP, 2 an evaluation of the attach age type); the server confirms it. */
    public static void buy(String phone, int product, String attach) throws Exception {
        Reply pay = new Reply();
        NetApi.appPayment(product, 1, attach, pay);
        pay.await();
        // markPaid on the last pay code for the phone must return true, which confirms that an
        // order was created.
        assertTrue(server.markPaid(server.lastPayCode(phone)));
    }

    /** Saves a baby through AddOrUpdateBabyInfo with the given keys and values. */
    public static void addBaby(String... keysAndValues) throws Exception {
        Map<String, Object> baby = new HashMap<String, Object>();
        // Arguments are read as key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            baby.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Reply reply = new Reply();
        NetApi.addOrUpdateBabyInfo(baby, reply);
        reply.await();
    }

    public static List<MyBabyData> babies() throws Exception {
        Reply<BabyListResponse> reply = new Reply<BabyListResponse>();
        NetApi.getMyBabyList(reply);
        // Returns the list from the reply, after the reply has arrived.
        return reply.await().getBabyList();
    }
}
