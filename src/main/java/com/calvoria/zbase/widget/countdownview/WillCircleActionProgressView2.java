/*
 * Draws a circular countdown ring: a gray disc, two white pause bars, a full ring in the number
 * color, and on top an arc whose length is arcFraction of a full turn. Callers pass elapsed time
 * to setCurrentActionTime, which turns it into the remaining fraction, keeps the previous one in
 * arcFraction2 and calls startCountDown to animate between the two over one second. Each animation
 * frame writes arcFraction and asks for a redraw, so onDraw always paints the animator's latest
 * value. The CountdownListener hears each step start and end, while pause, resume and reset act on
 * the current animator, and reset also refills the ring.
 */
package com.calvoria.zbase.widget.countdownview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.NumberUtils;

/**
 * 倒计时动作进度条，通过调用 {@link WillCircleActionProgressView2#setCurrentActionTime(int)}
 * 可每一次间隔，自动顺次截取动画显示
 */
public class WillCircleActionProgressView2 extends View {

    public static final boolean IS_CW = false; //默认为逆时针绘制圆弧
    public static final int NUM_COLOR = 0xff33cc66;
    public static final int ARC_COLOR = 0xff33cc66;
    public static final int NUM_TEXT_SIZE_IN_SP = 70;
    public static final int ARC_STROKE_WIDTH_IN_DP = 5;
    public static final float RADIUS_IN_DP = 90f;
    public static final int INIT_DEGREE = 270;  //绘制起始角度
    public static final int MAX_NUM = 20;   //当前动作要倒计时的数字
    public static final float PLUS_NUM_ANIM_DURATION = 0.8f;    //增长数字动画的初始

    /**
     * Share of the ring still drawn, 1 meaning a full circle; drawArc reads it and the animator
     * overwrites it on every frame.
     */
    private float arcFraction = 1.0f;
    /**
     * Fraction before the latest setCurrentActionTime call, used as the start value of the next
     * animation.
     */
    private float arcFraction2 = 1.0f;
    private float numFraction = 1.0f;

    private int numColor;   //数字颜色
    private int arcColor;   //绘制颜色
    private float numTextSize;  //数字大小
    private float arcStrokeWidth;   //画笔大小
    private float radius;   //绘制的半径
    private int initDegree; //起始角度
    private float maxNum;    //当前动作可以倒计时的最大时间
    private boolean isCW;  //是否顺时针
    private float plusNumAnimDuration; //自增数字动画时间
    private RectF arcRectF;
    private Paint numPaint, arcPaint;
    private ValueAnimator arcCountdownAnim;
    private CountdownListener countdownListener;

    public WillCircleActionProgressView2(Context context) {
        this(context, null);
    }

    public WillCircleActionProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WillCircleActionProgressView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute falls back to the class constants, with dp and sp defaults converted
        // through this view's display metrics.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WillRestView);
        arcColor = a.getColor(R.styleable.WillRestView_arcColor, ARC_COLOR);
        numColor = a.getColor(R.styleable.WillRestView_numColor, NUM_COLOR);
        arcStrokeWidth = a.getDimension(R.styleable.WillRestView_arcStrokeWidth, dp2px(ARC_STROKE_WIDTH_IN_DP));
        numTextSize = a.getDimension(R.styleable.WillRestView_numTextSize, sp2px(NUM_TEXT_SIZE_IN_SP));
        radius = a.getDimension(R.styleable.WillRestView_radius, dp2px(RADIUS_IN_DP));
        initDegree = a.getInt(R.styleable.WillRestView_initDegree, INIT_DEGREE);
        maxNum = a.getInt(R.styleable.WillRestView_maxNum, MAX_NUM);
        isCW = a.getBoolean(R.styleable.WillRestView_isCW, IS_CW);
        plusNumAnimDuration = a.getFloat(R.styleable.WillRestView_plusNumAnimDuration, PLUS_NUM_ANIM_DURATION);

        a.recycle();
        // Keeps the start angle below 360, so 450 becomes 90; negative values keep their sign, so
        // -90 stays -90.
        initDegree = initDegree % 360;

