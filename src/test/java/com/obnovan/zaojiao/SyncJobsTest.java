/*
 * Robolectric tests that sign in against the in-process test server, run MsgSyncService through a
 * ServiceController, and then watch the shadow NotificationManager, the recorded broadcasts,
 * toasts and the started-activity queue. Every controller made by startService is kept in services
 * so the @After hook destroys it. A test that destroys one itself also removes it from the list.
 * The sync loop and network replies work off the main thread and post back to it. Waits therefore
 * pair ServerApplication.waitFor with idle, which pumps the main looper in real time.
 */
package com.obnovan.zaojiao;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.UserSession;
import com.obnovan.zaojiao.Activity.LoginActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.VersionResponse;
import com.obnovan.zaojiao.Receiver.MsgProcessReceiver;
import com.obnovan.zaojiao.Receiver.ScreenOnReceiver;
import com.obnovan.zaojiao.Service.MsgSyncService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static com.obnovan.zaojiao.ServerApplication.awaitNext;
import static com.obnovan.zaojiao.ServerApplication.storeVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message sync service and its notifications, the process receiver, screen-on, update check and
 * download-complete jobs. The manifest runs MsgSyncService in its own process (":msgSync"); under
 * Robolectric the service, the receivers and the screens share one process, so these tests drive the
 * service with a ServiceController and destroy it as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class SyncJobsTest {

    /**
     * Account that signIn registers and that queueMessage addresses, so queued messages reach the
     * signed-in user's sync loop.
     */
    private static final String PHONE = "13800000013";
    /**
     * Action and receiver permission of the process receiver; the ordered broadcasts below reach
     * only receivers that hold this permission.
     */
    private static final String PROCESS_ACTION = "com.obnovan.zaojiao.msgProcess.RECEIVER";
    private static final String PROCESS_PERMISSION = "com.obnovan.zaojiao.msgProcess.receive.permission";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only by startService; read by stopServices.
     */
    private final List<ServiceController<MsgSyncService>> services = new ArrayList<ServiceController<MsgSyncService>>();

    @Before
    public void resetHandshake() {
        // Each test starts before the receiver handshake, which the logout-ignoring test depends
        // on.
        MsgProcessReceiver.resetActivityReady();
    }

    /** Services left running would keep syncing into the next test. */
    @After
    public void stopServices() {
        for (ServiceController<MsgSyncService> service : services) {
            // Destroying runs the service's onDestroy, which also records a process kill in
            // ShadowProcess, as the stop test shows.
            service.destroy();
        }
    }

    @Test
    public void messageShowsNotificationWhoseClickBringsItToTheMainScreen() throws Exception {
        signIn();
        // Robolectric only records service starts, so the intent that signIn started is taken and
        // run by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MsgSyncService.class.getName(), started.getComponent().getClassName());
        startService(started);

        // The running sync loop fetches this from the server for the signed-in account and posts
        // it as a notification.
        ServerApplication.server.queueMessage(PHONE, "测评报告", "宝宝的测评报告已生成");
        final Notification first = waitForNotification();
        assertEquals("测评报告", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("宝宝的测评报告已生成", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_app, first.getSmallIcon().getResId());
        // The cursor moves on: the loop keeps asking, and the message is not shown again.
        idle(300);
        assertEquals(1, notifications().size());

        // App not running: the click opens the launcher entry, which brings the message to the main screen.
        first.contentIntent.send();
        // The pending intent opens FirstActivity, the launcher entry, rather than the main screen
        // itself.
        Intent firstScreen = awaitNext();
        assertEquals(FirstActivity.class.getName(), firstScreen.getComponent().getClassName());
        // Sending the content intent also clears the notification.
        assertTrue(notifications().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Opening FirstActivity starts MainActivity next; the main screen then shows the message
        // text as a dialog.
        ServerApplication.open(firstScreen);
        Activity main = ServerApplication.open(shadowOf(app).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);
        assertDialogShows("宝宝的测评报告已生成");

        // App running: the launcher entry is not the task root and hands the message to the main screen.
        ServerApplication.server.queueMessage(PHONE, "新课程", "本周新课程已上线");
        // waitForNotification counts from the current size, so only this new notification
        // satisfies it.
        Notification second = waitForNotification();
        // Cleared so awaitNext sees only the start caused by this click.
        shadowOf(app).clearNextStartedActivities();
        second.contentIntent.send();
        Intent click = awaitNext();
        assertEquals(FirstActivity.class.getName(), click.getComponent().getClassName());
        ActivityController<FirstActivity> entry = Robolectric.buildActivity(FirstActivity.class, click);
        // Marked as not the task root before setup, as when the app is already running.
        // FirstActivity then finishes at once and hands the message to the open main screen
        // instead of opening a second one.
        shadowOf(entry.get()).setIsTaskRoot(false);
        entry.setup();
        assertTrue(entry.get().isFinishing());
        assertFalse(main.isFinishing());
        assertDialogShows("本周新课程已上线");
    }

    @Test
    public void serverEndingTheSessionLogsOutThroughTheProcessReceiverAndStopsTheSync() throws Exception {
        signIn();
        ServiceController<MsgSyncService> service = startService(new Intent(app, MsgSyncService.class));
        // Lines the service logs under "serviceinfo" must never contain the current auth code.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("serviceinfo")) {
            assertFalse(item.msg.contains(ApiClient.getAuthCode()));
        }
        Activity main = ServerApplication.launch();
        assertTrue(main instanceof MainActivity);
        // The main screen binds to the process receiver, asks "initActivity" and the service answers.
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sentOfType("initActivityFinal");
            }
        });
        // Let the main screen's own calls finish, so only the sync meets the ended session.
        idle(500);

        // The server does not know this code, so the sync's next request meets an ended session.
        ApiClient.setAuthCode("ended-on-server");
        final MsgSyncService running = service.get();
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the service stopped itself and the session was cleared.
                return shadowOf(running).isStoppedBySelf() && !UserSession.getInstance().getUserInfo().isLoggedIn();
            }
        });
        assertTrue(sentOfType("logout"));
        assertEquals("用户登录已失效.", ShadowToast.getTextOfLatestToast());
        // The logout also shows the toast and opens the login screen.
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void stoppingTheServiceLeavesTheScreensOpen() throws Exception {
        signIn();
        ServiceController<MsgSyncService> service = startService(new Intent(app, MsgSyncService.class));
        Activity main = ServerApplication.launch();
        // Cleared so the final assertNull shows that stopping opened no screen.
        shadowOf(app).clearNextStartedActivities();

        // Push off: the running service is stopped, then destroyed by the system.
        markServiceRunning(true);
        AppConfig.getInstance().setMsgPush(false);
        MsgSyncService.stop();
        assertEquals(MsgSyncService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroyed by hand as the system would, and removed so stopServices does not destroy it a
        // second time.
        service.destroy();
        services.remove(service);

        // onDestroy ends its own process. The manifest gives the service a process of its own, so on a device
        // that is not the screens' process; here the one shared pid only records the kill.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The manifest's process name for the service is the package name plus ":msgSync", unlike
        // the app's own process.
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, MsgSyncService.class), 0);
        assertEquals(app.getPackageName() + ":msgSync", info.processName);
        assertNotEquals(app.getApplicationInfo().processName, info.processName);
        assertFalse(main.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenOnRestartsTheStoppedSyncUnlessPushIsOff() throws Exception {
        Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        // Exactly one registered receiver handles SCREEN_ON, and it is ScreenOnReceiver.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(screenOn);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof ScreenOnReceiver);

        // Cleared so only the start caused by the broadcast is seen. No sign-in is needed for the
        // restart.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(screenOn);
        // idle(0) still runs one looper pass, which delivers the broadcast.
        idle(0);
        assertEquals(MsgSyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With push off, the same broadcast starts nothing.
        AppConfig.getInstance().setMsgPush(false);
        app.sendBroadcast(screenOn);
        idle(0);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void loggedOutSessionStopsTheService() throws Exception {
        // No sign-in here, so the session is logged out and the service must stop itself.
        final MsgSyncService service = startService(new Intent(app, MsgSyncService.class)).get();
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
    }

    @Test
    public void unreachableServerIsAskedAgainAfterFiveSeconds() throws Exception {
        signIn();
        String baseUrl = ServerApplication.server.baseUrl();
        // Port 1 on loopback refuses the connection, so the sync's first request fails.
        ApiClient.setBaseUrl("http://127.0.0.1:1/app/android/");
        long start = System.currentTimeMillis();
        startService(new Intent(app, MsgSyncService.class));
        // Restored straight after start, so only the retry can reach the server.
        ApiClient.setBaseUrl(baseUrl);
        ServerApplication.server.queueMessage(PHONE, "提醒", "服务器恢复后的消息");
        waitForNotification();
        // At least 4900 ms passing shows the message came only after the retry delay; the 100 ms
        // below five seconds leaves room for clock granularity.
        assertTrue(System.currentTimeMillis() - start >= 4900);
    }

    @Test
    public void processReceiverAnswersDatasAndIgnoresLogoutBeforeTheHandshake() throws Exception {
        // A session is set so that a logout acted on would show as a cleared login.
        UserSession.getInstance().getUserInfo().setAuthCode("code").setSession("code");
        Intent logout = new Intent(PROCESS_ACTION);
        logout.putExtra("type", "logout");
        logout.putExtra("descript", "用户登录已失效.");
        // Sent before any handshake: the session stays logged in and no screen is opened.
        app.sendOrderedBroadcast(logout, PROCESS_PERMISSION);
        idle(0);
        assertTrue(UserSession.getInstance().getUserInfo().isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());

        long timestamp = System.currentTimeMillis();
        Intent datas = new Intent(PROCESS_ACTION);
        datas.putExtra("type", "Datas");
        datas.putExtra("timestamp", timestamp);
        final List<Bundle> results = new ArrayList<Bundle>();
        // The final receiver runs after the process receiver and reads the result extras it filled
        // in.
        app.sendOrderedBroadcast(datas, PROCESS_PERMISSION, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(getResultExtras(true));
            }
        }, null, -1, null, null);
        idle(0);
        assertEquals(1, results.size());
        // The answer carries result code 100 and echoes the request's timestamp.
        assertEquals(100, results.get(0).getInt("request_result"));
        assertEquals(timestamp, results.get(0).getLong("request_timestamp"));
    }

    @Test
    public void checkUpdateDeliversTheVersionRecord() throws Exception {
        final List<VersionResponse> replies = new ArrayList<VersionResponse>();
        // The callback arrives off the main thread, so the reply is gathered in a list and waited
        // for.
        NetApi.checkUpdate(DeviceInfo.getVersionName(), new SuccessCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response) {
                replies.add(response);
            }
        });
        waitForCount(replies, 1);
        assertEquals("1.0.1", replies.get(0).getVersion());
        // mustUpdate comes back as the string "0", not a number or boolean.
        assertEquals("0", replies.get(0).getMustUpdate());
        assertTrue(replies.get(0).getVersionUrl().endsWith(".apk"));
    }

    @Test
    public void finishedDownloadOfTheStoredIdIsInstalledAndTheIdCleared() throws Exception {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ServerApplication.server.baseUrl()
                + "../public/download/zaojiao-1.0.1.apk"));
        long id = downloads.enqueue(request);
        // Marked successful so the download reports as complete when it is queried.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Only a completion whose id matches this stored id is installed.
        UserSession.getInstance().getUserInfo().setVersionDownloadId(id);

        Intent other = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // A different id, one above the stored one, must start nothing.
        other.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1);
        app.sendBroadcast(other);
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        app.sendBroadcast(done);
        idle(0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data ends in the download id, for example "/1" when enqueue
        // returned 1.
        assertTrue(install.getData().toString().endsWith("/" + id));
        // The stored id is reset to 0 after installing.
        assertEquals(0, UserSession.getInstance().getUserInfo().getVersionDownloadId());
    }

    // ---- helpers ----

    /** Registers PHONE with the SMS code the server sent and logs in, as the login screen's calls do. */
    private void signIn() throws Exception {
        // Completes sign-up and login with the SMS code the test server sends.
        ServerApplication.signIn(PHONE, "123456", "宝妈");
        storeVersion();
    }

    private ServiceController<MsgSyncService> startService(Intent intent) {
        // create() then startCommand with flags 0 and start id 1, as a single system start would.
        ServiceController<MsgSyncService> service = Robolectric.buildService(MsgSyncService.class, intent)
                .create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    /** What ActivityManager.getRunningServices reports for the app. */
    private void markServiceRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MsgSyncService.class);
        // An empty list reports no service running; a single-entry list reports MsgSyncService
        // running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(
                running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification waitForNotification() throws Exception {
        // Captured before waiting, so a notification already present never satisfies the wait.
        final int before = notifications().size();
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().size() > before;
            }
        });
        // Returns the newest notification, the last in the shadow's list.
        return notifications().get(notifications().size() - 1);
    }

    private boolean sentOfType(String type) {
        // Scans every broadcast recorded since the test began, so an earlier send still counts.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (type.equals(intent.getStringExtra("type"))) {
                return true;
            }
        }
        return false;
    }

    private void assertDialogShows(String message) {
        // Takes the most recent dialog and reads the framework message view, android.R.id.message.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static void waitForCount(final List<?> list, final int count) throws Exception {
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least, not exactly, count, so extra replies do not stall the wait.
                return list.size() >= count;
            }
        });
    }

    /** Runs the main looper for about ms milliseconds (once at least). */
    private static void idle(long ms) throws Exception {
        // The do-while runs one pass even for 0 ms. The 10 ms sleep lets background threads post,
        // so idle(300) makes about 30 passes.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
