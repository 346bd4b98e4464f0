/*
 * A ViewPager whose paging gestures are switched off while the current item is index 2. On any
 * other page it behaves like a normal ViewPager.
 */
package com.obnovan.zaojiao.Custom.Component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int index = getCurrentItem();
        // Returning false here and in onInterceptTouchEvent means that on page 2 the pager neither
        // takes touches from its children nor swipes. setCurrentItem calls still change pages.
        if (index == 2){
            return false;
        }else{
            return super.onTouchEvent(ev);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int index = getCurrentItem();
        if (index == 2){
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }
}
