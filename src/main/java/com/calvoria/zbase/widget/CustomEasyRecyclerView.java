/*
 * Decides on each touch event whether the ancestors may intercept. It claims the gesture on down
 * and hands it back to the parents once the drag turns mostly vertical.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * An EasyRecyclerView for horizontal lists inside a pager or scroll view: while a drag is mostly
 * sideways, the parents may not take the touch.
 */
public class CustomEasyRecyclerView extends EasyRecyclerView {
    private float mStartX;
    private float mStartY;

    public CustomEasyRecyclerView(Context context) {
        super(context);
    }

    public CustomEasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Claimed on down so that no parent can take the gesture before its direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, and a tie counts as sideways. Example: 30 px
                // across and 10 px down keeps the touch here; 5 px across and 20 px down lets the
                // parent scroll.
                boolean sideways = Math.abs(ev.getX() - mStartX) >= Math.abs(ev.getY() - mStartY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                // Up, cancel and any other action release the claim, so the next gesture starts
                // fresh.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event still reaches the list in every case; only the parents' interception changes.
        return super.dispatchTouchEvent(ev);
    }
}
