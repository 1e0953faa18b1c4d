/*
 * Draws a horizontal bar split into gray segments whose widths follow the durations passed to
 * setTimes(), with a colored overlay growing from the left edge as arcFraction falls from 1 to 0.
 * setTimes() stores the list and makes maxNum its sum. onDraw() runs drawBg(), which lays out each
 * segment and records it in rectFList, and then drawRec(), which paints the overlay on top.
 * nextClick() and backClick() move the overlay to segment boundaries read from rectFList, so they
 * need at least one draw after setTimes(). startCountDown() animates the overlay to full at one
 * maxNum unit per second and reports start and end through CountdownListener.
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

public class WillCourseProgressView2 extends View {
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
     * 1 leaves the overlay empty and 0 covers the full width; drawRec() paints (1 - arcFraction)
     * of the width, so at width 400 a value of 0.75 gives a 100 px overlay.
     */
    private float arcFraction = 1; // 圆弧完成度
    /**
     * Starts from the maxNum attribute (20 by default), but setTimes() replaces it with the sum of
     * the durations. It is the divisor in calc(), setCurrentProgress() and getCurrentProgress(),
     * and it sets the seconds in startCountDown().
     */
    private float maxNum; // 最大的倒计时数字大小
    private float plusNumAnimDuration; // 数字变化的动画时长比例，例如0.5代表默认动画时长的0.5，0<x<=1
    private ValueAnimator arcCountdownAnim; // 稍后可以取消动画
    private float countTime;
    private int countNumbers;
    private CountdownListener countdownListener;

    /**
     * Index of the selected segment; nextClick() and backClick() keep it between 0 and
     * rectFList.size() - 1, while setCurrentProgress() never touches it.
     */
    private int currentProgress;
    /**
     * Rebuilt on every drawBg() pass with one rectangle per duration, in list order; the click
     * methods read their right edges.
     */
    private List<RectF> rectFList= new ArrayList<>();//记录布局

    public WillCourseProgressView2(Context context) {
        this(context, null);
    }

    public WillCourseProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WillCourseProgressView2(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Brings the angle into (-360, 360): 450 becomes 90, while a negative value keeps its sign
        // because Java's % follows the dividend.
        initDegree = initDegree % 360;
        initPaint();
        initData();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }
    /**
     * Width in pixels of the white divider drawn at the right end of every segment except the
     * last.
     */
    private int space=2;
    /**
     * Segments are laid end to end: each starts at the previous one's right edge and is calc(i)
     * wide. With times [10, 20, 10] and width 400, maxNum is 40, the rectangles span 0–100,
     * 100–300 and 300–400, and dividers sit at 98–100 and 298–300.
     */
    private void drawBg(Canvas canvas) {
        if (times==null){
            return;
        }
        canvas.save();
        rectFList.clear();
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i=0;i<times.size();i++){
            paint.setColor(Color.parseColor("#FFB7B4BE"));
            paint.setStrokeWidth(4);
            RectF rectF;
            // The list is cleared above and gains one entry per pass, so it is empty only when i
            // is 0; every later pass reads entry i - 1.
            if (rectFList.size()==0){
                rectF = new RectF(0, 0, calc(i), getHeight());
            }else {
                rectF = new RectF(rectFList.get(i-1).right, 0, rectFList.get(i-1).right+calc(i), getHeight());
            }
            rectFList.add(rectF);
            canvas.drawRect(rectF,paint);
            paint.setColor(Color.parseColor("#FFFFFFFF")); //白色线
            if (i<times.size()-1){ //最后一个不画白色
                rectF = new RectF(rectFList.get(i).right-space, 0, rectFList.get(i).right, getHeight());
                canvas.drawRect(rectF,paint);
            }
        }
        canvas.restore();
    }
    /**
     * Scales a duration to pixels against maxNum. While maxNum is the sum set by setTimes(), the
     * widths add up to the view width; a later setMaxNum() makes them cover more or less of it.
     */
    private float calc(int index){
        return times.get(index)/maxNum*getWidth();
    }
    /**
     * Runs after drawBg() in onDraw(), so this rectangle covers the gray segments from x = 0 to (1
     * - arcFraction) * width.
     */
    private void drawRec(Canvas canvas){
        canvas.save();
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcStrokeWidth);
        float width=(1-arcFraction)*getWidth();
        RectF rectF = new RectF(0, 0, width, getHeight());
        canvas.drawRect(rectF,paint);
        canvas.restore();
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
     * For any mode other than EXACTLY, both width and height fall back to calculateMinWidth(), so
     * wrap_content on both sides yields a square.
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
        // Diameter plus one stroke width plus 4 dp: with the default 90 dp radius and 5 dp stroke
        // this is (2.5 + 90) * 2 + 4 = 189 dp, truncated to whole pixels.
        int innerMinSize = (int) ((arcStrokeWidth / 2.0f + radius) * 2 + dp2px(4)); // dp2px(4)是预留的宽度，可根据自己情况分配

        return innerMinSize;
    }

    /**
     * Moving to index n fills the overlay to the right edge of segment n - 1, which is where
     * segment n starts. In the drawBg() example, the first call from index 0 sets arcFraction to 1
     * - 100/400 = 0.75. Past the last index, the index is clamped back to the last one and
     * arcFraction keeps its value.
     */
    public void nextClick(){
        currentProgress += 1;
        if (currentProgress <= rectFList.size()-1){
            arcFraction=1-rectFList.get(currentProgress-1).right/getWidth();
        }else {
            // With no recorded segments rectFList.size() - 1 is -1, and Math.max holds the index
            // at 0.
            currentProgress= Math.max(0, rectFList.size()-1);
        }
        // Cancelling a started animator also calls its onAnimationEnd, so the listener's onEnd()
        // fires here as well.
        if (arcCountdownAnim!=null){
            arcCountdownAnim.cancel();
        }
        postInvalidate();
    }
    /**
     * At index 0 or below the overlay is emptied and the index pinned to 0; otherwise the overlay
     * fills to the start of the newly selected segment, the same rule nextClick() uses.
     */
    public void backClick(){
        currentProgress -= 1;
        if (currentProgress > 0){
            arcFraction=1-rectFList.get(currentProgress-1).right/getWidth();
        }else {
            arcFraction=1;
            currentProgress=0;
        }
        if (arcCountdownAnim!=null){
            arcCountdownAnim.cancel();
        }
        postInvalidate();
    }
    /**
     * progress is in maxNum units: with maxNum 40, progress 10 gives arcFraction 0.75. Only the
     * overlay moves; the segment index stays as it was.
     */
    public void setCurrentProgress(int progress){
        arcFraction = 1 - (float) progress / maxNum;
        postInvalidate();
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

    /**
     * 根据比例算马上要显示的数字
     *
     * @param fraction
     *            比例，一般为0~1之间
     * @param totalNum
     *            总数字
     */
    public float getCurrentNumByFraction(float fraction, float totalNum) {
        // startCountDown() passes arcFraction and maxNum here to get the remaining seconds.
        return fraction * totalNum;
    }

    /**
     * 开始一轮倒计时
     */
    public void startCountDown() {
        // Animates linearly from the current arcFraction down to 0. ofFloat reads the start value
        // once, so the update listener rewriting arcFraction on each frame does not shift the
        // range.
        if (arcCountdownAnim != null && arcCountdownAnim.isRunning()) {
            arcCountdownAnim.cancel(); // 结束旧的动画
            arcCountdownAnim = null;
        }

        arcCountdownAnim = ValueAnimator.ofFloat(arcFraction, 0);
        arcCountdownAnim.setInterpolator(new LinearInterpolator());
        // Duration is the remaining share of maxNum, in seconds: arcFraction 0.75 with maxNum 40
        // runs for 30 000 ms, so the bar fills 1/maxNum of its width per second.
        arcCountdownAnim.setDuration((long) (getCurrentNumByFraction(arcFraction,  maxNum) * 1000f));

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
        // Only the overlay and the animator are reset; the durations, maxNum and the segment index
        // stay, so the gray segments are still drawn.
        if (arcCountdownAnim != null) {
            arcCountdownAnim.cancel(); // 结束动画
            arcCountdownAnim = null;
        }

        arcFraction = 1;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops the update listener from calling postInvalidate() on the detached
        // view.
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
     * Inverse of setCurrentProgress(): arcFraction 0.75 with maxNum 40 gives 10 units elapsed.
     */
    public float getCurrentProgress() {
        return (1 - arcFraction) * maxNum;
    }

    public float getMaxNum() {
        return maxNum;
    }

    /**
     * 设置最大的倒计时数字
     */
    public void setMaxNum(float maxNum) {
        // Changes the scale used by calc() and the countdown length without redrawing; the next
        // setTimes() overwrites it.
        this.maxNum = maxNum;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to it appear on
     * the next draw. A null list fails at times.size(); an empty one gives maxNum 0 and no
     * segments.
     */
    public void setTimes(List<Float> times) {
        this.countNumbers = times.size();
        this.times=times;
        // countTime is zeroed here, so each call sums only the new list.
        // maxNum takes that sum and becomes the divisor in calc().
        countTime = 0;
        for (float time : times) {
            countTime += time;
        }
        maxNum = countTime;
        postInvalidate();
        invalidate();
    }

    /**
     * Number of durations from the last setTimes(), widened to a float.
     */
    public float getCountNumbers(){
        return countNumbers;
    }
}
