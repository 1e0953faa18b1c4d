/*
 * Draws a circular countdown centred in the view: a grey filled disc, a white pause glyph, a full
 * ring in the number colour and, on top, a progress arc in the arc colour whose sweep is
 * arcFraction of 360 degrees. setCurrentProgress sets the starting fraction from the seconds left.
 * startCountDown then animates arcFraction linearly down to 0 over the matching remaining time,
 * redrawing each frame and reporting start and end to an optional CountdownListener. pause, resume
 * and reset act on that single animator, and reset, also run on detach, refills the arc to a full
 * circle. Attributes come from the WillRestView styleable, with the class constants as defaults.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvoria.zbase.R;

/**
 * 启示手势休息控件
 */
public class WillCircleActionProgressView extends View {

    /**
     * Callback for the animator's lifecycle: onStart fires when each run started by startCountDown
     * begins and onEnd when it finishes.
     */
    public interface CountdownListener {
        //开始倒计时
        void onStart();
        //结束倒计时
        void onEnd();
    }

    /***************************************** public ******************************************/
    //半径 单位dp
    public static final float RADIUS_IN_DP = 90;
    //最大秒数
    public static final int MAX_NUM = 20;
    //是否顺时针
    public static final boolean IS_CW = false;
    //初始角度
    public static final int INIT_DEGREE = 270;
    //弧形颜色
    public static final int ARC_COLOR = 0xff33cc66;
    //数字颜色
    public static final int NUM_COLOR = 0xff33cc66;
    //弧形宽度 单位dp
    public static final int ARC_STROKE_WIDTH_IN_DP = 5;
    //数字大小 单位sp
    public static final int NUM_TEXT_SIZE_IN_SP = 70;
    //加时间动画时长 单位s
    public static final float PLUS_NUM_ANIM_DURATION = 0.8f;

    /***************************************** private ******************************************/
    //弧形颜色
    private int arcColor;
    //数字颜色
    private int numColor;
    //弧形宽度 单位px
    private float arcStrokeWidth;
    //数字尺寸 单位px
    private float numTextSize;
    //半径 单位px
    private float radius;
    //弧形起始角 单位Degree
    private int initDegree;
    //最大时间 单位s
    private float maxNum;
    //是否顺时针
    private boolean isCW;
    //加时间动画时长 单位s
    private float plusNumAnimDuration;

    //绘制进度弧形的Paint
    private Paint arcPaint;
    //绘制底层圆环的Paint
    private Paint numPaint;
    //弧形所在的区域
    private RectF arcRectF;
    //执行倒计时的动画
    private ValueAnimator arcCountdownAnim;

    // 1~0过程中 当前弧形所占整圆百分比
    private float arcFraction = 1f;
    //数字对应的百分比
    private float numFraction = 1f;

    //动画监听回调
    private CountdownListener countdownListener;

    public WillCircleActionProgressView(Context context){
        this(context,null);
    }

    public WillCircleActionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * getDimension already returns pixels, so the dp and sp defaults are converted with dp2px and
     * sp2px before they are passed in.
     */
    public WillCircleActionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //1 获取attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WillRestView);
        arcColor = typedArray.getColor(R.styleable.WillRestView_arcColor, ARC_COLOR);
        numColor = typedArray.getColor(R.styleable.WillRestView_numColor, NUM_COLOR);
        arcStrokeWidth = typedArray.getDimension(R.styleable.WillRestView_arcStrokeWidth, dp2px(ARC_STROKE_WIDTH_IN_DP));
        numTextSize = typedArray.getDimension(R.styleable.WillRestView_numTextSize, sp2px(NUM_TEXT_SIZE_IN_SP));
        radius = typedArray.getDimension(R.styleable.WillRestView_radius, dp2px(RADIUS_IN_DP));

        initDegree = typedArray.getInt(R.styleable.WillRestView_initDegree, INIT_DEGREE);
        // maxNum is read as an int but stored as a float, so sec / maxNum in setCurrentProgress
        // divides in floating point.
        maxNum = typedArray.getInt(R.styleable.WillRestView_maxNum, MAX_NUM);
        isCW = typedArray.getBoolean(R.styleable.WillRestView_isCW, IS_CW);
        plusNumAnimDuration = typedArray.getFloat(R.styleable.WillRestView_plusNumAnimDuration, PLUS_NUM_ANIM_DURATION);

