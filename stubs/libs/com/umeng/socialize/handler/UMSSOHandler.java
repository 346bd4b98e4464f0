// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareConfig;

import java.lang.ref.WeakReference;

/** Base of a platform handler: keeps the context, the activity (if any) and the platform config. */
public abstract class UMSSOHandler {

    public WeakReference<Activity> mWeakAct = new WeakReference<Activity>(null);
    private Context context;
    private PlatformConfig.Platform config;
    private final UMShareConfig shareConfig = new UMShareConfig();

    public void onCreate(Context context, PlatformConfig.Platform config) {
        this.context = context;
        this.config = config;
        if (context instanceof Activity) {
            this.mWeakAct = new WeakReference<Activity>((Activity) context);
        }
    }

    public Context getContext() {
        return context;
    }

    public PlatformConfig.Platform getConfig() {
        return config;
    }

    public UMShareConfig getShareConfig() {
        return shareConfig;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getRequestCode() {
        return 0;
    }
}
