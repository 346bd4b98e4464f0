// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project (not the real library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header, a scrollable view and a footer. Dragging down while the view is at its top, or up
 * while it is at its bottom, farther than PULL_DISTANCE_DP starts a refresh: the header or footer
 * shows and the listener's onPullDownToRefresh or onPullUpToRefresh runs, until
 * onRefreshComplete. performPull does the same without a touch.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final int PULL_DISTANCE_DP = 60;

    /**
     * There are only three modes here; the library also has DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final LoadingLayoutProxy loadingLayoutProxy;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing = false;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadingLayoutProxy = new LoadingLayoutProxy(header, footer);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        // The header and footer are hidden at once, with none of the library's scroll back.
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /**
     * Does what a finished pull does: fromEnd false is a pull down at the top, true a pull up at
     * the bottom. Ignored while refreshing or when the mode does not allow that end.
     */
    public final void performPull(boolean fromEnd) {
        // performPull is not in the library, which starts a refresh without a touch through
        // setRefreshing.
        if (refreshing || !modeAllows(fromEnd)) {
            return;
        }
        refreshing = true;
        (fromEnd ? footer : header).setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            if (fromEnd) {
                onRefreshListener.onPullUpToRefresh(this);
            } else {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private boolean modeAllows(boolean fromEnd) {
        return mode == Mode.BOTH || mode == (fromEnd ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
    }

    /**
     * A drag can pull the given end when the view cannot scroll any farther that way.
     */
    private boolean canPull(boolean fromEnd) {
        return !refreshing && modeAllows(fromEnd) && !refreshableView.canScrollVertically(fromEnd ? 1 : -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && canPull(false)) || (dy < -touchSlop && canPull(true));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // The threshold is a fixed 60 dp and nothing follows the finger. The library drags the
            // header or footer into view as the user pulls and compares the pull with that
            // layout's size.
            float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
            if (dy > distance && canPull(false)) {
                performPull(false);
            } else if (dy < -distance && canPull(true)) {
                performPull(true);
            }
        }
        return true;
    }
}
