/*
 * Subclass of the platform WebView that reports scrolling to optional listeners. Every constructor
 * first rebuilds its context through getFixedContext. onScrollChanged forwards raw offsets,
 * onOverScrolled reduces the clamp state to one edge flag, and onTouchEvent moves the view off
 * scroll position zero when a touch begins.
 */
package com.calvoria.zbase.widget.mywebview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 重写 onTouchEvent、onOverScrolled、onScrollChanged，增加滚动监听
 */

@SuppressWarnings("all")
public class MyWebView extends WebView {

    /**
     * Optional and may be null, in which case over-scroll callbacks are skipped. Each call to the
     * setter replaces it.
     */
    private OnOverScrollListener mOnOverScrollListener;
    /**
     * Optional and may be null, in which case scroll callbacks are skipped.
     */
    private OnScrollChangeListener mOnScrollChangeListener;
    private ViewGroup viewGroup;

    public MyWebView(Context context) {
        // Handing the rebuilt context to super means the view's resources come from the context
        // made in getFixedContext, not from the caller's context.
        super(getFixedContext(context));
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * 基于默认配置创建新的 Context
     */
    public static Context getFixedContext(Context context) {
        // Each call returns a new Context whose resources are adjusted to a freshly constructed
        // Configuration. A null context throws NullPointerException here, before any WebView is
        // created.
        return context.createConfigurationContext(new Configuration());
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOnOverScrollListener != null) {
            // The flag is true only when the vertical scroll was clamped and scrollY is not 0, so
            // a clamp at the top gives false. For example, scrollY 0 with clampedY true gives
            // false, and scrollY 800 with clampedY true gives true. super runs first, so the
            // listener is notified after the view's own over-scroll handling.
            mOnOverScrollListener.onOverScrolled(this, scrollY != 0 && clampedY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            // Offsets are passed unchanged: the new left and top, then the old left and top.
            mOnScrollChangeListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // At the start of a touch, a view at scrollY 0 or less is moved to scrollY 1 before the
        // platform handles the event, so the gesture never starts exactly at the top edge.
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
        void onOverScrolled(MyWebView webView, boolean isReachBottomEdge);
    }

    public void setViewGroup(ViewGroup paramViewGroup) {
        this.viewGroup = paramViewGroup;
    }

}
