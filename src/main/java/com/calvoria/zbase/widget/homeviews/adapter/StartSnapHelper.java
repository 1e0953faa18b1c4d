/*
 * Snaps a horizontal list so that an item's leading edge lines up with the start padding, one item
 * at a time like a pager. findSnapView picks the first visible item, or the next one once more
 * than half of it has scrolled past the left edge. calculateDistanceToFinalSnap returns how far
 * that item's start lies from the padded start.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：仿ViewPager
 */
public class StartSnapHelper extends LinearSnapHelper {

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper orientation = OrientationHelper.createHorizontalHelper(layoutManager);
        // Example: start padding 20 and an item start of -30 give out[0] = -50, a scroll of 50 px
        // back toward the start.
        out[0] = orientation.getDecoratedStart(targetView) - orientation.getStartAfterPadding();
        out[1] = 0;
        return out;
    }
    @Nullable
    @Override
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager && layoutManager.canScrollHorizontally()) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int pos = manager.findFirstVisibleItemPosition();
            OrientationHelper orientation = OrientationHelper.createHorizontalHelper(manager);
            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }
            View child = manager.findViewByPosition(pos);
            if (child == null) {
                return null;
            }
            int start = orientation.getDecoratedStart(child);
            // Example: a 100 px item starting at -60 ends at 40; -60 < -(40+60)/2 = -50, so the
            // next position is chosen. That yields null if no view is laid out for it. At -30 the
            // first item stays.
            if (start < -(orientation.getDecoratedEnd(child) - start) / 2) {
                child = manager.findViewByPosition(++pos);
            }
            return child;
        }
        // Layout managers that are not horizontal LinearLayoutManagers fall back to
        // LinearSnapHelper's own choice.
        return super.findSnapView(layoutManager);
    }
}
