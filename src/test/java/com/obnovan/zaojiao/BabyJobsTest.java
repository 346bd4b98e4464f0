/*
 * Drives the baby list and baby form screens end to end against the app's server, then checks the
 * results both on screen and in the list that babies() returns. Each test logs in first (login or
 * firstBabyForm), seeds babies with addBaby, opens a screen, and waits with settle or waitRows
 * before asserting, because replies arrive on the main looper. The local open always follows
 * ServerApplication.open with settle, so a form's loading dialog is gone before anything is
 * tapped. describe flattens a stored baby into pipe-separated fields, so one assertion covers a
 * whole record.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralor.common.util.StorageUtil;
import com.cyralor.common.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnovan.zaojiao.Activity.LoginActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Activity.MyBabyActivity;
import com.obnovan.zaojiao.Activity.MyBabyAddOrUpdateActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import static com.obnovan.zaojiao.ProfileJobsTest.*;
import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My babies and the baby form: the list, expanding and reloading it, adding and editing with the area and nursery pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class BabyJobsTest {

    @Test
    public void myBabiesListsExpandsReloadsAndAddsABabyThroughTheForm() throws Exception {
        login(PHONE, NICK);
        // This seeded baby is the single row that waitRows expects once the list opens.
        addBaby("nickName", "明明");
        Activity main = openProfile();
        tap(main, R.id.profile_my_baby_btn);
        // The intent that the profile button started is taken from the shadow application's queue
        // of started activities and opened here, because Robolectric does not start it on its own.
        Activity list = ServerApplication.open(shadowOf(app()).getNextStartedActivity());
        ListView rows = waitRows(list, 1);
        View row = rows.getChildAt(0);
        assertEquals("明明", ((TextView) row.findViewById(R.id.profile_my_baby_head_title)).getText().toString());
        View info = row.findViewById(R.id.profile_my_baby_info_container);
        // Rows start collapsed, and tapping the head container turns the info block VISIBLE.
        assertEquals(View.GONE, info.getVisibility());
        row.findViewById(R.id.profile_my_baby_head_container).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        // Delete only shows a toast here, and the count of one confirms that the stored babies are
        // unchanged.
        row.findViewById(R.id.profile_my_baby_delete).performClick();
        assertEquals("删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, babies().size());
        // The second baby is added while the screen is open, so only the pull-to-refresh reload
        // can bring the list to two rows.
        addBaby("nickName", "亮亮");
        ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).performPull(false);
        waitRows(list, 2);

        tap(list, R.id.profile_my_baby_add_btn);
        // The add button starts the form for a result with request code 1000; the intent and code
        // are kept so the result can be delivered to the list later.
        ShadowActivity.IntentForResult toForm = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1000, toForm.requestCode);
        Activity form = open(toForm.intent);
        ((TextView) form.findViewById(R.id.profile_my_baby_nickname)).setText("芳芳");
        tap(form, R.id.profile_my_baby_sex);
        // Index 0 on the sex picker saves 女, as the final describe shows; an untouched sex saves 男
        // in the custom-nursery test.
        pick(0);
        tap(form, R.id.profile_my_baby_birthday);
        pick(2019, 3, 8);
        tap(form, R.id.profile_my_baby_belong_area);
        // pick(1, 1) chooses a province and then a city by index; the label joins both names, and
        // the saved ids are 440000 and 440300.
        pick(1, 1);
        assertEquals("广东省深圳市", text(form, R.id.profile_my_baby_belong_area));
        tap(form, R.id.profile_my_baby_belong_area1);
        // Index 0 on the district picker shows 福田区 and saves id 440304.
        pick(0);
        assertEquals("福田区", text(form, R.id.profile_my_baby_belong_area1));
        tap(form, R.id.profile_my_baby_nursery_select);
        // The nursery list arrives as a reply for the chosen area, so settle waits until only the
        // picker dialog is left before pick reads the wheel.
        settle();
        // Row 0 is the custom entry, so index 1 is the first listed nursery, saved with id 5 and
        // its name.
        pick(1);
        assertEquals("福田区启明幼儿园", text(form, R.id.profile_my_baby_nursery));
        tap(form, R.id.profile_my_baby_class);
        // Index 2 on the class picker saves 中班; in the edit test, index 0 saves 托班.
        pick(2);
        save(form);
        // save taps save and waits for the form to finish; a result code of 1000 is what the list
        // receives back.
        assertEquals(1000, shadowOf(form).getResultCode());
        // Index 2 is the baby added after the two seeded earlier, so the whole record, including
        // the area ids picked above, is checked here.
        assertEquals("芳芳|女|2019-03-08|440000|440300|440304|5|福田区启明幼儿园|中班", describe(babies().get(2)));
        // Robolectric does not pass the form's result back by itself, so it is delivered to the
        // list with the kept intent and code 1000, after which three rows must appear.
        shadowOf(list).receiveResult(toForm.intent, 1000, null);
        waitRows(list, 3);
    }

    @Test
    public void editingPrefillsTheFormFromTheRowAndUpdatesThatBaby() throws Exception {
        login(PHONE, NICK);
        // Every field is seeded so that the form's prefill can be checked against all eight views
        // at once.
        addBaby("nickName", "明明", "sex", "男", "birthday", "2018-05-01", "provinceId", "110000", "cityId", "110100",
                "areaId", "110105", "nurseryId", "3", "nurseryName", "朝阳区蓝天幼儿园", "classGrade", "大班");
        Activity list = ServerApplication.open(new Intent(app(), MyBabyActivity.class));
        waitRows(list, 1).getChildAt(0).findViewById(R.id.profile_my_baby_update).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1000, toForm.requestCode);
        Activity form = open(toForm.intent);
        // The title and each field's text are read in this order and joined with '|', which leaves
        // a trailing bar.
        int[] shown = {R.id.profile_my_baby_head_title, R.id.profile_my_baby_nickname, R.id.profile_my_baby_sex,
                R.id.profile_my_baby_birthday, R.id.profile_my_baby_belong_area, R.id.profile_my_baby_belong_area1,
                R.id.profile_my_baby_nursery, R.id.profile_my_baby_class};
        StringBuilder prefilled = new StringBuilder();
        for (int id : shown) {
            prefilled.append(text(form, id)).append('|');
        }
        // The area label joins the province and city names (北京市 twice, for ids 110000 and 110100),
        // while the district label shows 朝阳区 alone.
        assertEquals("修改宝宝信息|明明|男|2018-05-01|北京市北京市|朝阳区|朝阳区蓝天幼儿园|大班|", prefilled.toString());
        // The nursery picker opens on the baby's nursery; row 0 is the custom entry.
        tap(form, R.id.profile_my_baby_nursery_select);
        settle();
        // The first wheel starts at 2, the row of the seeded nursery; pick(2) keeps it, so
        // nurseryId 3 and its name survive the save.
        assertEquals(2, wheels().get(0).getValue());
        pick(2);
        tap(form, R.id.profile_my_baby_class);
        // Only the class changes, to 托班 at index 0; a count of one shows that the edit updated
        // this baby rather than adding another.
        pick(0);
        save(form);
        assertEquals(1000, shadowOf(form).getResultCode());
        List<MyBabyData> stored = babies();
        assertEquals(1, stored.size());
        assertEquals("明明|男|2018-05-01|110000|110100|110105|3|朝阳区蓝天幼儿园|托班", describe(stored.get(0)));
    }

    @Test
    public void nurseryRowZeroLetsTheUserTypeOneAndANewCityClearsTheDistrict() throws Exception {
        login(PHONE, NICK);
        // Opened without extras, the form is in add mode.
        Activity form = open(new Intent(app(), MyBabyAddOrUpdateActivity.class));
        ((TextView) form.findViewById(R.id.profile_my_baby_nickname)).setText("小雨");
        TextView nursery = (TextView) form.findViewById(R.id.profile_my_baby_nursery);
        // Without an area only the custom row is offered.
        tap(form, R.id.profile_my_baby_nursery_select);
        // A max value of 0 means the wheel holds only row 0, the custom entry.
        assertEquals(0, wheels().get(0).getMaxValue());
        pick(0);
        // Choosing the custom row moves focus to the nursery text field so that a name can be
        // typed.
        assertTrue(nursery.hasFocus());
        tap(form, R.id.profile_my_baby_belong_area);
        pick(0, 0);
        tap(form, R.id.profile_my_baby_belong_area1);
        pick(1);
        tap(form, R.id.profile_my_baby_nursery_select);
        settle();
        // After area (0, 0) and district index 1, the wheel's max value is 2: the custom row plus
        // two nurseries.
        assertEquals(2, wheels().get(0).getMaxValue());
        pick(1);
        // A picked nursery whose name is then edited is sent by name only.
        nursery.setText("朝阳区小太阳幼儿园分园");
        tap(form, R.id.profile_my_baby_belong_area);
        // Choosing another city, (1, 0), empties the district label, so a district must be picked
        // again; index 1 gives 440106.
        pick(1, 0);
        assertEquals("", text(form, R.id.profile_my_baby_belong_area1));
        tap(form, R.id.profile_my_baby_belong_area1);
        pick(1);
        save(form);
        // Empty fields come from nulls in describe: no birthday, nurseryId or class was set, and
        // sex stayed 男.
        assertEquals("小雨|男||440000|440100|440106||朝阳区小太阳幼儿园分园|", describe(babies().get(0)));
    }

    @Test
    public void theAreaTreeIsKeptUntilTheServerVersionChanges() throws Exception {
        login(PHONE, NICK);
        open(new Intent(app(), MyBabyAddOrUpdateActivity.class));
        // Opening the form loads the area tree, and 20170601 is the version the app holds
        // afterwards.
        assertEquals("20170601", AppConfig.getInstance().getAreaVersion());
        // The cached tree is JSON in area.d under the areaData directory; each pass overwrites it
        // with one made-up province and city.
        String cache = StorageUtil.getDirPath("areaData") + "/area.d";
        String tree = "{'versions':'%s','areaList':[{'id':'440000','text':'缓存省','children':[{'id':'440100','text':'缓存市'}]}]}";
        for (String version : new String[]{"20170601", "20160101"}) {
            FileOutputStream out = new FileOutputStream(cache);
            // Single quotes keep the template readable; they are swapped for double quotes before
            // the text is written as UTF-8.
            out.write(String.format(tree, version).replace('\'', '"').getBytes("UTF-8"));
            out.close();
            AppConfig.getInstance().saveArea(AppConfig.getInstance().getArea());
            Activity form = open(new Intent(app(), MyBabyAddOrUpdateActivity.class));
            tap(form, R.id.profile_my_baby_belong_area);
            pick(0, 0);
            // With the matching version the cached names are shown; with the older version the
            // cache is not used and index (0, 0) gives 北京市北京市.
            assertEquals(version.equals("20170601") ? "缓存省缓存市" : "北京市北京市", text(form, R.id.profile_my_baby_belong_area));
        }
        // Even after the older cache file was written, the version held is still 20170601.
        assertEquals("20170601", AppConfig.getInstance().getAreaVersion());
    }

    @Test
    public void aNewAccountsFirstBabyLeadsToTheMainScreenAndBackingOutLogsOut() throws Exception {
        // A fresh phone logs in through the login screen, which opens the form in first-baby mode.
        Activity form = firstBabyForm("13800000031");
        ((TextView) form.findViewById(R.id.profile_my_baby_nickname)).setText("豆豆");
        // In this mode a nickname alone is enough, and saving goes on to MainActivity instead of
        // returning a result.
        tap(form, R.id.app_save_btn);
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals("豆豆", babies().get(0).getNickName());

        form = firstBabyForm("13800000032");
        // Backing out of the first-baby form finishes it, logs the user out and starts
        // LoginActivity with FLAG_ACTIVITY_CLEAR_TASK, so no screen is left beneath the login.
        tap(form, R.id.app_back_btn);
        assertTrue(form.isFinishing());
        Intent login = awaitNext();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserSession.getInstance().getUserInfo().isLoggedIn());
    }

    // ---- helpers ----

    /** Logs a new account in on the login screen, which leads to the baby form in first-baby mode. */
    static Activity firstBabyForm(String phone) throws Exception {
        // The login screen sends Base64 of the password's MD5, as registering through the app stores it.
        register(phone, digest("pw1234"), NICK);
        Activity login = ServerApplication.open(new Intent(app(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.login_username)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText("pw1234");
        tap(login, R.id.login_login_btn);
        // The initAdd extra, which defaults to false when absent, is what marks the form as the
        // first-baby flow.
        Intent toForm = awaitNext();
        assertTrue(toForm.getBooleanExtra("initAdd", false));
        return open(toForm);
    }

    /** Opens the screen and waits until its loading dialog is gone. */
    static Activity open(Intent intent) throws Exception {
        Activity activity = ServerApplication.open(intent);
        settle();
        return activity;
    }

    /** Runs the main looper until no loading dialog shows (a picker may). */
    static void settle() throws Exception {
        // The wait ends when there is no dialog, when the latest one is closed, or when it has a
        // positive button (android.R.id.button1), which a picker has and a loading dialog lacks.
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                        || ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null;
            }
        });
    }

    static void save(Activity form) throws Exception {
        tap(form, R.id.app_save_btn);
        waitFinishing(form);
    }

    static ListView waitRows(Activity list, final int count) throws Exception {
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the adapter count and the count of laid-out children must match, so that
                // getChildAt finds bound row views.
                return rows.getAdapter().getCount() == count && rows.getChildCount() == count;
            }
        });
        return rows;
    }

    static String describe(MyBabyData b) {
        StringBuilder s = new StringBuilder(b.getNickName());
        for (Object field : new Object[]{b.getSex(), b.getBirthday(), b.getProvinceId(), b.getCityId(), b.getAreaId(),
                b.getNurseryId(), b.getNurseryName(), b.getClassGrade()}) {
            // Null fields become empty strings, so an unset value shows as two adjacent bars
            // instead of the word null.
            s.append('|').append(field == null ? "" : field);
        }
        return s.toString();
    }
}
