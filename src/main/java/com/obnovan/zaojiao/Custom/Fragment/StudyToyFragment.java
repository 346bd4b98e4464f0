/*
 * Lazily loaded fragment that hosts a bridge-enabled web view with two tabs, a video list and a
 * toy mall. onLazyLoad configures the web view, registers the named JavaScript bridge handlers,
 * installs a fullscreen chrome client and wires up both tab buttons, then clicks the video tab to
 * load the first page. The helper classes in this package read and change its package-visible
 * fields, so those fields must be set before any handler or tab listener runs. Visibility changes
 * resume or pause the web view by reflection, and handleKeyUp routes the back key through the
 * chrome client and then the web history.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.Button;

import com.obnovan.zaojiao.Custom.Component.CustomWebView;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.LazyFragment;
import com.cyralor.common.component.material.widget.ProgressView;
import com.cyralor.common.custom.web.BaseWebChromeClient;
import com.cyralor.common.util.ToastUtil;

import java.lang.reflect.Method;

public class StudyToyFragment extends LazyFragment {
    /**
     * The tab currently shown. It is null until the first tab click, so the first performClick
     * passes the tab listener's check for an already-selected tab.
     */
    Button selectedButton;
    Button videoButton,toyMallButton;
    ProgressView progressView;
    CustomWebView webView;
    private BaseWebChromeClient chromeClient;

    public StudyToyFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_studytoy;
    }

    @Override
    protected void onLazyLoad(Bundle savedInst) {
        // Views are looked up only here, when the lazy load runs, so webView and the buttons stay
        // null until then.
        progressView = (ProgressView)  findView(R.id.studytoy_web_progress);
        webView = (CustomWebView) findView(R.id.studytoy_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21 on, so older devices keep their default
        // mixed-content behaviour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Each name is what a page calls through the bridge. All handlers are registered before
        // the tab click below loads the first page, so that page can call them.
        webView.registerHandler("jswv_share",new ShareHandler(this));
        webView.registerHandler("jswv_login", new LoginExpiredHandler(this));
        webView.registerHandler("jswv_getDevice", new GetDeviceHandler(this));
        webView.registerHandler("jswv_pay", new PayHandler(this));
        webView.registerHandler("jswv_gotoPage", new GotoPageHandler(this));
        webView.registerHandler("jswv_toWebPage", new WebDetailBridgeHandler(this));
        //网络状态
        webView.registerHandler("jswv_getNetworkType", new NetworkTypeBridgeHandler(this));
        webView.registerHandler("jswv_shareCard",new ShareBridgeHandler(this));
        // The chrome client is kept in a field so handleKeyUp can offer it the back key first.
        webView.setWebChromeClient(chromeClient=new FullscreenWebChromeClient(this, getActivity(), webView));
        videoButton = (Button) findView(R.id.studytoy_video_btn);
        toyMallButton = (Button) findView(R.id.studytoy_toymall_btn);

        videoButton.setOnClickListener(new VideoTabListener(this));
        toyMallButton.setOnClickListener(new ToyMallTabListener(this));

        // Runs VideoTabListener to style the tabs and load the video list; the buttons and webView
        // must already be assigned, because the listener reads them.
        videoButton.performClick();
        Log.i("11","stutoy....");
    }

    /**
     * Resumes the web view through reflection.
     */
    @Override
    protected void onAfterLazyLoad(Bundle savedInst){
        // Finds onResume by name at run time and calls it with no arguments. Any failure,
        // including a missing method, shows a player-error toast instead of throwing.
        try {
            Method resumeMethod = webView.getClass().getMethod("onResume");
            resumeMethod.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            ToastUtil.show("播放器出现错误");
        }
    }

    /**
     * Counterpart of onAfterLazyLoad: pauses the web view when the fragment is hidden. If it is
     * called before onLazyLoad, webView is null, so getClass throws and the catch shows the same
     * toast.
     */
    @Override
    protected void onFragmentHidden() {
        try {
            Method pauseMethod = webView.getClass().getMethod("onPause");
            pauseMethod.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            ToastUtil.show("播放器出现错误");
        }
    }

    /**
     * Returns true when the back key was consumed: first by the chrome client's handleBackPressed,
     * otherwise by going back in the web history. It returns false when neither applies, or for
     * any other key, so the caller can handle the event.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (chromeClient == null || !chromeClient.handleBackPressed()) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
        }
        return false;
    }
}
