/*
 * Drives WillCourseProgressView3 with segment times, stepping it with nextClick and drawing it
 * into a 600 by 10 bitmap. One test checks that a step taken before the first draw doesn't stop
 * the next step from filling. The other checks that reset leaves the caller's list unchanged.
 */
package com.calvoria.zbase.widget.countdownview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The segmented progress bar of a playing course. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WillCourseProgressView3Test {

    /**
     * Measure and layout at the bitmap's size before drawing give the bar its 600-pixel width.
     */
    private static Bitmap draw(View bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 10);
        Bitmap bitmap = Bitmap.createBitmap(600, 10, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aStepBeforeTheFirstDrawStillLetsTheNextStepFill() {
        WillCourseProgressView3 bar = new WillCourseProgressView3(RuntimeEnvironment.getApplication());
        bar.setTimes(Arrays.asList(10f, 20f, 30f));
        // This step comes before any measure or draw, while the view still has no width.
        bar.nextClick();
        draw(bar);
        bar.nextClick();
        // Pixel (50, 5) lies near the left end at mid-height of the 10-pixel bar, and it must be
        // exactly ARC_COLOR after the second step.
        assertEquals(WillCourseProgressView3.ARC_COLOR, draw(bar).getPixel(50, 5));
    }

    @Test
    public void resetLeavesTheCallersTimes() {
        WillCourseProgressView3 bar = new WillCourseProgressView3(RuntimeEnvironment.getApplication());
        // A mutable list is passed so reset could change it; the assertion then checks it still
        // holds 10 and 20 in order.
        List<Float> times = new ArrayList<>(Arrays.asList(10f, 20f));
        bar.setTimes(times);
        bar.reset();
        assertEquals(Arrays.asList(10f, 20f), times);
    }
}
