// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

/**
 * Told when a refresh (loadMore false) or a load-more (loadMore true) begins and completes.
 */
public interface PtrUIHandler {

    void onUIRefreshBegin(PtrFrameLayout frame, boolean loadMore);

    void onUIRefreshComplete(PtrFrameLayout frame, boolean loadMore);
}
