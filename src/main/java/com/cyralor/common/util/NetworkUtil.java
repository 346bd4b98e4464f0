/*
 * Reports whether the active network, as seen through the system ConnectivityManager on the
 * application context, is Wi-Fi.
 */
package com.cyralor.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyralor.common.core.AppContext;

public class NetworkUtil {

    /**
     * 当前是否处于wifi网络
     *
     * @return 是否为wifi网络
     */
    public static boolean isWifi() {
        Context ctx = AppContext.getInstance().getContext();
        ConnectivityManager conMan = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (conMan != null) {
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            // A missing service or no active network counts as not Wi-Fi, so the result is false
            // when offline.
            result = netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return result;
    }
}
