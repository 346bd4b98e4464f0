/*
 * A ListView that measures itself tall enough for all its rows, so a scrolling parent rather than
 * the list does the scrolling.
 */
package com.obnovan.zaojiao.Custom.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec becomes AT_MOST of Integer.MAX_VALUE >> 2 (536870911). The shift keeps
        // the size inside the 30 bits a MeasureSpec leaves below its two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
