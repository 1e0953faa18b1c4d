/*
 * Draws a progress bar from mProgress and mMaxProgress. Each setter invalidates, and onDraw
 * recomputes the filled share on every draw, so the values can be set in any order.
 */
package com.calvoria.zbase.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A horizontal rounded progress bar: a grey track and a green gradient part for progress / max,
 * with a white dot at the head of the progress.
 */
public class HImageProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMaxProgress = 100;
    private int mProgress = 0;

    public HImageProgressBar(Context context) {
        super(context);
    }

    public HImageProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 10 dp unless the parent fixes it.
        int height = (int) (10 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor("#EEEEF2"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // The ratio is clamped to 0..1, and a max of zero or less counts as no progress. For
        // example, 30 of 100 gives 0.3.
        float ratio = mMaxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) mProgress / mMaxProgress));
        if (ratio <= 0) {
            return;
        }
        // The filled part is at least one height wide so its rounded ends and the dot fit. A width
        // of 200, a height of 10 and a ratio of 0.02 give 10 rather than 4.
        float right = Math.max(getHeight(), getWidth() * ratio);
        mRect.set(0, 0, right, getHeight());
        // The gradient spans only the filled part, so both colours show at any progress.
        mPaint.setShader(new LinearGradient(0, 0, right, 0, Color.parseColor("#0FE6A3"),
                Color.parseColor("#77F99B"), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(Color.WHITE);
        // The dot has half the bar's radius and is centred one radius in from the filled end.
        canvas.drawCircle(right - r, r, r / 2, mPaint);
    }
}
