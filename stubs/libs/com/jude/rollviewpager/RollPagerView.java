// Stand-in for RollViewPager (com.jude.rollviewpager), written for this project (not the real library).
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

/**
 * A ViewPager with a row of page dots over its bottom edge.
 */
public class RollPagerView extends RelativeLayout {

    private ViewPager viewPager;
    private ColorPointHintView hintView;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // There is no timer here, so pages change only by swipe or setCurrentItem, where the
        // library's view can turn them on a play delay.
        viewPager.addOnPageChangeListener(new HintPageChangeListener(this));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        hintView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, params);
        updateHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        resetPosition();
    }

    /**
     * Called after the adapter's data changed: a loop starts again in its middle, and the dots
     * are rebuilt.
     */
    public void resetPosition() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        updateHint();
    }

    void updateHint() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (hintView == null || adapter == null) {
            return;
        }
        int count = adapter instanceof LoopPagerAdapter
                ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
        if (hintView.getChildCount() != count) {
            hintView.initView(count);
        }
        if (count > 0) {
            hintView.setCurrent(viewPager.getCurrentItem() % count);
        }
    }

    /**
     * Moves the focused dot with the page.
     */
    static class HintPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final RollPagerView rollPagerView;

        HintPageChangeListener(RollPagerView rollPagerView) {
            this.rollPagerView = rollPagerView;
        }

        @Override
        public void onPageSelected(int position) {
            rollPagerView.updateHint();
        }
    }
}
