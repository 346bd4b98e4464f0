/*
 * Web chrome client for StudyToyFragment's web view. It rotates the activity when content enters
 * or leaves fullscreen, and it drives the fragment's progress view from page-load progress.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.cyralor.common.custom.web.BaseWebChromeClient;

class FullscreenWebChromeClient extends BaseWebChromeClient {

    final StudyToyFragment fragment;

    FullscreenWebChromeClient(
            final StudyToyFragment fragment,
            final Activity activity,
            final WebView webView) {

        super(activity, webView);
        this.fragment = fragment;
    }

    @Override
    public boolean onEnterFullscreen(boolean landscape) {
        // The landscape argument is ignored: entering fullscreen always requests user landscape,
        // and exiting always requests user portrait.
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        return false;
    }

    @Override
    public void onExitFullscreen() {
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress arrives as 0 to 100 and is scaled to a fraction, so 45 becomes 0.45F. At 100
        // the view stops and turns INVISIBLE, which keeps its layout space.
        if (progress == 100) {
            fragment.progressView.stop();
            fragment.progressView.setVisibility(View.INVISIBLE);
        }
        else {
            fragment.progressView.setVisibility(View.VISIBLE);
            fragment.progressView.start();
            fragment.progressView.setProgress(progress / 100F);
        }
    }
}