        initPaint();
        initData();
    }

    private int calculateMinWidth() {
        // Square side that fits the ring: diameter plus one stroke width plus 4dp of margin; with
        // the defaults that is (90 + 2.5) * 2 + 4 = 189dp.
        return (int) ((radius + arcStrokeWidth / 2) * 2 + dp2px(4));
    }

    /**
     * 初始化绘制区域
     */
    private void initData() {
        // Bounds are centred on the origin because onDraw first moves the origin to the middle of
        // the view.
        arcRectF = new RectF(-radius, -radius, radius, radius);
    }

    /*初始化画笔*/
    private void initPaint() {
        //圆弧画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        //数字画笔
        numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(numColor);
        numPaint.setStrokeWidth(arcStrokeWidth);
        numPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 已知当前时间和总时间求已绘制的角度（根据整个圆弧的比例）
     */
    public float getCurrentSweepDegree(float currentNum, int maxDegree) {
        // currentNum is used as a fraction here, so 0.75 of 360 gives a sweep of 270 degrees.
        return maxDegree * currentNum;
    }

    /**
     * 已知当前时间和总时间求已绘制时间的占比
     */
    public float getCurrentFractionByNum(float currentNum, float maxNum) {
        // Maps elapsed time to a share of the total, e.g. 5 of 20 gives 0.25; a maxNum of zero
        // yields infinity or NaN.
        return currentNum / maxNum;
    }

    /**
     * 根据进度（百分比）和总数字（总时间）求当前数字（当前时间）
     */
    public float getCurrentNumByFraction(float fraction, float maxNum) {
        // Inverse of getCurrentFractionByNum: 0.25 of 20 gives 5.
        return fraction * maxNum;
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        System.out.println("========arcFraction:" + NumberUtils.format5DecimalDown(arcFraction));
        // Fractions at or below 0.001 count as zero, giving a sweep of 0 degrees instead of a
        // sliver under 0.36 degrees.
        if (arcFraction <= 0.001f) {
            arcFraction = 0;
        }
        //画布向下后方向顺时针，向上前方向逆时针，即转过上面的270
        float sweepAngle = getCurrentSweepDegree(arcFraction, 360);
        //绘制改变角度
        float currentAngle = isCW ? initDegree - sweepAngle : initDegree;
        canvas.drawArc(arcRectF, currentAngle, sweepAngle, false, arcPaint);
        canvas.restore();
    }

    //灰色背景
    private void drawBg(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#A3A1A3"));
        paint.setStrokeWidth(arcStrokeWidth);
        // The paint keeps its default fill style, so this full 360-degree arc covers the whole
        // disc in gray behind the ring.
        canvas.drawArc(arcRectF, 270, 360, false, paint);
        canvas.restore();
    }

    private void drawNum(Canvas canvas) {
        canvas.save();
        // Full ring in numPaint's color and stroke width, drawn under the progress arc.
        canvas.drawArc(arcRectF, 270, 360, false, numPaint);
        canvas.restore();
    }

    private void drawPause(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Both bars scale with half the view's width: each spans 5% to 25% of it on either side of
        // the centre and from -0.3 to 0.3 of it vertically.
        float wHight = getWidth() / 2;
        float hHight = getWidth() / 2;
        float t = -0.3f;
        float b = 0.3f;

        RectF rectL = new RectF(-0.25f * wHight, t * hHight, -0.05f * wHight, b * hHight);
        RectF rectR = new RectF(0.05f * wHight, t * hHight, 0.25f * wHight, b * hHight);
        canvas.drawRoundRect(rectL, 5f, 5f, paint);
        canvas.drawRoundRect(rectR, 5f, 5f, paint);

        paint.setStrokeWidth(2f);
        // Marks the centre point with a 2px stroke.
        canvas.drawPoint(0, 0, paint);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the centre so every draw helper works in coordinates around (0,0);
        // the call order below leaves the progress arc on top.
        canvas.translate(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        drawBg(canvas);
        drawPause(canvas);
        drawNum(canvas);
        drawArc(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the animator before detaching so its update listener stops invalidating this
        // view.
        reset(); //避免内存泄漏
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int setWidth;
        int setHeight;
        // wrap_content
        if (widthMode == MeasureSpec.EXACTLY) {
            setWidth = widthSize;
        } else {
            setWidth = calculateMinWidth();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            setHeight = heightSize;
        } else {
            setHeight = calculateMinWidth();
        }
        setMeasuredDimension(setWidth, setHeight);
    }


    /**
     * Freezes the current step at its present fraction; does nothing before the first step has
     * started.
     */
    public void pause() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.pause();
        }
    }

    public void reset() {
        if (arcCountdownAnim != null) {
            // Cancelling a ValueAnimator also ends it, so the listener's onEnd is still called.
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        // Both fractions return to 1 so the next step animates down from a full ring.
        arcFraction = 1;
        arcFraction2 = 1;
        invalidate();
    }

    public void resume() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.resume();
        }
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * 设置当前动作已进行的时间，并从上一进度动画过渡到新进度（超过最大时间时进度为0）
     */
    public void setCurrentActionTime(int countdownTime) {
        // The old fraction becomes the start point so the arc moves on from where it stands. With
        // maxNum 20, time 5 gives 1 - 5/20 = 0.75 and time 25 gives 0.
        arcFraction2 = arcFraction;
        float time = countdownTime;
        if (time <= maxNum) {
            arcFraction = 1.0f - time / maxNum;
        } else {
            arcFraction = 0;
        }
        startCountDown();
    }

    public float getMaxNum() {
        return maxNum;
    }

    /**
     * 设置当前动作的最大倒计时间（第一次设置倒计时执行前 调用，即第一次调setCurrentActionTime之前，设置时间必大于0）
     */
    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public CountdownListener getCountdownListener() {
        return countdownListener;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // A running step is dropped before a new one starts, so only one animator drives
        // arcFraction at a time.
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }

        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction2, arcFraction);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        // Every step lasts one second, however far apart the two fractions are.
        arcCountdownAnim.setDuration(1000);
        arcCountdownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Overwrites arcFraction frame by frame; at the end it equals the target set by
                // setCurrentActionTime.
                arcFraction = (Float) animation.getAnimatedValue();
                postInvalidate();//多线程
            }
        });
        arcCountdownAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (countdownListener != null) {
                    countdownListener.onEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (countdownListener != null) {
                    countdownListener.onStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        arcCountdownAnim.start();
    }


    //dp转换为像素px
    private float dp2px(float dp) {
        // Uses this view's display metrics, so the result depends on screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //sp转换为像素px
    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Callback for each animation step: onStart when it begins, onEnd when it finishes or is
     * cancelled.
     */
    public interface CountdownListener {
        void onStart();

        void onEnd();
    }

}
