/*
 * Checks that a RecyclerView using WrapContentLinearLayoutManager, given three rows under an
 * at-most height, measures to the height of its rows and lays out a child for each. The expected
 * 300 equals three rows of 100 pixels each, well under the 800 limit, so the height comes from the
 * rows and not from the spec.
 */
package com.calvoria.zbase.itemdecoration;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calvoria.zbase.widget.listview.PullToRevealRecyclerViewTest.rows;
import static org.junit.Assert.assertEquals;

/** The linear layout manager that wraps a list to its items. */
@RunWith(RobolectricTestRunner.class)
public class WrapContentLinearLayoutManagerTest {

    @Test
    public void aListWithItemsIsMeasuredAndLaidOut() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new WrapContentLinearLayoutManager(context));
        list.setAdapter(rows(3));
        // Width is exact at 480 while height is AT_MOST 800, so the manager must report the sum of
        // its rows rather than filling the 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        // Layout uses the measured size; the child count is read only after it.
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        assertEquals(300, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());
    }
}
