/*
 * A RecyclerView that works with an optional parent NoScrollViewPager. While a touch is down or
 * moving, it turns the pager's scrolling off, and turns it back on for other actions and on up or
 * cancel. It also records whether a move was mostly horizontal, and then swallows the next touch
 * event it handles. The pager part only works after setParentViewPager is called; with a null
 * pager, only the direction tracking runs.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 解决ViewPage滑动冲突
 */

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }
    public NoScrollViewPager viewPager;

    private float mInitialXValue;
    private float mInitialYValue;
    private boolean isSwipeToLeft;
    private boolean isSwipeToRight ;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
       //如果按下操作的话滑动无法进入触摸事件onTouchEvent中，所以这里设置成false
        if (viewPager != null) {
            // setScrollable receives false for ACTION_DOWN and ACTION_MOVE, and true for every
            // other action.
            viewPager.setScrollable(ev.getAction()!=MotionEvent.ACTION_DOWN&&ev.getAction()!= MotionEvent.ACTION_MOVE);
        }
        System.out.println("============="+"onInterceptTouchEvent"+ ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // 保存Touch点击开始的X和Y的坐标
                mInitialXValue = ev.getX();
                mInitialYValue = ev.getY();
                break;
            // A move counts as horizontal only when the x distance from the down point exceeds the
            // y distance. A positive x change sets isSwipeToLeft, and any other x change sets
            // isSwipeToRight.
            case MotionEvent.ACTION_MOVE:
                // 根据偏移量，判断滑动方向
                if (Math.abs(ev.getX() - mInitialXValue) > Math.abs(ev.getY()- mInitialYValue)) {
                    if (ev.getX() - mInitialXValue > 0) {
                        isSwipeToLeft = true;
                    } else {
                        isSwipeToRight = true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        System.out.println("============="+"onTouchEvent"+ ev.getAction());
        if (viewPager != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            viewPager.setScrollable(true);
        }
        // 左右滑动的情况，RecyclerView不需要关心
        if (isSwipeToLeft|| isSwipeToRight) {
            // Either flag makes this event count as consumed without RecyclerView's own handling.
            // Both flags are cleared here, so later events reach super again until another
            // horizontal move sets one.
            if (isSwipeToLeft)
                isSwipeToLeft = false;
            if (isSwipeToRight)
                isSwipeToRight= false;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setParentViewPager(NoScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
