/*
 * Chrome client for WebDetailActivity. It drives the progress view from load progress, and on each
 * completed load it syncs the close button with the back history, tells the activity the page is
 * loaded, and fills in a missing title. Entering and leaving fullscreen switches the requested
 * orientation between user landscape and user portrait.
 */
package com.obnovan.zaojiao.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyralor.common.custom.web.BaseWebChromeClient;

/**
 * 显示进度条等
 */
    class FullscreenChromeClient extends BaseWebChromeClient {
        final WebDetailActivity activity;

        FullscreenChromeClient(WebDetailActivity activity, Activity ac, WebView view) {
            super(ac,view);
            this.activity = activity;
        }

        @Override
        public void onShowFullscreen(View view, final WebChromeClient.CustomViewCallback requestCallback) {
        }

        @Override
        public void onExitFullscreen() {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        @Override
        public boolean onEnterFullscreen(boolean landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a progress value of exactly 100 counts as a finished load, and every other
            // value keeps the progress view visible and running.
            if(newProgress == 100){
                activity.progressView.stop();
                activity.progressView.setVisibility(View.INVISIBLE);
                // The close button is shown only when the web view can go back, because back would
                // then navigate history instead of leaving. Each branch changes visibility only
                // when it differs from the target.
                if(activity.webView.canGoBack() && activity.closeButton.getVisibility() == View.INVISIBLE){
                    activity.closeButton.setVisibility(View.VISIBLE);
                } else if(!activity.webView.canGoBack() && activity.closeButton.getVisibility() == View.VISIBLE){
                    activity.closeButton.setVisibility(View.INVISIBLE);
                }
                activity.onPageLoaded();
                // When the activity was given no title, the page's own title is shown after each
                // load.
                if(activity.titleMissing){
                    activity.titleView.setText(activity.webView.getTitle());
                }
            } else {
                activity.progressView.setVisibility(View.VISIBLE);
                activity.progressView.start();
                // Progress arrives as 0 to 100 and the view takes a fraction, so 45 becomes 0.45f.
                activity.progressView.setProgress(newProgress / 100F);
            }
        }
    }
