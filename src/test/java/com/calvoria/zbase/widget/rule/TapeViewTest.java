package com.calvoria.zbase.widget.rule;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The ruler the walk and step targets are picked on. */
@RunWith(RobolectricTestRunner.class)
public class TapeViewTest {

    @Test
    public void liftingTheFingerKeepsTheValueDraggedTo() {
        TapeView tape = new TapeView(RuntimeEnvironment.getApplication());
        // One tick per unit, 10 px apart: dragging 40 px left from 10 moves to 14.
        tape.setValue(10, 0, 100, 1, 10, TapeView.TYPE_DISTANCE_TYPE);
        touch(tape, MotionEvent.ACTION_DOWN, 500, 0);
        touch(tape, MotionEvent.ACTION_MOVE, 480, 1000);
        touch(tape, MotionEvent.ACTION_MOVE, 460, 2000);
        touch(tape, MotionEvent.ACTION_UP, 460, 3000);
        assertEquals(14f, tape.getDistance(), 0.001f);
    }

    private static void touch(TapeView tape, int action, float x, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 10, 0);
        tape.onTouchEvent(event);
        event.recycle();
    }
}
