/*
 * Computes the spacing around each item of a RecyclerView laid out by a
 * StaggeredGridLayoutManager. getItemOffsets handles full-span items first, giving them no side or
 * top offset. Other items get horizontal spacing by column and vertical spacing by a row number
 * worked out from their adapter position. The setters change shared flags that every later offset
 * call reads. For one adapter class, applyAdapterCompat runs after the other offsets are set and
 * clears the side offsets of some view types.
 */
package com.calvoria.zbase.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvoria.zbase.im.adapter.CardNearPersonAdapter;

public class StaggeredGridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private static final String TAG = "StaggeredSpacingDeco";
    private static final boolean DEBUG = false;
    private final int spaceHeight;
    private boolean hasHeader;
    private boolean compactTop = true;
    private SpacingMode spacingMode = SpacingMode.HALF_BOTH;
    /**
     * Count of full-span items before the first normal item, not including the header; it is
     * subtracted from the position together with the header when the row is worked out.
     */
    private int leadingFullSpanCount = 1;

    public enum SpacingMode {
        BOTTOM_ONLY,
        HALF_BOTH
    }

    public StaggeredGridSpacingItemDecoration2(int spaceHeight) {
        this.spaceHeight = spaceHeight;
    }

    private void applyAdapterCompat(Rect outRect, RecyclerView rv, int childAdapterPos) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // With any other adapter, the offsets computed so far are kept unchanged.
        if (!(adapter instanceof CardNearPersonAdapter)) {
            return;
        }
        int type = adapter.getItemViewType(childAdapterPos);
        // 非普通条目（类型 1）不留横向间距
        if (type != 1) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (!(lm instanceof StaggeredGridLayoutManager)) return;

        final int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
        if (spanCount <= 0) return;

        final int childAdapterPos = rv.getChildAdapterPosition(view);
        if (childAdapterPos == RecyclerView.NO_POSITION) return;

        RecyclerView.LayoutParams rawLp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // This cast relies on the instanceof check above, since a StaggeredGridLayoutManager gives
        // its children its own LayoutParams.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) rawLp;

        final int spanIndex = lp.getSpanIndex();
        final boolean isFullSpan = lp.isFullSpan();

        final boolean headerPresent = hasHeader;

        // ---------- FULL_SPAN ----------
        if (isFullSpan) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;

            final boolean isHeader = (headerPresent && childAdapterPos == 0);
            if (isHeader) {
                // 头部固定满高
                outRect.bottom = spaceHeight;
            } else {
                // 其它 FULL_SPAN：按模式
                if (compactTop) {
                    // With spaceHeight 10, a full-span item gets bottom 5 in HALF_BOTH and 0 in
                    // BOTTOM_ONLY.
                    outRect.bottom = (spacingMode == SpacingMode.HALF_BOTH) ? (spaceHeight / 2) : 0;
                } else {
                    outRect.bottom = spaceHeight;
                }
            }
            log(childAdapterPos, spanIndex, true, -1, outRect);
            return;
        }

        // ---------- NORMAL span 横向间距 ----------
        if (spanIndex <= 0) {
            outRect.left = spaceHeight;
            outRect.right = spaceHeight / 2;
        } else if (spanIndex == spanCount - 1) {
            outRect.left = spaceHeight / 2;
            outRect.right = spaceHeight;
        } else {
            outRect.left = spaceHeight / 2;
            outRect.right = spaceHeight / 2;
        }

        // ---------- 计算行号 ----------
        int normalIndex = childAdapterPos;
        // Rows are estimated from the adapter position alone, not from where the staggered layout
        // actually places the item. For example, with a header, leadingFullSpanCount 1, position 5
        // and 2 spans, normalIndex is 3 and row is 1. Positions before the first normal item are
        // clamped to row 0.
        int headerOffset = (headerPresent ? 1 : 0) + leadingFullSpanCount;
        normalIndex = normalIndex - headerOffset;
        if (normalIndex < 0) normalIndex = 0;

        final int row = normalIndex / spanCount;

        // ---------- 非 compactTop ----------
        if (!compactTop) {
            outRect.top = (row == 0) ? 0 : spaceHeight;
            outRect.bottom = spaceHeight;
            applyAdapterCompat(outRect, rv, childAdapterPos);
            log(childAdapterPos, spanIndex, false, row, outRect);
            return;
        }

        // ---------- compactTop ----------
        if (spacingMode == SpacingMode.HALF_BOTH) {
            if (row == 0) {
                outRect.top = 0;
                // spaceHeight minus its floored half gives the rounded-up half, so this bottom
                // plus the next row's top is exactly one gap: with 11, bottom is 6 and top is 5.
                outRect.bottom = spaceHeight - (spaceHeight / 2);
            } else {
                outRect.top = spaceHeight / 2;
                outRect.bottom = spaceHeight - (spaceHeight / 2);
            }
        } else { // BOTTOM_ONLY
            // In this mode both branches give the same result: no top offset and a full gap below.
            if (row == 0) {
                outRect.top = 0;
                outRect.bottom = spaceHeight;
            } else {
                outRect.top = 0;
                outRect.bottom = spaceHeight;
            }
        }

        applyAdapterCompat(outRect, rv, childAdapterPos);
        log(childAdapterPos, spanIndex, false, row, outRect);
    }

    public void setCompactTop(boolean compactTop) {
        this.compactTop = compactTop;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setLeadingFullSpanCount(int leadingFullSpanCount) {
        // Negative counts are stored as 0.
        this.leadingFullSpanCount = Math.max(leadingFullSpanCount, 0);
    }
    public void setSpacingMode(SpacingMode mode) {
        // Passing null restores the default HALF_BOTH.
        this.spacingMode = (mode == null) ? SpacingMode.HALF_BOTH : mode;
    }

    private void log(int pos, int spanIndex, boolean full, int row, Rect out) {
    }


}
