/*
 * A RecyclerView touch listener that, while canScrollUp is false, takes over a gesture once the
 * finger has moved above its down point. The rest of that gesture then goes to this listener's
 * onTouchEvent, which does nothing, so the list does not scroll. startY is set on each ACTION_DOWN
 * and compared on later moves, and isScrolling limits interception to once per gesture.
 */
package com.calvoria.zbase.widget.listview;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 方向滑动控制器，提供对滚动方向的细粒度控制
 */
public class ScrollDirectionController implements RecyclerView.OnItemTouchListener {
    
    /**
     * Defaults to true, so nothing is intercepted until setCanScrollUp(false) is called.
     */
    private boolean canScrollUp = true;
    private float startY = 0;
    private boolean isScrolling = false;
    
    /**
     * 设置是否可以向上滚动
     * @param canScrollUp true：可以向上滚动，false：不可以向上滚动
     */
    public void setCanScrollUp(boolean canScrollUp) {
        this.canScrollUp = canScrollUp;
    }
    
    /**
     * 获取是否可以向上滚动
     */
    public boolean isCanScrollUp() {
        return canScrollUp;
    }
    
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Uses the unmasked action, so secondary-pointer events carry a pointer index and fall to
        // the default branch.
        int action = e.getAction();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                isScrolling = false;
                return false;
                
            case MotionEvent.ACTION_MOVE:
                if (!canScrollUp && !isScrolling) {
                    float currentY = e.getY();
                    float dy = currentY - startY;
                    
                    // 如果是向上滚动（dy < 0），则拦截事件
                    if (dy < 0) {
                        // For example, down at y=400 and a move to y=390 give dy=-10, which
                        // intercepts; a move to 410 does not.
                        isScrolling = true;
                        return true;
                    }
                }
                return false;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                return false;
                
            default:
                return false;
        }
    }
    
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // 不需要处理
    }
    
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 不需要处理
    }
}
