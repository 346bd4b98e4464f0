/*
 * End-to-end Robolectric tests of the account screens under ServerApplication, whose replacement
 * server and helpers (app, idle, find, digest, storeVersion, awaitNext) are imported statically.
 * Each test first sets up state directly on the server through call and signUp, or through the
 * login screen with login. It then drives real screens by typing into fields and clicking. Finally
 * it checks toasts, the next started activity or service, the UserSession and the server's own
 * answers. The before-method clears LoadingDialog's static dialog so each test's loading dialog
 * belongs to its own looper.
 */
package com.obnovan.zaojiao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;

import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.UserSession;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obnovan.zaojiao.Activity.ConfigAppActivity;
import com.obnovan.zaojiao.Activity.LoginActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Activity.MyBabyAddOrUpdateActivity;
import com.obnovan.zaojiao.Activity.PasswordModifyActivity;
import com.obnovan.zaojiao.Activity.RegistryAndPwdGetActivity;
import com.obnovan.zaojiao.Activity.SplashActivity;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;
import com.obnovan.zaojiao.Service.MsgSyncService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, splash, sign-up, login, forgotten and changed password, logout and the end of a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class AccountJobsTest {

    /**
     * The same number is registered through signUp and typed into the screens, so the server and
     * the UI refer to one account.
     */
    static final String PHONE = "13800000021";

    @Before
    public void forgetLoadingDialog() throws Exception {
        // The static loading dialog may still hold a window of an earlier test's looper.
        Field dialog = LoadingDialog.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    @Test
    public void launchWhenLoggedInOpensMainAndStartsSync() throws Exception {
        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        // With the current version stored, launch does not stop at the splash.
        storeVersion();
        // Clears the services that login started, so the check below sees the one that launch
        // starts.
        shadowOf(app()).clearStartedServices();
        assertTrue(launch() instanceof MainActivity);
        assertEquals(MsgSyncService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void launchIntoRunningTaskHandsTheMessageToTheMainScreen() throws Exception {
        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        // A main screen is already running when the launcher arrives.
        ServerApplication.open(new Intent(app(), MainActivity.class));
        // Granted up front so no permission request interrupts the launcher or the main screen.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MsgSyncResponse message = new Gson().fromJson("{\"title\":\"新消息\",\"body\":\"测评报告已生成\"}",
                MsgSyncResponse.class);
        // The launcher receives a synced message in the response extra.
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class,
                new Intent(app(), FirstActivity.class).putExtra("response", message));
        // Not the task root, so the launcher must finish at once and hand the message on instead
        // of starting the app over.
        shadowOf(first.get()).setIsTaskRoot(false);
        first.setup();
        assertTrue(first.get().isFinishing());
        awaitNext(MainActivity.class);
        // The main screen shows the message in a dialog carrying both its body and its title.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(find(shown.getWindow().getDecorView(), "测评报告已生成"));
        assertNotNull(find(shown.getWindow().getDecorView(), "新消息"));
    }

    @Test
    public void deniedPermissionClosesTheLauncher() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        String[] asked = shadowOf(first).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // The array defaults to all granted (PERMISSION_GRANTED is 0), so only the last permission
        // is denied; that one denial must close the launcher.
        results[asked.length - 1] = PackageManager.PERMISSION_DENIED;
        // Cleared so a screen opened before the denial is not mistaken for one opened after it.
        shadowOf(app()).clearNextStartedActivities();
        first.onRequestPermissionsResult(shadowOf(first).getLastRequestedPermission().requestCode, asked, results);
        assertTrue(first.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void newVersionShowsTheSplashWhoseLastPageStoresTheVersionAndOpensLoginOrMain() throws Exception {
        // An older version code than the running one makes launch treat this as a new version and
        // show the splash.
        UserSession.getInstance().getUserInfo().setSaveVersion(String.valueOf(DeviceInfo.getVersionCode() - 1));
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        idle();
        ViewPager pager = (ViewPager) find(splash.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        // Both pages are already children of the pager, so each page's enter button can be
        // inspected.
        assertEquals(2, pager.getChildCount());
        // Some page has its enter button hidden; after moving to the last page a visible one is
        // found and clicked.
        assertNotNull(enterButton(pager, false));
        pager.setCurrentItem(1);
        idle();
        enterButton(pager, true).performClick();
        // Not logged in, so the last page opens login, finishes the splash and stores the current
        // version code.
        awaitNext(LoginActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(String.valueOf(DeviceInfo.getVersionCode()),
                UserSession.getInstance().getUserInfo().getSaveVersion());

        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        // Opened directly, because the version now stored stops launch from showing the splash.
        splash = ServerApplication.open(new Intent(app(), SplashActivity.class));
        idle();
        pager = (ViewPager) find(splash.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(1);
        idle();
        // Logged in now, the same last-page button leads to the main screen instead.
        enterButton(pager, true).performClick();
        awaitNext(MainActivity.class);
    }

    @Test
    public void signUpWithSmsCode() throws Exception {
        storeVersion();
        // The register button on the login screen opens the sign-up form.
        launch().findViewById(R.id.login_registry_btn).performClick();
        Activity form = ServerApplication.open(awaitNext(RegistryAndPwdGetActivity.class));
        type(form, R.id.login_username, PHONE);
        Button getCode = (Button) form.findViewById(R.id.login_validate_code_get);
        getCode.performClick();
        // Waits for the server's answer; the code button then stays disabled during the countdown.
        waitToast("获取验证码成功");
        assertFalse(getCode.isEnabled());
        idle();
        // The countdown starts at 60 seconds.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        // Both real time and the looper's clock move one second before the text must drop to 59.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", getCode.getText().toString());
        type(form, R.id.login_password, "pw1234");
        type(form, R.id.login_password_again, "pw1234");
        // The SMS code is read back from the server, which keeps the last code sent to each phone.
        type(form, R.id.login_validate_code, ServerApplication.server.lastSmsCode(PHONE));
        type(form, R.id.login_nickname, "小明妈妈");
        form.findViewById(R.id.login_registry_btn).performClick();
        waitToast("注册成功");
        assertTrue(form.isFinishing());
        // After success the form closes and the server accepts the password in digested form, the
        // way the app sends it.
        assertEquals(200, call("Alogin", "username", PHONE, "password", digest("pw1234"), "authCode", "x")
                .get("result").getAsInt());
    }

    @Test
    public void signUpChecksEachFieldInTurnAndShowsTheServersError() throws Exception {
        Activity form = ServerApplication.open(new Intent(app(), RegistryAndPwdGetActivity.class));
        View register = form.findViewById(R.id.login_registry_btn);
        form.findViewById(R.id.login_validate_code_get).performClick();
        // Asking for a code with no phone shows the first check's toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Each click shows the toast for the first failing check, and the loop then fixes that
        // field so the next click reaches the next check. Slot 3 has no field of its own: the
        // mismatch pw12345 is cured by retyping the second password.
        String[] toasts = {"请输入手机号", "请输入密码", "请再次输入密码", "两次输入的密码不一致", "请输入验证码", "请输入昵称"};
        int[] fields = {R.id.login_username, R.id.login_password, R.id.login_password_again, 0,
                R.id.login_validate_code, R.id.login_nickname};
        String[] values = {PHONE, "pw1234", "pw12345", null, "000000", "小明妈妈"};
        for (int i = 0; i < toasts.length; i++) {
            register.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (fields[i] != 0) {
                type(form, fields[i], values[i]);
            } else {
                type(form, R.id.login_password_again, "pw1234");
            }
        }
        // All local checks pass, but 000000 is not the code the server sent. The server's error is
        // shown, the loading dialog closes and the form stays open.
        register.performClick();
        waitToast("验证码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void loginStoresTheSessionAndOpensAddBabyThenMain() throws Exception {
        signUp(PHONE, "pw1234");
        storeVersion();
        Activity login = launch();
        type(login, R.id.login_username, PHONE);
        type(login, R.id.login_password, "pw1234");
        login.findViewById(R.id.login_login_btn).performClick();
        // The first login, with no baby on record, opens the add-baby screen with initAdd set and
        // closes login.
        assertTrue(awaitNext(MyBabyAddOrUpdateActivity.class).getBooleanExtra("initAdd", false));
        assertTrue(login.isFinishing());
        assertTrue(UserSession.getInstance().getUserInfo().isLoggedIn());
        String authCode = ApiClient.getAuthCode();
        // The auth code ApiClient uses is the one saved in the session and is also set as the
        // JSESSIONID cookie for the server's base URL.
        assertEquals(authCode, UserSession.getInstance().getUserInfo().getAuthCode());
        assertTrue(CookieManager.getInstance().getCookie(ServerApplication.server.baseUrl()).contains("JSESSIONID=" + authCode));
        assertEquals(MsgSyncService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The server accepts the new auth code.
        assertEquals(200, call("GetClientInfo", "authCode", authCode).get("result").getAsInt());

        // Once a baby exists on the server, the next login goes to the main screen.
        call("AddOrUpdateBabyInfo", "authCode", authCode, "nickName", "小明");
        login = ServerApplication.open(new Intent(app(), LoginActivity.class));
        // The login screen fills in the last username.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.login_username)).getText().toString());
        type(login, R.id.login_password, "pw1234");
        login.findViewById(R.id.login_login_btn).performClick();
        awaitNext(MainActivity.class);
    }

    @Test
    public void loginRejectsEmptyFieldsAndAWrongPassword() throws Exception {
        signUp(PHONE, "pw1234");
        Activity login = ServerApplication.open(new Intent(app(), LoginActivity.class));
        View button = login.findViewById(R.id.login_login_btn);
        button.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, PHONE);
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_password, "wrong1");
        button.performClick();
        // A wrong password shows the server's error, closes the loading dialog and starts no
        // screen and no session.
        waitToast("用户名或密码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.getInstance().getUserInfo().isLoggedIn());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        signUp(PHONE, "pw1234");
        Activity login = ServerApplication.open(new Intent(app(), LoginActivity.class));
        login.findViewById(R.id.login_forgot_password_btn).performClick();
        // Built from the intent the login screen started, then recreated, to check that recovery
        // mode survives recreation.
        ActivityController<RegistryAndPwdGetActivity> controller = Robolectric.buildActivity(
                RegistryAndPwdGetActivity.class, awaitNext(RegistryAndPwdGetActivity.class)).setup();
        controller.recreate();
        Activity form = controller.get();
        // In recovery mode there is no nickname field.
        assertNull(form.findViewById(R.id.login_nickname));
        type(form, R.id.login_username, PHONE);
        form.findViewById(R.id.login_validate_code_get).performClick();
        waitToast("获取验证码成功");
        type(form, R.id.login_validate_code, ServerApplication.server.lastSmsCode(PHONE));
        type(form, R.id.login_password, "new5678");
        type(form, R.id.login_password_again, "new5678");
        // The recovery form submits through its forgot-password button, not the register button.
        form.findViewById(R.id.login_forgot_password_btn).performClick();
        waitToast("找回密码成功");

        // The login screen is still open, and the new password logs in.
        type(login, R.id.login_username, PHONE);
        type(login, R.id.login_password, "new5678");
        login.findViewById(R.id.login_login_btn).performClick();
        awaitNext(MyBabyAddOrUpdateActivity.class);
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        ServerApplication.open(new Intent(app(), ConfigAppActivity.class))
                .findViewById(R.id.app_config_modify_pwd_btn).performClick();
        Activity form = ServerApplication.open(awaitNext(PasswordModifyActivity.class));
        View save = form.findViewById(R.id.app_save_btn);
        // Each save shows the toast for the current check, and the loop then types the value that
        // passes it. Step 3 makes the repeat match the new pw1234, which then fails because it
        // equals the old password; step 4 changes the new password to new5678.
        String[] toasts = {"请输入原密码", "请输入新密码", "请再次输入新密码", "两次输入的新密码不一致", "新密码不能与原密码相同"};
        int[] fields = {R.id.login_password_old, R.id.login_password, R.id.login_password_again,
                R.id.login_password_again, R.id.login_password};
        String[] values = {"pw1234", "pw1234", "pw1235", "pw1234", "new5678"};
        for (int i = 0; i < toasts.length; i++) {
            save.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(form, fields[i], values[i]);
        }
        // The repeat must also become new5678 before save can succeed.
        type(form, R.id.login_password_again, "new5678");
        save.performClick();
        waitToast("密码修改成功");
        assertTrue(form.isFinishing());
        // The server now rejects the old password with 400 and accepts the new one with 200.
        assertEquals(400, call("Alogin", "username", PHONE, "password", digest("pw1234"), "authCode", "x")
                .get("result").getAsInt());
        assertEquals(200, call("Alogin", "username", PHONE, "password", digest("new5678"), "authCode", "x")
                .get("result").getAsInt());
    }

    @Test
    public void logoutEndsBothSessionsAndOpensLogin() throws Exception {
        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        String authCode = ApiClient.getAuthCode();
        Activity settings = ServerApplication.open(new Intent(app(), ConfigAppActivity.class));
        settings.findViewById(R.id.app_config_logout_btn).performClick();
        // Logout asks for confirmation first.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        awaitNext(LoginActivity.class);
        assertFalse(UserSession.getInstance().getUserInfo().isLoggedIn());
        // The session ends but the username is kept.
        assertEquals(PHONE, UserSession.getInstance().getUserInfo().getUsername());
        // The old auth code gets 299 from the server, the same result the sync test expects once
        // the server has dropped a session.
        assertEquals(299, call("GetClientInfo", "authCode", authCode).get("result").getAsInt());
    }

    @Test
    public void pageCallJswvLoginEndsTheSession() throws Exception {
        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        Activity page = ServerApplication.open(new Intent(app(), WebDetailActivity.class)
                .putExtra("title", "详情").putExtra("url", ServerApplication.server.baseUrl()));
        BridgeWebView webView = (BridgeWebView) find(page.getWindow().getDecorView(), null);
        // Feeds a page message naming the jswv_login handler into the bridge, as the page would
        // send it.
        webView.handleMessageFromPage("{\"handlerName\":\"jswv_login\",\"data\":\"\",\"callbackId\":\"js_cb_1\"}");
        awaitNext(LoginActivity.class);
        assertFalse(UserSession.getInstance().getUserInfo().isLoggedIn());
        assertEquals("用户登录已失效.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncedLogoutEndsTheSessionWithTheServersMessage() throws Exception {
        signUp(PHONE, "pw1234");
        login(PHONE, "pw1234");
        // The sync service is created directly, not through a started intent.
        Robolectric.buildService(MsgSyncService.class).create();
        ServerApplication.open(new Intent(app(), MainActivity.class));
        shadowOf(app()).clearNextStartedActivities();
        // Waits for a broadcast whose type extra is initActivityFinal before the session is
        // dropped on the server.
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
                    if ("initActivityFinal".equals(sent.getStringExtra("type"))) {
                        return true;
                    }
                }
                return false;
            }
        });
        idle();
        // Signed in elsewhere: the server drops this session, so the pending sync ends with 299.
        call("ALogout", "authCode", ApiClient.getAuthCode());
        awaitNext(LoginActivity.class);
        assertFalse(UserSession.getInstance().getUserInfo().isLoggedIn());
        assertEquals("用户登录已失效.", ShadowToast.getTextOfLatestToast());
        // The app's own process runs, so the service leaves the username for the login screen.
        assertEquals(PHONE, UserSession.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void eyeButtonsShowAndHideThePasswordBesideThem() throws Exception {
        Activity[] screens = {
                ServerApplication.open(new Intent(app(), LoginActivity.class)),
                ServerApplication.open(new Intent(app(), RegistryAndPwdGetActivity.class).putExtra("type", 0)),
                ServerApplication.open(new Intent(app(), RegistryAndPwdGetActivity.class).putExtra("type", 1)),
                ServerApplication.open(new Intent(app(), PasswordModifyActivity.class))};
        // Each pair is an eye button and the field it toggles; a screen without that button is
        // skipped.
        int[][] pairs = {{R.id.login_pwd_show_btn, R.id.login_password},
                {R.id.login_pwd_again_show_btn, R.id.login_password_again}};
        for (Activity screen : screens) {
            for (int[] pair : pairs) {
                View eye = screen.findViewById(pair[0]);
                if (eye == null) {
                    continue;
                }
                EditText field = (EditText) screen.findViewById(pair[1]);
                assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
                eye.performClick();
                // The failure message names the screen and the button id.
                assertFalse(screen + " " + pair[0], field.getTransformationMethod() instanceof PasswordTransformationMethod);
                eye.performClick();
                assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            }
        }
    }

    // ---- helpers ----

    /** The launcher as ServerApplication starts it, less the permission request it leaves among the started screens. */
    private static Activity launch() throws Exception {
        Activity next = ServerApplication.launch();
        // Later awaitNext calls then see only screens opened after launch.
        shadowOf(app()).clearNextStartedActivities();
        return next;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The enter button of the splash pages that shows (visible) or the one that does not. */
    private static View enterButton(ViewPager pager, boolean visible) {
        // Searches pages in child order and throws instead of returning null, so a missing button
        // fails the test at once.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.splash_item_bt1);
            if ((button.getVisibility() == View.VISIBLE) == visible) {
                return button;
            }
        }
        throw new AssertionError("no such button");
    }

    /** One call to the replacement server, as the app makes it; returns the reply. */
    private static JsonObject call(String name, String... params) throws Exception {
        // Reads params as name, value pairs; only values are URL-encoded, and an odd count throws
        // at params[i + 1].
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The endpoint is baseUrl + name + ".invoke"; setDoOutput makes HttpURLConnection send a
        // POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerApplication.server.baseUrl() + name + ".invoke")
                .openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        // The \A delimiter makes Scanner return the whole reply as one token.
        String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return new Gson().fromJson(reply, JsonObject.class);
    }

    /** An account made on the server with a real SMS code. */
    private static void signUp(String phone, String password) throws Exception {
        // A code must be requested first so that lastSmsCode has one for this phone.
        call("GetSMSVerifyCode", "phone", phone, "type", "0");
        assertEquals(200, call("Register", "phone", phone, "password", digest(password),
                "smsVerifyCode", ServerApplication.server.lastSmsCode(phone), "nickName", "家长").get("result").getAsInt());
    }

    /** Logs in through the login screen and clears what it started. */
    private static void login(String phone, String password) throws Exception {
        Activity login = ServerApplication.open(new Intent(app(), LoginActivity.class));
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_login_btn).performClick();
        // Waits until the session reports logged in, then idles and clears the started screens so
        // the test starts with an empty record.
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.getInstance().getUserInfo().isLoggedIn();
            }
        });
        idle();
        shadowOf(app()).clearNextStartedActivities();
    }
}
