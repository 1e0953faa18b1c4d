/*
 * A RecyclerView that, at the end of its content, turns an upward finger drag into a pull.
 * onInterceptTouchEvent claims the gesture, onTouchEvent turns the distance into progress for the
 * listener, and release either plays a reveal animation or rebounds to zero. Separately, for
 * staggered grids, the scroll listener and fling engage a lock once a top item has been scrolled
 * at least the lock height off screen; while locked, both touch handlers route to
 * handleLockedTouchEvent and canScrollVertically answers false. mIsRebounding, mIsLocked and
 * mEnablePullToReveal are shared flags checked at the start of touch handling, scroll checks and
 * fling, and all state changes go to the optional OnRevealStateChangeListener.
 */
package com.calvoria.zbase.widget.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public class PullToRevealRecyclerView extends RecyclerView {
    private static final String TAG = "PullToRevealRecyclerView";
    // 滚动状态
    private int mScrollState = 0;
    /**
     * Release reveals when progress reaches 1 minus this value. With 0.3 and a reveal height of
     * 300, a pull of 210 px or more reveals and shorter pulls rebound.
     */
    private float mPullThreshold = 0.3f; // 回弹阈值
    /**
     * Taken in pixels with no dp conversion; every progress value divides by it.
     */
    private int mRevealHeight = 300; // 底部内容高度
    /**
     * Set true before the reveal animation starts, and cleared when a rebound ends or
     * hideBottomContent runs.
     */
    private boolean mIsRevealed = false;
    // 手指当前拖动的距离
    private float mPullDistance = 0;
    // 触摸起始Y坐标
    private float mInitialY = 0;
    // 是否正在拖动
    private boolean mIsBeingDragged = false;
    // 聚焦状态锁定高度 - 默认200dp
    private int mLockHeight = 200;
    // 是否已锁定
    private boolean mIsLocked = false;
    // 锁定状态触摸记录
    private float mLastY = 0;
    // 锁定起始位置
    private float mLockStartY = 0;
    // 瀑布流布局的列数
    private int mSpanCount = 2;
    // 是否处于回弹动画中
    private boolean mIsRebounding = false;
    /**
     * Shared by reveal and rebound; each new animator cancels a running one first, so only one of
     * them is active at a time.
     */
    private ValueAnimator mReboundAnimator;
    
    // 标记是否允许下拉操作
    private boolean mEnablePullToReveal = true;
    
    /**
     * Optional; every callback site checks it for null.
     */
    private OnRevealStateChangeListener mRevealListener;

    public PullToRevealRecyclerView(Context context) {
        super(context);
        init();
    }

    public PullToRevealRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRevealRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the default lock height is converted once and mLockHeight
     * is in pixels from then on.
     */
    private void init() {
        // 关闭过度滚动效果
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        
        // 转换锁定高度为像素
        mLockHeight = dpToPx(getContext(), mLockHeight);
        
        // 监听滚动事件，以便在滚动结束时检查位置
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                System.out.println("=====================onScrollStateChanged");
                // 当滚动停止时，检查位置并锁定
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reaching idle is where a settled list is checked for locking, based on how
                    // far its top items are hidden.
                    checkAndLockScrollPosition();
                }
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 1. 检查是否已到达底部（canScrollVertically(1) 返回 false 表示已到底）
                boolean canScrollDown = canScrollVertically(1);
                // Pull-to-reveal is armed only while nothing more can be scrolled toward later
                // items. canScrollVertically returns false while locked or rebounding, so those
                // states also arm it.
                if (!canScrollDown) {
                    mEnablePullToReveal = true;
                } else {
                    mEnablePullToReveal = false;
                }
                
                // 2. 检查滚动距离，如果滚动超过一定阈值，自动锁定位置
                if (Math.abs(dy) > 0 && !mIsLocked) {
                    // Runs on every nonzero scroll step while unlocked, so a lock can engage
                    // mid-scroll without waiting for idle.
                    checkScrollDistanceForLock();
                }
            }
        });
    }
    
    /**
     * 检查滚动距离，如果超过锁定高度则锁定位置
     */
    private void checkScrollDistanceForLock() {
        // Only staggered grids are handled; any other layout manager never triggers this lock.
        LayoutManager layoutManager = getLayoutManager();
        // 确保是瀑布流布局
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) return;
        
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        
        // 获取可见的第一个位置和偏移量
        int[] firstItems = new int[mSpanCount];
        // Fills one entry per span, with NO_POSITION for a span showing nothing. The array must
        // hold at least the manager's span count, which setLayoutManager copies into mSpanCount.
        gridLayoutManager.findFirstVisibleItemPositions(firstItems);
        
        int firstPosition = getMinValue(firstItems);
        // Skipped while position 0 is the topmost visible item, or when no span shows an item
        // (NO_POSITION is -1).
        if (firstPosition <= 0) return;
        
        // 检查滚动距离
        for (int i = 0; i < mSpanCount; i++) {
            if (firstItems[i] == RecyclerView.NO_POSITION) continue;
            
            View firstItem = gridLayoutManager.findViewByPosition(firstItems[i]);
            if (firstItem != null) {
                // getTop is negative for a view partly above the top edge, so its absolute value
                // is how far it is hidden. At density 3 the default 200 dp needs 600 px.
                int scrollDistance = Math.abs(firstItem.getTop());
                
                // 如果滚动距离超过锁定高度，自动锁定位置
                if (scrollDistance >= mLockHeight && !mIsLocked) {
                    // Locks on the topmost position across all spans, not on the span whose item
                    // crossed the threshold, and the return stops after the first lock.
                    lockScrollPosition(firstPosition, gridLayoutManager);
                    return;
                }
            }
        }
    }
    
    /**
     * 设置锁定高度
     */
    public void setLockHeight(int lockHeightDp) {
        mLockHeight = dpToPx(getContext(), lockHeightDp);
    }
    
    /**
     * 检查并锁定滚动位置，提供更灵活的锁定机制
     */
    private void checkAndLockScrollPosition() {
        // Already locked, so there is nothing to recheck.
        if (mIsLocked) return;
        
        LayoutManager layoutManager = getLayoutManager();
        // 确保是瀑布流布局
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) return;
        
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        
        // 获取可见的第一个位置和偏移量
        int[] firstVisibleItems = new int[mSpanCount];
        gridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        
        // 找出最小的首个可见位置（最上面的项）
        int minPosition = getMinValue(firstVisibleItems);
        // Only -1 (no visible item in any span) bails out here; unlike the mid-scroll check, a
        // topmost position of 0 can still lock.
        if (minPosition < 0) return;
        
        // 检查第一个完全可见项上方是否被隐藏足够多的距离
        for (int i = 0; i < mSpanCount; i++) {
            if (firstVisibleItems[i] == RecyclerView.NO_POSITION) continue;
            
            View firstItem = gridLayoutManager.findViewByPosition(firstVisibleItems[i]);
            if (firstItem != null) {
                // 计算第一个可见项已被隐藏的距离
                int hiddenDistance = Math.abs(firstItem.getTop());
                
                // 如果隐藏距离大于等于锁定高度，则锁定位置
                if (hiddenDistance >= mLockHeight) {
                    // 锁定到更下一个位置
                    int targetPosition = minPosition + 1;
                    // The target one past the topmost position is adjusted here and again inside
                    // lockScrollPosition. For example, first positions [7, 8] give a target of 8
                    // before adjustment.
                    lockScrollPosition(calculateTargetPosition(targetPosition, gridLayoutManager), gridLayoutManager);
                    // Only the first span over the threshold decides the lock.
                    break;
                }
            }
        }
    }
    
    /**
     * 锁定滚动位置
     */
    private void lockScrollPosition(int position, StaggeredGridLayoutManager layoutManager) {
        // Set before scrolling, so from here on canScrollVertically reports false and both touch
        // handlers go to handleLockedTouchEvent.
        mIsLocked = true;
        // Takes the last finger Y seen; handleLockedTouchEvent replaces it on the next
        // ACTION_DOWN.
        mLockStartY = mLastY;
        
        // 按列调整目标位置
        int safePosition = calculateTargetPosition(position, layoutManager);
        
        // 先平滑滚动到目标位置
        smoothScrollToPosition(safePosition);
        
        // 通知监听器
        if (mRevealListener != null) {
            // Reported as soon as the smooth scroll is started, not when it finishes.
            mRevealListener.onScrollLocked(true);
        }
    }
    
    /**
     * 获取数组中的最大非负值
     */
    private int getMaxValue(int[] values) {
        // Starts at MIN_VALUE so any real position replaces it, and maps that sentinel back to
        // NO_POSITION when every entry is NO_POSITION. For example, [3, -1] gives 3 and [-1, -1]
        // gives -1.
        int max = Integer.MIN_VALUE;
        for (int value : values) {
            if (value != RecyclerView.NO_POSITION && value > max) {
                max = value;
            }
        }
        return max == Integer.MIN_VALUE ? RecyclerView.NO_POSITION : max;
    }
    
    /**
     * 获取数组中的最小非负值
     */
    private int getMinValue(int[] values) {
        // Same scheme with MAX_VALUE: [5, 4] gives 4, [-1, 6] gives 6 and [-1, -1] gives -1.
        int min = Integer.MAX_VALUE;
        for (int value : values) {
            if (value != RecyclerView.NO_POSITION && value < min) {
                min = value;
            }
        }
        return min == Integer.MAX_VALUE ? RecyclerView.NO_POSITION : min;
    }
    
    /**
     * 计算要锁定的目标位置
     * @param desiredPosition 期望的目标位置
     * @param layoutManager 布局管理器
     * @return 调整后的目标位置
     */
    private int calculateTargetPosition(int desiredPosition, StaggeredGridLayoutManager layoutManager) {
        // 根据布局的列数和当前位置特点，优先选择当前列的项
        int spanIndex = getSpanIndex(desiredPosition, layoutManager);
        
        // Compares the position's parity with its computed span. With mSpanCount 2 the parity
        // always equals the span index, so the position comes back unchanged. With 3 spans,
        // position 4 has span 1 and is even, so 3 is returned, and position 3 has span 0 and is
        // odd, so 2 is returned.
        if (spanIndex == 0 && desiredPosition % 2 == 1) {
            // 如果这是左列但计算出的是右列的索引
            return Math.max(0, desiredPosition - 1);
        }
        if (spanIndex == 1 && desiredPosition % 2 == 0) {
            // 如果这是右列但计算出的是左列的索引
            return Math.max(0, desiredPosition - 1);
        }
        
        return desiredPosition;
    }
    
    /**
     * 获取位置所在的列索引
     * @param position 项位置
     * @param layoutManager 布局管理器
     * @return 列索引
     */
    private int getSpanIndex(int position, StaggeredGridLayoutManager layoutManager) {
        // 瀑布流布局中，spanIndex = position % spanCount
        return position % mSpanCount;
    }

    /**
     * 处理锁定状态的触摸事件
     */
    private boolean handleLockedTouchEvent(MotionEvent event, boolean isInterceptEvent) {
        // Both touch entry points get the same results from this method. Returning true keeps
        // every event of a locked gesture inside this view.
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture while locked measures its unlock distance from this point.
                mLockStartY = event.getY();
                mLastY = event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                float deltaY = currentY - mLastY;
                mLastY = currentY;

                // 如果移动超过50像素，解锁滚动位置
                if (Math.abs(currentY - mLockStartY) > 50) {
                    // Total travel of more than 50 px from the lock start (not per event) unlocks.
                    // Returning false hands the gesture back, and later events take the unlocked
                    // path because mIsLocked is now false.
                    unlockScroll();
                    return false;
                }
                
                // 震动反馈，提示用户正在尝试拖动
                if (Math.abs(deltaY) > 5) {
                    // Any move of more than 5 px since the previous event triggers a haptic tick
                    // while still locked.
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling ends the lock even without any movement.
                unlockScroll();
                return true;
        }

        return true;
    }

    /**
     * 处理触摸释放时的逻辑
     */
    private void handleRelease() {
        // 如果拖动距离不够，回弹到顶部
        if (mPullDistance > 0) {
            // 计算拉动的进度
            float progress = mPullDistance / (float) mRevealHeight;
            
            // 如果拉动显著，显示底部内容
            if (progress >= (1 - mPullThreshold)) {
                // With the defaults, a 250 px pull over 300 gives 0.83, which meets 0.7 and
                // reveals; 150 px gives 0.5 and rebounds.
                revealBottomContent();
            } else {
                // mPullDistance is still nonzero at this point, so the rebound starts from the
                // released pull distance.
                reboundToTop();
            }
            
            // 重置下拉距离
            mPullDistance = 0;
        }
    }

    /**
     * 显示底部隐藏内容
     */
    private void revealBottomContent() {
        // A reveal while already revealed is ignored, so repeated releases do not restart the
        // animation.
        if (mIsRevealed) return;
        
        // Marked revealed immediately, so isRevealed is already true during the animation.
        mIsRevealed = true;
        
        // 取消之前的动画
        if (mReboundAnimator != null && mReboundAnimator.isRunning()) {
            mReboundAnimator.cancel();
        }
        
        // 创建回弹动画
        mReboundAnimator = ValueAnimator.ofFloat(0f, 1f);
        mReboundAnimator.setDuration(300);
        mReboundAnimator.setInterpolator(new DecelerateInterpolator());
        
        mReboundAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Progress runs from 1 down to 0.7; for example, an animated value of 0.5 gives 0.85.
            float progress = 1 - value * 0.3f; // 回弹时视图高度只减少30%
            
            // 通知监听器
            if (mRevealListener != null) {
                mRevealListener.onPullProgress(progress);
            }
        });
        
        mReboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While true, touches are consumed and canScrollVertically reports false.
                mIsRebounding = true;
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsRebounding = false;
                
                // 通知监听器
                if (mRevealListener != null && mIsRevealed) {
                    // The revealed state is reported only when the animation ends. A cancel by
                    // hideBottomContent clears mIsRevealed first, so no callback is sent.
                    mRevealListener.onRevealStateChanged(true);
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling a ValueAnimator also calls onAnimationEnd, which clears the flag as
                // well.
                mIsRebounding = false;
            }
        });
        
        mReboundAnimator.start();
    }

    /**
     * 回弹到顶部
     */
    private void reboundToTop() {
        // 取消之前的动画
        if (mReboundAnimator != null && mReboundAnimator.isRunning()) {
            // Cancelling also runs the old animator's end listener, so a rebound cancelled here
            // still reports onRevealStateChanged(false).
            mReboundAnimator.cancel();
        }
        
        // Starts from the current pull distance, or, when that is 0 after a finished gesture,
        // from the height at which the reveal animation ends.
        mReboundAnimator = ValueAnimator.ofFloat(mPullDistance > 0 ? mPullDistance : mRevealHeight * (1 - 0.3f), 0f);
        mReboundAnimator.setDuration(300);
        mReboundAnimator.setInterpolator(new DecelerateInterpolator());
        
        mReboundAnimator.addUpdateListener(animation -> {
            float currentDistance = (float) animation.getAnimatedValue();
            // Progress is the animated distance over the reveal height; a 150 px start with a
            // height of 300 goes from 0.5 down to 0.
            float progress = currentDistance / (float) mRevealHeight;
            
            // 通知监听器
            if (mRevealListener != null) {
                mRevealListener.onPullProgress(progress);
            }
        });
        
        mReboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsRebounding = true;
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsRebounding = false;
                // A completed rebound is what clears the revealed state after a normal release;
                // hideBottomContent clears it earlier.
                mIsRevealed = false;
                
                // 通知监听器
                if (mRevealListener != null) {
                    // Reported on every completed rebound, including after a short pull that never
                    // revealed.
                    mRevealListener.onRevealStateChanged(false);
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                mIsRebounding = false;
            }
        });
        
        mReboundAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果正在回弹动画中，拦截所有触摸事件
        if (mIsRebounding) {
            // Intercepting every event during an animation keeps child views from getting touches
            // until it ends.
            return true;
        }
        
        // 如果已锁定，处理锁定状态的触摸事件
        if (mIsLocked) {
            return handleLockedTouchEvent(ev, true);
        }
        
        final int action = ev.getActionMasked();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down Y is the reference that later moves of this gesture measure the pull
                // from.
                mInitialY = ev.getY();
                mLastY = mInitialY;
                mIsBeingDragged = false;
                
                // 如果已锁定，检查是否要解锁
                if (mIsLocked && Math.abs(ev.getY() - mLockStartY) > 10) {
                    unlockScroll();
                }
                break;
                
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                final float dy = y - mInitialY;
                // 如果已到底部且尝试向上拉动（负方向滑动），则拦截事件
                if (!canScrollVertically(1) && dy < -10 && mEnablePullToReveal && !mIsRebounding) {
                    // The finger must have moved more than 10 px upward from the down point while
                    // the list is at its end. Intercepting sends the rest of the gesture to
                    // onTouchEvent, which finds mIsBeingDragged already set.
                    mIsBeingDragged = true;
                    return true;
                }
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 如果正在回弹动画中，拦截所有触摸事件
        if (mIsRebounding) {
            return true;
        }
        
        // 如果已锁定，处理锁定状态的触摸事件
        if (mIsLocked) {
            return handleLockedTouchEvent(e, false);
        }
        
        final int action = e.getActionMasked();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = e.getY();
                mLastY = mInitialY;
                // A new gesture starts with no pull, so a release without movement neither reveals
                // nor rebounds.
                mPullDistance = 0;
                
                // 如果在拖拽中，阻止默认行为
                if (mIsBeingDragged) {
                    return true;
                }
                break;
                
            case MotionEvent.ACTION_MOVE:
                final float y = e.getY();
                final float dy = y - mInitialY;
                mLastY = y;
                
                // 如果正在拖拽且不能向下滚动，则阻止默认行为并更新拉动距离
                if (mIsBeingDragged || (!canScrollVertically(1) && dy < 0 && mEnablePullToReveal)) {
                    // Once a drag starts, it stays a pull for the rest of the gesture, even if the
                    // finger moves back down.
                    mIsBeingDragged = true;
                    
                    // 计算拉动距离（反向计算，因为我们向上拉动）
                    mPullDistance = Math.min(Math.max(0f, -dy), mRevealHeight * 2);
                    // The distance is clamped to 0..2×mRevealHeight, but progress is capped at 1.
                    // With a height of 300, moving 450 px up gives distance 450 and progress 1,
                    // and moving 800 px gives distance 600.
                    float progress = Math.min(mPullDistance / (float) mRevealHeight, 1f);
                    
                    // 通知监听器
                    if (mRevealListener != null) {
                        mRevealListener.onPullProgress(progress);
                    }
                    
                    // 阻止默认行为
                    return true;
                } else {
                    return super.onTouchEvent(e);
                }
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 处理释放事件
                boolean wasPulled = mPullDistance > 0;
                // wasPulled is read first because handleRelease resets mPullDistance to 0.
                handleRelease();
                
                mIsBeingDragged = false;
                
                // 通知监听器
                if (mRevealListener != null) {
                    // Fires on every up or cancel that reaches this point, whether or not there
                    // was a pull.
                    mRevealListener.onRelease();
                }
                
                // 如果正在拖拽，阻止默认行为
                if (wasPulled) {
                    return true;
                }
                break;
        }
        
        return super.onTouchEvent(e);
    }
    
    /**
     * 处理惯性滑动，在底部上拉或锁定时不执行
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        System.out.println("=====================fling");
        // 如果要滚动到底部，且滚动速度为正（向上拉动），并且滚动到底部时有一定速度，可以认为接近滚动触底了
        if (!canScrollVertically(1) && velocityY > 0  && mEnablePullToReveal) {
            // At the list's end, a positive velocityY (toward later items) is not flung; returning
            // false reports that no fling started.
            return false;
        }
        
        if (mIsLocked) {
            // 如果已锁定，不执行fling
            return false;
        }
        
        boolean result = super.fling(velocityX, velocityY);
        
        // 如果执行了fling，延迟检查是否需要锁定
        if (result) {
            // fling后延迟检查一次，确保在滚动停止后锁定
            postDelayed(() -> {
                // Runs 100 ms later and only if the last reported state is idle; if the list is
                // still moving, the idle callback in the scroll listener does the check instead.
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAndLockScrollPosition();
                }
            }, 100);
        }
        
        return result;
    }
    

    
    /**
     * 设置瀑布流布局的列数
     */
    public void setSpanCount(int spanCount) {
        // Sizes the arrays passed to the grid queries, so it must not be smaller than the layout
        // manager's span count. setLayoutManager overwrites it for staggered grids.
        this.mSpanCount = spanCount;
    }
    
    /**
     * 当设置布局管理器时，检查是否为StaggeredGridLayoutManager
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        
        // 如果是瀑布流布局，设置列数
        if (layout instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layout;
            // Keeps the query array size matched to the grid; setting a non-staggered manager
            // leaves the previous value in place.
            mSpanCount = manager.getSpanCount();
        }
    }
    
    /**
     * dp转换为px
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 200 dp at density 2.75 gives 550 px.
        return Math.round(dp * density);
    }
    
    /**
     * 解锁滚动位置
     */
    private void unlockScroll() {
        // When not locked, this does nothing and sends no callback.
        if (!mIsLocked) return;
        
        mIsLocked = false;
        
        // 通知监听器
        if (mRevealListener != null) {
            mRevealListener.onScrollLocked(false);
        }
    }

    /**
     * 设置显示的底部内容高度
     */
    public void setRevealHeight(int height) {
        // In pixels, unlike setLockHeight, which takes dp. It divides every progress value and
        // caps the pull at twice its size.
        mRevealHeight = height;
    }
    
    /**
     * 设置回弹阈值，范围0-1
     */
    public void setPullThreshold(float threshold) {
        // Clamped to 0..1. For example, 1.5 becomes 1, where any positive pull reveals, while 0
        // needs a pull of the full reveal height.
        mPullThreshold = Math.max(0, Math.min(1, threshold));
    }
    
    /**
     * 隐藏底部内容
     */
    public void hideBottomContent() {
        // Does nothing unless revealed; the rebound it starts reports false when it ends.
        if (!mIsRevealed) return;
        
        mIsRevealed = false;
        reboundToTop();
    }

    /**
     * 手动解锁滚动位置
     */
    public void unlockScrollPosition() {
        // Sends onScrollLocked(false) only if a lock was active.
        unlockScroll();
    }

    /**
     * 判断底部内容是否已显示
     */
    public boolean isRevealed() {
        return mIsRevealed;
    }

    /**
     * 判断是否已锁定滚动位置
     */
    public boolean isScrollLocked() {
        return mIsLocked;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // 如果正在回弹动画中，不允许滚动
        if (mIsRebounding) return false;
        
        // 如果已锁定，完全阻止任何方向的滚动
        if (mIsLocked) {
            // A lock blocks both directions, which also makes the onScrolled check treat the list
            // as being at its end.
            return false;
        }
        
        boolean superCanScroll = super.canScrollVertically(direction);
        // 如果想要向下滚动但super不允许滚动，阻止滚动
        if (direction > 0 && !superCanScroll && mEnablePullToReveal) {
            return false; // 阻止向下滚动
        }
        // 其他情况使用父类的判断
        return superCanScroll;
    }
    
    /**
     * 获取锁定高度
     */
    public int getLockHeight() {
        return mLockHeight;
    }
    
    /**
     * 获取当前可见的所有项位置信息
     * 便于调试和了解当前布局状态
     */
    public String getVisiblePositionsInfo() {
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            // Only describes the current state; nothing in this class reads the text back.
            return "Not StaggeredGridLayoutManager";
        }
        
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        
        int[] firstVisibleItems = new int[mSpanCount];
        int[] lastVisibleItems = new int[mSpanCount];
        
        gridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        gridLayoutManager.findLastVisibleItemPositions(lastVisibleItems);
        
        // The output holds per-span arrays, for example "First: [4, 5], Last: [9, 8]".
        return String.format("First: %s, Last: %s", 
                Arrays.toString(firstVisibleItems), 
                Arrays.toString(lastVisibleItems));
    }

    /**
     * 监听底部内容显示状态变化的接口
     */
    public interface OnRevealStateChangeListener {
        /**
         * 拉动进度变化
         * @param progress 拉动进度，范围0-1，0表示未拉动，1表示完全拉开位置
         */
        void onPullProgress(float progress);
        
        /**
         * 底部内容显示状态变化
         * @param isRevealed 是否显示底部内容
         */
        void onRevealStateChanged(boolean isRevealed);
        
        /**
         * 松手回弹到顶部
         */
        void onRelease();
        
        /**
         * 滚动位置锁定状态变化
         * @param isLocked 是否锁定了滚动位置
         */
        void onScrollLocked(boolean isLocked);
    }
    
    /**
     * 设置监听器
     */
    public void setOnRevealStateChangeListener(OnRevealStateChangeListener listener) {
        // Replaces any previous listener; passing null turns all callbacks off.
        this.mRevealListener = listener;
    }
}
