/*
 * A StaggeredGridLayoutManager that can refuse vertical scrolls toward later items. While
 * canScrollUp is false, scrollVerticallyBy consumes nothing for positive dy, and other scrolls use
 * the normal layout logic; StaggeredScrollController toggles the flag from its scroll listener.
 */
package com.calvoria.zbase.widget.listview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 可锁定滚动位置的StaggeredGridLayoutManager
 */
public class LockableStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    
    /**
     * Defaults to true; only setCanScrollUp changes it.
     */
    private boolean canScrollUp = true;
    
    public LockableStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
    
    /**
     * 设置是否可以向上滚动
     * @param canScrollUp true：可以向上滚动，false：不可以向上滚动
     */
    public void setCanScrollUp(boolean canScrollUp) {
        this.canScrollUp = canScrollUp;
    }
    
    /**
     * 获取是否可以向上滚动
     * @return true：可以向上滚动，false：不可以向上滚动
     */
    public boolean isCanScrollUp() {
        return canScrollUp;
    }
    
    /**
     * Positive dy is a scroll toward later items; zero and negative dy are never blocked here.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 当不允许向上滚动时，拦截向上滚动事件
        if (!canScrollUp && dy > 0) {
            return 0; // 不消耗滚动事件
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
