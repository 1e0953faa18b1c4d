/*
 * Draws a horizontal bar split into segments whose widths match the share of each duration given
 * to setTimes, and fills it from the left with arcColor to show progress. arcFraction holds the
 * share still unfilled (1 empty, 0 full); setCurrentProgress, backClick and nextClick set it
 * directly, and startCountDown animates it down to 0. drawBg rebuilds rectFList, the segment
 * rectangles, on every draw, and the back and next steps read their right edges, so segment
 * stepping needs a draw to have happened after setTimes. reset, pause and resume act on the
 * current animator.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 分段课程进度条，通过调用 {@link WillCourseProgressView#setTimes(List)} 设置各段时长，
 * 按总时长自动推进进度
 */
public class WillCourseProgressView extends View {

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
     * Unfilled share of the bar; drawRec fills width * (1 - arcFraction) from the left.
     */
    private float arcFraction = 1.0f;
    /**
     * Width in pixels of the white gap drawn at the right end of every segment except the last.
     */
    private int space = 2;
    private int countNumbers;
    private float countTime;
    /**
     * Index of the segment boundary reached through backClick and nextClick.
     */
    private int currentProgress;
    private int numColor;   //数字颜色
    private int arcColor;   //绘制颜色
    private float numTextSize;  //数字大小
    private float arcStrokeWidth;   //画笔大小
    private float radius;   //绘制的半径
    private int initDegree; //起始角度
    private float maxNum;    //当前动作可以倒计时的最大时间
    private boolean isCW;  //是否顺时针
    private float plusNumAnimDuration; //自增数字动画时间
    /**
     * Segment durations; setTimes sums them into maxNum.
     */
    private List<Float> times;
    private RectF arcRectF;
    /**
     * Segment rectangles in pixel coordinates, refilled by drawBg on each draw.
     */
    private List<RectF> rectFList = new ArrayList<>();
    private Paint numPaint, arcPaint;
    private ValueAnimator arcCountdownAnim;
    private CountdownListener countdownListener;

    public WillCourseProgressView(Context context) {
        this(context, null);
    }

    public WillCourseProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WillCourseProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Keeps the start angle below 360; negative values keep their sign.
        initDegree = initDegree % 360;

