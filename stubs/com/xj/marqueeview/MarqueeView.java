// Stand-in for MarqueeView (com.xj): shows the adapter's rows one at a time, flipping up to the next
// every few seconds.
package com.xj.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.xj.marqueeview.base.MultiItemTypeAdapter;

public class MarqueeView extends FrameLayout {

    public interface IFlipListener {
        void onFilpStart(int position, View view);

        void onFilpSelect(int position, View view);
    }

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private MultiItemTypeAdapter mAdapter;
    private IFlipListener mFlipListener;
    private int mPosition;
    private boolean mFlipping;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getItemCount() > 1) {
                showItem((mPosition + 1) % mAdapter.getItemCount(), true);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MultiItemTypeAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter != null && adapter.getItemCount() > 0) {
            showItem(0, false);
        }
    }

    public void setIFlipListener(IFlipListener listener) {
        mFlipListener = listener;
    }

    private void showItem(final int position, boolean animate) {
        final View old = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        final View view = mAdapter.getView(position, this);
        mPosition = position;
        addView(view);
        if (mFlipListener != null) {
            mFlipListener.onFilpStart(position, view);
        }
        if (animate && getHeight() > 0) {
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(DURATION);
            view.startAnimation(in);
            if (old != null) {
                TranslateAnimation out = new TranslateAnimation(0, 0, 0, -getHeight());
                out.setDuration(DURATION);
                old.startAnimation(out);
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (old != null) {
                    removeView(old);
                }
                if (mFlipListener != null && mPosition == position) {
                    mFlipListener.onFilpSelect(position, view);
                }
            }
        }, animate ? DURATION : 0);
    }

    public void startFlip() {
        if (!mFlipping) {
            mFlipping = true;
            mHandler.postDelayed(mFlip, INTERVAL);
        }
    }

    public void stopFilp() {
        mFlipping = false;
        mHandler.removeCallbacks(mFlip);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFilp();
        super.onDetachedFromWindow();
    }
}
