package com.calvoria.zbase.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a staggered grid of spanCount columns: edgeSpace at the left and right edges,
 * space between columns and between rows, and topSpace above the first row. Full-span rows
 * (headers, footers) get no spacing.
 */
public class StaggeredGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mEdgeSpace;
    private final int mSpace;
    private final int mTopSpace;

    public StaggeredGridSpaceItemDecoration(int spanCount, int edgeSpace, int space, int topSpace) {
        mSpanCount = spanCount;
        mEdgeSpace = edgeSpace;
        mSpace = space;
        mTopSpace = topSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        int column = lp.getSpanIndex();
        // Each cell gets an equal share of the row's total horizontal spacing.
        int total = 2 * mEdgeSpace + (mSpanCount - 1) * mSpace;
        int share = total / mSpanCount;
        outRect.left = mEdgeSpace + column * (mSpace - share);
        outRect.right = share - outRect.left;
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position >= 0 && position < mSpanCount ? mTopSpace : 0;
        outRect.bottom = mSpace;
    }
}
