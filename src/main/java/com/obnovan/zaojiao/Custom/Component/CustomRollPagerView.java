/*
 * A RollPagerView carousel that reports it cannot scroll vertically, leaving vertical gestures to
 * its containers.
 */
package com.obnovan.zaojiao.Custom.Component;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * 自定义轮播图(禁止纵向滑动)
 */
public class CustomRollPagerView extends RollPagerView {
    public CustomRollPagerView(Context context) {
        super(context);
    }

    public CustomRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returns false for every direction, so any parent that asks canScrollVertically never defers
     * a vertical gesture to this view.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
