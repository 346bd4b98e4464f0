/*
 * Application startup. It sets up the shared AppContext and registers for screen-on broadcasts. It
 * enables WebView debugging in debuggable builds and picks the API base URL from the saved session
 * or from AppConfig. Social sharing is set up only for two package names. A logged-in session
 * restores the API credentials and starts message syncing. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.obnovan.zaojiao;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.webkit.WebView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Receiver.ScreenOnReceiver;
import com.obnovan.zaojiao.Service.MsgSyncService;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.UserSession;

public class RootApplication extends Application {
    public RootApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run first, because the code below uses AppContext-backed helpers.
        AppContext.init(this.getApplicationContext());
        // Screen-on reaches only receivers registered in code, so the application registers it.
        registerReceiver(new ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
        // WebView remote debugging is only available from KitKat on, and only debuggable builds
        // turn it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // A network address saved with the session takes priority over the default base URL from
        // AppConfig.
        String loginBaseUrl = UserSession.getInstance().getUserInfo().getNetAddress();
        if (loginBaseUrl != null) {
            ApiClient.setBaseUrl(loginBaseUrl);
        } else {
            AppConfig config = AppConfig.getInstance();
            ApiClient.setBaseUrl(config.getApiBaseUrl());
        }

        // Share setup runs only when the package name is one of these two exact values.
        if ("com.obnovan.zaojiao".equals(DeviceInfo.getPackageName()) || "com.obnovan.zaojiao.internal".equals(DeviceInfo.getPackageName())) {
            UMShareAPI.get(this);
            PlatformConfig.setWeixin("WEIXIN_APP_ID", "1");
            PlatformConfig.setQQZone("QQ_APP_ID", "1");
        }

        // This restores the auth code and username from the saved session, so API calls made right
        // after launch carry them.
        if (UserSession.getInstance().getUserInfo().isLoggedIn()) {
            ApiClient.setAuthCode(UserSession.getInstance().getUserInfo().getAuthCode());
            ApiClient.setUsername(UserSession.getInstance().getUserInfo().getUsername());
            // The session cookie is set only for the main package name, not for the internal one.
            if ("com.obnovan.zaojiao".equals(DeviceInfo.getPackageName())) {
                AppConfig.getInstance().setSessionCookie();
            }

            MsgSyncService.ensureRunning();
        }

        Log.d("111111","init.................");

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(base);
    }
}
