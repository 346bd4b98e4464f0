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
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int childCount = recyclerView.getAdapter().getItemCount();
        int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visiblePos = childCount - 1;
        int host = recyclerView.getChildCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && findLastVisibleItemPosition == visiblePos
                && findFirstCompletelyVisibleItemPosition > 0
                && host > 0 && lastVisiblePosition != findLastVisibleItemPosition) {
            listener.onLoadMore();
        }
        lastVisiblePosition = findLastVisibleItemPosition;
    }
}
