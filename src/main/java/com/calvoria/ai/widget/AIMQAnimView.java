/*
 * A circular countdown widget: a ring arc drains from a full circle to nothing over countDownTime
 * seconds. It is drawn over a translucent outer disc and a gradient inner disc whose size can
 * pulse. startCountDown drives arcFraction through a ValueAnimator, and a countdown that runs out
 * without being cancelled calls failedAnim, which shrinks the view away and reports onBodyFailed.
 * successAnim cancels the countdown, grows and fades the view, and reports onBodyFinished. Both
 * end animations first set dismissing, which nothing in this class clears, so at most one of them
 * ever runs per instance.
 */
package com.calvoria.ai.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class AIMQAnimView extends View
{

    private Paint arcPaint;
    private Paint numPaint;

    /**
     * Remaining share of the ring, from 1 (full circle) down to 0 (empty); startCountDown also
     * derives its duration from it.
     */
    private float arcFraction = 1f;
    private float numFraction = 1f;
    /**
     * Inner disc radius as a share of radius; the pulse from startBgAnim swings it between its
     * current value and 0.6.
     */
    private float bgFraction = 0.9f;

    private ValueAnimator arcCountdownAnim;
    private ValueAnimator bgCountdownAnim;


    private BodyTouchListener bodyTouchListener;

    private int bgColor;
    private int bgColor2;
    private int arcColor;
    private int numColor;

    private float arcStrokeWidth;
    private float numTextSize;

    private float radius;
    private int initDegree;
    private float countDownTime;
    private boolean isCW;
    private float plusNumAnimDuration;

    private RectF arcRectF;
    /**
     * Set by any cancel of the countdown and cleared when startCountDown builds a new one. While
     * it is true, a natural end of the countdown does not call failedAnim.
     */
    private boolean arcCanceled;
    /**
     * Set when either dismiss animation set is cancelled; its end callback then skips the listener
     * call and the GONE step.
     */
    private boolean allCanceled;
    /**
     * Once true, failedAnim and successAnim return at once, and drawBg switches both discs to
     * their dismissing paints.
     */
    private boolean dismissing;

    public AIMQAnimView(Context context) {
        this(context, null);
        arcCanceled = false;
        allCanceled = false;
        dismissing = false;
    }

    public AIMQAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours and stroke width must be set before initPaint copies them into the paints, and
     * radius before initData builds arcRectF from it.
     */
    public AIMQAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = Color.parseColor("#f84b62");
        bgColor2 = Color.parseColor("#80000000");
        arcColor = Color.parseColor("#ffffff");
        numColor = Color.parseColor("#00000000");

        arcStrokeWidth = dp2px(4);
        radius = dp2px(28);
        // 270 is the top of the circle in Canvas angles (0 is three o'clock and angles grow
        // clockwise), so the ring is anchored at twelve o'clock.
        initDegree = 270 % 360;
        countDownTime = 3f;
        isCW = true;
        plusNumAnimDuration = countDownTime / 6;
        initPaint();
        initData();
    }

    /**
     * Sum of the ring diameter, the stroke width (half of it sticks out on each side) and a 2dp
     * margin on each side. At density 2 this is 112 + 8 + 8 = 128 px.
     */
    private int calculateMinWidth() {
        int contentWidth = (int) (radius * 2 + arcStrokeWidth + dp2px(2) * 2);
        return contentWidth;
    }

    /**
     * 计算当前值所占的百分比
     */
    public float getCurrentFractionByNum(float number, float total) {
        return number / total;
    }

    /**
     * 计算当前扫过角度
     */
    public float getCurrentSweepDegree(float fraction, int isToRound) {
        // Scales a fraction to degrees when isToRound is 360; for example, 0.25 gives a 90-degree
        // sweep.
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

        numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(numColor);
        numPaint.setStrokeWidth(arcStrokeWidth);
        numPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Only an EXACTLY spec is honoured; AT_MOST and UNSPECIFIED both yield calculateMinWidth(),
     * whatever bound the parent passes.
     */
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
        // Moves the origin to the view centre, so every rect here is built symmetrically around
        // (0,0).
        canvas.translate(getMeasuredWidth()/2f, getMeasuredHeight()/2f);
        // Paint order sets stacking: the discs go first and the countdown arc goes last, on top.
        drawBg(canvas);
        drawNum(canvas);
        drawArc(canvas);
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        float sweepDegree = getCurrentSweepDegree(arcFraction, 360);
        float realStartDegree = initDegree;
        // For clockwise drains the arc is placed to end at initDegree. With arcFraction 0.25 the
        // sweep is 90 and the start is 180, so the arc spans nine o'clock to twelve o'clock and
        // shrinks toward the top.
        if (isCW) {
            realStartDegree = initDegree - sweepDegree;
        }
        canvas.drawArc(arcRectF, realStartDegree, sweepDegree, false, arcPaint);
        canvas.restore();
    }

    /**
     * The paints are default FILL style, so a 360-degree drawArc paints a solid disc. The outer
     * disc has the full radius, and the gradient disc inside it has radius * bgFraction.
     */
    private void drawBg(Canvas canvas) {
        canvas.save();
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!dismissing)
        {
            bgPaint.setColor(bgColor2);
        }else
        {
            bgPaint.setColor(Color.parseColor("#80ffffff"));
        }


        RectF rectF = new RectF(-radius * 1f, -radius * 1f, radius * 1f, radius * 1f);
        canvas.drawArc(rectF, 270, 360, false, bgPaint);

        Paint bgPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] state_colors = new int[]{
                Color.parseColor("#FFFD8F61"),
                Color.parseColor("#FFF84B62")};
        // The ramp runs along x from -width/2 (the left edge after translation) to width, past the
        // right edge at width/2, so inside the view it reaches only about two thirds of the way to
        // the second colour.
        LinearGradient linearGradient = new LinearGradient(-getWidth() / 2, getHeight() / 2, getWidth(), getHeight() / 2, state_colors, null, Shader.TileMode.CLAMP);
        if (!dismissing)
        {
            bgPaint2.setShader(linearGradient);
        }else
        {
            bgPaint2.clearShadowLayer();
            bgPaint2.setColor(0x00000000);
        }

        RectF rectF2 = new RectF(-radius * bgFraction, -radius * bgFraction, radius * bgFraction, radius * bgFraction);
        canvas.drawArc(rectF2, 270, 360, false, bgPaint2);
        canvas.restore();
    }

    private void drawNum(Canvas canvas) {
        canvas.save();
        // A full ring with the same geometry as the countdown arc, drawn with numPaint's colour,
        // sits beneath the arc.
        canvas.drawArc(arcRectF, 270, 360, false, numPaint);
        canvas.restore();
    }


    /**
     * A running pulse is cancelled first so that two animators never write bgFraction. The new
     * animator runs from the current bgFraction to 0.6 in 400 ms and reverses forever, for example
     * 0.9 to 0.6 and back, until it is cancelled or paused.
     */
    public void startBgAnim() {
        if (bgCountdownAnim != null && bgCountdownAnim.isRunning()) {
            bgCountdownAnim.cancel();
            bgCountdownAnim = null;
        }
        bgCountdownAnim = ValueAnimator.ofFloat(bgFraction, 0.6f);
        bgCountdownAnim.setInterpolator(new LinearInterpolator());
        bgCountdownAnim.setDuration(400);
        bgCountdownAnim.setRepeatMode(ValueAnimator.REVERSE);
        bgCountdownAnim.setRepeatCount(ValueAnimator.INFINITE);
        bgCountdownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bgFraction = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        bgCountdownAnim.start();
    }

    /**
     * 开始动画
     */
    public void startCountDown() {
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        // Cleared after the old animator's cancel, whose cancel and end callbacks run
        // synchronously and would otherwise leave the flag set for the new run.
        arcCanceled = false;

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
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel is always followed by onAnimationEnd, so this flag is what separates a
                // cancelled run from a countdown that ran out.
                if (arcCanceled) {
                    return;
                }
                failedAnim();

            }
        });
        arcCountdownAnim.start();
    }

    /**
     * The countdown is not cancelled here. When this is called from outside, the countdown keeps
     * running, and its later end reaches this method again, which the dismissing guard turns into
     * a no-op. The view scales to 0 and fades over 100 ms; the listener is attached after start(),
     * but the end callback still arrives on a later frame.
     */
    public void failedAnim() {
        if (dismissing)
        {
            return;
        }
        dismissing = true;
        ObjectAnimator viewScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.0f);
        ObjectAnimator viewScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.0f);
        ObjectAnimator viewAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(viewScaleX, viewScaleY, viewAlpha);
        animatorSet.setDuration(100);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (allCanceled)
                {
                    return;
                }
                if (bodyTouchListener != null) {
                    bodyTouchListener.onBodyFailed();
                }
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                allCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * dismissing is set before the countdown is cancelled, and that cancel also sets arcCanceled,
     * so this path cannot fall through into failedAnim. The view grows to twice its size and fades
     * out over 600 ms.
     */
    public void successAnim() {
        if (dismissing)
        {
            return;
        }
        dismissing = true;
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
        }
        ObjectAnimator viewScaleX = ObjectAnimator.ofFloat(this, "scaleX", 2.0f);
        ObjectAnimator viewScaleY = ObjectAnimator.ofFloat(this, "scaleY", 2.0f);
        ObjectAnimator viewAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(viewScaleX, viewScaleY, viewAlpha);
        animatorSet.setDuration(600);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (allCanceled)
                {
                    return;
                }
                if (bodyTouchListener != null) {
                    bodyTouchListener.onBodyFinished();
                }
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                allCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 暂停倒计时动画
     */
    public void pause() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.pause();
            if (bgCountdownAnim != null) {
                bgCountdownAnim.pause();
            }
        }

    }

    /**
     * 恢复倒计时动画
     */
    public void resume() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.resume();
            if (bgCountdownAnim != null) {
                bgCountdownAnim.resume();
            }
        }
    }

    /**
     * 释放动画
     */
    public void release() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
        }
        if (bgCountdownAnim != null) {
            bgCountdownAnim.cancel();
        }

    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public BodyTouchListener getBodyTouchListener()
    {
        return bodyTouchListener;
    }

    public void setBodyTouchListener(BodyTouchListener bodyTouchListener)
    {
        this.bodyTouchListener = bodyTouchListener;
    }

    /**
     * Affects only the duration computed by the next startCountDown; a running countdown and
     * plusNumAnimDuration keep their earlier values.
     */
    public void setCountDownTime(float countDownTime)
    {
        this.countDownTime = countDownTime;
    }

    public boolean isDismissing()
    {
        return dismissing;
    }

    /**
     * Because of the dismissing guard, an instance calls at most one of these two methods, and it
     * does so just before hiding itself with GONE.
     */
    public interface BodyTouchListener
    {
        void onBodyFinished();
        void onBodyFailed();
    }



}
