// Stand-in for easyrecyclerview (com.jude): even gaps between the data items of a list or grid.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    /** Gap also at the two sides across the scroll direction. */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    /** Gap also before the first and after the last row. */
    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || adapter == null) {
            return;
        }
        int headers = 0;
        int count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int data = position - headers;
        if (data < 0 || data >= count) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        boolean vertical = true;
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((GridLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        if (spanIndex < 0) {
            spanIndex = data % spanCount;
        }
        int before;
        int after;
        if (mPaddingEdgeSide) {
            before = mSpace - spanIndex * mSpace / spanCount;
            after = (spanIndex + 1) * mSpace / spanCount;
        } else {
            before = spanIndex * mSpace / spanCount;
            after = mSpace - (spanIndex + 1) * mSpace / spanCount;
        }
        boolean firstRow = data < spanCount;
        boolean lastRow = data >= count - ((count - 1) % spanCount + 1);
        int top = firstRow ? (mPaddingStart ? mSpace : 0) : mSpace;
        int bottom = lastRow && mPaddingStart ? mSpace : 0;
        if (vertical) {
            outRect.set(before, top, after, bottom);
        } else {
            outRect.set(top, before, bottom, after);
        }
    }
}
