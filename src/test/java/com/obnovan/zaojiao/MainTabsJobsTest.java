/*
 * Drives the main screen end to end under Robolectric. Each test signs a user in against the
 * configured server, launches the app, and checks what the tabs, the home banner and buttons, the
 * news list and the study-toy web tab show or start. Started screens are read back one at a time
 * from the application's started-activity queue through next(), which is cleared after sign-in so
 * only intents caused by the test remain. Asynchronous loads are awaited with
 * ServerApplication.waitFor and the Count or Idle conditions. Bridge handlers are driven through
 * callPage, which feeds in a message as the page would and parses the JavaScript the view
 * evaluates in reply.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralor.common.util.UserSession;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jude.rollviewpager.RollPagerView;
import com.obnovan.zaojiao.Activity.CountryCourseListActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Activity.SpecialTeamListActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, home, news and the study toy tab with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class MainTabsJobsTest {
    /**
     * Account registered by signIn; it differs from PaymentJobsTest.PHONE, and server lookups such
     * as lastPayCode are keyed by the phone.
     */
    static final String PHONE = "13900000009";

    @Test
    public void tabsSwitchPageAndIconsAndBackSendsTheAppHome() throws Exception {
        Activity main = signInAndLaunch();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs_container);
        // Expected titles in tab order; the loop reads each tab's custom title view, so a
        // reordered or missing tab fails here.
        String[] titles = {"首页", "资讯", "教玩具", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabTitle(tabs, i).getText());
        }
        // Before any click only tab 0 shows its selected icon, while tab 1 shows its unselected
        // one.
        assertIcon(tabs, 0, R.mipmap.home_select);
        assertIcon(tabs, 1, R.mipmap.information_unselect);
        // The click must move both the pager and the icons, so the selected and unselected
        // drawables swap between tabs 0 and 1.
        clickTab(main, 1);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_views_container)).getCurrentItem());
        assertIcon(tabs, 0, R.mipmap.home_unselect);
        assertIcon(tabs, 1, R.mipmap.information_select);

        // Back on the main screen starts the launcher's home intent instead of finishing, so the
        // activity stays alive.
        pressBack(main);
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());

        // a recreated main screen gets tab views of its own
        Activity again = ServerApplication.open(new Intent(main, MainActivity.class));
        TabLayout againTabs = (TabLayout) again.findViewById(R.id.main_tabs_container);
        // assertNotSame fails if the second activity reuses the first one's tab views; its first
        // tab must start out selected again.
        assertNotSame(tabs.getTabAt(0).getCustomView(), againTabs.getTabAt(0).getCustomView());
        assertIcon(againTabs, 0, R.mipmap.home_select);
    }

    @Test
    public void homeBannersAndButtonsOpenTheirScreens() throws Exception {
        final Activity main = signInAndLaunch();
        // Banner pages arrive asynchronously, so this polls until bannerImage finds a loaded page
        // on screen.
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bannerImage(main) != null;
            }
        });
        bannerImage(main).performClick();
        Intent banner = next();
        // the page is on the configured server, which answers it with the topic
        String url = banner.getStringExtra("url");
        assertEquals(ServerApplication.server.baseUrl().replace("/app/android/", "/app/public/web/detailsPage?id=201"), url);
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("专题01：语言发展"));
        assertTrue(banner.getBooleanExtra("share", false));
        main.findViewById(R.id.home_physical_report_btn).performClick();
        // The physical report and evaluation report buttons open the page addresses from
        // AppConfig; only the evaluation report sets isEvaluateReport.
        assertEquals(AppConfig.getInstance().getPhysicalExaminationReportPage(), next().getStringExtra("url"));
        main.findViewById(R.id.home_evaluate_report_btn).performClick();
        Intent report = next();
        assertEquals(AppConfig.getInstance().getEvaluationRecordPage(), report.getStringExtra("url"));
        assertTrue(report.getBooleanExtra("isEvaluateReport", false));

        main.findViewById(R.id.home_evaluate_btn).performClick();
        // Read with awaitNext rather than next, and the intent must carry the charge pocket with
        // exactly three price entries.
        Intent evaluate = awaitNext();
        assertEquals("com.obnovan.zaojiao.Activity.OnlineEvaluateActivity", evaluate.getComponent().getClassName());
        assertEquals(3, ((GetEvaluationChargePocket) evaluate.getSerializableExtra("evaluatePriceData")).getPrices().size());
    }

    @Test
    public void newsShowsExpertsAndCoursesAndOpensThem() throws Exception {
        Activity main = signInAndLaunch();
        clickTab(main, 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.information_main_content);
        // top image, expert header, expert strip, course header, 3 courses
        ServerApplication.waitFor(new Count(list, 7));
        // Position 4 is the first course row, after the image (0), expert header (1), expert strip
        // (2) and course header (3).
        View course = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("专题01：语言发展", ((TextView) course.findViewById(R.id.country_course_title)).getText());
        course.performClick();
        Intent detail = next();
        // A course opens the details page for its id, 201, with the course name as title.
        assertEquals(AppConfig.getInstance().getDetailsPage("201"), detail.getStringExtra("url"));
        assertEquals("专题01：语言发展", detail.getStringExtra("title"));

        // Position 2 holds a nested horizontal list; its first child is expert 101, whose click
        // opens that id's details page.
        RecyclerView strip = (RecyclerView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_special_team);
        assertEquals("专家01·语言发展", ((TextView) strip.getChildAt(0).findViewById(R.id.home_special_team_name)).getText());
        strip.getChildAt(0).performClick();
        assertEquals(AppConfig.getInstance().getDetailsPage("101"), next().getStringExtra("url"));

        // The "more" button in the header at position 1 opens the expert list, the one at position
        // 3 the course list.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subject_container_btn).performClick();
        assertEquals(SpecialTeamListActivity.class.getName(), next().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.subject_container_btn).performClick();
        assertEquals(CountryCourseListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newsPullFetchesAgainAndTheSpinnerEndsOnTheReply() throws Exception {
        Activity main = signInAndLaunch();
        clickTab(main, 1);
        PtrFrameLayout ptr = (PtrFrameLayout) main.findViewById(R.id.ptr);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.information_main_content);
        ServerApplication.waitFor(new Count(list, 7));
        // autoRefresh sets the refreshing state at once, so the check right after it needs no
        // wait.
        ptr.autoRefresh();
        assertTrue(ptr.isRefreshing());
        ServerApplication.waitFor(new Idle(ptr));
        // Still 7 after the reply means the refresh replaced the rows instead of appending;
        // appending would give 14.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void studyToyShowsVideoAndMallPagesWithProgressAndGoesBackInItsHistoryFirst() throws Exception {
        Activity main = signInAndLaunch();
        clickTab(main, 2);
        BridgeWebView web = (BridgeWebView) main.findViewById(R.id.studytoy_webview);
        String videos = AppConfig.getInstance().getVideoListPage();
        // The tab opens on the video list page, and the web view refuses mixed content.
        assertEquals(videos, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The mall and video buttons reload the same web view rather than opening screens.
        main.findViewById(R.id.studytoy_toymall_btn).performClick();
        assertEquals(AppConfig.getInstance().getShopListPage(), shadowOf(web).getLastLoadedUrl());
        main.findViewById(R.id.studytoy_video_btn).performClick();
        assertEquals(videos, shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View progress = main.findViewById(R.id.studytoy_web_progress);
        // Any progress below 100 shows the bar; at 100 it becomes INVISIBLE, not GONE.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // fullscreen video turns landscape over the page; back leaves it first
        View video = new View(main);
        chrome.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
            }
        });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, main.getRequestedOrientation());
        assertSame(main.getWindow().getDecorView(), video.getParent());
        assertEquals(View.INVISIBLE, web.getVisibility());
        // Two history entries make one goBack possible: after it only the list remains and a
        // further back press leaves the tab.
        shadowOf(web).pushEntryToHistory(videos);
        shadowOf(web).pushEntryToHistory(videos + "?id=1");
        pressBack(main);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, main.getRequestedOrientation());
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The first back press only closes the fullscreen video and restores portrait; it must not
        // touch the web history.
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        // then a page opened inside the tab goes back to the list, then the app goes home
        pressBack(main);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // A null here shows the second back press stayed inside the web view and started nothing.
        assertNull(next());
        pressBack(main);
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void studyToyBridgeHandlersAnswerThePageOrOpenTheirScreens() throws Exception {
        Activity main = signInAndLaunch();
        clickTab(main, 2);
        BridgeWebView web = (BridgeWebView) main.findViewById(R.id.studytoy_webview);
        // getDevice answers type as a number and getNetworkType as a string, and getInt and
        // getString pin those two JSON types.
        assertEquals(0, new JSONObject(callPage(web, "jswv_getDevice", null)).getInt("type"));
        assertEquals("0", new JSONObject(callPage(web, "jswv_getNetworkType", null)).getString("type"));

        // The string 'true' for share must become a boolean extra.
        callPage(web, "jswv_toWebPage", "{'title':'视频','url':'http://app.example/v','share':'true'}");
        Intent page = next();
        assertEquals("http://app.example/v", page.getStringExtra("url"));
        assertEquals("视频", page.getStringExtra("title"));
        assertTrue(page.getBooleanExtra("share", false));
        // Page 3 opens the video list in a web screen; page 1 opens the online evaluation screen,
        // which is awaited.
        callPage(web, "jswv_gotoPage", "{'page':'3'}");
        assertEquals(AppConfig.getInstance().getVideoListPage(), next().getStringExtra("url"));
        callPage(web, "jswv_gotoPage", "{'page':'1'}");
        assertEquals("com.obnovan.zaojiao.Activity.OnlineEvaluateActivity", awaitNext().getComponent().getClassName());

        // The string type '3' must arrive as int extra 3, and attach passes through unchanged.
        callPage(web, "jswv_pay", "{'title':'积木','head':'早教积木','type':'3','attach':'goods=7'}");
        Intent pay = next();
        assertEquals("com.obnovan.zaojiao.Activity.BuyNormalActivity", pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("goods=7", pay.getStringExtra("attach"));

        // The shared text is the intro, a newline and pageUrl, wrapped in a chooser intent under
        // EXTRA_INTENT.
        callPage(web, "jswv_shareCard", "{'title':'积木','intro':'好玩','pageUrl':'http://app.example/g'}");
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("积木", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("好玩\nhttp://app.example/g", share.getStringExtra(Intent.EXTRA_TEXT));
        // Without pageUrl no share starts; only the empty-address error toast appears.
        callPage(web, "jswv_shareCard", "{'title':'积木'}");
        assertEquals(main.getString(R.string.app_webapp_share_url_empty_err), ShadowToast.getTextOfLatestToast());
        callPage(web, "jswv_share", "{'url':'http://app.example/x'}");
        assertEquals("http://app.example/x", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The login handler both ends the session and opens the login screen.
        callPage(web, "jswv_login", null);
        assertEquals("com.obnovan.zaojiao.Activity.LoginActivity", next().getComponent().getClassName());
        assertFalse(UserSession.getInstance().getUserInfo().isLoggedIn());
    }

    // ---- helpers, also used by WebJobsTest and ListJobsTest ----

    /** Calls a bridge handler as the page does (data in JSON with ' quotes); returns the page's answer or null. */
    static String callPage(BridgeWebView web, String handler, String data) throws Exception {
        // The callback id is derived from the handler name, so the answer to this call can be told
        // apart from earlier scripts.
        JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", "cb_" + handler);
        // Data is sent as a JSON string inside the message, double-encoded as the page sends it,
        // after turning ' into ".
        web.handleMessageFromPage(data == null ? message.toString() : message.put("data", data.replace('\'', '"')).toString());
        // Runs the main-looper work the handler posted, so any reply script has been evaluated
        // before it is read.
        idle();
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // Null when nothing was evaluated or the last script belongs to another callback, as with
        // handlers that only open a screen.
        return script == null || !script.contains("cb_" + handler) ? null : toPage(web).optString("responseData", null);
    }

    /** The last message sent to the page. */
    static JSONObject toPage(BridgeWebView web) throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The script passes one JS string literal; wrapping the text between the first '(' and the
        // last ')' in brackets lets JSONArray unescape it, and JSONObject then parses the message.
        return new JSONObject(new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]").getString(0));
    }

    static void pressBack(Activity activity) {
        // Both events are sent because Activity acts on back at key up only after tracking the
        // matching key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static Intent next() {
        // Pops the oldest intent not yet read, or null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Holds once a list shows the given number of rows. */
    static class Count implements Callable<Boolean> {
        /**
         * Must be a RecyclerView or a ListView; any other view fails the cast in call().
         */
        final View list;
        final int rows;

        Count(View list, int rows) {
            this.list = list;
            this.rows = rows;
        }

        @Override
        public Boolean call() {
            // Idling first lets pending adapter updates land before counting; the test is
            // equality, so overshooting the row count keeps waiting.
            idle();
            return (list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                    : ((ListView) list).getAdapter().getCount()) == rows;
        }
    }

    /** Holds once a pull-to-refresh view has ended its refresh or load-more. */
    static class Idle implements Callable<Boolean> {
        final View pull;

        Idle(View pull) {
            this.pull = pull;
        }

        @Override
        public Boolean call() {
            // Only PtrFrameLayout and PullToRefreshBase views are handled; others fail the cast.
            return !(pull instanceof PtrFrameLayout ? ((PtrFrameLayout) pull).isRefreshing() : ((PullToRefreshBase) pull).isRefreshing());
        }
    }

    private static TextView tabTitle(TabLayout tabs, int position) {
        return (TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_title);
    }

    private static void clickTab(Activity main, int position) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs_container);
        ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
        idle();
    }

    private static void assertIcon(TabLayout tabs, int position, int icon) {
        ImageView image = (ImageView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_image);
        // Compares the resource id the shadow recorded for the drawable, not the drawable object.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The banner image on screen, once loaded. */
    private static ImageView bannerImage(Activity main) {
        ViewGroup pager = ((RollPagerView) main.findViewById(R.id.home_round_images)).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps off-screen pages too; the one whose left edge equals the scroll
            // offset is on screen, and untagged pages are skipped.
            if (page.getTag() != null && page.getLeft() == pager.getScrollX()) {
                return (ImageView) page;
            }
        }
        return null;
    }

    /** Registers and logs in through the app's own calls (as the login screen does). */
    static void signIn() throws Exception {
        ServerApplication.signIn(PHONE, "pwd", "小明妈妈");
        storeVersion();
        // Clearing here keeps sign-in's started screens out of next().
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Signs in, then opens the app from its launcher entry. */
    private static Activity signInAndLaunch() throws Exception {
        signIn();
        Activity main = ServerApplication.launch();
        // The launcher entry must land on MainActivity directly after sign-in, and the queue is
        // cleared again before the test runs.
        assertTrue(main instanceof MainActivity);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }
}
