/*
 * Draws a flat bar whose length follows a clamped fraction, painted only between start and stop.
 * Every setter invalidates, so the next draw reflects the change.
 */
package com.cyralor.common.component.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * <h1>进度条</h1>
 * While started, draws a bar from the left edge over progress (0..1) of the width. Stopped, it
 * draws nothing.
 */
public class ProgressView extends View {
    /** 进度，0..1 */
    private float progress = 0;
    /** 是否已开始 */
    private boolean running = false;
    /** 进度颜色 */
    private final Paint paint = new Paint();

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2aa8db"));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置进度
     * @param progress 0..1, clamped
     */
    public void setProgress(float progress) {
        // Clamped to 0..1: 1.4 becomes 1 and -0.2 becomes 0, so the bar never runs past either
        // edge.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    /**
     * 开始显示进度
     */
    public void start() {
        running = true;
        invalidate();
    }

    /**
     * 停止显示进度
     */
    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // The right edge is width times progress, so a view 300 pixels wide at 0.25 gives a
            // 75-pixel bar. Progress survives stop, and start redraws the last value.
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
        }
    }
}
