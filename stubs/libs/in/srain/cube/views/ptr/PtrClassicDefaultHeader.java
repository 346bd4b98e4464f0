// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

import android.content.Context;

/**
 * Header shown while a refresh runs.
 */
public class PtrClassicDefaultHeader extends PtrClassicLoadingView {

    public PtrClassicDefaultHeader(Context context) {
        // Shows one fixed line of text, unlike the library's classic header, which also has an
        // arrow and a progress bar and changes its title as the pull goes on.
        super(context, false, "正在刷新...");
    }
}