        initPaint();
        initData();
    }

    private int calculateMinWidth() {
        // Diameter plus one stroke width plus 4dp, used by onMeasure as the wrap_content size in
        // both directions.
        return (int) ((radius + arcStrokeWidth / 2) * 2 + dp2px(4));
    }

    /**
     * 初始化绘制区域
     */
    private void initData() {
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
        numPaint.setTextSize(numTextSize);
        numPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawBg(Canvas canvas) {
        canvas.save();
        // Cleared first so the list always matches the current width and times.
        rectFList.clear();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Until setTimes has run there are no segments, so nothing is drawn here.
        for (int i = 0; times != null && i < times.size(); i++) {
            paint.setColor(Color.parseColor("#FFB7B4BE"));
            paint.setStrokeWidth(4);
            RectF rectF;
            // The first segment starts at x=0 and each later one starts at the previous right
            // edge. Example: times 10, 20 and 30 on a 600px bar give maxNum 60 and right edges
            // 100, 300 and 600.
            if (rectFList.size() == 0) {
                rectF = new RectF(0, 0, calc(i), getHeight());
            } else {
                rectF = new RectF(rectFList.get(i - 1).right, 0, rectFList.get(i - 1).right + calc(i), getHeight());
            }
            rectFList.add(rectF);
            canvas.drawRect(rectF, paint);
            paint.setColor(Color.parseColor("#FFFFFFFF"));
            // The white strip is painted over the end of the segment, so the gap takes its width
            // from each segment instead of shifting the next one.
            if (i < times.size() - 1) {
                canvas.drawRect(new RectF(rectFList.get(i).right - space, 0, rectFList.get(i).right, getHeight()), paint);
            }
        }
        canvas.restore();
    }

    private float calc(int i) {
        // Segment width in pixels: its duration as a share of maxNum times the view width, so 20
        // of 60 on 600px is 200.
        return times.get(i) / maxNum * getWidth();
    }

    private void drawRec(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcStrokeWidth);
        // Example: arcFraction 0.75 on a 600px bar fills the first 150px.
        float dis = getWidth() * (1f - arcFraction);
        canvas.drawRect(new RectF(0, 0, dis, getHeight()), paint);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background segments first, then the progress fill on top of them.
        drawBg(canvas);
        drawRec(canvas);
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
        // Back to an empty bar; currentProgress keeps its value.
        arcFraction = 1;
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

    public void setCurrentProgress(int currentProgress) {
        // Takes an elapsed amount in the unit of the times: with maxNum 60, 15 gives 0.75, a
        // quarter filled. currentProgress is left unchanged.
        arcFraction = 1 - currentProgress / maxNum;
        postInvalidate();
    }

    public float getMaxNum() {
        return maxNum;
    }

    /**
     * 设置总时长（setTimes 会按各段时长之和重新设置）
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
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }

        // Runs from the present fraction down to 0, that is, until the bar is full.
        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction, 0);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        // The duration treats maxNum as seconds: the remaining share times maxNum, times 1000 ms,
        // so 0.75 of 60 leaves 45 s, or 45000 ms.
        arcCountdownAnim.setDuration((long) (getCurrentNumByFraction(arcFraction, maxNum) * 1000));
        arcCountdownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Overwrites arcFraction frame by frame; drawRec picks up each value on the next
                // draw.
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

    /**
     * 已知当前时间和总时间求已绘制时间的占比
     */
    public float getCurrentFractionByNum(float currentNum, float maxNum) {
        // Example: 15 of 60 gives 0.25; a maxNum of zero yields infinity or NaN.
        return currentNum / maxNum;
    }

    /**
     * 根据进度（百分比）和总数字（总时间）求当前数字（当前时间）
     */
    public float getCurrentNumByFraction(float fraction, float maxNum) {
        // Example: 0.75 of 60 gives 45.
        return fraction * maxNum;
    }

    /**
     * 已知当前时间和总时间求已绘制的角度（根据整个圆弧的比例）
     */
    public float getCurrentSweepDegree(float currentNum, int maxDegree) {
        // Example: 0.5 of 360 gives 180.
        return maxDegree * currentNum;
    }

    //dp转换为像素px
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //sp转换为像素px
    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public interface CountdownListener {
        void onStart();

        void onEnd();
    }


    public void setTimes(List<Float> times) {
        // Also records the segment count; a null list throws here.
        countNumbers = times.size();
        this.times = times;
        countTime = 0;
        for (Float x : times
        ) {
            countTime = countTime + x;
        }
        // The sum replaces any earlier setMaxNum value: 10, 20 and 30 give 60, and an empty list
        // gives 0.
        maxNum = countTime;
        postInvalidate();
        invalidate();
    }

    public void backClick() {
        // Steps one boundary back and fills to the right edge of the segment before it, or clears
        // the bar at or below zero. With edges 100, 300 and 600 on 600px, going from 2 to 1 gives
        // 1 - 100/600 ≈ 0.833.
        currentProgress = currentProgress - 1;
        if (currentProgress > 0) {
            arcFraction = 1f - (rectFList.get(currentProgress - 1).right / getWidth());
        } else {
            arcFraction = 1;
            currentProgress = 0;
        }
        // Stopping the animation keeps it from overwriting the chosen fraction; the cancel also
        // reports onEnd.
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
        }
        postInvalidate();
    }

    public void nextClick() {
        // Moves to the next boundary and fills to the end of the segment just passed, so 0 to 1
        // gives 1 - 100/600 in the example above. When the index would pass the last segment it is
        // pulled back to size - 1, or 0 with no segments, and the fill stays as it was.
        currentProgress = currentProgress + 1;
        if (currentProgress <= rectFList.size() - 1) {
            arcFraction = 1f - (rectFList.get(currentProgress - 1).right / getWidth());
        } else {
            currentProgress = Math.max(0, rectFList.size() - 1);
        }
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
        }
        postInvalidate();
    }

    /**
     * Segment count from the last setTimes call, returned as a float.
     */
    public float getCountNumbers() {
        return countNumbers;
    }

    public float getCurrentProgress() {
        // Elapsed amount in the unit of the times: 0.75 unfilled of 60 returns 15.
        return (1 - arcFraction) * maxNum;
    }
}
