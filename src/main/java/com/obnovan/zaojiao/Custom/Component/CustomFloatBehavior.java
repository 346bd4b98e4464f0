package com.obnovan.zaojiao.Custom.Component;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.util.AttributeSet;
import android.view.View;

/**
 * 浮动按钮滑动处理
 */
public class CustomFloatBehavior extends FloatingActionButton.Behavior {
    /**
     * One shared interpolator for both directions, so showing and hiding use the same easing.
     */
    private FastOutLinearInInterpolator interpolator = new FastOutLinearInInterpolator(); //速度
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to build the behavior from
     * a layout attribute. Both arguments are unused.
     */
    public CustomFloatBehavior(Context context, AttributeSet attrs) {
        super();
    }



    /* 滚动引发的方法 */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts any vertical nested scroll, so onNestedScroll reaches this behavior when the
        // list scrolls.
        return ViewCompat.SCROLL_AXIS_VERTICAL == nestedScrollAxes || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Positive dy hides the button unless a hide is already running. Negative dy shows it only
        // when hidden. An overscroll at the top, with nothing consumed and negative unconsumed,
        // also hides it.
        if (dyConsumed > 0 && !isAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // 向上滑动，隐藏
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // 向下滑动，显示
            animateIn(child);
        } else if (dyConsumed == 0 && dyUnconsumed < 0) {
            // 向下滑动到顶部
            animateOut(child);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * True from the start of the hide animation until it ends or is cancelled.
     */
    boolean isAnimatingOut = false;

     /* 按钮入场动画效果 */
    public void animateIn(FloatingActionButton button) {
        // Made visible before the slide so the button is seen moving back to offset 0.
        button.setVisibility(View.VISIBLE);
        // The animator is shared per view, so the null listener removes the hide listener and this
        // animation's end will not set the view INVISIBLE.
        ViewCompat.animate(button)
                .translationY(0)
                .setInterpolator(interpolator)
                .setListener(null)
                .start();
    }
    /* 按钮出场动画效果 */
    public void animateOut(FloatingActionButton button) {
        // Slides down by the button's own height, then becomes INVISIBLE at the end (CoordinatorLayout
        // sends no nested scroll to a GONE child, so it could never come back). A cancelled hide
        // leaves it visible at a partial offset.
        ViewCompat.animate(button)
                .translationY(button.getHeight())
                .setInterpolator(interpolator)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(View view) {
                        isAnimatingOut = true;
                        super.onAnimationStart(view);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        isAnimatingOut = false;
                        super.onAnimationCancel(view);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        view.setVisibility(View.INVISIBLE);
                        isAnimatingOut = false;
                        super.onAnimationEnd(view);
                    }
                }).start();
    }

}
