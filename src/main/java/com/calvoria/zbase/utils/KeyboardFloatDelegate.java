package com.calvoria.zbase.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible frame and tells a listener when the soft keyboard shows or hides,
 * with its height.
 */
public class KeyboardFloatDelegate {

    public interface OnKeyBoardListener {
        void onKeyBoardShow(boolean keyboardShow, int height);
    }

    private final View mRoot;
    private OnKeyBoardListener mListener;
    private boolean mShown;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mRoot.getWindowVisibleDisplayFrame(r);
            int height = mRoot.getRootView().getHeight() - r.bottom;
            // More than a fifth of the screen hidden counts as the keyboard.
            boolean shown = height > mRoot.getRootView().getHeight() / 5;
            if (shown != mShown && mListener != null) {
                mShown = shown;
                mListener.onKeyBoardShow(shown, shown ? height : 0);
            }
        }
    };

    public KeyboardFloatDelegate(Activity activity, View anchor) {
        mRoot = activity.getWindow().getDecorView();
    }

    public void attach(OnKeyBoardListener listener) {
        mListener = listener;
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void detach() {
        mListener = null;
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }
}
