/*
 * Checks that LinerPagerCursor paints the selected dot in the second colour passed to setColors
 * and the rest in the first. It reads pixels back from a bitmap, so the cursor is sized, measured
 * and laid out before any select or scroll call.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;

/**
 * Native graphics mode is what makes the Canvas really paint into the Bitmap, so getPixel sees the
 * drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinerPagerCursorTest {
    /** The colour at the centre of each of the three dots: 3 dots of 10 px, 10 apart, in a 100 px view centre at 30, 50, 70. */
    private static int[] dots(LinerPagerCursor cursor) {
        Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        cursor.draw(new Canvas(bitmap));
        return new int[]{bitmap.getPixel(30, 5), bitmap.getPixel(50, 5), bitmap.getPixel(70, 5)};
    }

    @Test
    public void selectedDotFollowsTheSelectionAndWrapsFromTheLastPage() {
        LinerPagerCursor cursor = new LinerPagerCursor(RuntimeEnvironment.getApplication());
        cursor.setColors(Color.BLUE, Color.RED);
        cursor.setSizes(10, 10, 10);
        cursor.setSpacing(10);
        cursor.setCount(3);
        // The exact 100 by 10 size matches the bitmap in dots(), so the dot centres fall where
        // that method samples.
        cursor.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        cursor.layout(0, 0, 100, 10);

        cursor.select(1);
        assertArrayEquals(new int[]{Color.BLUE, Color.RED, Color.BLUE}, dots(cursor));

        // From page 2, the last of three, an onward offset of 0.6 moves the highlight round to dot
        // 0 rather than leaving it on dot 2.
        cursor.scroll(2, 0.6F, 60);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE, Color.BLUE}, dots(cursor));
    }
}
