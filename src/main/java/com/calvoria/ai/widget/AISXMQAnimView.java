/*
 * A countdown ring with a number in its centre: a white arc drains over countDownTime seconds
 * above a solid outer disc and a gradient inner disc. The value set through setNumber picks the
 * gradient colours, and it is drawn as text only when it is 4 or less. startCountDown animates
 * arcFraction down from its current value. A countdown that runs out reports onSxmqFailed and
 * hides the view; a cancelled one only hides it. setNumber makes the view visible again, and reset
 * restores the full ring so that the next countdown runs for the whole countDownTime.
 */
package com.calvoria.ai.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvoria.zbase.utils.TypefaceUtils;

public class AISXMQAnimView extends View {

    private Paint arcPaint;
    private Paint numPaint;

    /**
     * Remaining share of the ring, from 1 down to 0; it also scales the next startCountDown
     * duration.
     */
    private float arcFraction = 1f;
    /**
     * Fixed inner disc size as a share of radius; only reset writes it, setting it back to this
     * same value.
     */
    private float bgFraction = 0.8f;
    private ValueAnimator arcCountdownAnim;
    private BodyTouchListener bodyTouchListener;

    private int bgColor;
    private int arcColor;
    private int numColor;

    private float arcStrokeWidth;

    private float radius;
    private int initDegree;
    private float countDownTime;
    private boolean isCW;

    private RectF arcRectF;
    /**
     * Above 4 it selects the first gradient pair and hides the text; at 4 or below, including zero
     * and negatives, it selects the second pair and draws the digits.
     */
    private int number;
    /**
     * Set on cancel and cleared by the end callback that follows, so each cancel suppresses
     * exactly one failure report.
     */
    private boolean arcCanceled;

    public AISXMQAnimView(Context context) {
        this(context, null);
    }

    public AISXMQAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AISXMQAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = Color.parseColor("#000000");
        arcColor = Color.parseColor("#ffffff");
        numColor = Color.parseColor("#000000");

