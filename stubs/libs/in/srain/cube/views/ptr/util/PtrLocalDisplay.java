// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr.util;

import android.content.Context;

/**
 * Screen density, set by the first PtrFrameLayout or classic header/footer made.
 */
public class PtrLocalDisplay {

    public static float SCREEN_DENSITY = 1;

    public static void init(Context context) {
        SCREEN_DENSITY = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * SCREEN_DENSITY + 0.5f);
    }
}
