/*
 * Supplies the load-more footer for SmartRefreshLayout, built around a RotateLoading spinner. The
 * refresh layout calls onStartAnimator when loading begins and onFinish when it ends.
 * setNoMoreData sets a flag that keeps the spinner stopped, so once there is no more data only the
 * padding shows.
 */
package com.calvoria.zbase.widget.fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvoria.zbase.widget.prompt.RotateLoading;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The load-more footer: a spinning loader while more rows load; empty once there is no more data.
 */
public class WillLogoAnimRefreshFooter extends SimpleComponent implements RefreshFooter {
    private final RotateLoading mLoading;
    private boolean mNoMoreData = false;

    public WillLogoAnimRefreshFooter(Context context) {
        this(context, null);
    }

    public WillLogoAnimRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mLoading = new RotateLoading(context);
        // The spinner is a 24 dp square; at density 3 that is 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        addView(mLoading, params);
        // Stopping at construction hides the spinner (GONE) until the first load starts.
        mLoading.stop();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // With no more data the spinner stays hidden even when the layout starts its animation.
        if (!mNoMoreData) {
            mLoading.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mLoading.stop();
        // Zero asks the layout for no extra delay after the footer finishes.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mLoading.stop();
        }
        return true;
    }
}
