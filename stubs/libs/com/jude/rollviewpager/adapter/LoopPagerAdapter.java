// Stand-in for RollViewPager (com.jude.rollviewpager), written for this project (not the real library).
package com.jude.rollviewpager.adapter;

import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Pager adapter that loops: with more than one real page it reports LOOP_PAGES positions, and
 * position p shows real page p % getRealCount(). RollPagerView starts it in the middle.
 */
public abstract class LoopPagerAdapter extends DynamicPagerAdapter {

    static final int LOOP_PAGES = 10000;

    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.rollPagerView = viewPager;
    }

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * LOOP_PAGES;
    }

    /**
     * First position shown: the start of a loop in the middle, so both directions can scroll.
     */
    public int getStartPosition() {
        int realCount = getRealCount();
        return realCount <= 1 ? 0 : realCount * (LOOP_PAGES / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rollPagerView.resetPosition();
    }
}
