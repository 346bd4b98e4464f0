/*
 * Draws a ProgressView into a 100 by 10 bitmap using native graphics. Pixels on the middle row are
 * sampled to check two things: the bar appears only between start and stop, and its filled width
 * follows the progress fraction. At 0.5, x=25 lies in the filled half and x=75 outside it; at 1.0
 * both are filled.
 */
package com.cyralor.common.component.material.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressViewTest {

    /**
     * Samples row 5, the middle of the 10-pixel bitmap; each x must be below 100, and the view
     * must already be laid out at the same size.
     */
    static int[] pixelsAt(ProgressView view, int... xs) {
        Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] out = new int[xs.length];
        for (int i = 0; i < xs.length; i++) {
            out[i] = bitmap.getPixel(xs[i], 5);
        }
        return out;
    }

    @Test
    public void drawsProgressOnlyWhileStarted() {
        ProgressView view = new ProgressView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 100, 10);
        view.setProgress(0.5f);

        // Progress is set, but the view has not been started, so nothing is drawn.
        int[] p = pixelsAt(view, 25, 75);
        assertEquals(Color.TRANSPARENT, p[0]);

        // Progress set before start is kept, so start alone shows the half-filled bar.
        view.start();
        p = pixelsAt(view, 25, 75);
        assertEquals(Color.parseColor("#2aa8db"), p[0]);
        assertEquals(Color.TRANSPARENT, p[1]);

        view.setProgress(1f);
        p = pixelsAt(view, 25, 75);
        assertEquals(Color.parseColor("#2aa8db"), p[1]);

        // stop clears the drawing even when progress is 1.
        view.stop();
        p = pixelsAt(view, 25, 75);
        assertEquals(Color.TRANSPARENT, p[0]);
        assertEquals(Color.TRANSPARENT, p[1]);
    }
}
