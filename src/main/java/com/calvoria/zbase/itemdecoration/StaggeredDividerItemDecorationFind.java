package com.calvoria.zbase.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of the given dp for a staggered grid: the same space at the outer edges, between the
 * columns and below each cell. Full-span rows get none.
 */
public class StaggeredDividerItemDecorationFind extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public StaggeredDividerItemDecorationFind(Context context, int spaceDp) {
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof StaggeredGridLayoutManager)
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
        int column = lp.getSpanIndex();
        // Equal space at both edges and between columns.
        outRect.left = mSpace - column * mSpace / spanCount;
        outRect.right = (column + 1) * mSpace / spanCount;
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position >= 0 && position < spanCount ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