        arcStrokeWidth = dp2px(6);
        radius = dp2px(32);
        initDegree = 270 % 360;
        countDownTime = 6f;
        isCW = true;
        initPaint();
        // Done after initPaint, because numPaint is created there.
        numPaint.setTypeface(TypefaceUtils.getTypeFace());
        initData();
    }

    /**
     * Ring diameter plus the stroke width plus a 2dp margin on each side; at density 2 this is 128
     * + 12 + 8 = 148 px.
     */
    private int calculateMinWidth() {
        int contentWidth = (int) (radius * 2 + arcStrokeWidth + dp2px(2) * 2);
        return contentWidth;
    }

    /**
     * 计算当前扫过角度
     */
    public float getCurrentSweepDegree(float fraction, int isToRound) {
        return fraction * isToRound;
    }

    public float getCurrentNumByFraction(float fraction, float total)
    {
        return fraction * total;
    }

    private void initData() {
        arcRectF = new RectF(-radius, -radius, radius, radius);
    }

    private void initPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        numPaint = new Paint();
        numPaint.setColor(numColor);
        numPaint.setAntiAlias(true);
        numPaint.setFakeBoldText(true);
        numPaint.setTextSize(sp2px(48));
        numPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int vWidth = wMode == MeasureSpec.EXACTLY ? wSize : calculateMinWidth();
        int vHeight = hMode == MeasureSpec.EXACTLY ? hSize : calculateMinWidth();
        setMeasuredDimension(vWidth,vHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getMeasuredWidth()/2f, getMeasuredHeight()/2f);
        // The number is drawn last, so it stays above both the discs and the arc.
        drawBg(canvas);
        drawArc(canvas);
        drawNum(canvas);
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        float sweepDegree = getCurrentSweepDegree(arcFraction, 360);
        float realStartDegree = initDegree;
        // The arc always ends at initDegree (the top). With arcFraction 0.5 it starts at 90, so it
        // spans from six o'clock to twelve o'clock.
        if (isCW) {
            realStartDegree = initDegree - sweepDegree;
        }
        canvas.drawArc(arcRectF, realStartDegree, sweepDegree, false, arcPaint);
        canvas.restore();
    }

    private void drawBg(Canvas canvas) {
        canvas.save();
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        RectF rectF = new RectF(-radius * 1f, -radius * 1f, radius * 1f, radius * 1f);
        canvas.drawArc(rectF, 270, 360, false, bgPaint);

        Paint bgPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] state_colors;
        // For example, number 5 selects the first colour pair and number 4 the second.
        if (number > 4)
        {
            state_colors = new int[]{
                    Color.parseColor("#DB97FF"),
                    Color.parseColor("#9456EA")};
        }else
        {
            state_colors = new int[]{
                    Color.parseColor("#FF87A5"),
                    Color.parseColor("#FF355F")};
        }
        LinearGradient linearGradient = new LinearGradient(-getWidth() / 2, getHeight() / 2, getWidth(), getHeight() / 2, state_colors, null, Shader.TileMode.CLAMP);
        bgPaint2.setShader(linearGradient);
        RectF rectF2 = new RectF(-radius * bgFraction, -radius * bgFraction, radius * bgFraction, radius * bgFraction);
        canvas.drawArc(rectF2, 270, 360, false, bgPaint2);
        canvas.restore();
    }

    private void drawNum(Canvas canvas) {
        if (number > 4)
        {
            return;
        }
        String numStr = String.valueOf(number);
        float textWidth = numPaint.measureText(numStr);
        float startX = -textWidth / 2;
        // ascent is negative and descent positive, so this places the baseline to centre the glyph
        // box on y = 0. With ascent -44 and descent 12 the baseline is 16, and the text spans -28
        // to 28.
        float startY = Math.abs(numPaint.ascent() + numPaint.descent()) / 2;
        canvas.drawText(numStr, startX, startY, numPaint);
    }

    /**
     * The view is made visible here because a cancelled or finished countdown leaves it INVISIBLE.
     */
    public void setNumber(int number) {
        this.setVisibility(View.VISIBLE);
        this.number = number;
        invalidate();
    }

    /**
     * 开始动画
     */
    public void startCountDown() {
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.removeAllListeners();
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }

        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction, 0f);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        arcCountdownAnim.setDuration((long) (getCurrentNumByFraction(arcFraction, countDownTime) * 1000));
        arcCountdownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arcFraction = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        arcCountdownAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                arcCanceled = true;
                // A cancel from release or reset hides the view; setNumber shows it again.
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is consumed here, so the next natural end reports failure as usual.
                if (arcCanceled) {
                    arcCanceled = false;
                    return;
                }
                if (bodyTouchListener != null) {
                    bodyTouchListener.onSxmqFailed();
                }
                setVisibility(View.INVISIBLE);

            }
        });
        arcCountdownAnim.start();
    }

    /**
     * 暂停倒计时动画
     */
    public void pause() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.pause();
        }

    }

    /**
     * 恢复倒计时动画
     */
    public void resume() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.resume();
        }
    }

    /**
     * 释放动画
     */
    public void release() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
        }
    }

    /**
     * Cancelling a running countdown hides the view through the cancel listener. Restoring
     * arcFraction to 1 makes the next startCountDown run the full duration.
     */
    public void reset() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
        }
        arcFraction = 1f;
        bgFraction = 0.8f;
        postInvalidate();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public int getNumber() {
        return number;
    }

    public void setBodyTouchListener(BodyTouchListener bodyTouchListener)
    {
        this.bodyTouchListener = bodyTouchListener;
    }

    /**
     * onSxmqFailed is called only when a countdown ends without being cancelled, just before the
     * view becomes INVISIBLE.
     */
    public interface BodyTouchListener
    {
        void onSxmqFailed();
    }



}
