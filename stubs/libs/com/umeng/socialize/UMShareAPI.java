// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing is held for a screen here, so there is nothing to release. */
    public void release() {
    }
}
