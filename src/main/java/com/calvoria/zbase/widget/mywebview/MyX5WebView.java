/*
 * Same scroll reporting as MyWebView, built on the Tencent X5 WebView instead of the platform one.
 * All four constructors pass the caller's context through getFixedContext before reaching super.
 * The two listeners are optional fields that are set separately and checked for null on each
 * callback. onTouchEvent moves the view off scroll position zero when a touch begins.
 */
package com.calvoria.zbase.widget.mywebview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class MyX5WebView extends WebView {

    private OnOverScrollListener mOnOverScrollListener;
    private OnScrollChangeListener mOnScrollChangeListener;
    private ViewGroup viewGroup;

    public MyX5WebView(Context context) {
        super(getFixedContext(context));
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public MyX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public MyX5WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * 基于默认配置创建新的 Context
     */
    public static Context getFixedContext(Context context) {
        // Returns a new Context whose resources are adjusted to a freshly constructed
        // Configuration. This is the context the X5 view is built with.
        return context.createConfigurationContext(new Configuration());
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (mOnOverScrollListener != null) {
            // isReachBottomEdge is true only for a vertical clamp away from scrollY 0. For
            // example, scrollY 0 with clampedY true gives false, and scrollY 500 with clampedY
            // true gives true.
            this.mOnOverScrollListener.onOverScrolled(this, scrollY != 0 && clampedY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            // Called after super, with the new offsets first and the old offsets second.
            this.mOnScrollChangeListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When a press lands at scrollY 0 or less, the view first moves to scrollY 1, so the
        // gesture does not start at the exact top.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { //按下时若位于顶部，先下移 1 像素
            if (getScrollY() <= 0) {
                scrollTo(0, 1);
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.mOnOverScrollListener = onOverScrollListener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }


    public static interface OnScrollChangeListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public static interface OnOverScrollListener {
        void onOverScrolled(MyX5WebView webView, boolean isReachBottomEdge);
    }

    public void setViewGroup(ViewGroup paramViewGroup) {
        this.viewGroup = paramViewGroup;
    }

}
