// Stand-in for SmartRefreshLayout v1 horizontal (com.scwang.smartrefresh): lets its content be dragged past
// its left or right end, reports the drag to the listener and springs back on release. The served v2
// layout pulls vertically only, so the sideways drag is done here.
package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshHorizontal extends FrameLayout implements RefreshLayout {

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableOverScrollDrag;
    private OnMultiPurposeListener mListener;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private final int mExtent;
    private float mDownX;
    private float mLastX;
    private float mOffset;
    private boolean mDragging;

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mExtent = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * The flag is ignored here; in the library it makes loading start by itself when the list
     * reaches its end.
     */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /**
     * The flag is ignored here, unlike the library, where it turns nested scrolling on or off.
     */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setState(RefreshState state) {
        if (mState != state && mListener != null) {
            mListener.onStateChanged(this, mState, state);
        }
        mState = state;
    }

    private void moveTo(float offset, boolean dragging) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationX(offset);
        }
        if (mListener == null) {
            return;
        }
        float percent = Math.abs(offset) / mExtent;
        int max = mExtent * 3;
        if (offset > 0) {
            // Null goes where the library passes its RefreshHeader or RefreshFooter; the footer
            // call below does the same.
            mListener.onHeaderMoving(null, dragging, percent, (int) offset, mExtent, max);
        } else {
            mListener.onFooterMoving(null, dragging, percent, (int) -offset, mExtent, max);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (content != null && Math.abs(dx) > mTouchSlop) {
                    boolean atStart = dx > 0 && !content.canScrollHorizontally(-1)
                            && (mEnableRefresh || mEnableOverScrollDrag);
                    boolean atEnd = dx < 0 && !content.canScrollHorizontally(1)
                            && (mEnableLoadMore || mEnableOverScrollDrag);
                    if (atStart || atEnd) {
                        mDragging = true;
                        mLastX = ev.getX();
                        setState(dx > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // the drag is damped to half
                    moveTo(mOffset + (ev.getX() - mLastX) / 2, true);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        final boolean header = mOffset > 0;
        boolean past = Math.abs(mOffset) >= mExtent;
        if (mListener != null) {
            if (header) {
                mListener.onHeaderReleased(null, mExtent, mExtent * 3);
                if (past && mEnableRefresh) {
                    mListener.onRefresh(this);
                }
            } else {
                mListener.onFooterReleased(null, mExtent, mExtent * 3);
                if (past && mEnableLoadMore) {
                    mListener.onLoadMore(this);
                }
            }
        }
        // Springs back at once, even after onRefresh or onLoadMore; the library holds the
        // Refreshing or Loading state until finishRefresh or finishLoadMore is called.
        ValueAnimator back = ValueAnimator.ofFloat(mOffset, 0);
        back.setDuration(250);
        back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue(), false);
                if (animation.getAnimatedFraction() >= 1f) {
                    if (mListener != null) {
                        if (header) {
                            mListener.onHeaderFinish(null, true);
                        } else {
                            mListener.onFooterFinish(null, true);
                        }
                    }
                    setState(RefreshState.None);
                }
            }
        });
        back.start();
    }
}
