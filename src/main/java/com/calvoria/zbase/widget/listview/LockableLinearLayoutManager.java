/*
 * A LinearLayoutManager whose vertical scrolling toward later items (positive dy) can be switched
 * off through setCanScrollUp. While the flag is false, scrollVerticallyBy refuses such scrolls,
 * and scrolls with zero or negative dy still pass to the normal layout logic.
 */
package com.calvoria.zbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LockableLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the manager behaves like a plain LinearLayoutManager until
     * setCanScrollUp(false) is called.
     */
    private boolean canScrollUp = true;

    public LockableLinearLayoutManager(Context context) {
        super(context);
    }

    public LockableLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LockableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // 控制是否可以滚动到更上面的所有设置
    public boolean isCanScrollUp() {
        return canScrollUp;
    }

    // 重写垂直滑动的处理方法
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 如果不允许向上滚动，且是向上滚动(dy > 0)，则返回0不滚动
        if (!canScrollUp && dy > 0) {
            // Returning 0 reports that no distance was consumed, so no views move for this
            // request.
            return 0;
        }
        // 正常处理其他情况(向下滚动或允许向上滚动时)
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    // 设置是否可以滚动到更上面的方法
    public void setCanScrollUp(boolean canScrollUp) {
        this.canScrollUp = canScrollUp;
    }


}
