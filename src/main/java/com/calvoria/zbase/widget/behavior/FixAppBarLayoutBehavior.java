/*
 * Extends the app bar's scrolling behavior so that a fling, a non-touch nested scroll, is cut off
 * once the app bar has reached either end of its travel. Both nested-scroll callbacks first let
 * the parent behavior move the bar, then pass a vertical delta to stopNestedScrollIfNeeded. That
 * method reads the resulting offset and stops the target's non-touch scroll when the bar sits at
 * the edge it is moving toward.
 */
package com.calvoria.zbase.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * The offset runs from 0 down to -totalScrollRange. With a range of 300, an offset of -300 and
     * a dy of 20, the fling has nothing left to collapse and is stopped. Touch scrolls are never
     * stopped here.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {// 如果是惯性滚动

            // 当前速度，向上滑动   -> dy >0
            // 当前速度，向下滑动  -> dy<0

            final int curOffset = getTopAndBottomOffset();
            // 限制往下滑，但是不超过顶部
            if ((dy < 0 && curOffset == 0)
                    ||
                    // 限制往上滑，但是不超过底部
                    (dy > 0 && curOffset == -abl.getTotalScrollRange())
            ) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Runs after super, so the offset checked already includes whatever share of dy the bar
        // consumed.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Checks the unconsumed vertical delta, the part the scrolling target did not take.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }
}
