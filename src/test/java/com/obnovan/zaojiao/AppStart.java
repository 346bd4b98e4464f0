/*
 * Boots the app under Robolectric with ServerApplication as its application and launches the entry
 * screen. It then prints the server's base URL, the opened activity's class, and every visible
 * non-empty text, found by walking the window's view tree depth first.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): the replacement server on a free port, its base URL in the stored setting,
 * RootApplication, then the launcher entry with its permissions granted; prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + ServerApplication.server.baseUrl());
        Activity screen = ServerApplication.launch();
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE returns at once, so its whole subtree is skipped and texts
        // inside a hidden container are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
