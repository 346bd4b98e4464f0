package com.cyralor.common.custom.web;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWebChromeClientTest {
    static final List<String> log = new ArrayList<String>();

    static class Client extends BaseWebChromeClient {
        Client(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        protected boolean onEnterFullscreen(boolean landscape) {
            log.add("enter");
            return false;
        }

        @Override
        protected void onShowFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
            log.add("show");
        }

        @Override
        protected void onExitFullscreen() {
            log.add("exit");
        }
    }

    static class Callback implements WebChromeClient.CustomViewCallback {
        @Override
        public void onCustomViewHidden() {
            log.add("hidden");
        }
    }

    @Test
    public void backLeavesFullscreen() {
        log.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        Client client = new Client(activity, webView);
        assertFalse(client.handleBackPressed());

        View video = new View(activity);
        client.onShowCustomView(video, new Callback());
        assertEquals("[enter, show]", log.toString());
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        assertTrue(client.handleBackPressed());
        assertEquals("[enter, show, hidden, exit]", log.toString());
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(client.handleBackPressed());
    }
}
