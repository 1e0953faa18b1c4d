/*
 * Sizes a ViewPager to the natural height of one registered page view. onMeasure measures the view
 * for mCurrentPosition with no height limit, then measures the pager at exactly that height.
 * resetHeight switches the position and requests a new layout pass.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as its current page. Pages register their root view with
 * setViewForPosition; resetHeight(position) re-measures for that page.
 */
public class AutoHeightViewPager extends ViewPager {
    private final Map<Integer, View> mViews = new HashMap<>();
    /**
     * Position 0 is measured until resetHeight is first called.
     */
    private int mCurrentPosition = 0;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        mViews.put(position, view);
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = mViews.get(mCurrentPosition);
        if (view != null) {
            // An UNSPECIFIED height lets the page report its full content height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        // When no view is registered for the position, the incoming spec is used unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
