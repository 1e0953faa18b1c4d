/*
 * Forwards every scroll of the view to one optional listener, adding how far along its scrollable
 * range the view now is; with no listener set, scrolling behaves as in the base class.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll, with the scrolled fraction (0..1) as dx.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int l, int t, float dx);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            // The range is how far the first child can move. A 1500 px child in a 500 px view
            // gives 1000, so l = 250 yields dx 0.25. A child no wider than the view gives 0, and
            // dx then stays 0 instead of dividing by zero.
            int range = getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() : 0;
            float dx = range > 0 ? (float) l / range : 0f;
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt, dx);
        }
    }
}
