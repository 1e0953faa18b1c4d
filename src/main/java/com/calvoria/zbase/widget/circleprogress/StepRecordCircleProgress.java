/*
 * Draws a progress ring sized to the smaller side of the view: a grey full circle as the track,
 * then a gradient arc whose sweep is value / max clamped to 0..1. Each setter stores its value and
 * invalidates, and onDraw works out all geometry afresh from the current size.
 */
package com.calvoria.zbase.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A step ring: a grey circle and, from the top clockwise, an arc for value / max drawn in the
 * gradient colours.
 */
public class StepRecordCircleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int[] mGradientColors = {Color.parseColor("#0FE6A3"), Color.parseColor("#77F99B")};
    private float mMaxValue = 100;
    private float mValue = 0;

    public StepRecordCircleProgress(Context context) {
        super(context);
    }

    public StepRecordCircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGradientColors(int[] colors) {
        mGradientColors = colors;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square unless the parent's spec forces another size.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        // The rect is inset by half the stroke so the stroke stays inside the view: a 100 x 80
        // view gives size 80, stroke 8 and a rect from (14, 4) to (86, 76).
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        mRect.set(left, top, left + size - stroke, top + size - stroke);
        // If the shader from the previous frame's arc were left on, it would override the grey
        // colour.
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor("#EEEEF2"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        // A value of 150 with max 100 gives 1, a full ring; a max of 0 or less gives 0, and only
        // the track is drawn.
        float ratio = mMaxValue <= 0 ? 0 : Math.max(0f, Math.min(1f, mValue / mMaxValue));
        if (ratio > 0) {
            canvas.save();
            // The arc's 0 degrees and the SweepGradient's start both lie at three o'clock; turning
            // by -90 moves them to the top, and restore() undoes the turn.
            canvas.rotate(-90, mRect.centerX(), mRect.centerY());
            mPaint.setShader(new SweepGradient(mRect.centerX(), mRect.centerY(), mGradientColors, null));
            canvas.drawArc(mRect, 0, 360 * ratio, false, mPaint);
            canvas.restore();
        }
    }
}
