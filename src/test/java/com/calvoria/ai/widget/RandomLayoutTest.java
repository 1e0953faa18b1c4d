/*
 * Sizes a RandomLayout nine probe widths wide and forty tall and gives it three AIMQAnimView
 * views. It places them anew twelve times. After each pass, every pair must be more than two
 * widths apart in x and more than one width apart in y.
 */
package com.calvoria.ai.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The random layout spaces out the views it places. */
@RunWith(RobolectricTestRunner.class)
public class RandomLayoutTest {

    @Test
    public void eachPlacedViewKeepsItsSpaceFromEveryOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AIMQAnimView probe = new AIMQAnimView(activity);
        // measure(0, 0) passes UNSPECIFIED for both specs, so w is the view's own wanted width.
        // That width is the unit for both the layout size and the spacing.
        probe.measure(0, 0);
        int w = probe.getMeasuredWidth();
        RandomLayout<Object> layout = new RandomLayout<>(activity);
        // 9w by 40w: with w = 50, for example, the layout is 450 by 2000 pixels.
        activity.setContentView(layout, new FrameLayout.LayoutParams(9 * w, 40 * w));
        for (int i = 0; i < 3; i++) {
            layout.addViewToRandomList(new AIMQAnimView(activity));
        }
        // Each pass places the three views anew.
        for (int pass = 0; pass < 12; pass++) {
            layout.removeAllRandomView();
            layout.addViewAtRandomXY();
            // Idles the main looper so any posted placement runs before the children are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, layout.getChildCount());
            for (int i = 0; i < 3; i++) {
                for (int j = i + 1; j < 3; j++) {
                    View a = layout.getChildAt(i);
                    View b = layout.getChildAt(j);
                    // Both gaps must hold at once, on positions cut to int. The message gives the
                    // pass and both positions so a failing pass can be found.
                    assertTrue(pass + ": " + a.getX() + "," + a.getY() + " " + b.getX() + "," + b.getY(),
                            Math.abs((int) a.getX() - (int) b.getX()) > 2 * w && Math.abs((int) a.getY() - (int) b.getY()) > w);
                }
            }
        }
    }
}
