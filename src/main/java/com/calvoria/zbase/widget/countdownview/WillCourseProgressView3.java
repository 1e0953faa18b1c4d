/*
 * Draws a horizontal bar split into gray segments whose widths follow the durations passed to
 * setTimes(), with a colored overlay covering (1 - arcFraction) of the width, and moves that
 * overlay in fixed 1100 ms animations. setTimes() copies the durations and sums them into
 * countTime and maxNum, and drawBg() lays out and records each segment in rectFList during
 * onDraw(). nextClick(), backClick() and setCurrentPosition() choose the current segment.
 * setCurrentActionTime() then animates the overlay to that segment's start plus an offset within
 * it. reset(), which also runs on detach, clears the durations, so setTimes() must be called again
 * before segments reappear.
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

public class WillCourseProgressView3 extends View {
    public static final int NUM_COLOR = 0xff33cc66; // 数字文本的颜色
    public static final int ARC_COLOR = 0xff33cc66; // 弧线的颜色
    private List<Float> times;
    public static final int ARC_STROKE_WIDTH_IN_DP = 5; // 圆弧的宽度
    public static final float RADIUS_IN_DP = 90f; // 半径
    public static final int NUM_TEXT_SIZE_IN_SP = 70; // 数字的文本大小
    public static final int INIT_DEGREE = 270; // 初始角度，以x轴正方向顺时针
    public static final boolean IS_CW = false; // 倒计时方向是否顺时针
    public static final int MAX_NUM = 20; // 最大倒计时的数字
    public static final float PLUS_NUM_ANIM_DURATION = 0.8f; // 刷新倒计时的时间
    private Paint arcPaint;
    private Paint numPaint;
    private float arcStrokeWidth; // 圆弧宽度
    private int arcColor; // 圆弧颜色
    private int numColor; // 文本颜色
    private float radius; // 半径
    private float numTextSize; // 字体大小
    private RectF arcRectF; // 圆弧边界
    private int initDegree; // 绘制起点角度
    private boolean isCW; // 是否以顺时针方式倒计时
    /**
     * 1 leaves the overlay empty and 0 covers the full width; during an animation it holds the
     * current frame's value.
     */
    private float arcFraction = 1; // 圆弧完成度
    /**
     * Start value for the next startCountDown(). setCurrentActionTime() sets it to the overlay's
     * position before the move, and the click methods set it to 1, an empty bar.
     */
    private float arcFraction2 = 0; // 动画起始的圆弧完成度
    private float numFraction = 1; // 数字完成度，用来计算当前数字，及时倒计时数字
    private float maxNum; // 最大的倒计时数字大小
    private float plusNumAnimDuration; // 数字变化的动画时长比例，例如0.5代表默认动画时长的0.5，0<x<=1
    private ValueAnimator arcCountdownAnim; // 稍后可以取消动画
    private float countTime;
    private int countNumbers;
    private CountdownListener countdownListener;

    private List<RectF> rectFList= new ArrayList<>();//记录布局
    /**
     * Sum of the durations before the current segment; setCurrentActionTime() zeroes it and
     * getTempTime() rebuilds it.
     */
    private float tempTime;//记录暂停走到那个动作里面  时间多少

    public WillCourseProgressView3(Context context) {
        this(context, null);
    }

    public WillCourseProgressView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WillCourseProgressView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WillRestView);
        arcColor = typedArray.getColor(R.styleable.WillRestView_arcColor, ARC_COLOR);
        numColor = typedArray.getColor(R.styleable.WillRestView_numColor, NUM_COLOR);
        arcStrokeWidth = typedArray.getDimension(R.styleable.WillRestView_arcStrokeWidth,
                dp2px(ARC_STROKE_WIDTH_IN_DP));
        numTextSize = typedArray.getDimension(R.styleable.WillRestView_numTextSize,
                sp2px(NUM_TEXT_SIZE_IN_SP));
        radius = typedArray.getDimension(R.styleable.WillRestView_radius, dp2px(RADIUS_IN_DP));
        initDegree = typedArray.getInt(R.styleable.WillRestView_initDegree, INIT_DEGREE);
        maxNum = typedArray.getInt(R.styleable.WillRestView_maxNum, MAX_NUM);
        isCW = typedArray.getBoolean(R.styleable.WillRestView_isCW, IS_CW);
        plusNumAnimDuration = typedArray.getFloat(R.styleable.WillRestView_plusNumAnimDuration,
                PLUS_NUM_ANIM_DURATION);
        typedArray.recycle();
        // Brings the angle into (-360, 360): 450 becomes 90, and a negative value keeps its sign.
        initDegree = initDegree % 360;
        initPaint();
        initData();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }
    //背景绘制
    private void drawBg(Canvas canvas) {
        if (times==null){
            return;
        }
        canvas.save();
        rectFList.clear();
        //消除锯齿
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Segments are laid end to end: with times [5, 15] and width 200, countTime is 20, the
        // rectangles span 0–50 and 50–200, and one 2 px divider covers 48–50.
        for (int i=0;i<times.size();i++){
            paint.setColor(Color.parseColor("#FFB7B4BE"));
            paint.setStrokeWidth(4);
            RectF rectF;
            // The list is cleared above and grows by one per pass, so only i == 0 takes this
            // branch.
            if (rectFList.size()==0){
                rectF = new RectF(0, 0, calc(i), getHeight());
            }else {
                rectF = new RectF(rectFList.get(i-1).right, 0, rectFList.get(i-1).right+calc(i), getHeight());
            }
            rectFList.add(rectF);
            canvas.drawRect(rectF,paint);
            paint.setColor(Color.parseColor("#ffffff")); //白色线
            if (i<times.size()-1){
                rectF = new RectF(rectFList.get(i).right-2, 0, rectFList.get(i).right, getHeight());
                canvas.drawRect(rectF,paint);
            }
        }
        canvas.restore();
    }
    //前景绘制
    private void drawRec(Canvas canvas){
        // Drawn after drawBg(), so it covers the segments from x = 0 to (1 - arcFraction) * width.
        canvas.save();
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcStrokeWidth);
        float width=(1-arcFraction)*getWidth();
        RectF rectF = new RectF(0, 0, width, getHeight());
        canvas.drawRect(rectF,paint);
        canvas.restore();
    }
    //计算宽度
    private float calc(int index){
        // Divides by countTime, not maxNum, so the segments span exactly the full width even after
        // setMaxNum() changes maxNum.
        return times.get(index)/countTime*getWidth();
    }
    private void initPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(numColor);
        numPaint.setTextSize(numTextSize);
        numPaint.setTextAlign(Paint.Align.CENTER); // 水平居中
    }

    private void initData() {
        float left = -radius;
        float top = -radius;
        float right = radius;
        float bottom = radius;

        arcRectF = new RectF(left, top, right, bottom);
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics()); // 这里使用SP的单位
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawRec(canvas);
    }

    /**
     * Any mode other than EXACTLY uses calculateMinWidth() for both sides, so wrap_content on both
     * gives a square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec); // width实际值
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec); // height实际值
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec); // width测量模式
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec); // height测量模式

        // 对wrap_content进行处理
        int innerWidth, innerHeight;

        if (specModeWidth != MeasureSpec.EXACTLY) {
            innerWidth = calculateMinWidth();
        } else {
            innerWidth = specSizeWidth;
        }

        if (specModeHeight != MeasureSpec.EXACTLY) {
            innerHeight = calculateMinWidth();
        } else {
            innerHeight = specSizeHeight;
        }

        setMeasuredDimension(innerWidth, innerHeight); // 这个方法会本VIEW测量的大小保存起来
    }

    private int calculateMinWidth() {
        // With a 90 dp radius and 5 dp stroke: (2.5 + 90) * 2 + 4 = 189 dp, truncated to whole
        // pixels.
        int innerMinSize = (int) ((arcStrokeWidth / 2.0f + radius) * 2 + dp2px(4)); // dp2px(4)是预留的宽度，可根据自己情况分配

        return innerMinSize;
    }

    /**
     * Index of the selected segment. The click methods keep it in 0..rectFList.size() - 1, but
     * setCurrentPosition() stores any value it is given.
     */
    private int currentPosition;

    /**
     * 下一个
     */
    public void nextClick(){
        // Index n fills the overlay to the right edge of segment n - 1, the start of segment n;
        // past the last index the index is clamped back and arcFraction is left unchanged. An
        // empty rectFList keeps the index at 0.
        currentPosition += 1;
        if (currentPosition <= rectFList.size()-1){
            arcFraction=1-rectFList.get(currentPosition-1).right/ getWidth();
        }else {
            currentPosition = Math.max(0, rectFList.size()-1);
        }
        if (arcCountdownAnim!=null){
            arcCountdownAnim.cancel();
        }
        // A direct startCountDown() after this sweeps from an empty bar to the new position;
        // setCurrentActionTime() replaces this start value with the current position.
        arcFraction2= 1;
        postInvalidate();
    }
    /**
     * 上一个
     */
    public void backClick(){
        currentPosition -= 1;
        // At index 0 or below the overlay is emptied and the index pinned to 0; otherwise it fills
        // to the start of the selected segment.
        if (currentPosition > 0){
            arcFraction=1-rectFList.get(currentPosition-1).right/ getWidth();
        }else {
            arcFraction= 1;
            currentPosition =0;
        }
        if (arcCountdownAnim!=null){
            arcCountdownAnim.cancel();
        }
        arcFraction2= 1;
        postInvalidate();
    }

    public void setCurrentPosition(int currentPosition,int position) {
        // position is a time in maxNum units: with maxNum 20, position 5 gives arcFraction 0.75.
        // Nothing is redrawn here; the value becomes the start point of the next
        // setCurrentActionTime() animation.
        this.currentPosition = currentPosition;
        arcFraction = 1 - (float) position / maxNum;
    }

    public void setCurrentActionTime(int actionTime) {
        // Target is the current segment's start plus actionTime. With times [10, 20, 10], maxNum
        // 40, index 1 and actionTime 5, tempTime is 10 and arcFraction becomes 1 - 15/40 = 0.625,
        // so the overlay animates to 37.5 % of the width.
        tempTime =0;
        getTempTime();
        arcFraction2=arcFraction;
        arcFraction=1-(tempTime+actionTime)/maxNum;
        startCountDown();
    }

    /**
     * 累加当前动作之前所有动作的时间
     */
    private void getTempTime() {
        // Adds times[0] through times[currentPosition - 1]. When the index is past the last
        // recorded segment, or rectFList is still empty because nothing has been drawn, nothing is
        // added and the offset counts from the bar's start.
        if (currentPosition <= rectFList.size()-1){
            for (int i=currentPosition-1;i>=0;i--){
                tempTime+=times.get(i);
            }
        }
    }


    /**
     * 开始一轮倒计时
     */
    public void startCountDown() {
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel(); // 结束旧的动画
            arcCountdownAnim = null;
        }

        // Both ends are read now, so the listener rewriting arcFraction each frame leaves the end
        // point fixed, and the final frame sets arcFraction to the target.
        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction2, arcFraction);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        // Every move takes 1100 ms, whatever its distance.
        arcCountdownAnim.setDuration(1100);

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
                if (countdownListener != null) {
                    countdownListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached when the click methods, reset() or a restart cancel the animation.
                if (countdownListener != null) {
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
     * 暂停动画
     */
    public void pause() {
        // Does nothing before the first startCountDown() or after reset() has cleared the
        // animator.
        if (arcCountdownAnim != null) {
            arcCountdownAnim.pause();
        }
    }

    /**
     * 恢复动画
     */
    public void resume() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.resume();
        }
    }

    /**
     * 重置，界面重置为初始状态
     */
    public void reset() {
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel(); // 结束动画
            arcCountdownAnim = null;
        }
        // Leaves an empty overlay at index 0; maxNum still holds the old sum until the next
        // setTimes().
        countTime=0;
        currentPosition=0;
        arcFraction = 1;
        // The cleared list is left empty rather than null, so drawBg() still runs but draws no
        // segments.
        if (times!=null){
            // setTimes() keeps its own copy, so the caller's list is left untouched.
            times.clear();
        }
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Because reset() clears the durations, a view that is detached and attached again shows
        // no segments until setTimes() is called.
        reset();
        super.onDetachedFromWindow();
    }

    public CountdownListener getCountdownListener() {
        return countdownListener;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public interface CountdownListener {
        /**
         * 结束回调
         */
        void onEnd();

        /**
         * 开始回调
         */
        void onStart();
    }

    /**
     * 根据数字算比例
     *
     * @param num
     *            数字
     * @param maxNum
     *            最大数字
     */
    public float getCurrentFractionByNum(float num, float maxNum) {
        return num / maxNum;
    }

    /**
     * 根据比例算马上要显示的数字
     *
     * @param fraction
     *            比例，一般为0~1之间
     * @param totalNum
     *            总数字
     */
    public float getCurrentNumByFraction(float fraction, float totalNum) {
        return fraction * totalNum;
    }

    /**
     * 根据总角度和比例计算当前角度
     *
     * @param fraction
     *            比例，一般为0~1之间
     * @param totalDegree
     *            总角度，例如360、270、180
     */
    public float getCurrentSweepDegree(float fraction, int totalDegree) {
        return totalDegree * fraction;
    }

    public float getMaxNum() {
        return maxNum;
    }

    /**
     * 设置最大的倒计时数字
     */
    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setTimes(List<Float> times) {
        // countNumbers and the sum read the argument, while drawing reads the copy. A null list
        // fails at times.size(), and an empty list makes countTime and maxNum 0.
        this.countNumbers = times.size();
        this.times=new ArrayList<>(times);
        countTime = 0;
        for (float time : times) {
            // countTime is summed afresh for each list passed in.
            countTime += time;
        }
        // maxNum becomes the total, so the times given to setCurrentActionTime() and
        // setCurrentPosition() are in the same units as the durations.
        maxNum = countTime;
        // Only postInvalidate() is called, which queues the redraw and may be used from any
        // thread.
        postInvalidate();
    }

    public float getCountNumbers(){
        // Number of durations from the last setTimes(), widened to a float; reset() does not clear
        // it.
        return countNumbers;
    }
}
