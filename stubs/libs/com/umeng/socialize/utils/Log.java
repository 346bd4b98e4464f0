// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.utils;

public class Log {

    public static void um(String message) {
        android.util.Log.i("UMShare", message);
    }
}
