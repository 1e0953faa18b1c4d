/*
 * Draws a white ring, a 10dp stroke around a 40dp radius, centred in the view, and plays a short
 * exit animation. setScore stores the score and calls scoreAnim. scoreAnim animates mOffset from 0
 * to 5dp, redraws on each frame, and at once calls dismissAnim. The view then grows to three times
 * its size while fading out over 500 ms, and is finally set to GONE. radius and arcStrokeWidth
 * feed the paint, the drawing rectangle and the fallback size in onMeasure.
 */
package com.calvoria.ai.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AIScoreAnimView extends View {
    private int mScore;
    //圆弧的颜色
    private int arcColor = Color.parseColor("#FFFFFF");
    //设置的值的颜色
    private int scoreColor = Color.parseColor("#FFFFFF");
    //画笔
    private Paint arcPaint;
    private Paint scorePaint;
    //圆弧的宽度
    private float arcStrokeWidth = dp2px(10);
    //外圆的半径
    private float radius = dp2px(40);
    //扇形的绘制区域
    private RectF arcRectF;

    /**
     * Latest value of scoreAnim's animator, from 0 up to 5dp, written on every frame.
     */
    private float mOffset;

    private ValueAnimator valueAnim;


    public AIScoreAnimView(Context context) {
        this(context, null);
    }

    public AIScoreAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers such as arcStrokeWidth and radius have already run after super(), so
     * initPaint and initData can read them; initData needs radius to build the rectangle.
     */
    public AIScoreAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initData();
    }

    /**
     * Ring diameter with half the stroke on each side, plus a 4dp margin; at density 1 this is (5
     * + 40) * 2 + 4 = 94 px.
     */
    private int calculateMinWidth() {
        return (int) ((arcStrokeWidth / 2f + radius) * 2 + dp2px(4));
    }

    /**
     * Sweeps a full 360 degrees, so a closed circle is drawn; arcRectF is centred on (0, 0), so
     * this depends on onDraw having moved the origin first.
     */
    private void drawArc(Canvas canvas) {
        canvas.save();
        canvas.drawArc(arcRectF, 0, 360, false, arcPaint);
        canvas.restore();
    }

    //初始化数据
    private void initData() {
        //设置扇形的绘制区域
        arcRectF = new RectF(-radius, -radius, radius, radius);
    }

    //设置画笔
    private void initPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setColor(scoreColor);
        scorePaint.setAntiAlias(true);
        scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
        scorePaint.setTextSize(sp2px(24));
    }

    //sp2px
    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    //dp2px
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Scale and alpha run together for 500 ms; alpha goes from whatever the view has now down to
     * 0.
     */
    public void dismissAnim() {
        int duration = 500;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(AIScoreAnimView.this, "scaleX", 1f,3f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(AIScoreAnimView.this, "scaleY", 1f,3f);
        // 透明度从当前值变为0
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(AIScoreAnimView.this, "alpha", 0f);
        // 合并
        AnimatorSet as = new AnimatorSet();
        // 同时执行
        as.playTogether(oa1, oa2, oa4);
        as.setDuration(duration);
        // 开始动画
        as.start();

        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale stays at 3 and alpha at 0 after this, so code that shows the view again
                // has to reset them.
                AIScoreAnimView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the centre so the rectangle built around (0, 0) lands in the middle
        // of the view.
        canvas.translate(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        drawArc(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY uses the given size; AT_MOST and UNSPECIFIED both get the ring's minimum
        // size, and height uses the same value, so the fallback is square.
        int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : calculateMinWidth();
        int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : calculateMinWidth();
        setMeasuredDimension(width, height);
    }

    /**
     * Each call builds a new animator and replaces valueAnim; this animator and dismissAnim's set
     * both last 500 ms and start together rather than one after the other.
     */
    public void scoreAnim() {
        valueAnim = ValueAnimator.ofFloat(0,dp2px(5));
        valueAnim.setInterpolator(new LinearInterpolator());
        valueAnim.setDuration(500);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnim.start();
        dismissAnim();
    }

    /**
     * Every call replays the grow-and-fade, which ends with the view hidden.
     */
    public void setScore(int score) {
        mScore = score;
        scoreAnim();
    }


}
