// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Holds its content (its child from XML) with a header over the top and a footer over the bottom.
 * Dragging down farther than PULL_DISTANCE_DP where the handler's checkCanDoRefresh allows runs
 * autoRefresh; dragging up where a PtrHandler2's checkCanDoLoadMore allows runs autoLoadMore.
 * The header or footer shows until refreshComplete.
 */
public class PtrFrameLayout extends FrameLayout {

    static final int PULL_DISTANCE_DP = 60;

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;

    private View content;
    private View headerView;
    private View footerView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
    private int state = STATE_IDLE;
    private final int touchSlop;
    private float downY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PtrLocalDisplay.init(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child becomes the content, unlike the library's frame, which can also
        // take its header and content from XML attributes or from two children.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /**
     * True while a refresh or a load-more runs.
     */
    public boolean isRefreshing() {
        return state != STATE_IDLE;
    }

    /**
     * Starts a refresh: shows the header and calls the handler's onRefreshBegin.
     */
    public void autoRefresh() {
        if (state != STATE_IDLE || ptrHandler == null) {
            return;
        }
        state = STATE_REFRESHING;
        begin(headerView, false);
        ptrHandler.onRefreshBegin(this);
    }

    /**
     * Starts a load-more when the handler is a PtrHandler2 whose checkCanDoLoadMore allows it:
     * shows the footer and calls onLoadMoreBegin.
     */
    public void autoLoadMore() {
        if (state != STATE_IDLE || !canLoadMore()) {
            return;
        }
        state = STATE_LOADING_MORE;
        begin(footerView, true);
        ((PtrHandler2) ptrHandler).onLoadMoreBegin(this);
    }

    /**
     * Ends the running refresh or load-more.
     */
    public void refreshComplete() {
        if (state == STATE_IDLE) {
            return;
        }
        boolean loadMore = state == STATE_LOADING_MORE;
        state = STATE_IDLE;
        View shown = loadMore ? footerView : headerView;
        if (shown != null) {
            shown.setVisibility(GONE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this, loadMore);
        }
    }

    private void begin(View shown, boolean loadMore) {
        if (shown != null) {
            shown.setVisibility(VISIBLE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this, loadMore);
        }
    }

    private boolean canRefresh() {
        return ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, headerView);
    }

    private boolean canLoadMore() {
        return ptrHandler instanceof PtrHandler2
                && ((PtrHandler2) ptrHandler).checkCanDoLoadMore(this, content, footerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == STATE_IDLE) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadMore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the drag distance at release counts, and nothing moves during the drag, unlike
            // the library's frame, which shifts the header and content along with the finger.
            float dy = event.getY() - downY;
            float distance = PtrLocalDisplay.dp2px(PULL_DISTANCE_DP);
            if (dy > distance && canRefresh()) {
                autoRefresh();
            } else if (dy < -distance) {
                autoLoadMore();
            }
        }
        return true;
    }
}
