/*
 * Draws two concentric stroked rings at the view's centre that grow from zero to half the shorter
 * side while fading out, looping until stopped. Each ring has its own paint, radius, alpha and
 * ValueAnimator. The animator updates write those fields and invalidate, and onDraw only reads
 * them. onSizeChanged supplies the maximum radius, and startAnimation delays the second ring by
 * half a cycle so the two rings stay staggered.
 */
package com.calvoria.zbase.deveice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleDiffusionView extends View {

    /**
     * ARGB colour; the alpha set in onDraw replaces this colour's alpha byte.
     */
    private static final int CIRCLE_COLOR = 0x260FE6A3; // 颜色
    private static final float DIFFUSION_SPEED = 5.0f; // 扩散速度

    private Paint circlePaint1;
    private Paint circlePaint2;
    /**
     * Zero until onSizeChanged runs, so rings animated before layout stay at radius 0.
     */
    private float maxRadius;
    private float radius1 = 0;
    private float radius2 = 0;
    private int alpha1 = 255;
    /**
     * Starts at 0 so the second ring stays invisible during its start delay.
     */
    private int alpha2 = 0;

    private ValueAnimator animator1;
    private ValueAnimator animator2;

    public CircleDiffusionView(Context context) {
        this(context, null);
    }

    public CircleDiffusionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circlePaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint1.setStyle(Paint.Style.STROKE);
        circlePaint1.setColor(CIRCLE_COLOR);
        circlePaint1.setStrokeWidth(4f); // 设置描边宽度

        circlePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint2.setStyle(Paint.Style.STROKE);
        circlePaint2.setColor(CIRCLE_COLOR);
        circlePaint2.setStrokeWidth(4f); // 设置描边宽度

        animator1 = ValueAnimator.ofFloat(0, 1);
        animator1.setDuration(2000); // 2秒
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // With maxRadius 100 and fraction 0.5, this gives radius 50 and alpha 127.
            radius1 = maxRadius * fraction;
            alpha1 = (int) (255 * (1 - fraction));
            invalidate();
        });

        animator2 = ValueAnimator.ofFloat(0, 1);
        animator2.setDuration(2000); // 2秒
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            radius2 = maxRadius * fraction;
            alpha2 = (int) (255 * (1 - fraction));
            invalidate();
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        circlePaint1.setAlpha(alpha1);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius1, circlePaint1);

        circlePaint2.setAlpha(alpha2);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius2, circlePaint2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side keeps the largest ring inside the view; for example, 200 x 300
        // gives 100.
        maxRadius = Math.min(w, h) / 2f;
    }

    public void startAnimation() {
        animator1.start();
        // A 1000 ms delay is half of the 2000 ms cycle, which keeps the rings evenly staggered.
        animator2.setStartDelay(1000); // 设置第二个动画延迟开始
        animator2.start();
    }

    public void stopAnimation() {
        // Cancelling leaves radius and alpha at their last values, so the rings stay drawn as they
        // were.
        animator1.cancel();
        animator2.cancel();
    }
}
