/*
 * LinearLayout that reads a press-and-release as a swipe and reports it to a GoneListener. On
 * press it stores the x position and reports isChildGone(true). On release it reports
 * isChildGone(false), then isUnLock based on how far the finger moved right. The listener must be
 * set before the first touch.
 */
package com.calvoria.zbase.widget.lockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Description: 可以监听触摸的 LinearLayout
 */

public class UnLockLinearLayout extends LinearLayout {
    private GoneListener mGoneListener;
    public UnLockLinearLayout(Context context) {
        super(context);
    }

    public UnLockLinearLayout(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP.
     */
    private float lastPosX;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                mGoneListener.isChildGone(false);
                float distancex = ev.getX() - lastPosX;
                // Only rightward travel over 40 counts. From x=100, a release at 150 gives 50 and
                // unlocks, while a release at 140 gives exactly 40 and does not. Any leftward
                // release is negative and does not unlock.
                if (distancex > 40) {
                    mGoneListener.isUnLock(true);
                }else {
                    mGoneListener.isUnLock(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastPosX = ev.getX();
                mGoneListener.isChildGone(true);
                break;
        }
        // Consuming every event, including ACTION_DOWN, makes the later ACTION_UP reach this view.
        return true;
    }

    public  interface  GoneListener {
        void isChildGone(boolean isGone);
        void isUnLock(boolean isUnLock);
    }

    public void setGoneListener(GoneListener mGoneListener) {
        this.mGoneListener = mGoneListener;
    }
}
