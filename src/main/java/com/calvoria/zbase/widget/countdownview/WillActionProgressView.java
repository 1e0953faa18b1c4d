/*
 * Draws a horizontal bar that fills from the left as a countdown runs. onDraw paints a white
 * background and then a bar of width getWidth() * (1 - arcFraction). arcFraction starts at 1,
 * meaning empty; setCurrentProgress sets it, and startCountDown animates it linearly down to 0,
 * which fills the bar. Styling comes from the WillRestView attributes, with the constants below as
 * fallbacks. A CountdownListener hears when the animation starts and ends. reset, which also runs
 * on detach, cancels the animation and empties the bar again.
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
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvoria.zbase.R;

public class WillActionProgressView extends View {

    /**
     * Defaults used when the matching XML attribute is absent. The dp and sp values are converted
     * through the display metrics.
     */
    public static final int INIT_DEGREE = 270;
    public static final int ARC_COLOR = 0xff33cc66;
    public static final int NUM_COLOR = 0xff33cc66;
    public static final int NUM_TEXT_SIZE_IN_SP = 70;
    public static final int ARC_STROKE_WIDTH_IN_DP = 5;
    public static final float RADIUS_IN_DP = 90;
    public static final int MAX_NUM = 20;
    public static final float PLUS_NUM_ANIM_DURATION = 0.8f;
    /**
     * clock wise
     */
    public static final boolean IS_CW = false;
    private float plusNumAnimDuration;
    private ValueAnimator arcCountdownAnim;
    private float maxNum;
    private float numTextSize;
    private float arcStrokeWidth;
    private float radius;
    private int arcColor;
    private int numColor;
    private int initDegree;
    private boolean isCW;
    /**
     * 1 leaves the bar empty and 0 fills it completely. Each animation frame writes this value,
     * and drawRec reads it.
     */
    private float arcFraction = 1;
    private float numFraction = 1;
    private Paint arcPaint;
    private Paint numPaint;
    private RectF arcRectF;

    private CountdownListener countdownListener;

    public WillActionProgressView(Context context) {
        this(context,null);
    }

    public WillActionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WillActionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WillRestView);
        arcColor = attributes.getColor(R.styleable.WillRestView_arcColor, ARC_COLOR);
        numColor = attributes.getColor(R.styleable.WillRestView_numColor, NUM_COLOR);
        arcStrokeWidth = attributes.getDimension(R.styleable.WillRestView_arcStrokeWidth, dp2px(ARC_STROKE_WIDTH_IN_DP));

        numTextSize = attributes.getDimension(R.styleable.WillRestView_numTextSize, sp2px(NUM_TEXT_SIZE_IN_SP));
        radius = attributes.getDimension(R.styleable.WillRestView_radius, dp2px(RADIUS_IN_DP));

        initDegree = attributes.getInt(R.styleable.WillRestView_initDegree, INIT_DEGREE);
        // Read as an int but stored as a float, so the fraction math in getCurrentFractionByNum
        // stays in floating point.
        maxNum = attributes.getInt(R.styleable.WillRestView_maxNum,MAX_NUM);
        isCW = attributes.getBoolean(R.styleable.WillRestView_isCW, IS_CW);
        plusNumAnimDuration = attributes.getFloat(R.styleable.WillRestView_plusNumAnimDuration,PLUS_NUM_ANIM_DURATION);
        attributes.recycle();
        // Java's % keeps the sign, so 450 becomes 90 while -90 stays -90.
        initDegree = initDegree % 360;
        initPaint();
        initData();

    }

    private void drawRec(Canvas canvas) {
        canvas.save();
        // The default FILL style makes this a solid rectangle, so the stroke width has no visible
        // effect.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcStrokeWidth);
        // With a width of 300 and arcFraction 0.25, the bar covers 225 px.
        float filledWidth = getWidth() * (1 - arcFraction);
        canvas.drawRect(new RectF(0, 0, filledWidth, getHeight()), paint);
        canvas.restore();
    }

    private void drawBg(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The whole view is filled first so that the bar drawn afterwards sits on top of it.
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(arcStrokeWidth);
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
        canvas.restore();
    }

    public void clear(Canvas canvas) {
        // CLEAR mode ignores the colour and sets every pixel of the canvas to transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling before detaching stops the animator from updating a view that is off screen,
        // and it returns the bar to empty.
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Both sizes use calculateMinWidth, so any dimension that is not EXACTLY comes out the
        // same size, giving a square when neither is EXACTLY.
        int minWidth = calculateMinWidth();
        int minHeight = calculateMinWidth();
        // An EXACTLY spec is taken as given. AT_MOST and UNSPECIFIED both take the minimum, even
        // when it exceeds the AT_MOST limit.
        int finalWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : minWidth;
        int finalHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : minHeight;

        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawRec(canvas);
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    private float sp2px(float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    private void initPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(numColor);
        numPaint.setTextSize(numTextSize);
        numPaint.setTextAlign(Paint.Align.CENTER);


    }

    private int calculateMinWidth() {
        // At density 2 with the defaults, radius 180 px and stroke 10 px give 2 * (180 + 5) + 8 =
        // 378 px.
        return (int) (2 * (radius + arcStrokeWidth / 2) + dp2px(4));
    }

    private void initData() {
        arcRectF = new RectF(-radius, -radius, radius, radius);
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public float getMaxNum() {
        return maxNum;
    }

    /**
     * For example, progress 5 with maxNum 20 gives 0.25. Nothing is invalidated here, so the
     * change appears on the next draw or when startCountDown begins.
     */
    public void setCurrentProgress(int currentProgress) {
        arcFraction = getCurrentFractionByNum(currentProgress, maxNum);
    }

    public void startCountDown(){
        // Cancelling the running animator calls its onAnimationEnd, so the listener hears onEnd
        // for the countdown being replaced.
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        // The animation runs from wherever the bar currently is, down to full.
        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction, 0);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        // a negative duration would make setDuration throw
        arcCountdownAnim.setDuration(Math.max(0L, (long) (getCurrentNumByFraction(arcFraction, maxNum) * 1000 - 200)));
        arcCountdownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // postInvalidate schedules a redraw with the new fraction from whichever thread
                // delivers the frame.
                arcFraction = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        arcCountdownAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != countdownListener) {
                    countdownListener.onStart();
                }
            }

            // Also runs when the animator is cancelled by startCountDown or reset, so onEnd does
            // not by itself mean the countdown finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != countdownListener) {
                    countdownListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        arcCountdownAnim.start();
    }

    /**
     * Uses invalidate rather than postInvalidate, so it must be called on the UI thread.
     */
    public void reset(){
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        arcFraction = 1;
        invalidate();
    }

    /**
     * Before startCountDown has run, or after reset, arcCountdownAnim is null and pause and resume
     * do nothing.
     */
    public void pause() {
        if (null != arcCountdownAnim) {
            arcCountdownAnim.pause();
        }

    }

    public void resume() {
        if (null != arcCountdownAnim) {
            arcCountdownAnim.resume();
        }

    }

    /**
     * For example, a fullDegree of 360 with fraction 0.25 gives 90.
     */
    public float getCurrentSweepDegree(float fraction, int fullDegree) {
        return fullDegree * fraction;
    }

    /**
     * This is the inverse of getCurrentNumByFraction: 5 / 20 = 0.25, and 0.25 × 20 = 5.
     */
    public float getCurrentFractionByNum(float currentNum, float maxNum) {
        return currentNum / maxNum;
    }

    public float getCurrentNumByFraction(float fraction, float maxNum) {
        return fraction * maxNum;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public CountdownListener getCountdownListener() {
        return countdownListener;
    }

    /**
     * Both callbacks come from the animator's listener. onEnd also fires on cancellation.
     */
    public interface CountdownListener {
        void onStart();

        void onEnd();
    }

}
