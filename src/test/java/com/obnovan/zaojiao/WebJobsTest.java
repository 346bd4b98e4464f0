/*
 * Robolectric tests that open WebDetailActivity or WebViewActivity through ServerApplication.open
 * and drive the BridgeWebView through its shadow. They push history entries, fire WebChromeClient
 * progress, call bridge handlers with callPage and read what the native side sends back with
 * toPage. Results are checked on the screen's views, its toasts and the next started activity.
 * Signing in, the phone number and the bridge helpers come from MainTabsJobsTest, so both classes
 * fake page calls the same way.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Activity.WebViewActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static com.obnovan.zaojiao.MainTabsJobsTest.PHONE;
import static com.obnovan.zaojiao.MainTabsJobsTest.callPage;
import static com.obnovan.zaojiao.MainTabsJobsTest.next;
import static com.obnovan.zaojiao.MainTabsJobsTest.pressBack;
import static com.obnovan.zaojiao.MainTabsJobsTest.toPage;
import static com.obnovan.zaojiao.ServerApplication.awaitNext;
import static com.obnovan.zaojiao.ServerApplication.buy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web detail screen, its edit variant, every JS bridge handler they register, and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class WebJobsTest {

    @Test
    public void detailTakesTitleFromExtraOrPageShowsCloseOnceItHasHistoryAndGoesBackFirst() throws Exception {
        MainTabsJobsTest.signIn();
        String url = AppConfig.getInstance().getEvaluationRecordPage();
        // open puts WebDetailActivity's class on the given intent, so only extras need to be set.
        WebDetailActivity page = open(new Intent().putExtra("url", url));
        BridgeWebView web = web(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page load carries an authCode header, which after this sign-in equals PHONE.
        assertEquals(PHONE, shadowOf(web).getLastAdditionalHttpHeaders().get("authCode"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // With a single history entry the close button stays hidden, and without a title extra the
        // title comes from the web view.
        shadowOf(web).pushEntryToHistory(url);
        // Progress below 100 shows the bar and 100 hides it; it is INVISIBLE, not GONE, so the
        // layout keeps its space.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_web_detail_progress).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.app_web_detail_progress).getVisibility());
        assertEquals(web.getTitle(), title(page));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.app_close_btn).getVisibility());

        // A second history entry makes the close button appear on the next full load.
        shadowOf(web).pushEntryToHistory(url + "?id=2");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_close_btn).getVisibility());
        // Back first steps back in the web history, so the screen stays open; close finishes it
        // directly.
        page.findViewById(R.id.app_back_btn).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.app_close_btn).performClick();
        assertTrue(page.isFinishing());

        // A title extra wins over the page title, and with no history back finishes the screen.
        WebDetailActivity titled = open(new Intent().putExtra("title", "我的测评").putExtra("url", url));
        pressBack(titled);
        assertEquals("我的测评", title(titled));
        assertTrue(titled.isFinishing());
    }

    @Test
    public void shareButtonSendsThePageTitleTextAndLink() throws Exception {
        MainTabsJobsTest.signIn();
        String url = AppConfig.getInstance().getDetailsPage("201");
        // With share set, the share button shows. Its text is descriptContent, a newline, then the
        // url.
        WebDetailActivity page = open(new Intent().putExtra("title", "专题01").putExtra("url", url)
                .putExtra("share", true).putExtra("descriptContent", "家庭早教建议"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_share_btn).getVisibility());
        page.findViewById(R.id.app_share_btn).performClick();
        assertShared("专题01", "家庭早教建议\n" + url);

        // the evaluation introduction goes out under the evaluation's own title
        String intro = AppConfig.getInstance().getEvaluationIntroductionPage("3");
        String introTitle = page.getString(R.string.evaluate_t3_descript_title);
        open(new Intent().putExtra("title", introTitle).putExtra("url", intro).putExtra("share", true))
                .findViewById(R.id.app_share_btn).performClick();
        // The subject is the evaluation content title, not the title extra, while the text starts
        // with the title extra.
        assertShared(page.getString(R.string.evaluate_t3_content_title), introTitle + "\n" + intro);

        BridgeWebView web = web(page);
        // The share card's text joins intro and pageUrl with a newline.
        callPage(web, "jswv_shareCard", "{'title':'卡片','intro':'简介','pageUrl':'http://app.example/c'}");
        assertShared("卡片", "简介\nhttp://app.example/c");
        // An empty pageUrl gives a toast; a missing one starts nothing at all.
        callPage(web, "jswv_shareCard", "{'title':'卡片','pageUrl':''}");
        assertEquals(page.getString(R.string.app_webapp_share_url_empty_err), ShadowToast.getTextOfLatestToast());
        callPage(web, "jswv_shareCard", "{'title':'卡片'}");
        assertNull(next());
        callPage(web, "jswv_share", null);
        // jswv_share uses a fixed subject and the bare url, not the title or descriptContent.
        assertShared("我要分享", url);
    }

    @Test
    public void bridgeHandlersAnswerThePageOrActOnTheScreen() throws Exception {
        MainTabsJobsTest.signIn();
        WebDetailActivity page = open(new Intent().putExtra("url", AppConfig.getInstance().getDetailsPage("201")));
        BridgeWebView web = web(page);
        callPage(web, "jswv_setTitle", "{'title':'新标题'}");
        assertEquals("新标题", title(page));
        // getDevice reports type 0 as a number, while network type comes back as a string.
        assertEquals(0, new JSONObject(callPage(web, "jswv_getDevice", null)).getInt("type"));
        assertEquals("0", new JSONObject(callPage(web, "jswv_getNetworkType", null)).getString("type"));
        // The type becomes "1" once Wi-Fi is the active network.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1", new JSONObject(callPage(web, "jswv_getNetworkType", null)).getString("type"));

        View share = page.findViewById(R.id.app_share_btn);
        callPage(web, "jswv_enableShare", "{'enable':'true'}");
        assertEquals(View.VISIBLE, share.getVisibility());
        callPage(web, "jswv_enableShare", "{'enable':'false'}");
        assertEquals(View.INVISIBLE, share.getVisibility());
        // With useCustomCall the share button calls the page's wvjs_shareCustom instead of opening
        // a chooser.
        callPage(web, "jswv_enableShareEx", "{'enable':'true','useCustomCall':'true'}");
        share.performClick();
        assertEquals("wvjs_shareCustom", toPage(web).getString("handlerName"));
        assertNull(next());

        String other = AppConfig.getInstance().getDetailsPage("202");
        // In the detail screen toWebPage loads into the same view and applies its title and share
        // flag.
        callPage(web, "jswv_toWebPage", "{'title':'专题02','url':'" + other + "','share':'false'}");
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        assertEquals("专题02", title(page));
        assertEquals(View.INVISIBLE, share.getVisibility());

        callPage(web, "jswv_pay", "{'title':'积木','head':'早教积木','type':'x'}");
        // A type that is not numeric shows a toast and opens no payment screen.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        callPage(web, "jswv_pay", "{'title':'积木','head':'早教积木','type':'3','attach':'goods=7'}");
        Intent pay = next();
        assertEquals("com.obnovan.zaojiao.Activity.BuyNormalActivity", pay.getComponent().getClassName());
        // The string type "3" arrives as an int extra, with attach and head passed through.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("goods=7", pay.getStringExtra("attach"));
        assertEquals("早教积木", pay.getStringExtra("head"));

        callPage(web, "jswv_closeNativeView", null);
        assertTrue(page.isFinishing());
        // Login still works after the screen finished: it shows the toast and opens the login
        // screen.
        callPage(web, "jswv_login", null);
        assertEquals("用户登录已失效.", ShadowToast.getTextOfLatestToast());
        assertEquals("com.obnovan.zaojiao.Activity.LoginActivity", next().getComponent().getClassName());
    }

    @Test
    public void gotoPageOpensEvaluationTabsPreparationPurchaseOrStudyToys() throws Exception {
        MainTabsJobsTest.signIn();
        // as an age card of the evaluation tabs opens its introduction
        Intent introduction = new Intent().putExtra("url", AppConfig.getInstance().getEvaluationIntroductionPage("3"))
                .putExtra("type", "3").putExtra("chargeData", new EvaluationChargeData());
        WebDetailActivity page = open(introduction);
        // Without a purchase, page 2 opens the evaluation purchase with the screen's type and
        // chargeData, and finishes this screen.
        callPage(web(page), "jswv_gotoPage", "{'page':'2'}");
        Intent buy = awaitNext();
        assertEquals("com.obnovan.zaojiao.Activity.BuyEvaluateActivity", buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("type"));
        assertTrue(buy.getSerializableExtra("chargeData") instanceof EvaluationChargeData);
        assertTrue(page.isFinishing());

        // After type 3 is bought, the same call opens the preparation screen instead.
        buy(PHONE, 2, "3");
        callPage(web(open(introduction)), "jswv_gotoPage", "{'page':'2'}");
        Intent prepare = awaitNext();
        assertEquals("com.obnovan.zaojiao.Activity.EvaluatePrepareActivity", prepare.getComponent().getClassName());
        assertEquals("3", prepare.getStringExtra("type"));

        // This screen has no type extra, so page 2 only shows the missing-type toast.
        page = open(new Intent().putExtra("url", AppConfig.getInstance().getDetailsPage("201")));
        callPage(web(page), "jswv_gotoPage", "{'page':'2'}");
        assertEquals(page.getString(R.string.evaluate_no_type_err), ShadowToast.getTextOfLatestToast());
        callPage(web(page), "jswv_gotoPage", "{'page':'3'}");
        // Page 3 opens the video list page under the study-toy title.
        Intent toys = next();
        assertEquals(AppConfig.getInstance().getVideoListPage(), toys.getStringExtra("url"));
        assertEquals(page.getString(R.string.profile_my_study_toy), toys.getStringExtra("title"));
        callPage(web(page), "jswv_gotoPage", "{'page':'1'}");
        assertEquals("com.obnovan.zaojiao.Activity.OnlineEvaluateActivity", awaitNext().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void editScreenCallsThePageForEditSelectAllAndDelete() throws Exception {
        MainTabsJobsTest.signIn();
        String url = AppConfig.getInstance().getCollectPage();
        Activity page = ServerApplication.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("edit", true));
        BridgeWebView web = web(page);
        TextView edit = (TextView) page.findViewById(R.id.app_edit_btn);
        View bottom = page.findViewById(R.id.app_web_view_bottom_cont);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The first click switches to cancel, shows the bottom bar and sends the page type 1. The
        // second sends type 2 and hides the bar with GONE.
        edit.performClick();
        assertEquals(page.getString(R.string.app_cancel_btn), edit.getText().toString());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertPageCalled(web, "wvjs_topRightBtn", "{\"type\":1}");
        page.findViewById(R.id.app_select_all_btn).performClick();
        // Select all and delete call the page with empty data.
        assertPageCalled(web, "wvjs_bottomLeftBtn", "");
        page.findViewById(R.id.app_select_delete_btn).performClick();
        assertPageCalled(web, "wvjs_bottomRightBtn", "");
        edit.performClick();
        assertEquals(page.getString(R.string.app_edit_btn), edit.getText().toString());
        assertEquals(View.GONE, bottom.getVisibility());
        assertPageCalled(web, "wvjs_topRightBtn", "{\"type\":2}");

        // a sub-page hides the edit button; a page link opens a new detail screen
        shadowOf(web).pushEntryToHistory(url);
        // The second history entry matches the sub-page url opened next.
        shadowOf(web).pushEntryToHistory(url + "?id=3");
        callPage(web, "jswv_openSubPage", "{'url':'" + url + "?id=3'}");
        assertEquals(View.INVISIBLE, edit.getVisibility());
        // In the edit screen toWebPage opens a new detail screen rather than loading in place.
        callPage(web, "jswv_toWebPage", "{'title':'视频','url':'" + url + "?id=3'}");
        Intent opened = next();
        assertEquals(WebDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("视频", opened.getStringExtra("title"));
    }

    @Test
    public void pageLinksToAppPagesLoadOnceWithTheAuthHeader() throws Exception {
        MainTabsJobsTest.signIn();
        BridgeWebView web = web(open(new Intent().putExtra("url", AppConfig.getInstance().getDetailsPage("201"))));
        WebViewClient client = shadowOf(web).getWebViewClient();
        String own = AppConfig.getInstance().getCollectPage();
        // The collect page is handled natively: true is returned and it is reloaded with the
        // authCode header.
        assertTrue(client.shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertEquals(PHONE, shadowOf(web).getLastAdditionalHttpHeaders().get("authCode"));
        // The other details page returns false, so the last loaded url is unchanged.
        assertFalse(client.shouldOverrideUrlLoading(web, AppConfig.getInstance().getDetailsPage("202")));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        // A tel: link is handled by starting an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
    }

    // ---- helpers ----

    private static WebDetailActivity open(Intent extras) throws Exception {
        return (WebDetailActivity) ServerApplication.open(extras.setClass(RuntimeEnvironment.getApplication(), WebDetailActivity.class));
    }

    private static BridgeWebView web(Activity page) {
        return (BridgeWebView) page.findViewById(R.id.app_web_detail_content);
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.app_web_detail_title)).getText().toString();
    }

    private static void assertShared(String subject, String text) {
        // The share goes out as a chooser whose EXTRA_INTENT holds the send intent with subject
        // and text.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(subject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertPageCalled(BridgeWebView web, String handler, String data) throws Exception {
        // Reads toPage once for the handler name and again for its data.
        assertEquals(handler, toPage(web).getString("handlerName"));
        assertEquals(data, toPage(web).getString("data"));
    }
}
