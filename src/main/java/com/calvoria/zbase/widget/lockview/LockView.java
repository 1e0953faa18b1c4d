/*
 * Lock overlay that wraps a SlideLockView. It stays hidden until lock() shows it and reports true
 * to the LockListener. When the slider reports a successful open, the overlay hides itself and
 * reports false. The listener must be set before lock() or before the slider can succeed.
 */
package com.calvoria.zbase.widget.lockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

/**
 * Description: 代码里的滑动锁
 */

public class LockView extends BaseWidget {
    private SlideLockView lockview;
    private LockListener mLockListener;
    public LockView(Context context) {
        super(context);
    }

    public LockView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initInnerEvent() {
        // The success callback is the only path that hides the overlay after lock().
        lockview.setmLockListener(new SlideLockView.OnLockListener() {
            @Override
            public void onOpenLockSuccess() {
                unLock();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_lock;
    }
    @Override
    public void initView() {
        lockview = getView().findViewById(R.id.lockview);
        // Starts hidden, so the slider is seen only after lock().
        setVisibility(View.GONE);
    }

    public void lock(){
        setVisibility(View.VISIBLE);
        mLockListener.isLock(true);
    }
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
