/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime; horizontal scrolling
 * is left to the superclass.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * RecycleView不可滑动GridLayoutManager
 */
public class WillGridLayoutManager extends GridLayoutManager {


    /**
     * Defaults to true, so the manager behaves like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public WillGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WillGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WillGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    @Override

    public boolean canScrollVertically() {

        // Both conditions must hold: the flag can block vertical scrolling, but setting it cannot
        // make a horizontal grid scroll vertically.
        return isScrollEnabled && super.canScrollVertically();

    }



    public void setScrollEnabled(boolean flag) {

        this.isScrollEnabled = flag;

    }

}
