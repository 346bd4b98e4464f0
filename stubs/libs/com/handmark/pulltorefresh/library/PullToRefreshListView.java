// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project (not the real library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs are not passed to the list and no id is set, where the library builds its list
        // from attrs and gives it android.R.id.list.
        return new NestedListView(context);
    }

    /**
     * Reports what each drag scrolls to a nested-scrolling parent (a CoordinatorLayout's
     * behaviours), as RecyclerView does; the framework ListView reports drags only at its edges.
     */
    static class NestedListView extends ListView {

        NestedListView(Context context) {
            super(context);
            setNestedScrollingEnabled(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int position = getFirstVisiblePosition();
            View first = getChildAt(0);
            int top = first == null ? 0 : first.getTop();
            boolean handled = super.onTouchEvent(event);
            View same = getChildAt(position - getFirstVisiblePosition());
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && first != null && same != null
                    && same.getTop() != top) {
                super.dispatchNestedScroll(0, top - same.getTop(), 0, 0, null);
            }
            return handled;
        }

        /** The framework's own edge reports are left out: onTouchEvent reports every drag. */
        @Override
        public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                            int[] offsetInWindow) {
            return false;
        }
    }
}
