/*
 * Draws a white box with a bar in the arc colour growing from the left edge, whose width is (1 -
 * arcFraction) of the view, so the bar is empty at fraction 1 and full at 0. setCurrentActionTime
 * turns elapsed seconds into a new target fraction, keeps the old one in arcFraction2 and calls
 * startCountDown. startCountDown animates arcFraction linearly between the two over 1100 ms,
 * redrawing each frame and reporting start and end to an optional CountdownListener. pause, resume
 * and reset all act on that one animator, and reset, also run on detach, returns both fractions to
 * 1. Colours, sizes and maxNum come from the WillRestView styleable attributes, with the class
 * constants as defaults.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvoria.zbase.R;

/**
 * 启示手势休息控件
 */
public class WillActionProgressView2 extends View {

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

    //绘制弧形的Paint
    private Paint arcPaint;
    //绘制数字的Paint
    private Paint numPaint;
    //弧形所在的区域
    private RectF arcRectF;
    //执行倒计时的动画
    private ValueAnimator arcCountdownAnim;

    // 1~0过程中 当前进度百分比
    private float arcFraction = 1f;
    //动画开始时的进度百分比
    private float arcFraction2 = 1f;
    //数字对应的百分比
    private float numFraction = 1f;

    //动画监听回调
    private CountdownListener countdownListener;

    public WillActionProgressView2(Context context){
        this(context,null);
    }

    public WillActionProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * getDimension already returns pixels, so the dp and sp defaults are converted with dp2px and
     * sp2px before they are passed in.
     */
    public WillActionProgressView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //1 获取attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WillRestView);
        arcColor = typedArray.getColor(R.styleable.WillRestView_arcColor, ARC_COLOR);
        numColor = typedArray.getColor(R.styleable.WillRestView_numColor, NUM_COLOR);
        arcStrokeWidth = typedArray.getDimension(R.styleable.WillRestView_arcStrokeWidth, dp2px(ARC_STROKE_WIDTH_IN_DP));
        numTextSize = typedArray.getDimension(R.styleable.WillRestView_numTextSize, sp2px(NUM_TEXT_SIZE_IN_SP));
        radius = typedArray.getDimension(R.styleable.WillRestView_radius, dp2px(RADIUS_IN_DP));

        initDegree = typedArray.getInt(R.styleable.WillRestView_initDegree, INIT_DEGREE);
        // maxNum is read as an int but stored as a float, so later sec / maxNum divisions are done
        // in floating point: 5 / 20f gives 0.25, not 0.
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
        // Square of side 2 * radius centred on the origin, so it lines up with the view only on a
        // canvas translated to the view centre.
        arcRectF = new RectF(-radius, -radius, radius, radius);
    }

    /**
     * 初始化paint
     */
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
        // The white fill covers the whole view first, and the progress bar is painted over it.
        drawBg(canvas);
        drawRec(canvas);
    }

    private void drawBg(Canvas canvas) {
        canvas.save();

        // A fresh Paint keeps the default FILL style, so drawRect fills the whole view area in
        // white.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(arcStrokeWidth);

        RectF bgRec = new RectF(0,0,getWidth(),getHeight());
        canvas.drawRect(bgRec,paint);

        canvas.restore();
    }

    private void drawRec(Canvas canvas) {
        canvas.save();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcStrokeWidth);

        // Example: in a 300 px wide view, arcFraction 0.75 gives a 75 px bar; 1 gives no bar and 0
        // fills the width.
        float width = (1-arcFraction) * getWidth();

        RectF bgRec = new RectF(0,0,width,getHeight());
        canvas.drawRect(bgRec,paint);

        canvas.restore();
    }

    /**
     * 返回测量的最小宽度 单位px
     */
    private int calculateMinWidth() {
        // Diameter plus half the stroke on each side plus 4 dp of margin; at density 2 with the
        // defaults, (180 + 5) * 2 + 8 = 378 px.
        return (int) ((radius+arcStrokeWidth/2)*2+dp2px(4));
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

        // Runs from the fraction saved in arcFraction2 to the target in arcFraction; the update
        // listener then overwrites arcFraction each frame, so the target lives on only as the
        // animator's end value.
        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction2, arcFraction);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        // The same 1100 ms for every step, however far apart the two fractions are.
        arcCountdownAnim.setDuration(1100);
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
        // Inverse of getCurrentFractionByNum: fraction 0.25 with maxNum 20 gives 5.
        return fraction*(maxNum);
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
        //停止动画
        if(arcCountdownAnim != null) {
            arcCountdownAnim.cancel();
            arcCountdownAnim = null;
        }
        // Fraction 1 makes drawRec draw no bar, so the next setCurrentActionTime animates up from
        // an empty bar.
        arcFraction = 1f;
        arcFraction2 = 1f;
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
        // Only later setCurrentActionTime calls use the new value; the current fraction and the
        // bar on screen are left as they are.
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

    public float getMaxNum() {
        return maxNum;
    }

    public void setCurrentActionTime(int sec) {
        // The value on screen, possibly mid-animation, becomes the new start point, so a time
        // given during a run continues from where the bar is.
        arcFraction2 = arcFraction;
        // Elapsed seconds become the remaining fraction: maxNum 20 and sec 5 give 0.75, which
        // drawRec shows as a quarter-width bar; any sec above maxNum gives 0, a full bar.
        arcFraction =  sec <= maxNum ? 1-sec/maxNum:0;
        startCountDown();
    }

    public void clear(Canvas canvas) {
        // CLEAR mode sets every pixel of the given canvas to transparent instead of blending a
        // colour over it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
}
