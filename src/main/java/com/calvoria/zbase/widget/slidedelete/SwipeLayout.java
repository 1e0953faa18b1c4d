/*
 * Lays out a content child with a menu child just to its right and lets a horizontal drag slide
 * both together, driven by one ViewDragHelper. Touches pass through onInterceptTouchEvent and
 * onTouchEvent into the helper. Its callback clamps positions, moves the partner view by the same
 * dx and records the state when the content reaches 0 or -mDeleteWidth. open() and close() start a
 * slide that computeScroll advances frame by frame. All rows share the SwipeLayoutManager
 * singleton, which holds the open row; while one row is open, a touch on any other row only closes
 * it.
 */
package com.calvoria.zbase.widget.slidedelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A row that slides left to show a delete menu. The first child is the content, the second the
 * menu, laid out to the right of the content. State 0 is closed, 1 open.
 */
public class SwipeLayout extends FrameLayout {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 1;

    private final ViewDragHelper mDragHelper;
    private View mContentView;
    private View mDeleteView;
    /**
     * Menu width in pixels and the length of the drag; set by setDeleteWidth, or taken from the
     * menu's measured width on a measure while it is still 0.
     */
    private int mDeleteWidth;
    private int mCurrentState = STATE_CLOSE;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mContentView || child == mDeleteView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper take over horizontal drags that start on
                // clickable children.
                return mDeleteWidth;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == mContentView) {
                    // Keeps the content between -mDeleteWidth and 0; with a 200 px menu a drag to
                    // -250 stops at -200.
                    return Math.max(-mDeleteWidth, Math.min(0, left));
                }
                int start = mContentView.getWidth();
                // The menu may only sit between the content's right edge minus its own width and
                // that edge, e.g. 800 to 1000 for a 1000 px content and a 200 px menu.
                return Math.max(start - mDeleteWidth, Math.min(start, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // The two views move together.
                if (changedView == mContentView) {
                    mDeleteView.offsetLeftAndRight(dx);
                } else {
                    mContentView.offsetLeftAndRight(dx);
                }
                // State changes only at the exact ends of the track; in between, the last state is
                // kept.
                if (mContentView.getLeft() == 0) {
                    mCurrentState = STATE_CLOSE;
                    if (SwipeLayoutManager.getInstance().isShouldSwipe(SwipeLayout.this)) {
                        SwipeLayoutManager.getInstance().clearSwipeLayout();
                    }
                } else if (mContentView.getLeft() == -mDeleteWidth) {
                    mCurrentState = STATE_OPEN;
                    SwipeLayoutManager.getInstance().setSwipeLayout(SwipeLayout.this);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens past half the menu width or on a leftward fling faster than 500 px/s; with
                // a 200 px menu, a release at -120 opens and one at -80 closes.
                if (mContentView.getLeft() < -mDeleteWidth / 2 || xvel < -500) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mDeleteView = getChildAt(1);
    }

    public void setDeleteWidth(int width) {
        mDeleteWidth = width;
        if (mDeleteView != null) {
            mDeleteView.getLayoutParams().width = width;
            mDeleteView.requestLayout();
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int state) {
        if (state == STATE_OPEN) {
            open();
        } else {
            close();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDeleteWidth == 0 && mDeleteView != null) {
            mDeleteWidth = mDeleteView.getMeasuredWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView == null || mDeleteView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Lays out from the state, so a relayout of an open row keeps it open.
        int offset = mCurrentState == STATE_OPEN ? -mDeleteWidth : 0;
        int width = mContentView.getMeasuredWidth();
        mContentView.layout(offset, 0, offset + width, mContentView.getMeasuredHeight());
        mDeleteView.layout(offset + width, 0, offset + width + mDeleteWidth, mDeleteView.getMeasuredHeight());
    }

    public void open() {
        mCurrentState = STATE_OPEN;
        // Registers as the open row at once, before the slide ends.
        SwipeLayoutManager.getInstance().setSwipeLayout(this);
        if (mContentView != null && mDragHelper.smoothSlideViewTo(mContentView, -mDeleteWidth, 0)) {
            postInvalidateOnAnimation();
        }
    }

    public void close() {
        mCurrentState = STATE_CLOSE;
        if (mContentView != null && mDragHelper.smoothSlideViewTo(mContentView, 0, 0)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While another row is open, this whole gesture is taken here only to close that row.
        if (!SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            // Another row is open: the touch closes it instead.
            SwipeLayoutManager.getInstance().closeCurrentLayout();
            return true;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger moves, the parent, such as a list, stops intercepting and does not
            // scroll during the swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }
}
