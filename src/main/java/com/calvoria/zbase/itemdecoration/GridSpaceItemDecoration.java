/*
 * Sets each grid cell's offsets so that columns and rows are spaced by the same amount.
 * getItemOffsets reads the span count and the cell's span index from a GridLayoutManager or
 * StaggeredGridLayoutManager, and any other manager counts as one column. applyOffsets then splits
 * the space across the cell's two sides and adds top and bottom space by row. The three padding
 * flags are read on every offsets pass, so a change shows on the next layout.
 */
package com.calvoria.zbase.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Equal space between the cells of a grid or staggered grid. Space before the first row
 * (paddingStart), after the last row (paddingEnd) and at the left and right edges
 * (paddingLeftAndRight) is on by default and can be turned off.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private boolean mPaddingStart = true;
    private boolean mPaddingEnd = true;
    private boolean mPaddingLeftAndRight = true;

    public GridSpaceItemDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    public void setPaddingEnd(boolean paddingEnd) {
        mPaddingEnd = paddingEnd;
    }

    public void setPaddingLeftAndRight(boolean paddingLeftAndRight) {
        mPaddingLeftAndRight = paddingLeftAndRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        applyOffsets(outRect, position, state.getItemCount(), spanCount, spanIndex);
    }

    private void applyOffsets(Rect outRect, int position, int itemCount, int spanCount, int spanIndex) {
        if (mPaddingLeftAndRight) {
            // Example with space 30 and 3 columns: left/right come out as 30/10, 20/20 and 10/30,
            // so each outer edge gets 30 and each gap between cells 10+20 = 30; with integer
            // division, a space not divisible by spanCount leaves gaps a pixel apart.
            outRect.left = mSpace - spanIndex * mSpace / spanCount;
            outRect.right = (spanIndex + 1) * mSpace / spanCount;
        } else {
            // Without edges the same 30 over 3 columns gives 0/20, 10/10 and 20/0: the edges get
            // nothing and each inner gap is still 30.
            outRect.left = spanIndex * mSpace / spanCount;
            outRect.right = mSpace - (spanIndex + 1) * mSpace / spanCount;
        }
        // The row is found from the adapter position, not from the span index.
        boolean firstRow = position < spanCount;
        // The last row holds itemCount % spanCount items, or a full spanCount when that is zero:
        // with 7 items in 3 columns positions 6 and up qualify, with 6 items positions 3 to 5.
        boolean lastRow = position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        outRect.top = firstRow ? (mPaddingStart ? mSpace : 0) : 0;
        // Every other row gets the gap below it, so top space is only ever set for the first row.
        outRect.bottom = lastRow ? (mPaddingEnd ? mSpace : 0) : mSpace;
    }
}
