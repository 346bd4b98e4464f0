/*
 * Answers static questions about the device and this app through the app-wide context from
 * AppContext. The version name and code come from the package manager's entry for this app's own
 * package, with fallbacks when that lookup fails. getInfo joins them with Build fields into one
 * report line. The two running checks scan ActivityManager's lists for an exact name match.
 */
package com.cyralor.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyralor.common.core.AppContext;

import java.util.List;

/**
 * Facts about the device and this app.
 */
public class DeviceInfo {

    public static String getPackageName() {
        return AppContext.getInstance().getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    public static boolean isServiceRunning(String className) {
        // Integer.MAX_VALUE asks for every running service, so no entry is left out by a limit; a
        // match needs the exact full class name.
        List<ActivityManager.RunningServiceInfo> services = getActivityManager().getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a process named packageName (an app's main process) is running.
     */
    public static boolean isAppRunning(String packageName) {
        // Only an exact processName match counts, so a process whose name adds a suffix to the
        // package name does not match.
        List<ActivityManager.RunningAppProcessInfo> processes = getActivityManager().getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One line describing the device and the app version, for reports.
     */
    public static String getInfo() {
        // For example, MANUFACTURER X, MODEL Y, release 9 and API 28 give "X Y, Android 9 (API
        // 28), " followed by the package name, the version name and the version code in brackets.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), " + getPackageName() + " "
                + getVersionName() + " (" + getVersionCode() + ")";
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppContext.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static ActivityManager getActivityManager() {
        return (ActivityManager) AppContext.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }
}
