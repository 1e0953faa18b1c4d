/*
 * Builds a vertical LockableStaggeredGridLayoutManager for the given RecyclerView and installs it.
 * It then adds a scroll listener that turns off scrolling toward later items once the topmost
 * first-visible position reaches lockPosition during such a scroll. Scrolling is turned back on
 * when a scroll toward earlier items brings that position below lockPosition. The constructor must
 * create the manager before initScrollListener, because the listener sizes its array from the
 * manager's span count.
 */
package com.calvoria.zbase.widget.listview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 这是一个控制器类，用于封装可锁定滚动位置的瀑布流布局
 * 用户可以直接使用此类，而不必了解内部实现细节
 */
public class StaggeredScrollController {

    private RecyclerView recyclerView;
    private LockableStaggeredGridLayoutManager layoutManager;
    /**
     * Compared against the smallest first-visible position, so the default 5 locks once item 5 or
     * later is topmost.
     */
    private int lockPosition = 5; // 默认第5个位置开始锁定

    /**
     * 构造函数
     * @param recyclerView RecyclerView实例
     * @param spanCount 列数
     */
    public StaggeredScrollController(RecyclerView recyclerView, int spanCount) {
        this.recyclerView = recyclerView;

        // 创建布局管理器
        layoutManager = new LockableStaggeredGridLayoutManager(
                spanCount, StaggeredGridLayoutManager.VERTICAL);

        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // 初始化滚动监听
        initScrollListener();
    }
    
    // 添加方法支持外部访问布局管理器
    public LockableStaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }
    
    // 允许设置锁定位置
    public void setLockPosition(int position) {
        this.lockPosition = position;
    }

    /**
     * 初始化滚动监听
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isLocked = false;
            // Sized once, when the listener is created; the manager fills one entry per span.
            private int[] firstVisibleItems = new int[layoutManager.getSpanCount()];

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                int minPosition = Integer.MAX_VALUE;

                // NO_POSITION (-1) is not filtered out, so a span showing nothing makes the
                // minimum -1, which counts as below lockPosition.
                for (int position : firstVisibleItems) {
                    if (position < minPosition) {
                        minPosition = position;
                    }
                }

                // With lockPosition 5, first positions [6, 5] give 5, so a scroll with positive dy
                // locks. The manager then refuses further positive scrolls.
                if (minPosition >= lockPosition && !isLocked && dy > 0) {
                    isLocked = true;
                    layoutManager.setCanScrollUp(false);
                }

                // Only a scroll toward earlier items unlocks, for example first positions [4, 5]
                // with negative dy.
                if (minPosition < lockPosition && isLocked && dy < 0) {
                    isLocked = false;
                    layoutManager.setCanScrollUp(true);
                }
            }
        });
    }

}
