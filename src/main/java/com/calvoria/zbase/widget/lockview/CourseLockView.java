/*
 * Lock overlay that stays hidden until lock() shows it, reporting each state change to a
 * LockListener. Touches on the inner UnLockLinearLayout drive it. A press hides the hint text and
 * a release shows it again. A release that counts as a swipe hides the overlay and reports it
 * unlocked. The listener must be set before lock() or any touch, because every path calls it
 * directly.
 */
package com.calvoria.zbase.widget.lockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

/**
 * Description: 课程锁
 */

public class CourseLockView extends BaseWidget {
    private UnLockLinearLayout mUnlock;
    private LockListener mLockListener;
    private TextView lockText;
    public CourseLockView(Context context) {
        super(context);
    }
    public CourseLockView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void initInnerEvent() {
        // Relies on mUnlock having been found in initView.
        mUnlock.setGoneListener(new UnLockLinearLayout.GoneListener() {
            @Override
            public void isChildGone(boolean goneFlag) {
               isGoneChildView(goneFlag);
            }

            @Override
            public void isUnLock(boolean isUnLock) {
                if (isUnLock){
                    unLock();
                } else {
                    // A release that is not a swipe keeps the overlay visible and reports
                    // isLock(true), since !false is true.
                    mLockListener.isLock(!isUnLock);
                }
            }
        });
    }

    private void isGoneChildView(boolean goneFlag) {
        if (goneFlag){
            // Visibility is set only when it differs, so repeated touches do not reassign the same
            // state.
            if (lockText.getVisibility()!=View.GONE){
                lockText.setVisibility(View.GONE);
            }
        }else{
            if (lockText.getVisibility()!=View.VISIBLE){
                lockText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_course_lock_view;
    }
    @Override
    public void initView() {
        mUnlock = getView().findViewById(R.id.unlock);
        lockText = getView().findViewById(R.id.lock_text);
        // The overlay starts hidden, and only lock() shows it.
        setVisibility(View.GONE);
    }
    public void lock(){
        setVisibility(View.VISIBLE);
        mLockListener.isLock(true);
    }
    /**
     * Reached only from a swipe release, so the overlay closes only through the gesture.
     */
    private void unLock(){
        setVisibility(View.GONE);
        mLockListener.isLock(false);
    }
    public  interface  LockListener {
        void isLock(boolean isLock);
    }

    public void setLockListener(LockListener mLockListener) {
        this.mLockListener = mLockListener;
    }
}
