/*
 * Tells whether the given context's current resource configuration is portrait; landscape and
 * undefined both give false.
 */
package com.cyralor.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtil {

    /**
     * 当前是否为竖屏
     *
     * @param context
     * @return 当前配置是否为竖屏
     */
    public final static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
