/*
 * A jsbridge WebView whose client adds app-specific URL handling. tel: links go to another app
 * through an ACTION_VIEW Intent, URLs for which AppConfig supplies auth headers are reloaded with
 * those headers, and all others go to the bridge client. After each page finishes it clears back
 * history once if asked to, then takes input focus again.
 */
package com.obnovan.zaojiao.Custom.Component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.cyralor.common.core.AppContext;

import java.util.Map;

public class CustomWebView extends BridgeWebView {

    /**
     * Set by needClearPageHistory and reset at the next onPageFinished, so one request clears
     * history only once.
     */
    boolean needClearHistory = false;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void needClearPageHistory() {
        needClearHistory = true;
    }

    /**
     * Reporting itself as a text editor lets the soft keyboard attach to input fields inside the
     * page.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                boolean result = false;
                    // The tel: URL is handled outside the WebView through getContext(), and
                    // returning true cancels the WebView's own load of it.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                        result = true;
                    } else {
                        // When AppConfig gives headers for this URL, it is loaded with them and the
                        // WebView's own load is cancelled; other URLs go to the bridge client.
                        Map<String, String> headers = AppConfig.getInstance().getAuthHeaders(url);
                        if (headers != null) {
                            webView.loadUrl(url, headers);
                            return true;
                        }
                       result = super.shouldOverrideUrlLoading(webView, url);
                    }
                return result;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Clearing waits until the next page has finished, so earlier entries are dropped
                // and the newly loaded page stays.
                if (needClearHistory) {
                    needClearHistory = false;
                    webView.clearHistory();
                }

                super.onPageFinished(webView, url);
                // Focus is cleared now and requested again in a posted Runnable, so the view
                // regains focus after this callback returns unless it already has focus by then.
                clearFocus();
                AppContext.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if(!hasFocus())
                            requestFocus();
                    }
                });

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Passes every request through to the bridge client unchanged.
                return super.shouldInterceptRequest(view, request);
            }
        };
    }
}
