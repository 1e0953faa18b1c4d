/*
 * Measures a RecyclerView to the total size of its items by creating and measuring a view for
 * every adapter position. onMeasure calls measureScrapChild for each item. That method gets the
 * view from the recycler, measures it against the manager's padding and the view's own layout
 * params, and writes the width and height with margins into the shared mMeasuredDimension array.
 * It then hands the view back to the recycler. Sizes are added along the orientation, and the
 * first item's size is used across it. An EXACTLY spec replaces the result on that axis.
 */
package com.calvoria.zbase.itemdecoration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description：线性管理器 让RecyclerView的高度自适应item高度
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch buffer filled by measureScrapChild for each item: index 0 holds the width, index 1
     * the height, both including margins.
     */
    private final int[] mMeasuredDimension = new int[2];

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        try {
            // Every measure pass gets and measures a view for each item, so the cost grows with
            // the item count.
            for (int i = 0; i < getItemCount(); i++) {
                measureScrapChild(recycler, i,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        mMeasuredDimension);
                if (getOrientation() == HORIZONTAL) {
                    width = width + mMeasuredDimension[0];
                    if (i == 0) {
                        // Only the first item sets the cross-axis size, so larger later items are
                        // ignored. For a vertical list with item heights 40, 60 and 50, the height
                        // is 150 and the width is the first item's.
                        height = mMeasuredDimension[1];
                    }
                } else {
                    height = height + mMeasuredDimension[1];
                    if (i == 0) {
                        width = mMeasuredDimension[0];
                    }
                }

            }
        } catch (IndexOutOfBoundsException e) {
            // Before its layout pass the list may not yet hold the adapter's current items, and the
            // recycler refuses such a position; the default measurement is used then.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // Under AT_MOST and UNSPECIFIED the summed size is kept, even if it is larger than the
        // AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            // The view goes back to the recycler so later measuring or layout can reuse it instead
            // of creating another one.
            recycler.recycleView(view);
        }
    }
}
