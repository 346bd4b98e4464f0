/*
 * Fires a load-more callback when a RecyclerView settles at its last item, once per arrival, by
 * remembering the last visible position between scroll-state changes.
 */
package com.cyralor.common.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class OnScrollEndListener extends RecyclerView.OnScrollListener {

    private int lastVisiblePosition = 0;

    final ScrollUtil.OnLoadMoreListener listener;

    OnScrollEndListener(ScrollUtil.OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int itemCount = recyclerView.getAdapter().getItemCount();
        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int lastItemPosition = itemCount - 1;
        int shownChildCount = recyclerView.getChildCount();
        // With 20 items, going idle with position 19 visible fires once, and a later idle still at
        // 19 does not. The firstCompletelyVisiblePosition > 0 check skips the callback while the
        // first item is fully shown.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition == lastItemPosition
                && firstCompletelyVisiblePosition > 0
                && shownChildCount > 0 && lastVisiblePosition != lastVisibleItemPosition) {
            listener.onLoadMore();
        }
        // Updated on every state change, not only when the callback fires.
        lastVisiblePosition = lastVisibleItemPosition;
    }
}
