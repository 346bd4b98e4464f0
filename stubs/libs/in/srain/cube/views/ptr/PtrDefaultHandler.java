// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Default check for a pull down.
 */
public class PtrDefaultHandler {

    /**
     * True when the content is scrolled to its top.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
