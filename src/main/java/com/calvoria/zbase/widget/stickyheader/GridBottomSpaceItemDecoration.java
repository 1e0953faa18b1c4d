package com.calvoria.zbase.widget.stickyheader;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds space below the last row of a grid of spanCount columns, so the last cells can scroll
 * clear of a bar over the list's bottom.
 */
public class GridBottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mBottomSpace;
    private final int mSpanCount;

    public GridBottomSpaceItemDecoration(int bottomSpace, int spanCount) {
        mBottomSpace = bottomSpace;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        int lastRowSize = count % mSpanCount == 0 ? mSpanCount : count % mSpanCount;
        if (position >= count - lastRowSize) {
            outRect.bottom = mBottomSpace;
        }
    }
}
