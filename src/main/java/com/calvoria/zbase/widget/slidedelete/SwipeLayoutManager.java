package com.calvoria.zbase.widget.slidedelete;

/**
 * Keeps the one row whose delete menu is open, so opening another row closes it first.
 */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager sInstance = new SwipeLayoutManager();
    private SwipeLayout mCurrentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return sInstance;
    }

    public void setSwipeLayout(SwipeLayout layout) {
        mCurrentLayout = layout;
    }

    /** Whether the given row may be swiped: no row is open, or it is the open row. */
    public boolean isShouldSwipe(SwipeLayout layout) {
        return mCurrentLayout == null || mCurrentLayout == layout;
    }

    public void closeCurrentLayout() {
        if (mCurrentLayout != null) {
            mCurrentLayout.close();
        }
    }

    public void clearSwipeLayout() {
        mCurrentLayout = null;
    }
}
