// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

import android.content.Context;

/**
 * Footer shown while a load-more runs.
 */
public class PtrClassicDefaultFooter extends PtrClassicLoadingView {

    public PtrClassicDefaultFooter(Context context) {
        super(context, true, "正在加载...");
    }
}
