/*
 * Hosts a web page in a bridged web view, with a title bar holding back, close and optional share
 * buttons. Setup finds the views, configures the web settings, registers one native handler for
 * each bridge name that page script can call, and installs a full-screen chrome client. The
 * initial URL loads only on a fresh start. Subclasses can change the layout through getLayoutId,
 * wire extra views before calling setupViews, and react through the empty onUrlChanged and
 * onPageLoaded hooks. A back press goes first to the chrome client, then to the web history, and
 * finishes the activity only when neither consumes it.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.zaojiao.Custom.Component.CustomWebView;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.helper.SessionManager;
import com.umeng.socialize.UMShareAPI;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.component.material.widget.ProgressView;
import com.cyralor.common.custom.web.BaseWebChromeClient;

import java.util.Map;

public class WebDetailActivity extends BaseActivity {
    protected CustomWebView webView;
    TextView titleView;
    /**
     * Set true when the launching intent carries no title extra.
     */
    boolean titleMissing = false;
    TextView closeButton;
    ImageView shareButton;

    /**
     * Subclasses override this to supply their own layout. It must still hold every view id that
     * setupViews looks up, except the share button, which may be absent.
     */
    protected int getLayoutId() {
        return R.layout.web_detail_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        setupViews();
        // A non-null bundle means the activity was recreated, so the URL is not loaded again here.
        if (savedInstanceState == null) {
            loadInitialUrl();
        }
    }

    protected void setupViews() {
        titleView = findViewById(R.id.app_web_detail_title);
        findViewById(R.id.app_back_btn).setOnClickListener(new WebDetailBackClickListener(this));
        closeButton = findViewById(R.id.app_close_btn);
        closeButton.setOnClickListener(new WebDetailCloseClickListener(this));
        shareButton = findViewById(R.id.app_share_btn);
        // The share button is optional in the layout, so it is wired only when found.
        if (shareButton != null) {
            shareButton.setOnClickListener(new WebDetailShareClickListener(this));
        }
        progressView = findViewById(R.id.app_web_detail_progress);
        webView = findViewById(R.id.app_web_detail_content);
        WebSettings ws = webView.getSettings();
        // Script, DOM storage, databases, file access and the app cache are enabled for pages, and
        // zoom plus a wide viewport with overview mode let a page fit the screen.
        ws.setJavaScriptEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setDatabaseEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode exists from Lollipop on. There it is set to never load plain-HTTP
        // resources into secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Each name is a bridge call that page script can make, and each handler keeps this
        // activity so it can act on the screen.
        webView.registerHandler("jswv_share", new ShareIntentHandler(this));
        webView.registerHandler("jswv_login", new LoginExpiredHandler(this));
        webView.registerHandler("jswv_openSubPage", new OpenUrlHandler(this));
        webView.registerHandler("jswv_getDevice", new GetDeviceTypeHandler(this));
        webView.registerHandler("jswv_setTitle", new SetTitleHandler(this));
        webView.registerHandler("jswv_pay", new ShowPopupHandler(this));
        Intent intent = getIntent();
        // Type and charge data come from the launch intent and go only to the page-navigation
        // handler. Either may be null.
        String type = intent.getStringExtra("type");
        EvaluationChargeData chargeData = (EvaluationChargeData) intent.getSerializableExtra("chargeData");
        webView.registerHandler("jswv_gotoPage", new GotoPageBridgeHandler(this, type, chargeData));
        // The edit flag defaults to false and goes to the web-page opener handler.
        boolean edit = intent.getBooleanExtra("edit", false);
        webView.registerHandler("jswv_toWebPage", new OpenWebPageHandler(this, edit));
        webView.registerHandler("jswv_closeNativeView", new CloseWebHandler(this));
        webView.registerHandler("jswv_enableShare", new SetRightButtonVisibleHandler(this));
        webView.registerHandler("jswv_enableShareEx", new SetRightButtonHandler(this));
        webView.registerHandler("jswv_getNetworkType", new GetNetworkTypeHandler(this));
        webView.registerHandler("jswv_shareCard", new ShareHandler(this));
        // Kept in a field so goBackOrFinish can offer it the back press first.
        customChromeClient = new FullscreenChromeClient(this, this, webView);
        webView.setWebChromeClient(customChromeClient);
    }

    private boolean loaded = false;
    ProgressView progressView;

    /**
     * Does nothing here. WebViewActivity overrides it to toggle its edit button.
     */
    protected void onUrlChanged(String url) {
    }

    protected void onPageLoaded() {
    }

    private BaseWebChromeClient customChromeClient;

    /**
     * The share fields are filled from the intent in loadInitialUrl, and share may overwrite them.
     */
    private String shareImageUrl = null;
    private String shareContent = null;
    private boolean isEvaluateReport = false;

    /**
     * When true, sharing is delegated to the page through the wvjs_shareCustom bridge call instead
     * of being built from the title and URL here.
     */
    boolean customShareEnabled = false;

    protected void share() {
        if (customShareEnabled) {
            webView.callHandler("wvjs_shareCustom", "", new EmptyCallBack(this));
        } else {
            // The title bar text is used first, and the page's own title is used when the bar is
            // blank.
            String title = titleView.getText().toString();
            String url = webView.getUrl();
            if (title == null || title.trim().isEmpty()) {
                title = webView.getTitle();
            }
            Integer img = null;
            // A page whose title equals the evaluate description string is shared under the
            // content title, with that string as text, the evaluate logo and no image URL. The
            // fields stay overwritten for later shares.
            if (getResources().getString(R.string.evaluate_t3_descript_title).equals(title)) {
                title = getResources().getString(R.string.evaluate_t3_content_title);
                shareContent = getResources().getString(R.string.evaluate_t3_descript_title);
                shareImageUrl = null;
                img = R.drawable.online_evaluate_logo;
            } else if (isEvaluateReport) {
                img = R.drawable.online_evaluate_logo;
            }
            // img stays null for every other page.
            SessionManager.share(this, url, title, shareContent, shareImageUrl, img);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share API instance tied to this activity after the base class has run
        // its own destroy steps.
        UMShareAPI.get(this).release();
    }

    protected void loadInitialUrl() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        boolean share = intent.getBooleanExtra("share", false);
        // The report flag is read here, so share only sees it after the initial load has run.
        isEvaluateReport = intent.getBooleanExtra("isEvaluateReport", false);
        // The share button is shown only when the flag is set and the layout has one.
        if (share && shareButton != null) {
            shareButton.setVisibility(View.VISIBLE);
        }
        shareImageUrl = intent.getStringExtra("imageUrl");
        shareContent = intent.getStringExtra("descriptContent");
        if (title != null) {
            titleView.setText(title);
        } else {
            titleMissing = true;
        }
        // Headers are fetched for the URL before the null check. A null map means the page loads
        // without extra headers.
        Map<String, String> headers = AppConfig.getInstance().getAuthHeaders(url);
        if (url == null) {
            // With no URL extra, a fixed backend page is loaded, resolved to a full address by
            // AppConfig.
            webView.loadUrl(AppConfig.getInstance().resolveUrl("/WebBackend/testAppH5/main.jsp"));
        } else {
            if (headers == null) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url, headers);
            }
        }
    }

    /**
     * The order matters: the chrome client gets first claim and returns true when it consumed the
     * press, then web history, then finishing.
     */
    final void goBackOrFinish() {
        if (customChromeClient != null) {
            if (customChromeClient.handleBackPressed()) {
                return;
            }
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is consumed on key-up. Other keys return false and are reported as
        // unhandled.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                goBackOrFinish();
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
