/*
 * A plain View with only the context-and-attributes constructor that layout inflation uses; it
 * adds no state and no drawing.
 */
package com.cyralor.common.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * <h1>圆形进度条</h1>
 * Only placed in layouts; draws nothing of its own.
 */
public class RoundProgressBar extends View {

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
