package com.calvoria.zbase.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a staggered grid: the outer columns get the full space at the screen edge and half
 * toward their neighbour; every cell gets the space below it. Full-span rows get none at the sides.
 */
public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public StaggeredGridSpacingItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof StaggeredGridLayoutManager)
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        outRect.bottom = mSpace;
        if (lp.isFullSpan()) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
        int spanIndex = lp.getSpanIndex();
        outRect.left = spanIndex == 0 ? mSpace : mSpace / 2;
        outRect.right = spanIndex == spanCount - 1 ? mSpace : mSpace / 2;
    }
}
