/*
 * Draws a rounded track with a round white thumb and moves the thumb by touch. A drag starts only
 * when the finger comes down on the thumb, and each move keeps the thumb between 0 and the right
 * end. On release or cancel the thumb always snaps back to 0. onOpenLockSuccess fires only if the
 * drag ended within one pixel of the right end.
 */
package com.calvoria.zbase.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A slide-to-unlock bar: the thumb follows the finger; released at the right end it reports
 * success, anywhere else it springs back.
 */
public class SlideLockView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private OnLockListener mLockListener;
    private float mThumbX;
    private float mDownOffset;
    private boolean mDragging;

    public interface OnLockListener {
        void onOpenLockSuccess();
    }

    public SlideLockView(Context context) {
        super(context);
    }

    public SlideLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmLockListener(OnLockListener lockListener) {
        mLockListener = lockListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps to 48 dp unless the parent fixes it; the width follows the parent.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float maxThumbX() {
        // The thumb's diameter equals the view height, so its left edge ranges from 0 to width
        // minus height; a 300 by 48 view gives 252.
        return getWidth() - 2 * radius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        mTrack.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#66000000"));
        canvas.drawRoundRect(mTrack, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mThumbX + r, r, r * 0.85f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = event.getX() >= mThumbX && event.getX() <= mThumbX + 2 * radius();
                // Keeping where the finger grabbed the thumb stops the thumb jumping to the finger
                // on the first move.
                mDownOffset = event.getX() - mThumbX;
                // Returning false for a touch off the thumb means the view gets no further events
                // of that gesture.
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    mThumbX = Math.max(0, Math.min(maxThumbX(), event.getX() - mDownOffset));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This is read before mThumbX is reset. The 1 px slack accepts a thumb that
                // stopped a fraction short of the end.
                boolean unlocked = mDragging && mThumbX >= maxThumbX() - 1;
                mDragging = false;
                mThumbX = 0;
                invalidate();
                if (unlocked && mLockListener != null) {
                    mLockListener.onOpenLockSuccess();
                }
                break;
        }
        return true;
    }
}
