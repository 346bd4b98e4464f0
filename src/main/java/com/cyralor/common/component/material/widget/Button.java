/*
 * A platform button under this package's name, built from a context and layout attributes as
 * layout inflation requires.
 */
package com.cyralor.common.component.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <h1>按钮</h1>
 */
public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
