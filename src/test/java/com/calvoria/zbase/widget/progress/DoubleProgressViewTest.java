/*
 * Lays a DoubleProgressView out at 1080 × 175 and sets its range to 130..230 with values 160 and
 * 180. It then drags the circles with synthetic down, move and up events and checks the start and
 * end values the range listener last reported.
 */
package com.calvoria.zbase.widget.progress;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;

/** The two-handled range slider of the partner filter (age, height, level). */
@RunWith(RobolectricTestRunner.class)
public class DoubleProgressViewTest {

    @Test
    public void grabbingKeepsTheValueAndTheNeighbourValueStaysReachable() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        DoubleProgressView range = new DoubleProgressView(context);
        // The x positions below hold for this size: 768 px over 100 units is 7.68 px each, so 160
        // sits at 156 + 30 × 7.68 ≈ 386 and 180 at 156 + 50 × 7.68 = 540.
        parent.addView(range, new FrameLayout.LayoutParams(1080, 175));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(175, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 175);
        range.setInitialProgress(1, 130, 230, 160, 180);
        int[] last = new int[2];
        // The lambda cannot assign locals, so a two-slot array carries the last reported pair out.
        range.setOnRangeChangedListener((start, end) -> {
            last[0] = start;
            last[1] = end;
        });
        // Circles move from x 156 to 924 at y 137: 160 sits at 386, 180 at 540.
        drag(range, 540, 541);
        assertArrayEquals(new int[]{160, 180}, last);
        // Pushed against the other circle, the first one reaches 179.
        drag(range, 386, 480);
        assertArrayEquals(new int[]{179, 180}, last);
    }

    private static void drag(View view, float fromX, float toX) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {fromX, toX, toX};
        for (int i = 0; i < 3; i++) {
            // All three events use y 137, the circles' row, and the up repeats the move's x so the
            // lift adds no motion.
            MotionEvent event = MotionEvent.obtain(0, i * 100, actions[i], xs[i], 137, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
