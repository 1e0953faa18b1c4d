/*
 * Counts down maxNum seconds with a ValueAnimator that moves arcFraction from 1 to 0 at a steady
 * rate. Each frame redraws the ring with a sweep of 360 times that share and shows the seconds
 * left, rounded up, in the centre. startCountDown resets first, so a running countdown is dropped
 * without onEnd, and onEnd comes only when the animator runs to its finish. pause and resume act
 * on the current animator, and detaching from the window resets the view.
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

/**
 * The rest countdown: a ring that empties over maxNum seconds with the seconds left in its middle.
 * The listener hears onStart when the countdown starts and onEnd when it has run out.
 */
public class WillRestView extends View {
    private int numColor;
    private int arcColor;
    private float numTextSize;
    private float arcStrokeWidth;
    private float radius;
    private int initDegree;
    private float maxNum;
    private boolean isCW;
    /** Remaining share of the ring, 1 full to 0 empty. */
    private float arcFraction = 1.0f;
    private final RectF arcRectF = new RectF();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator arcCountdownAnim;
    private CountdownListener countdownListener;

    public WillRestView(Context context) {
        this(context, null);
    }

    public WillRestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WillRestView);
        // Attribute defaults are a green arc, a white number, a 5dp stroke, a 70sp number, a 90dp
        // radius, a start angle of 270 and 20 seconds; getDimension already returns pixels.
        arcColor = a.getColor(R.styleable.WillRestView_arcColor, 0xff33cc66);
        numColor = a.getColor(R.styleable.WillRestView_numColor, Color.WHITE);
        arcStrokeWidth = a.getDimension(R.styleable.WillRestView_arcStrokeWidth, dp2px(5));
        numTextSize = a.getDimension(R.styleable.WillRestView_numTextSize, sp2px(70));
        radius = a.getDimension(R.styleable.WillRestView_radius, dp2px(90));
        // Reduced by % 360, so 450 becomes 90; Java's remainder keeps a negative value negative,
        // so -90 stays -90.
        initDegree = a.getInt(R.styleable.WillRestView_initDegree, 270) % 360;
        // Read as an int, so XML can give only whole seconds, while setMaxNum accepts fractions.
        maxNum = a.getInt(R.styleable.WillRestView_maxNum, 20);
        // Chooses which end of the arc stays fixed at initDegree; see onDraw.
        isCW = a.getBoolean(R.styleable.WillRestView_isCW, false);
        a.recycle();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        numPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the ring radius (px) and the size of the number (sp). */
    public void setRadius(int radius, int numTextSizeSp) {
        this.radius = radius;
        this.numTextSize = sp2px(numTextSizeSp);
        requestLayout();
    }

    public void setMaxNum(float maxNum) {
        // Changes the duration only for the next startCountDown; a running countdown keeps its
        // length, but its number is computed from the new value at once.
        this.maxNum = maxNum;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void startCountDown() {
        reset();
        arcCountdownAnim = ValueAnimator.ofFloat(1f, 0f);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        arcCountdownAnim.setDuration((long) (maxNum * 1000));
        arcCountdownAnim.addUpdateListener(animation -> {
            arcFraction = (Float) animation.getAnimatedValue();
            postInvalidate();
        });
        arcCountdownAnim.addListener(new AnimatorListenerAdapter() {
            // Kept per animator, so cancelling an old countdown cannot silence a newer one.
            private boolean mCancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (countdownListener != null) {
                    countdownListener.onStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel() calls onAnimationEnd straight after this, which is why
                // the flag is needed.
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a countdown that ran out ends the rest; reset() does not.
                if (!mCancelled && countdownListener != null) {
                    countdownListener.onEnd();
                }
            }
        });
        arcCountdownAnim.start();
    }

    public void pause() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.pause();
        }
    }

    public void resume() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.resume();
        }
    }

    public void reset() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
            // Cleared so that pause and resume do nothing until the next start.
            arcCountdownAnim = null;
        }
        arcFraction = 1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ring diameter, plus the stroke that sticks out past it, plus 4dp: with radius 90dp
        // and stroke 5dp the view asks for a 189dp square.
        int size = (int) ((radius + arcStrokeWidth / 2) * 2 + dp2px(4));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the view's centre keeps the ring centred whatever size the parent
        // gives.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        arcRectF.set(-radius, -radius, radius, radius);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(arcRectF, 0, 360, false, arcPaint);
        float sweep = 360 * arcFraction;
        arcPaint.setColor(arcColor);
        // Drawing angles run clockwise from three o'clock. With initDegree 270 and arcFraction
        // 0.25 the sweep is 90: without isCW the arc covers 270 to 360, and with isCW it covers
        // 180 to 270.
        canvas.drawArc(arcRectF, isCW ? initDegree - sweep : initDegree, sweep, false, arcPaint);
        numPaint.setColor(numColor);
        numPaint.setTextSize(numTextSize);
        // Rounded up so the number reaches 0 only at the very end: with maxNum 20 and arcFraction
        // 0.51 it shows 11.
        String num = String.valueOf((int) Math.ceil(arcFraction * maxNum));
        Paint.FontMetrics fm = numPaint.getFontMetrics();
        canvas.drawText(num, 0, -(fm.ascent + fm.descent) / 2, numPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public interface CountdownListener {
        void onStart();

        void onEnd();
    }
}
