// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Default checks for a pull down and a pull up.
 */
public class PtrDefaultHandler2 extends PtrDefaultHandler {

    /**
     * True when the content is scrolled to its bottom.
     */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
