/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks for subclasses.
 * Each event passed to either touch method goes to a GestureDetectorCompat. The detector's
 * listener maps the gesture point to the child view under it and hands that child's ViewHolder to
 * onItemClick or onItemLongClick. Presses on empty space, where no child is found, produce no
 * callback.
 */
package com.calvoria.home.trainmanagement.swiperecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent motionEvent) {
        // Returning false leaves scrolling and child handling to the RecyclerView; the detector
        // only observes the events.
        mGestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Left empty, so a child asking to block interception changes nothing here.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    /**
     * 当点击item的时候触发
     */
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    /**
     * 当长按item的时候触发
     */
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    /**
     * 触碰手势
     */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Private, so only the outer class creates this listener, which it does in its
         * constructor.
         */
        private ItemTouchHelperGestureListener() {}

        /**
         * 控制长按事件
         */
        @Override
        public void onLongPress(MotionEvent event) {
            // Finds the item view under the press point; null on empty space, in which case
            // nothing is reported.
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                onItemLongClick(childViewHolder);
            }
        }

        /**
         * 控制单击事件
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());

            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                onItemClick(childViewHolder);
            }
            // Both touch methods above ignore the detector's return value, so returning true does
            // not change how events are routed.
            return true;
        }
    }


}
