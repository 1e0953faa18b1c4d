/*
 * Draws the text with a white gradient shader that sweeps horizontally across the view, giving a
 * moving shine. onSizeChanged builds the gradient and matrix once a nonzero width is known, and
 * onDraw then shifts the gradient by a tenth of the width each frame and schedules the next frame
 * 50 ms later.
 */
package com.calvoria.zbase.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description: 文本渐变效果
 */

public class BrightTextView extends AppCompatTextView {

    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Matrix mGradientMatrix;
    private int mViewWidth = 0;
    private int mTranslate = 0;
    private boolean mAnimating = true;

    public BrightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimating && mGradientMatrix != null) {
            // With a width of 200 the step is 20, so the offset runs 20, 40, … 400, then 420
            // exceeds 400 and wraps to -200.
            mTranslate += mViewWidth / 10;
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            mGradientMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            // Keeps the sweep going by redrawing again while mAnimating stays true.
            postInvalidateDelayed(50);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first nonzero width builds the shader, so later size changes keep the original
        // gradient span.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                // The gradient spans from -width to 0, so at offset 0 the bright band sits just
                // left of the text.
                mLinearGradient = new LinearGradient(-mViewWidth, 0, 0, 0,
                        new int[] { 0x80ffffff, 0xffffffff, 0x80ffffff },
                        new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }
}
