/*
 * Robolectric tests of the profile area, each starting where a user would: the profile tab, my
 * information with its avatar upload, my VIP, and the settings screen. Tests log in to the fresh
 * server that ServerApplication starts for each test. They open screens from recorded intents and
 * hand results back with receiveResult, so that onActivityResult paths such as codes 1001 and 1002
 * run as on a device. Helpers at the end find popup windows, menu rows and picker wheels, write
 * camera pictures through the output URI, and read streams so that uploaded avatars can be
 * compared byte for byte. Native graphics mode makes bitmap decoding and scaling real, which the
 * 200 px avatar check depends on.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyralor.common.custom.activity.ExitActivity;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.PathUtil;
import com.obnovan.zaojiao.Activity.*;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;
import com.obnovan.zaojiao.Service.MsgSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile tab, my information and avatar, my VIP and settings, each from where the user starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * Every test registers this account again; that works because each test gets a new server.
     */
    static final String PHONE = "13800000021";
    static final String NICK = "乐乐妈妈";

    @Test
    public void profileTabShowsTheClientInfoAndEachEntryOpensItsScreen() throws Exception {
        login(PHONE, NICK);
        // Product 1 is a VIP purchase that the server then marks paid, so the tab shows the member
        // state.
        buy(PHONE, 1, null);
        Activity main = openProfile();
        waitText(main, R.id.profile_name, NICK);
        // The validity date on the tab must match the server's record.
        assertEquals(clientInfo().getValidDate(), text(main, R.id.profile_my_vip_valid));
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_is_vip_icon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_my_vip_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profile_buy_vip_btn).getVisibility());
        AppConfig c = AppConfig.getInstance();
        // Each row lists a button id, the screen it must start, and the url extra expected; rows
        // for native screens use null, which matches getStringExtra when the extra is absent.
        Object[][] pages = {
                {R.id.profile_orders_btn, WebDetailActivity.class, c.getMyOrderPage()},
                {R.id.profile_cart_btn, WebDetailActivity.class, c.getMyCartPage()},
                {R.id.profile_customer_service_btn, WebDetailActivity.class, c.getMyServicePage()},
                {R.id.profile_evaluate_btn, WebDetailActivity.class, c.getEvaluationRecordPage()},
                {R.id.profile_appointment_btn, WebDetailActivity.class, c.getReservationListPage()},
                {R.id.profile_about_us_btn, WebDetailActivity.class, c.getAboutPage()},
                {R.id.profile_service_tel_btn, WebDetailActivity.class, c.getHotlinePage()},
                {R.id.profile_physic_evaluate_report_btn, WebDetailActivity.class, c.getPhysicalExaminationReportPage()},
                {R.id.profile_my_history_btn, WebViewActivity.class, c.getVideoRecordPage()},
                {R.id.profile_my_favourite_btn, WebViewActivity.class, c.getCollectPage()},
                {R.id.profile_setup, ConfigAppActivity.class, null},
                {R.id.profile_my_baby_btn, MyBabyActivity.class, null}};
        for (Object[] page : pages) {
            main.findViewById((Integer) page[0]).performClick();
            Intent opened = shadowOf(app()).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), opened.getComponent().getClassName());
            assertEquals(page[2], opened.getStringExtra("url"));
            // Only WebViewActivity entries carry edit set to true; for the others the extra is
            // absent and reads as the default false.
            assertEquals(page[1] == WebViewActivity.class, opened.getBooleanExtra("edit", false));
        }
        // These two entries are started for a result, with codes 1001 and 1002, which the tab
        // handles when the screen closes (see the later tests).
        Object[][] forResult = {{R.id.profile_avatar, MyInformationActivity.class, 1001},
                {R.id.profile_my_vip_btn, MyVipActivity.class, 1002}};
        for (Object[] entry : forResult) {
            main.findViewById((Integer) entry[0]).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(((Class<?>) entry[1]).getName(), opened.intent.getComponent().getClassName());
            assertEquals(entry[2], opened.requestCode);
        }
    }

    @Test
    public void myInformationEditsAndSavesTheProfileWhichTheProfileTabShowsOnReturn() throws Exception {
        login(PHONE, NICK);
        Activity main = openProfile();
        waitText(main, R.id.profile_name, NICK);
        // Tapping the name opens my information for a result; the intent is kept so that the
        // result can be delivered back to the tab.
        tap(main, R.id.profile_name);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity info = ServerApplication.open(started.intent);
        assertEquals(PHONE, text(info, R.id.profile_my_info_phone_read));
        TextView nickname = (TextView) info.findViewById(R.id.profile_my_info_nickname_edit);

        // Cancel brings the read views back unchanged; editing again starts from them.
        tap(info, R.id.app_right_btn);
        // The right button turns the screen into edit mode, shown by the title.
        assertEquals("编辑资料", text(info, R.id.app_content_title));
        nickname.setText("改了一半");
        // The second right button cancels the edit and discards the half-typed nickname.
        tap(info, R.id.app_right1_btn);
        assertEquals("我的资料", text(info, R.id.app_content_title));
        assertEquals(View.GONE, nickname.getVisibility());
        assertEquals(NICK, text(info, R.id.profile_my_info_nickname_read));
        tap(info, R.id.app_right_btn);
        // Editing again starts from the stored nickname, not from the discarded text.
        assertEquals(NICK, nickname.getText().toString());

        nickname.setText("乐乐妈");
        ((TextView) info.findViewById(R.id.profile_my_info_phone_edit)).setText("13900000000");
        tap(info, R.id.profile_my_info_birthday_edit);
        // Year, month and day wheels in layout order; 1988, 7, 15 is stored as 1988-07-15.
        pick(1988, 7, 15);
        tap(info, R.id.profile_my_info_sex_edit);
        // Value 1 on the single sex wheel is stored as the value asserted below.
        pick(1);
        tap(info, R.id.app_right_btn);
        waitToast("修改信息成功");
        assertTrue(info.isFinishing());
        // Saving closes the screen with result code 1001.
        assertEquals(1001, shadowOf(info).getResultCode());
        UserInfoResponse stored = clientInfo();
        assertEquals("乐乐妈|13900000000|1988-07-15|女",
                stored.getNickName() + "|" + stored.getPhone() + "|" + stored.getBirthday() + "|" + stored.getSex());
        // The tab does not change until the result is delivered to it.
        assertEquals(NICK, text(main, R.id.profile_name));
        // Delivering 1001 makes the tab reload and show the new nickname.
        shadowOf(main).receiveResult(started.intent, 1001, null);
        assertEquals("乐乐妈", text(main, R.id.profile_name));

        // The address button opens the address web page from the config.
        tap(info, R.id.profile_my_info_shipping_address_btn);
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.getInstance().getMyAddressPage(), page.getStringExtra("url"));
    }

    @Test
    public void cameraAvatarIsCutTo200pxUploadedAndShownButNotWhenCancelled() throws Exception {
        // Every avatar test starts from a logged-in info screen with external storage mounted.
        Activity info = openInfo();
        ShadowActivity.IntentForResult camera = chooseInPopup(info, R.id.app_global_photo);
        // The camera choice is started with request code 900 and the image-capture action.
        assertEquals(900, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A picture is written before the cancel, so the cancel alone decides that no upload
        // starts.
        takePicture(camera);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        idle();
        // A cancelled camera result shows no progress dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The result needs no data because the camera wrote to the output URI; a progress dialog
        // covers the upload until its toast.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitToast("上传头像成功.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File avatar = new File(PathUtil.getDir("avatarImg"), "avatar.png");
        Bitmap saved = BitmapFactory.decodeFile(avatar.getPath());
        // The 640 by 480 picture is saved as a 200 by 200 avatar.
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        String url = clientInfo().getAvatarUrl();
        // The bytes served at the stored avatar URL equal the local avatar file.
        assertArrayEquals(read(new FileInputStream(avatar)), read(new URL(url).openStream()));
        final ImageView avatarView = (ImageView) info.findViewById(R.id.profile_my_info_avatar);
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso hands its results over on a delayed message.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The view ends up holding Picasso's drawable once the image load has been
                // delivered.
                return avatarView.getDrawable().getClass().getName().equals("com.squareup.picasso.PicassoDrawable");
            }
        });

        // A second picture replaces the first under the URL the app already shows.
        takePicture(camera);
        // Without this reset the toast from the first upload would satisfy the wait at once.
        ShadowToast.reset();
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitToast("上传头像成功.");
        assertArrayEquals(read(new FileInputStream(avatar)), read(new URL(url).openStream()));

        // With the server stopped, the upload of the picture still on disk fails; the failure
        // toast shows and the dialog closes.
        ServerApplication.server.stop();
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitToast("上传头像失败.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryAvatarUploadsAndCancellingTheDialogAbortsTheUpload() throws Exception {
        Activity info = openInfo();
        ShadowActivity.IntentForResult gallery = chooseInPopup(info, R.id.app_global_image_from_gallery);
        // The gallery choice is started with request code 1000 and ACTION_PICK.
        assertEquals(1000, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] image = picture(Bitmap.CompressFormat.PNG);
        // The picked content URI is backed by a fresh PNG stream.
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // The server answers no call while the test holds it, so the cancel comes before the reply.
        synchronized (ServerApplication.server) {
            shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
            // Cancelling the progress dialog while the upload call is held.
            ShadowDialog.getLatestDialog().cancel();
        }
        Thread.sleep(300);
        idle();
        // No toast at all means the cancelled upload reported neither success nor failure.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A ByteArrayInputStream can be read only once, so the URI is given a new stream before
        // the second pick.
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitToast("上传头像成功.");
        assertArrayEquals(read(new FileInputStream(new File(PathUtil.getDir("avatarImg"), "avatar.png"))),
                read(new URL(clientInfo().getAvatarUrl()).openStream()));
    }

    @Test
    public void myVipOpensThePurchaseAndAPurchaseReloadsTheStatusAndTheProfile() throws Exception {
        login(PHONE, NICK);
        Activity main = openProfile();
        waitText(main, R.id.profile_name, NICK);
        // For an account that is not a member, the buy button on the tab opens my VIP for a
        // result.
        tap(main, R.id.profile_buy_vip_btn);
        ShadowActivity.IntentForResult toVip = shadowOf(main).getNextStartedActivityForResult();
        Activity vip = ServerApplication.open(toVip.intent);
        assertEquals(NICK, text(vip, R.id.profile_my_vip_username));
        // Tip shown to an account with no membership.
        assertEquals("您还不是会员", text(vip, R.id.profile_my_vip_status_tip));
        tap(vip, R.id.profile_buy_vip_btn);
        ShadowActivity.IntentForResult toBuy = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(BuyVipActivity.class.getName(), toBuy.intent.getComponent().getClassName());
        // The purchase screen is started for a result with code 1002, and isVip false reflects the
        // account's current state.
        assertEquals(1002, toBuy.requestCode);
        assertFalse(toBuy.intent.getBooleanExtra("isVip", true));

        // The purchase happens outside the screen; delivering 1002 is what makes my VIP reload.
        buy(PHONE, 1, null);
        shadowOf(vip).receiveResult(toBuy.intent, 1002, null);
        // After reloading, the tip shows the server's validity date followed by the expiry label.
        waitText(vip, R.id.profile_my_vip_status_tip, clientInfo().getValidDate() + " 到期");
        tap(vip, R.id.profile_buy_vip_btn);
        // The next purchase intent now carries isVip true.
        assertTrue(shadowOf(vip).getNextStartedActivityForResult().intent.getBooleanExtra("isVip", false));
        tap(vip, R.id.app_back_btn);
        // Back from my VIP returns 1002, and delivering it to the tab hides the buy button and
        // shows the date.
        assertEquals(1002, shadowOf(vip).getResultCode());
        shadowOf(main).receiveResult(toVip.intent, 1002, null);
        assertEquals(View.GONE, main.findViewById(R.id.profile_buy_vip_btn).getVisibility());
        assertEquals(clientInfo().getValidDate(), text(main, R.id.profile_my_vip_valid));
    }

    @Test
    public void pushSwitchStopsAndStartsTheSyncServiceWithoutClosingTheScreens() throws Exception {
        login(PHONE, NICK);
        Activity main = openProfile();
        tap(main, R.id.profile_setup);
        Activity config = ServerApplication.open(shadowOf(app()).getNextStartedActivity());
        // The push tip starts in the enabled state for a new account.
        assertEquals("开启", text(config, R.id.app_config_msg_push_tip));
        // Reports the sync service as running, so that disabling push has a service to stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), MsgSyncService.class);
        ShadowActivityManager services = shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE));
        services.setServices(Collections.singletonList(running));
        // Cleared so that the later getNextStartedService sees only the restart.
        shadowOf(app()).clearStartedServices();

        menu(config, "关闭");
        waitText(config, R.id.app_config_msg_push_tip, "关闭");
        // The server's ifPush becomes 0 and the running service is stopped.
        assertEquals(0, (int) clientInfo().getIfPush());
        assertEquals(running.service, shadowOf(app()).getNextStoppedService().getComponent());
        assertFalse(config.isFinishing() || main.isFinishing());
        // The stopped service ends its own process, which must not be the app's.
        assertEquals(app().getPackageName() + ":msgSync",
                app().getPackageManager().getServiceInfo(running.service, 0).processName);
        // From here on no service is reported as running.
        services.setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
        Dialog before = ShadowDialog.getLatestDialog();
        menu(config, "关闭");
        // Choosing the current state again opens no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        menu(config, "开启");
        waitText(config, R.id.app_config_msg_push_tip, "开启");
        assertEquals(1, (int) clientInfo().getIfPush());
        // Enabling push sets ifPush to 1 on the server and starts the service again.
        assertEquals(running.service, shadowOf(app()).getNextStartedService().getComponent());
    }

    @Test
    public void settingsClearTheCacheAfterConfirmOpenTheirScreensAndExitEndsTheApp() throws Exception {
        // Opened directly, without a login; nothing in this test needs an account.
        Activity config = ServerApplication.open(new Intent(app(), ConfigAppActivity.class));
        // One file in a subfolder of the internal cache and one in the external cache.
        File cached = new File(app().getCacheDir(), "pages/page.html");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        File external = new File(app().getExternalCacheDir(), "b.tmp");
        external.createNewFile();
        tap(config, R.id.app_config_clean_cache_btn);
        // button2 is the dialog's negative button, and the file survives.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertTrue(cached.exists());
        tap(config, R.id.app_config_clean_cache_btn);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming empties the internal cache directory entirely, subfolders included, deletes
        // the external file and shows the toast.
        assertEquals(0, app().getCacheDir().list().length);
        assertFalse(external.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        tap(config, R.id.app_config_modify_pwd_btn);
        assertEquals(PasswordModifyActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        tap(config, R.id.app_config_private_protocol_btn);
        assertEquals(AppConfig.getInstance().getPrivacyPolicyPage(), shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
        // The check-version button is wired to the login redirect; the exit button stays hidden.
        tap(config, R.id.app_config_check_version_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(config.isFinishing());
        assertEquals(View.GONE, config.findViewById(R.id.app_config_exit_btn).getVisibility());
        // exitApp starts ExitActivity, which finishes at once and kills the process; the shadow
        // records the kill.
        NavigationUtil.exitApp();
        Activity exit = ServerApplication.open(shadowOf(app()).getNextStartedActivity());
        assertTrue(exit instanceof ExitActivity && exit.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // ---- helpers ----

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Main screen on the profile tab. */
    static Activity openProfile() throws Exception {
        // Tab index 3 is the profile tab; idle runs the work the tab selection posted.
        Activity main = ServerApplication.open(new Intent(app(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabs_container)).getTabAt(3).select();
        idle();
        return main;
    }

    /** My information of a logged-in account on a device whose external storage is mounted. */
    static Activity openInfo() throws Exception {
        // Mounted external storage is required before the avatar folder under PathUtil is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of its first use; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        login(PHONE, NICK);
        // Fetching the client info fills the app's cached copy that the info screen shows.
        clientInfo();
        return ServerApplication.open(new Intent(app(), MyInformationActivity.class));
    }

    static View topWindow(Activity activity) {
        // Popups are added to the window manager as new views, so the last one is the most
        // recently shown popup.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    /** Opens the avatar popup and taps the given choice; returns what it started. */
    static ShadowActivity.IntentForResult chooseInPopup(Activity info, int choice) {
        tap(info, R.id.profile_my_info_avatar_cont);
        topWindow(info).findViewById(choice).performClick();
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /** Opens the push menu of the settings screen and picks an item. */
    static void menu(Activity config, String item) {
        tap(config, R.id.app_config_msg_push_btn);
        click(topWindow(config), item);
    }

    /** Taps the text in a view tree: a button, or a row of a popup menu's list. */
    static void click(View root, String label) {
        // A popup menu's rows are adapter items rather than child text views, so a row is clicked
        // by comparing each item's text and calling performItemClick.
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        } else if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        // The search goes on into children even after a match, so every view with the label is
        // clicked.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), label);
        }
    }

    /** The wheels of the latest picker. */
    static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<NumberPicker>();
        List<View> views = new ArrayList<View>();
        // Breadth-first from the latest dialog's decor view, so wheels are listed in layout order
        // and pick's values map to them in that order.
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return wheels;
    }

    /** Turns the wheels of the latest picker to the given values (linked wheels follow) and confirms. */
    static void pick(int... values) {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // setValue does not call the change listener, so the listener is called by hand; that
            // is how linked wheels such as the day range follow.
            wheel.setValue(values[i]);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
            }
        }
        // button1 is the dialog's positive button, which confirms the chosen values.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    static byte[] picture(Bitmap.CompressFormat format) {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // A random colour with full alpha makes each picture different, so the byte comparisons
        // can prove that a later upload replaced an earlier one.
        picture.eraseColor((int) (Math.random() * 0xFFFFFF) | 0xFF000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(format, 90, out);
        return out.toByteArray();
    }

    /** Writes a photo through the camera's output URI, as a camera app does; it lands in the avatar folder. */
    static void takePicture(ShadowActivity.IntentForResult camera) throws Exception {
        File shot = new File(PathUtil.getDir("avatarImg"), "originalImg.jpg");
        // Deleted first, so the length check proves that this write produced the file.
        shot.delete();
        OutputStream out = app().getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(picture(Bitmap.CompressFormat.JPEG));
        out.close();
        assertTrue(shot.length() > 0);
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; the stream is closed afterwards.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Registers and logs in an account through the app's own calls; LoginCallback keeps the session. */
    static void login(String phone, String nickName) throws Exception {
        // All accounts in these tests share one fixed password.
        signIn(phone, "pw1234", nickName);
    }
}
