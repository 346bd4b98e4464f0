/*
 * Robolectric tests of the rules under the purchase flows: which payment row is checked, how each
 * payment method's answer is handled, and which purchases the buy screens refuse. Each test signs
 * in against the fresh server that ServerApplication starts and opens a buy screen. It then drives
 * the screen by clicks and, for the method being tested, feeds in an answer. That answer comes
 * through a preset PayTask result for Alipay, intents to WXPayEntryActivity for WeChat, or
 * onActivityResult with request code 10 for UnionPay. After settle() lets background replies land,
 * the test checks toasts, whether the screen finished, what it started, and the pay code the
 * server stored for the account.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnovan.zaojiao.Activity.BuyEvaluateActivity;
import com.obnovan.zaojiao.Activity.BuyNormalActivity;
import com.obnovan.zaojiao.Activity.BuyVipActivity;
import com.obnovan.zaojiao.Activity.CostCompleteActivity;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.obnovan.zaojiao.PaymentJobsTest.PHONE;
import static com.obnovan.zaojiao.PaymentJobsTest.checked;
import static com.obnovan.zaojiao.PaymentJobsTest.openBuyEvaluate;
import static com.obnovan.zaojiao.PaymentJobsTest.signIn;
import static com.obnovan.zaojiao.PaymentJobsTest.unionPayResult;
import static com.obnovan.zaojiao.PaymentJobsTest.waitOrder;
import static com.obnovan.zaojiao.PaymentJobsTest.wxResult;
import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the purchase jobs rest on: the payment rows, each method's answers, what the buy screens refuse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class PaymentRulesTest {

    @Test
    public void paymentRowsKeepExactlyOneChecked() throws Exception {
        // Every test here starts from a signed-in account, made through the helper shared with
        // PaymentJobsTest.
        signIn();
        BuyVipActivity buy = openBuyVip();
        int[] rows = {R.id.profile_buy_vip_cost_way_1_btn, R.id.profile_buy_vip_cost_way_2_btn, R.id.profile_buy_vip_cost_way_3_btn};
        int[] radios = {R.id.profile_buy_vip_cost_way_1, R.id.profile_buy_vip_cost_way_2, R.id.profile_buy_vip_cost_way_3};
        // The first row is checked when the screen opens and the other two are not.
        assertTrue(checked(buy, radios[0]) && !checked(buy, radios[1]) && !checked(buy, radios[2]));
        // The rows are clicked in reverse, 2 then 1 then 0, so each click moves the check to a
        // different row, and the last click returns it to the default.
        for (int i : new int[]{2, 1, 0}) {
            buy.findViewById(rows[i]).performClick();
            for (int j = 0; j < radios.length; j++) {
                // Exclusivity check: after clicking row i = 1, the radios must read false, true,
                // false.
                assertEquals(i == j, checked(buy, radios[j]));
            }
        }
    }

    @Test
    public void alipayFailureToastsCancelIsSilentAndNeitherOpensAResult() throws Exception {
        signIn();
        BuyVipActivity buy = openBuyVip();
        // No PayTask result is preset for this first payment, and the test expects it to end in
        // the failure toast.
        buy.findViewById(R.id.app_pay_btn).performClick();
        waitToast("支付失败");
        // Cleared so that the null check below sees only toasts raised by the second answer.
        ShadowToast.reset();
        // The second answer is the cancel case in the test's name, and it must stay silent: no
        // toast, the screen stays open and nothing is started.
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "6001"));
        buy.findViewById(R.id.app_pay_btn).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertNull(shadowOf(buy).getNextStartedActivity());
        // Refreshes the cached user info from the server, so the VIP check below reads the
        // server's state.
        clientInfo();
        assertFalse(AppConfig.getInstance().getUserInfo().isVip());
    }

    @Test
    public void alipayAnswerAloneShowsTheOrderAsUnpaid() throws Exception {
        signIn();
        BuyVipActivity buy = openBuyVip();
        // Only PayTask answers here; the server never gets markPaid, so the order is still unpaid
        // when the result screen asks about it.
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        buy.findViewById(R.id.app_pay_btn).performClick();
        waitFinishing(buy);
        // The buy screen finishes and starts CostCompleteActivity; open builds that screen from
        // the recorded intent.
        CostCompleteActivity result = (CostCompleteActivity) ServerApplication.open(shadowOf(buy).getNextStartedActivity());
        waitText(result, R.id.pay_result_order_status, "等待对方支付");
        // An unpaid order has no payment time, so the field stays empty.
        assertEquals("", text(result, R.id.pay_result_order_time));
        result.findViewById(R.id.app_back_btn).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void weChatFailureToastsCancelIsSilentAndOtherIntentsAreDropped() throws Exception {
        signIn();
        BuyVipActivity buy = openBuyVip();
        // Row 2 selects WeChat; the answer arrives later as an intent to the entry activity, not
        // on this screen.
        buy.findViewById(R.id.profile_buy_vip_cost_way_2_btn).performClick();
        buy.findViewById(R.id.app_pay_btn).performClick();
        // The order must exist on the server before a WeChat answer means anything.
        waitOrder();
        settle();
        // The entry activity finishes as soon as it has handled a result, whatever the code.
        assertTrue(ServerApplication.open(wxResult(-2)).isFinishing());
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // A second payment places a new order, so the failure answer that follows has an order to
        // end.
        buy.findViewById(R.id.app_pay_btn).performClick();
        settle();
        ServerApplication.open(wxResult(-1));
        waitToast("支付失败");
        // The entry activity is exported in the manifest, so any app can start it, including with
        // an intent that carries no result.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName("com.obnovan.zaojiao", "com.obnovan.zaojiao.wxapi.WXPayEntryActivity"), 0).exported);
        // An intent with no result extras must be dropped: the entry activity just finishes.
        Activity stray = ServerApplication.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        assertTrue(stray.isFinishing());
        settle();
        // After the stray intent the buy screen is still open and has started no result screen.
        assertFalse(buy.isFinishing());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void unionPayFailureToastsAndAResultWithoutIntentIsIgnored() throws Exception {
        signIn();
        BuyVipActivity buy = openBuyVip();
        // Row 3 selects UnionPay; its answer comes back through onActivityResult with request code
        // 10.
        buy.findViewById(R.id.profile_buy_vip_cost_way_3_btn).performClick();
        buy.findViewById(R.id.app_pay_btn).performClick();
        waitOrder();
        settle();
        // A result with no intent is ignored: the test expects no toast from it, and the later
        // fail answer still counts.
        shadowOf(buy).callOnActivityResult(10, Activity.RESULT_CANCELED, null);
        shadowOf(buy).callOnActivityResult(10, Activity.RESULT_OK, unionPayResult("fail"));
        waitToast("支付失败");
        // The failed payment ended the wait: a later success answer opens nothing.
        shadowOf(buy).callOnActivityResult(10, Activity.RESULT_OK, unionPayResult("success"));
        settle();
        assertFalse(buy.isFinishing());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void buyEvaluationOffersVipAndPaysForTheChosenOption() throws Exception {
        signIn();
        BuyEvaluateActivity buy = openBuyEvaluate();
        // The price tip shows the price of a single evaluation.
        assertEquals("29.9￥", text(buy, R.id.evaluate_content_buy_price_tip));
        // The VIP offer appears only once the screen has loaded it, so the test waits for the
        // container to become visible.
        PaymentJobsTest.waitVisible(buy.findViewById(R.id.evaluate_content_buy_vip_cont));
        assertEquals("开通VIP会员可享受2次免费测评", text(buy, R.id.evaluate_content_buy_vip_tip));
        // Choosing the VIP option switches the current price to the VIP price.
        buy.findViewById(R.id.evaluate_content_buy_vip_btn).performClick();
        assertEquals("￥168.0", text(buy, R.id.evaluate_content_buy_current_price));
        // Going back to the single-evaluation option checks it alone and restores its price.
        buy.findViewById(R.id.evaluate_content_buy_now_btn).performClick();
        assertTrue(checked(buy, R.id.evaluate_content_buy_now) && !checked(buy, R.id.evaluate_content_buy_vip));
        assertEquals("￥29.9", text(buy, R.id.evaluate_content_buy_current_price));

        ((RadioButton) buy.findViewById(R.id.evaluate_content_buy_now)).setChecked(false);
        buy.findViewById(R.id.app_pay_btn).performClick();
        settle();
        // No pay code stored for the account shows that the server received no payment call.
        assertNull(ServerApplication.server.lastPayCode(PHONE));

        // The VIP option is chosen again so the paid order is a VIP purchase.
        buy.findViewById(R.id.evaluate_content_buy_vip_btn).performClick();
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        buy.findViewById(R.id.app_pay_btn).performClick();
        waitFinishing(buy);
        Intent result = shadowOf(buy).getNextStartedActivity();
        // The result screen receives the purchase label and the same order code that the server
        // stored for this account.
        assertEquals(CostCompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("购买会员", result.getStringExtra("costType"));
        assertEquals(ServerApplication.server.lastPayCode(PHONE), result.getStringExtra("orderCode"));
    }

    @Test
    public void webPageItemOfNoTypeIsRefused() throws Exception {
        signIn();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class);
        // The shop list page of the app's config is what the bridge test runs under.
        page.putExtra("url", AppConfig.getInstance().getShopListPage());
        WebDetailActivity web = (WebDetailActivity) ServerApplication.open(page);
        ((BridgeWebView) web.findViewById(R.id.app_web_detail_content)).handleMessageFromPage(
                "{\"handlerName\":\"jswv_pay\",\"callbackId\":\"js_cb_1\",\"data\":\"{\\\"title\\\":\\\"玩具\\\",\\\"type\\\":\\\"0\\\"}\"}");
        // The bridge handler starts BuyNormalActivity for the item; it is built from that recorded
        // intent.
        BuyNormalActivity buy = (BuyNormalActivity) ServerApplication.open(shadowOf(web).getNextStartedActivity());
        buy.findViewById(R.id.app_pay_btn).performClick();
        settle();
        // Paying for an item of type "0" only raises the toast asking for a purchase type, and no
        // order reaches the server.
        assertEquals("请选择购买类型", ShadowToast.getTextOfLatestToast());
        assertNull(ServerApplication.server.lastPayCode(PHONE));
        // Back still closes the screen after the refusal.
        buy.findViewById(R.id.app_back_btn).performClick();
        assertTrue(buy.isFinishing());
    }

    /**
     * Opens the VIP purchase screen and waits, through the PaymentJobsTest helper, until its price
     * web content has loaded, so clicks land on a ready screen.
     */
    private static BuyVipActivity openBuyVip() throws Exception {
        BuyVipActivity buy = (BuyVipActivity) ServerApplication.open(new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class));
        PaymentJobsTest.loadedHtml(buy, R.id.profile_buy_vip_price_web_content);
        return buy;
    }

    /** Lets a reply or the Alipay worker finish and runs what it posted. */
    private static void settle() throws Exception {
        // A fixed 300 ms sleep rather than a condition; the absence checks after it (no toast,
        // nothing started) depend on this delay being long enough for replies to arrive.
        Thread.sleep(300);
        idle();
    }
}