        // The array is recycled only after every read; the remainder that follows keeps the sign,
        // so 450 becomes 90 and -90 stays -90.
        typedArray.recycle();
        //2 根据尺寸限制属性取值
        initDegree %= 360;
        //3 初始化 paint
        initPaint();
        //4 初始化data
        initData();
    }

    /**
     * 初始化data
     */
    private void initData() {
        // Square of side 2 * radius centred on the origin; onDraw translates the canvas to the
        // view centre first, so every arc drawn in this box is centred in the view.
        arcRectF = new RectF(-radius, -radius, radius, radius);
    }

    /**
     * 初始化paint
     */
    private void initPaint() {
        // Both paints stroke only, so the progress arc and the ring beneath it are outlines of
        // width arcStrokeWidth centred on the radius.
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
     * 测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //布局中view的宽高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int finalWidth, finalHeight;
        // Only an EXACTLY spec is honoured; wrap_content (AT_MOST) and UNSPECIFIED both take
        // calculateMinWidth.
        if(widthMode == MeasureSpec.EXACTLY) {
            finalWidth = width;
        } else {
            finalWidth = calculateMinWidth();
        }

        if(heightMode == MeasureSpec.EXACTLY) {
            finalHeight = height;
        } else {
            // The height uses the same minimum as the width, so an unconstrained view comes out
            // square.
            finalHeight = calculateMinWidth();
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * 画
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the centre; drawBg, drawPause, drawNum and drawArc all draw around
        // (0, 0) and depend on this translation.
        canvas.translate(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        // Painted back to front, with the progress arc last so it covers the ring wherever the two
        // overlap.
        drawBg(canvas);
        drawPause(canvas);
        drawNum(canvas);
        drawArc(canvas);
    }

    private void drawBg(Canvas canvas) {
        canvas.save();

        // The default FILL style makes the 360-degree arc below fill the whole disc of the given
        // radius instead of outlining it.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#A3A1A3"));
        paint.setStrokeWidth(arcStrokeWidth);

        canvas.drawArc(arcRectF, 90*3, 360, false, paint);

        canvas.restore();
    }

    private void drawPause(Canvas canvas) {
        canvas.save();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Both half-sizes come from getWidth, so the glyph scales with the width only; with a 378
        // px view, w is 189 and the left bar spans x -47.25 to -9.45 and y -56.7 to 56.7.
        int w = getWidth()/2;
        int h = getWidth()/2;

        RectF leftRoundRect = new RectF(-w*0.25f,-h*0.3f,-w*0.05f,h*0.3f);
        RectF rightRoundRect = new RectF(w*0.05f,-h*0.3f,w*0.25f,h*0.3f);

        // Corner radii are 5 px, and the paint keeps the default FILL style, so both bars are
        // solid.
        canvas.drawRoundRect(leftRoundRect,5,5,paint);
        canvas.drawRoundRect(rightRoundRect,5,5,paint);

        paint.setStrokeWidth(2);

        // With a round cap and width 2, the point shows as a small dot at the centre.
        canvas.drawPoint(0,0,paint);

        canvas.restore();
    }

    private void drawNum(Canvas canvas) {
        canvas.save();
        // Full circle outline in numColor; drawArc runs afterwards and overlays the part of the
        // time still left.
        canvas.drawArc(arcRectF,90*3,360,false,numPaint);
        canvas.restore();
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        float sweepDegree = getCurrentSweepDegree(arcFraction, 360);
        // Android measures angles clockwise from 3 o'clock, so the default 270 is 12 o'clock. The
        // counter-clockwise setting draws [initDegree, initDegree + sweep] and the clockwise one
        // draws [initDegree - sweep, initDegree]; at fraction 0.25 and 270 degrees, the first
        // covers 12 to 3 o'clock and the second 9 to 12 o'clock.
        float rotateDegree = isCW ? (initDegree-sweepDegree) : initDegree;
        canvas.drawArc(arcRectF, rotateDegree, sweepDegree, false, arcPaint);

        canvas.restore();
    }

    /**
     * 返回测量的最小宽度 单位px
     */
    private int calculateMinWidth() {
        // Diameter plus half the stroke on each side plus 4 dp, so the ring's stroke is not
        // clipped; at density 2 with the defaults, (180 + 5) * 2 + 8 = 378 px.
        return (int) ((radius + arcStrokeWidth / 2) * 2 + dp2px(4));
    }

    /**
     * dp 转 px
     */
    private float dp2px(float dpValue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    }

    /**
     * sp 转 px
     */
    private float sp2px(float spValue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, dm);
    }

    /**
     * 开始/重新开始 倒计时动画
     */
    public void startCountDown() {
        // Cancelling a started ValueAnimator also reports onAnimationEnd, so the listener can get
        // onEnd for the old run just before onStart for the new one.
        if(arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        //让弧形从arcFraction取值变为 0f 的过程
        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction, 0f);
        // The start value is whatever arcFraction holds: 1 after construction or reset, the value
        // from setCurrentProgress, or wherever an earlier run stopped.
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        //时长为剩余秒数减去200ms，不小于0
        arcCountdownAnim.setDuration(Math.max(0L, (long) (getCurrentNumByFraction(arcFraction, maxNum) * 1000 - 200)));
        arcCountdownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取动画此时的fraction
                arcFraction = (float) animation.getAnimatedValue();
                // postInvalidate only queues a redraw, so the request is valid even off the UI
                // thread.
                postInvalidate();
            }
        });

        //添加动画开始/结束的监听，回调给调用者
        arcCountdownAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(countdownListener != null) {
                    countdownListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(countdownListener != null) {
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
     * 根据百分比求圆弧扫过角度
     * @param num 当前百分比
     * @param fullDegree 完整一圈的角度 这里是360度
     */
    public float getCurrentSweepDegree(float num, int fullDegree) {
        // Linear mapping: num 0.25 with fullDegree 360 gives 90.
        return (fullDegree) * num;
    }

    /**
     * 根据当前数字求弧形角度百分比
     * @param num 当前数字
     */
    public float getCurrentFractionByNum(float num, float maxNum) {
        // Float division: num 5 with maxNum 20 gives 0.25; maxNum 0 gives Infinity or NaN instead
        // of throwing.
        return num/maxNum;
    }

    /**
     * 根据当前角度百分比算出要显示的数字
     * @param fraction 当前弧形扫过角度的百分比
     */
    public float getCurrentNumByFraction(float fraction, float maxNum) {
        // Converts a fraction to seconds left: 0.5 with maxNum 20 gives 10, the figure
        // startCountDown turns into its duration.
        return fraction*(maxNum) + 0f;
    }

    /**
     * 继续倒计时
     */
    public void resume() {
        // A no-op before the first startCountDown and after reset, since both leave the animator
        // null.
        if(arcCountdownAnim != null) {
            arcCountdownAnim.resume();
        }
    }

    /**
     * 暂停倒计时
     */
    public void pause() {
        if(arcCountdownAnim != null) {
            arcCountdownAnim.pause();
        }
    }

    /**
     * 重置倒计时
     */
    public void reset() {
        //停止倒计时动画
        if(arcCountdownAnim != null) {
            // Cancelling a started run also delivers onEnd to the listener; the fraction then goes
            // back to 1, a full circle, and invalidate expects the UI thread.
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        //重置弧形显示百分比
        arcFraction = 1f;
        //重绘
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animator so it no longer changes fields or requests redraws for a view that
        // has left the window.
        reset();
        super.onDetachedFromWindow();
    }

    /**
     * 设置最大倒计时(总共)时间
     */
    public void setMaxNum(float maxNum) {
        // Only later conversions use the new value, namely setCurrentProgress and the next
        // startCountDown's duration; a run already going keeps its length.
        this.maxNum = maxNum;
    }

    /**
     * 设置倒计时监听回调
     */
    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public CountdownListener getCountdownListener() {
        return countdownListener;
    }

    public void setCurrentProgress(int sec) {
        // Seconds left become the fraction directly: sec 15 with maxNum 20 gives 0.75, a
        // 270-degree arc. Nothing is redrawn or animated here; the value shows on the next draw or
        // becomes the start point of the next startCountDown.
        arcFraction = sec/maxNum;
    }

    public float getMaxNum() {
        return maxNum;
    }
}
