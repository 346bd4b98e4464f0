// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx): answers as a payment service
// that is not available here. It starts no activity and delivers no result, so nothing is paid
// (not the real library).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    private static volatile String lastTnForTest;

    /**
     * Records the order number and does nothing else. A test that wants a UnionPay answer delivers
     * the result intent (extras "pay_result", "result_data") to the activity's onActivityResult itself.
     */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        lastTnForTest = tn;
    }

    /** For tests only (the app never calls it): the tn of the last startPay call, or null. */
    public static String getLastTnForTest() {
        return lastTnForTest;
    }
}
