/*
 * Shows a page's fullscreen view by adding it to the activity window's decor view, hiding the web
 * view and setting the window fullscreen flag, and undoes all three when the page or
 * handleBackPressed leaves fullscreen. customView and customViewCallback are the shared state:
 * they are non-null only while fullscreen, and both onHideCustomView and handleBackPressed key on
 * customView. The subclass hooks run in this order: onEnterFullscreen, which may refuse;
 * onShowFullscreen, once the view is up; and onExitFullscreen, once it is gone.
 */
package com.cyralor.common.custom.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * <h1>支持全屏视频的WebChromeClient</h1>
 * A page's fullscreen view (e.g. a video) is laid over the whole window while the web view is
 * hidden; back or the page itself leaves fullscreen. Subclasses hook onEnterFullscreen,
 * onShowFullscreen and onExitFullscreen.
 */
public class BaseWebChromeClient extends WebChromeClient {
    /** 宿主 */
    private final Activity activity;
    /** 网页 */
    private final WebView webView;
    /** 全屏视图，不全屏时为null */
    private View customView = null;
    /** 全屏视图的回调 */
    private CustomViewCallback customViewCallback = null;

    public BaseWebChromeClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The orientation is read before the veto so that onEnterFullscreen can decide by the
        // current orientation.
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // The customView check comes first, so onEnterFullscreen is never asked while a view is
        // already shown, and a second request is turned down at once.
        if (customView != null || onEnterFullscreen(landscape)) {
            // Already fullscreen, or the subclass refused: the page keeps its inline view.
            callback.onCustomViewHidden();
            return;
        }
        // Both values are kept until onHideCustomView, which needs the view to remove and the
        // callback to notify.
        customView = view;
        customViewCallback = callback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // MATCH_PARENT in both directions on the decor view makes the view cover the whole window,
        // not just the web view's bounds.
        decor.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE rather than GONE keeps the web view's layout space while it is covered.
        webView.setVisibility(View.INVISIBLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onShowFullscreen(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown does nothing, whether it is a repeated hide or follows a
        // refused show.
        if (customView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(customView);
        webView.setVisibility(View.VISIBLE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The callback is moved into a local and the fields are cleared before it is called, so a
        // nested call back into onHideCustomView finds no view and returns.
        CustomViewCallback callback = customViewCallback;
        customView = null;
        customViewCallback = null;
        callback.onCustomViewHidden();
        onExitFullscreen();
    }

    /**
     * 返回键处理
     * @return true when it left fullscreen, false when it was not fullscreen
     */
    public boolean handleBackPressed() {
        // False tells the caller that nothing was consumed, so it runs its own back handling.
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }

    /**
     * 即将全屏
     * @param landscape whether the screen is in landscape now
     * @return true to refuse fullscreen (the page keeps its inline view)
     */
    protected boolean onEnterFullscreen(boolean landscape) {
        // By default fullscreen is never refused.
        return false;
    }

    /**
     * 已全屏显示
     * @param view 全屏视图
     * @param callback 页面的回调
     */
    protected void onShowFullscreen(View view, CustomViewCallback callback) {
    }

    /**
     * 已退出全屏
     */
    protected void onExitFullscreen() {
    }
}
