// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SocializeUtils {

    /** Opens the market page of the package; throws (e.g. ActivityNotFoundException) if none can. */
    public static void openApplicationMarket(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
