// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): answers as a payment service that is not
// available here, so nothing is ever paid (not the real library).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * "4000" is Alipay's "payment failed" status. It is used rather than "6001" (cancelled by the
     * user) because the user cancelled nothing: with "4000" AlipayThread tells the user "支付失败",
     * while "6001" would end silently as if the user had backed out.
     */
    public static final String RESULT_STATUS_UNAVAILABLE = "4000";

    private static Map<String, String> nextResultForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Returns the failed result at once (no UI, no network), unless a test has set the next answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> forTest = takeNextResultForTest();
        if (forTest != null) {
            return forTest;
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", RESULT_STATUS_UNAVAILABLE);
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }

    /**
     * For tests only (the app never calls it): the next payV2 call returns this map once, then the
     * stand-in answers "4000" again. Null clears a pending answer.
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result;
    }

    private static synchronized Map<String, String> takeNextResultForTest() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }
}
