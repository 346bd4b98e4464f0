/*
 * Writes one cookie for a URL into the WebView cookie store, and renders HTML strings in a
 * WebView. setCookie clears every stored cookie first, and reports success only if the URL has a
 * cookie afterwards.
 */
package com.cyralor.common.util;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.cyralor.common.core.AppContext;

import java.net.URL;

public class CookieUtil {

    public static boolean setCookie(String url, String cookie, String token) throws Exception {
        CookieSyncManager.createInstance(AppContext.getInstance().getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        String oldCookie = cookieManager.getCookie(url);
        // Throws MalformedURLException for an unparsable url, after the store has already been
        // wiped.
        URL uri = new URL(url);
        // cookie is a format pattern that token fills, and domain and path are appended: pattern
        // "sid=%s" with token "t1" on a URL whose host is h gives "sid=t1;domain=h;path=/".
        cookieManager.setCookie(url, String.format(cookie + "", token) + String.format(";domain=%s", uri.getHost()) + String.format(";path=%s", "/"));
        CookieSyncManager.getInstance().sync();
        String newCookie = cookieManager.getCookie(url);
        if (!TextUtils.isEmpty(newCookie)) {
            return true;
        }
        return false;
    }

    public static void loadHtml(WebView webView, String htmlStr) {
        if (webView != null && htmlStr != null) {
            webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        }
    }
}
