/*
 * A LinearLayoutManager that, when measured, lays out every adapter item, sums their decorated
 * heights and reports that total as its own height. This lets a RecyclerView inside a scrolling
 * parent size itself to its whole content. Empty lists, pre-layout passes and any exception during
 * measuring fall back to the normal measurement.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌套RecyclerView使用
 */

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        if(state.isPreLayout()){
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // 计算所有列表项的高度总和
        int totalHeight = 0;
        try {
            for (int i = 0; i < getItemCount(); i++) {

                // Every position is bound and measured, so the cost grows with the item count.
                // Each view is recycled right after measuring so the later layout pass can reuse
                // it.
                View view = recycler.getViewForPosition(i);
                measureChild(view, widthSpec, heightSpec);
                totalHeight += getDecoratedMeasuredHeight(view);
                recycler.recycleView(view);

            }
        } catch (Exception e) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // 设置测量后的宽度和高度
        totalHeight += getPaddingTop() + getPaddingBottom(); // 考虑上下内边距
        int width = View.MeasureSpec.getSize(widthSpec);
        // Width is taken straight from the spec, while the summed height is resolved against the
        // height spec. For example, three 50-pixel items with 8+8 padding total 166: that becomes
        // 120 under AT_MOST 120, 200 under EXACTLY 200, and stays 166 when UNSPECIFIED.
        setMeasuredDimension(width, View.resolveSize(totalHeight, heightSpec));


    }
}
