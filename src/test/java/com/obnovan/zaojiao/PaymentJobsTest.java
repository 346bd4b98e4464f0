/*
 * Runs three purchases from the screen that starts each one to its result screen: a VIP through
 * Alipay from My VIP, an evaluation package through WeChat from its web introduction, and an item
 * a web page orders through jswv_pay with UnionPay. Each test primes or feeds the payment SDK's
 * answer, waits until the server holds an order for PHONE, marks it paid with server.markPaid,
 * then opens the buy screen's next started activity to check the order. Static helpers build the
 * WeChat and UnionPay result intents and poll for orders, loaded HTML and visibility.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnovan.zaojiao.Activity.BuyEvaluateActivity;
import com.obnovan.zaojiao.Activity.BuyNormalActivity;
import com.obnovan.zaojiao.Activity.BuyVipActivity;
import com.obnovan.zaojiao.Activity.CostCompleteActivity;
import com.obnovan.zaojiao.Activity.EvaluateCostCompleteActivity;
import com.obnovan.zaojiao.Activity.EvaluatePrepareActivity;
import com.obnovan.zaojiao.Activity.MyVipActivity;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The purchase jobs from the screen the user starts them on, each paid through one method. Payment
 * stays in force: a test's own call stands for the payment service (the answer of the stand-in or
 * of WeChat, and the server's paid mark).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class PaymentJobsTest {

    /**
     * lastPayCode and waitOrder look orders up by this phone, which differs from
     * MainTabsJobsTest.PHONE.
     */
    static final String PHONE = "13900000012";

    @Test
    public void buyVipWithAlipayShowsThePaidOrderAndRefreshesMyVip() throws Exception {
        signIn();
        MyVipActivity myVip = (MyVipActivity) ServerApplication.open(new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        myVip.findViewById(R.id.profile_buy_vip_btn).performClick();
        Intent buyIntent = shadowOf(myVip).getNextStartedActivity();
        final BuyVipActivity buy = (BuyVipActivity) ServerApplication.open(buyIntent);
        // The price page arrives through loadDataWithBaseURL and must show 198.00 as the list
        // price and 168.00 as the current one.
        String price = loadedHtml(buy, R.id.profile_buy_vip_price_web_content);
        assertTrue(price, price.contains("<span class=\"price\">198.00元</span>") && price.contains("现价格：168.00元"));

        // Primed before the click so PayTask answers at once; a resultStatus of 9000 takes the
        // success path asserted below.
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        buy.findViewById(R.id.app_pay_btn).performClick();
        waitFinishing(buy);
        String code = ServerApplication.server.lastPayCode(PHONE);
        // The buy screen finishes with result code 1002, which is later delivered to My VIP.
        assertEquals(1002, shadowOf(buy).getResultCode());
        // Marked paid only after the buy screen closed and before the result screen queries
        // status, so the status text can turn to 交易成功.
        assertTrue(ServerApplication.server.markPaid(code));
        CostCompleteActivity result = (CostCompleteActivity) ServerApplication.open(shadowOf(buy).getNextStartedActivity());
        assertEquals("购买会员", text(result, R.id.pay_result_pay_type));
        assertEquals(code, text(result, R.id.pay_result_order_code));
        waitText(result, R.id.pay_result_order_status, "交易成功");
        // The fee equals the current price shown on the buy page, not the list price.
        assertEquals("168.00", text(result, R.id.pay_result_order_fee));
        assertFalse(text(result, R.id.pay_result_order_time).isEmpty());
        result.findViewById(R.id.app_ok_btn).performClick();
        assertTrue(result.isFinishing());

        // Delivers 1002 with the original intent to My VIP; afterwards its status tip must end
        // with 到期.
        shadowOf(myVip).receiveResult(buyIntent, 1002, null);
        waitText(myVip, R.id.profile_my_vip_status_tip, null);
        assertTrue(text(myVip, R.id.profile_my_vip_status_tip).endsWith("到期"));
    }

    @Test
    public void buyEvaluationWithWeChatLeadsToTheStartButton() throws Exception {
        signIn();
        BuyEvaluateActivity buy = openBuyEvaluate();
        // The price shown is the age type 3 entry picked in openBuyEvaluate.
        assertEquals("29.9￥", text(buy, R.id.evaluate_content_buy_current_price));
        waitVisible(buy.findViewById(R.id.evaluate_content_buy_vip_cont));

        // Way 2 is the WeChat option, answered below by opening WXPayEntryActivity with errCode 0.
        buy.findViewById(R.id.profile_buy_vip_cost_way_2_btn).performClick();
        buy.findViewById(R.id.app_pay_btn).performClick();
        // The order is created asynchronously, so its code is only read once the server has one.
        waitOrder();
        assertTrue(ServerApplication.server.markPaid(ServerApplication.server.lastPayCode(PHONE)));
        ServerApplication.open(wxResult(0));
        waitFinishing(buy);
        EvaluateCostCompleteActivity done = (EvaluateCostCompleteActivity) ServerApplication.open(shadowOf(buy).getNextStartedActivity());
        done.findViewById(R.id.evaluate_start_btn).performClick();
        waitFinishing(done);
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(EvaluatePrepareActivity.class.getName(), next.getComponent().getClassName());
        // The age type from the introduction intent reaches the prepare screen as the string "3".
        assertEquals("3", next.getStringExtra("type"));
    }

    @Test
    public void buyFromAWebPageWithUnionPayAnswersThePage() throws Exception {
        signIn();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class);
        page.putExtra("title", "教玩具");
        page.putExtra("url", AppConfig.getInstance().getShopListPage());
        WebDetailActivity web = (WebDetailActivity) ServerApplication.open(page);
        BridgeWebView bridge = (BridgeWebView) web.findViewById(R.id.app_web_detail_content);
        // The data field is itself a JSON string with escaped quotes; type "2" and attach "3" go
        // to the buy screen, and head is shown verbatim as the price HTML.
        bridge.handleMessageFromPage("{\"handlerName\":\"jswv_pay\",\"callbackId\":\"js_cb_1\",\"data\":"
                + "\"{\\\"title\\\":\\\"测评套餐\\\",\\\"head\\\":\\\"<p>29.90元</p>\\\",\\\"type\\\":\\\"2\\\",\\\"attach\\\":\\\"3\\\"}\"}");
        final BuyNormalActivity buy = (BuyNormalActivity) ServerApplication.open(shadowOf(web).getNextStartedActivity());
        assertEquals("测评套餐", text(buy, R.id.profile_cost_buy_title));
        assertEquals("<p>29.90元</p>", loadedHtml(buy, R.id.profile_buy_normal_price_web_content));

        // Way 3 is UnionPay, completed below through onActivityResult.
        buy.findViewById(R.id.profile_buy_vip_cost_way_3_btn).performClick();
        buy.findViewById(R.id.app_pay_btn).performClick();
        waitOrder();
        final String code = ServerApplication.server.lastPayCode(PHONE);
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // UnionPay is started with the order code minus its first two characters; for
                // example code ab1234 gives transaction number 1234.
                return code.substring(2).equals(UPPayAssistEx.getLastTnForTest());
            }
        });
        assertTrue(ServerApplication.server.markPaid(code));
        // Request code 10 with RESULT_OK and pay_result "success" is the plugin's answer the buy
        // screen handles.
        shadowOf(buy).callOnActivityResult(10, Activity.RESULT_OK, unionPayResult("success"));
        waitFinishing(buy);
        CostCompleteActivity result = (CostCompleteActivity) ServerApplication.open(shadowOf(buy).getNextStartedActivity());
        assertEquals("测评套餐", text(result, R.id.pay_result_pay_type));
        waitText(result, R.id.pay_result_order_status, "交易成功");
        String js = shadowOf(bridge).getLastEvaluatedJavascript();
        // Backslashes are stripped because the reply sits escaped inside a JS string; the page's
        // callback js_cb_1 must receive result "1".
        assertTrue(js, js.contains("js_cb_1") && js.replace("\\", "").contains("{\"result\":\"1\"}"));
    }

    // ---- shared with PaymentRulesTest ----

    /** Registers and logs in through NetApi as LoginActivity does, then loads the client info. */
    static void signIn() throws Exception {
        ServerApplication.signIn(PHONE, "secret1", "小明妈妈");
        // The client info is loaded right after login, before any screen opens.
        clientInfo();
    }

    /** The evaluation introduction page of age type 3 asks to start (jswv_gotoPage 2) while nothing is bought. */
    static BuyEvaluateActivity openBuyEvaluate() throws Exception {
        Reply<GetEvaluationChargePocket> pocket = new Reply<GetEvaluationChargePocket>();
        NetApi.getEvaluationCharge(pocket);
        EvaluationChargeData chargeData = null;
        // Takes the age type 3 entry; if several match the last wins, and if none, chargeData
        // stays null.
        for (EvaluationChargeData data : pocket.await().getPrices()) {
            if (data.getAgeType() == 3) {
                chargeData = data;
            }
        }
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class);
        intro.putExtra("url", AppConfig.getInstance().getEvaluationIntroductionPage("3"));
        intro.putExtra("type", "3");
        intro.putExtra("chargeData", chargeData);
        final WebDetailActivity web = (WebDetailActivity) ServerApplication.open(intro);
        ((BridgeWebView) web.findViewById(R.id.app_web_detail_content)).handleMessageFromPage(
                "{\"handlerName\":\"jswv_gotoPage\",\"data\":\"{\\\"page\\\":\\\"2\\\"}\",\"callbackId\":\"js_cb_1\"}");
        // jswv_gotoPage with page 2 finishes the introduction screen and starts the buy screen,
        // which is opened from that intent.
        waitFinishing(web);
        return (BuyEvaluateActivity) ServerApplication.open(shadowOf(web).getNextStartedActivity());
    }

    /** The intent WeChat opens WXPayEntryActivity with when a payment ends with errCode. */
    static Intent wxResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields, including errCode, into the extras
        // WXPayEntryActivity receives.
        resp.toBundle(extras);
        String content = "weixin://pay";
        int sdkVersion = 638058496;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content, version and package put in the other
        // extras, so all of them must change together.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    /** The result the UnionPay plugin returns to the buy screen. */
    static Intent unionPayResult(String payResult) {
        // result_data is an empty JSON object; only pay_result varies between calls.
        return new Intent().putExtra("pay_result", payResult).putExtra("result_data", "{}");
    }

    static void waitOrder() throws Exception {
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the server has recorded any order for PHONE.
                return ServerApplication.server.lastPayCode(PHONE) != null;
            }
        });
    }

    static String loadedHtml(Activity activity, int id) throws Exception {
        final WebView web = (WebView) activity.findViewById(id);
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only loadDataWithBaseURL calls count; a loadUrl call leaves this null and keeps
                // waiting.
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static boolean checked(Activity activity, int id) {
        // Throws ClassCastException if the id names anything but a RadioButton.
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    static void waitVisible(final View view) throws Exception {
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // INVISIBLE and GONE both keep the wait going; only VISIBLE ends it.
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }
}
