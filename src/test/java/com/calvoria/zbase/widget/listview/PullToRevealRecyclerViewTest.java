/*
 * Drives the list with a short downward touch gesture while it rests on its last row, and expects
 * it to fling back up. The list gets a fixed 480 × 800 layout and 30 rows of 100 px each, so the
 * content is 3000 px tall and position 29 is its bottom. Four events that share one down time form
 * a single gesture, and the scroll state after the lift shows whether a fling started.
 */
package com.calvoria.zbase.widget.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The list that turns an upward pull at its bottom into a reveal. */
@RunWith(RobolectricTestRunner.class)
public class PullToRevealRecyclerViewTest {

    @Test
    public void aQuickDownwardFlickAtTheBottomFlingsBackTowardTheTop() {
        Context context = RuntimeEnvironment.getApplication();
        PullToRevealRecyclerView list = new PullToRevealRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(rows(30));
        list.scrollToPosition(29);
        // scrollToPosition only records the target; the measure and layout here apply it, so the
        // last row is on screen before any touch arrives.
        layOut(list);
        // A short, fast flick: the finger lifts before the list starts dragging.
        float[] ys = {300, 305, 311, 318};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 10 ms apart and the finger moves 5, 6 and 7 px, about 18 px down in 30 ms
            // or roughly 600 px/s. x stays at 200, and down time 0 ties all four into one gesture.
            MotionEvent event = MotionEvent.obtain(0, i * 10, action, 200, ys[i], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // SETTLING means the list is still moving on its own after ACTION_UP, so the flick was
        // turned into a fling.
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, list.getScrollState());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** count plain rows of 100 px each. */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 100));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }
}
