/*
 * Spins by redrawing itself. Each onDraw while started paints a 270-degree arc, advances the start
 * angle and posts another frame. stop() clears the flag and hides the view with GONE, and start()
 * shows it and restarts the loop.
 */
package com.calvoria.zbase.widget.prompt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A spinning arc shown while something loads; it spins between start() and stop().
 */
public class RotateLoading extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mStart = false;
    private float mDegree = 0;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#77F99B"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // The view defaults to 36 dp square unless the parent sets a size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public boolean isStart() {
        return mStart;
    }

    public void start() {
        mStart = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        mStart = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning without posting a frame ends the animation loop after stop().
        if (!mStart) {
            return;
        }
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view.
        float inset = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(mRect, mDegree, 270, false, mPaint);
        // The angle stays within 0..350, and 36 frames of 10 degrees make one full turn.
        mDegree = (mDegree + 10) % 360;
        postInvalidateOnAnimation();
    }
}
