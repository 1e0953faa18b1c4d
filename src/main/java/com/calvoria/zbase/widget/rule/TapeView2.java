/*
 * Draws a horizontal ruler whose ticks scroll under a fixed centre indicator, and turns the
 * horizontal scroll position into a value (or, for the time tape, a minutes string) that it
 * reports to a listener. Touch moves and fling steps from the Scroller feed pixel deltas into
 * mOffset through validateValue, which clamps the offset and recomputes mValue. Release and the
 * end of a fling go through smoothMoveToCalibration, which snaps the offset onto the nearest tick.
 * onDraw then positions every tick and label relative to mMiddle minus mOffset. The constructor
 * must run initAttrs before init, because init builds the paints from the sizes and colours that
 * initAttrs reads.
 */
package com.calvoria.zbase.widget.rule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillLogger;

public class TapeView2 extends View {
    private static final String TAG = "TapeView";
    // 测距类型
    public static final int TYPE_DISTANCE_TYPE = 1;
    // 测时类型
    public static final int TYPE_TIME_TYPE = 2;
    // 标准类型
    public static final int TYPE_COMMON_TYPE = 3;
    /**
     * Selects how a value is reported and labelled: distance and common tapes pass the float to
     * OnDistanceChangeListener, while the time tape divides it by 60 into mTime.
     */
    private int mTapeType = TYPE_DISTANCE_TYPE;
    // 值类型
    private static final int TYPE_INTEGER = 1; // 整数型
    private static final int TYPE_DECIMAL = 2; // 小数型
    private int mValueType = TYPE_DECIMAL;
    // 指示器类型
    private static final int INDICATOR_TRIANGLE_TYPE = 1; // 三角型
    private static final int INDICATOR_LINE_TYPE = 2;  // 线型
    private int mIndicatorType = INDICATOR_LINE_TYPE;
    // 是否顶部有线
    private boolean mIsTopLine = false;
    // 顶部线的颜色
    private int mTopLineColor = Color.parseColor("#484855");

    //设置属性
    private int mCalibrationColor = 0xffffffff;  //刻度颜色
    private int mTextColor = 0xffffffff; //字体颜色
    private int mTriangleIndicatorColor = 0xffffffff;//三角形标识线的颜色
    private int mLineIndicatorColor = 0xffffffff;//直线标识线的颜色
    private float mTextSize = 14; //字体大小
    private float mCalibrationWidth = 2; //刻度的宽度
    private float mLineIndicatorWidth = 4; //直线标识线的宽度
    private float mCalibrationShort = 20;//短刻度的高度
    private float mCalibrationLong = 35;//长刻度的高度
    private float mTriangleIndicatorHeight = 18;//三角形标识线的高度
    private float mLineIndicatorHeight = 18;//直线标识线的高度

    private float mMinValue = 0; //最小值
    private float mMaxValue = 100; //最大值
    private float mValue = 0; //当前刻度值
    /**
     * Because the step is kept times ten, every value/offset conversion multiplies or divides by
     * 10 again; for example, a step of 0.5 is stored as 5.
     */
    private float mPer = 1;//每小刻度代表的值（乘以10后保存）

    private int mPerCount = 10;//每大刻度的小刻度线个数  默认为10
    private float mGapWidth = 10;//每小刻度线的间距

    /**
     * Pixel offset that grows as larger values move under the centre; it is kept within
     * 0..mMaxOffset.
     */
    private float mOffset; // 中间线距第一个刻度线的距离
    private float mYOffset;  // 设置Y 轴偏移量
    private float mMaxOffset;  // 滚到最后一个刻度时中间线距第一个刻度的距离
    private int mMiddle; // 控件宽度的一半

    private Paint mPaint;
    private Paint mMLineIndicatorPaint;
    private Paint mTopLinePaint;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mTextY;
    private int mWidth;
    /**
     * Pending pixel delta (previous x minus new x) that is added to mOffset; a positive delta
     * moves towards larger values.
     */
    private float mDx;
    private float mMinFlingVelocity;
    /**
     * Last x seen, either the touch x or the Scroller x during a fling; smoothMoveToCalibration
     * resets it to 0 so that it lines up with the fling's start x of 0.
     */
    private float mLastX;
    /**
     * Number of ticks including both ends; with min 0, max 100 and step 1 this is 100*10/10+1 =
     * 101.
     */
    private int mTotalCalibration;
    private int startX;
    private int startY;
    private int mSelectColor = 0xffffffff; // 选择的颜色
    /**
     * Minutes text for the time tape, built as the value divided by 60 with integer division.
     */
    private String mTime;

    private OnDistanceChangeListener mOnValueChangeListener;
    private OnTimeChangeListener mOnTimeChangeListener;

    /**
     * Receives the snapped value on distance and common tapes, after every drag step and after
     * each snap.
     */
    public interface OnDistanceChangeListener {
        void onDistanceChange(float value);
    }

    /**
     * Receives the minutes string on time tapes, in the same places where distance tapes are
     * notified.
     */
    public interface OnTimeChangeListener {
        void onTimeChange(String time);
    }

    public void setOnDistanceChangeListener(OnDistanceChangeListener valueChangeListener) {
        mOnValueChangeListener = valueChangeListener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener timeChangeListener) {
        mOnTimeChangeListener = timeChangeListener;
    }

    public TapeView2(Context context) {
        this(context, null);
    }

    public TapeView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs, init and calculateAttr must run in this order: sizes are read first, paints are
     * built from them, and offsets are then derived from the value range.
     */
    public TapeView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        init(context);
        calculateAttr();
    }

    /**
     * 自定义属性参数
     * @param context context
     * @param attrs attrs对象
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Each attribute falls back to the field's current default, with dimension defaults
        // converted from dp or sp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TapeView);
        mIsTopLine = typedArray.getBoolean(R.styleable.TapeView_isTopLine, mIsTopLine);
        mTopLineColor = typedArray.getColor(R.styleable.TapeView_topLineColor, mTopLineColor);
        mTapeType = typedArray.getInteger(R.styleable.TapeView_tapeType, TYPE_DISTANCE_TYPE);
        mValueType = typedArray.getInteger(R.styleable.TapeView_valueType, TYPE_DECIMAL);
        mIndicatorType = typedArray.getInteger(R.styleable.TapeView_indicatorType, INDICATOR_LINE_TYPE);
        mCalibrationColor = typedArray.getColor(R.styleable.TapeView_calibrationColor, mCalibrationColor);
        mCalibrationWidth = typedArray.getDimension(R.styleable.TapeView_calibrationWidth, SizeUtils.dp2px(mCalibrationWidth));
        // The line indicator is always twice as thick as a tick, whatever was set for it.
        mLineIndicatorWidth = mCalibrationWidth * 2;
        mCalibrationLong = typedArray.getDimension(R.styleable.TapeView_calibrationLong, SizeUtils.dp2px(mCalibrationLong));
        mCalibrationShort = typedArray.getDimension(R.styleable.TapeView_calibrationShort, SizeUtils.dp2px(mCalibrationShort));
        mTriangleIndicatorColor = typedArray.getColor(R.styleable.TapeView_triangleIndicatorColor, mTriangleIndicatorColor);
        mTriangleIndicatorHeight = typedArray.getDimension(R.styleable.TapeView_triangleIndicatorHeight, SizeUtils.dp2px(mTriangleIndicatorHeight));
        mLineIndicatorColor = typedArray.getColor(R.styleable.TapeView_lineIndicatorColor, mLineIndicatorColor);
        mLineIndicatorHeight = typedArray.getDimension(R.styleable.TapeView_lineIndicatorHeight, SizeUtils.dp2px(mLineIndicatorHeight));
        mTextColor = typedArray.getColor(R.styleable.TapeView_textColor, mTextColor);
        mTextSize = typedArray.getDimension(R.styleable.TapeView_textSize, SizeUtils.sp2px(mTextSize));
        mPer = typedArray.getFloat(R.styleable.TapeView_per, mPer);
        mSelectColor = typedArray.getColor(R.styleable.TapeView_indicatorSelectTextColor, mSelectColor);
        // Scales the step by ten so that it matches the convention used in calculateAttr and the
        // value formulas.
        mPer *= 10;
        mPerCount = typedArray.getInt(R.styleable.TapeView_perCount, mPerCount);
        mGapWidth = typedArray.getDimension(R.styleable.TapeView_gapWidth, SizeUtils.dp2px(mGapWidth));
        mMinValue = typedArray.getFloat(R.styleable.TapeView_minValue, mMinValue);
        mMaxValue = typedArray.getFloat(R.styleable.TapeView_tapeView_maxValue, mMaxValue);
        mValue = typedArray.getFloat(R.styleable.TapeView_tapeView_value, mValue);

        typedArray.recycle();

        // These resource colours are applied after the attributes are read, so they replace any
        // top line, calibration, select, line indicator and text colour given in XML.
        int color_C4C4CE = R.color.color_C4C4CE;
        mTopLineColor = ContextCompat.getColor(context, color_C4C4CE);
        mCalibrationColor = ContextCompat.getColor(context, color_C4C4CE);
        int color_9696A6 = R.color.color_9696A6;
        mSelectColor = ContextCompat.getColor(context, color_9696A6);
        mLineIndicatorColor = ContextCompat.getColor(context, R.color.color_292931);
        mTextColor = ContextCompat.getColor(context, color_9696A6);
    }

    /**
     * 参数初始化
     * @param context
     */
    private void init(Context context) {
        // Time text shown before any value has been set or scrolled to.
        mTime = "30";
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Swipes whose speed is at or below this px/s threshold end without a fling.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScroller = new Scroller(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);

        mMLineIndicatorPaint = new Paint();
        mMLineIndicatorPaint.setColor(mLineIndicatorColor);
        mMLineIndicatorPaint.setStrokeWidth(mLineIndicatorWidth);
        mMLineIndicatorPaint.setAntiAlias(true);

        mTopLinePaint = new Paint();
        mTopLinePaint.setColor(mTopLineColor);
        mTopLinePaint.setAntiAlias(true);
        mTopLinePaint.setStyle(Paint.Style.FILL);
        mTopLinePaint.setStrokeWidth(mCalibrationWidth);
    }

    /**
     * 计算属性
     */
    private void calculateAttr() {
        // Values are checked before the offsets are derived from them, so the starting offset lies
        // inside the range.
        verifyValues(mMinValue, mValue, mMaxValue);
        // Converts the value to pixels: (value - min) * 10 / mPer gives the tick count, which is
        // then multiplied by the gap; value 30, min 0, step 1 and gap 10 px give 300 px.
        mOffset = (mValue - mMinValue) * 10 / mPer * mGapWidth;
        // Distance from the view bottom to the tick baseline; label text sits below this baseline.
        mYOffset = SizeUtils.dp2px(30);
        mMaxOffset = (mMaxValue - mMinValue) * 10 / mPer * mGapWidth;
        mTotalCalibration = (int) ((mMaxValue - mMinValue) * 10 / mPer + 1);
    }

    /**
     * 分发事件
     * @param ev MotionEvent
     * @return 父类分发的结果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Blocks parent interception for every event up front; a move that turns out mostly
        // vertical releases it again below.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = endX - startX;
                int disY = endY - startY;
                // A move that is more horizontal than vertical keeps the gesture here; otherwise
                // the parent, such as a vertical scroller, may take it.
                if (Math.abs(disY) < Math.abs(disX)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tracker is obtained lazily and kept across the gesture until ACTION_UP recycles it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any running fling, so the finger takes over from the current
                // offset.
                mScroller.forceFinished(true);
                mLastX = x;
                mDx = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                WillLogger.d(TAG, "onTouchEvent: " + x);
                // Moving the finger right gives a negative delta, which lowers the offset and
                // brings smaller values to the centre.
                mDx = mLastX - x;
                validateValue();
                break;
            case MotionEvent.ACTION_UP:
                // The snap runs before the fling starts, because it resets mLastX to 0, the start
                // x that computeScroll measures fling steps from.
                smoothMoveToCalibration();
                calculateVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Returning true from ACTION_DOWN is what lets later moves and the up event reach
                // this method.
                return false;
            default:
                return false;
        }
        // Storing x makes each move's delta relative to the previous event instead of the down
        // point.
        mLastX = x;
        return true;
    }

    /**
     * 对值进行修正
     */
    private void validateValue() {
        // The delta is consumed at once so that it is not applied twice.
        mOffset += mDx;
        mDx = 0;
        if (mOffset < 0) {
            mOffset = 0;
            mDx = 0;
            // Reaching either end stops the fling, so the Scroller does not keep producing deltas
            // that would only be clamped.
            mScroller.forceFinished(true);
        } else if (mOffset > mMaxOffset) {
            mOffset = mMaxOffset;
            mDx = 0;
            mScroller.forceFinished(true);
        }
        // Rounds the offset to the nearest tick index and converts it back to a value; with gap
        // 10, step 0.5 (mPer 5) and offset 37 this gives round(3.7)=4, and 4*5/10 = min+2.
        mValue = mMinValue + Math.round(Math.abs(mOffset) / mGapWidth) * mPer / 10;

        if (mTapeType == TYPE_DISTANCE_TYPE) {
            if (null != mOnValueChangeListener) {
                mOnValueChangeListener.onDistanceChange(mValue);
            }
        } else if(mTapeType == TYPE_COMMON_TYPE){
            if (null != mOnValueChangeListener) {
                mOnValueChangeListener.onDistanceChange(mValue);
            }
        } else {
            // The cast applies before the division, so a value of 150 gives "2".
            mTime = "" + (int) mValue / 60;
            if (null != mOnTimeChangeListener) {
                mOnTimeChangeListener.onTimeChange(mTime);
            }
        }
        postInvalidate();

    }

    /**
     * 根据指示器的位置进行矫正
     */
    private void smoothMoveToCalibration() {
        // Applies any last delta, clamps it, and then rewrites the offset from the rounded value
        // so that a tick sits exactly under the indicator; offset 37 with gap 10 and mPer 10
        // becomes 40.
        mOffset += mDx;
        if (mOffset < 0) {
            mOffset = 0;
        } else if (mOffset > mMaxOffset) {
            mOffset = mMaxOffset;
        }
        mLastX = 0;
        mDx = 0;
        mValue = mMinValue + Math.round(Math.abs(mOffset) / mGapWidth) * mPer / 10;
        mOffset = (mValue - mMinValue) * 10 / mPer * mGapWidth;
        if (mTapeType == TYPE_DISTANCE_TYPE || mTapeType == TYPE_COMMON_TYPE) {
            if (null != mOnValueChangeListener) {
                mOnValueChangeListener.onDistanceChange(mValue);
            }
        } else {
            mTime = "" + (int) mValue / 60;
            if (null != mOnTimeChangeListener) {
                mOnTimeChangeListener.onTimeChange(mTime);
            }
        }
        postInvalidate();

    }

    /**
     * 设置值
     * @param value 当前值
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param per 每个小刻度表达的值
     * @param perCount 每个大刻度间的小刻度线个数
     * @param tapeType 标尺类型，测时或者测距
     */
    public void setValue(float value, float minValue, float maxValue, float per, int perCount, int tapeType) {
        // All fields are replaced before calculateAttr, which recomputes offset, maximum offset
        // and tick count from them; per is given unscaled here and multiplied by ten below.
        mValue = value;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mTapeType = tapeType;

        mPer = per * 10;
        mPerCount = perCount;

        if (tapeType == TYPE_TIME_TYPE) {
            mTime = "" + (int) value / 60;
        }
        calculateAttr();
        invalidate();
    }

    /**
     * 验证值的合法性
     * @param minValue 最小值
     * @param value 当前值
     * @param maxValue 最大值
     */
    private void verifyValues(float minValue, float value, float maxValue) {
        // The tests use the arguments, not the fields, so each comparison sees the values as they
        // were passed in, even after mMinValue has been replaced.
        if (minValue > maxValue) {
            mMinValue = maxValue;
        }

        if (value < minValue) {
            mValue = minValue;
        }
        if (value > maxValue) {
            mValue = maxValue;
        }
    }

    /**
     * 获取当前值
     * @return value
     */
    public float getDistance() {
        return mValue;
    }

    public String getTime() {
        return mTime;
    }

    /**
     * 惯性滑动
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs while a fling started by calculateVelocity is active; each step turns the
        // Scroller's x movement since mLastX into a delta for validateValue, whose postInvalidate
        // schedules the next step.
        if (mScroller.computeScrollOffset()) {
            // Once the fling reaches its final x, the last step is applied and the tape snaps to
            // the nearest calibration.
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                mDx = mLastX - mScroller.getCurrX();
                smoothMoveToCalibration();
            } else {
                int current = mScroller.getCurrX();
                mDx = mLastX - current;
                validateValue();
                mLastX = current;
            }
        }
    }

    /**
     * 算出当前滑动的速度
     */
    private void calculateVelocity() {
        // Units of 1000 give velocity in pixels per second, the same unit as the minimum fling
        // threshold.
        mVelocityTracker.computeCurrentVelocity(1000);
        float xVelocity = mVelocityTracker.getXVelocity();
        WillLogger.d(TAG, "xVelocity: " + xVelocity);
        if ((Math.abs(xVelocity) > mMinFlingVelocity)) {
            // The fling starts at x 0 with unbounded x limits and no y movement; the clamping of
            // mOffset, not the Scroller, keeps the tape in range.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            invalidate();
        }
    }

    /**
     * 画
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label baseline is recomputed on every draw, 10dp above the view bottom, so it
        // follows the current height.
        mTextY = getHeight() - SizeUtils.dp2px(10);
        drawCalibration(canvas);
        if (mIndicatorType == INDICATOR_TRIANGLE_TYPE) {
            drawTriangleIndicator(canvas);
        } else if (mIndicatorType == INDICATOR_LINE_TYPE) {
            drawLineIndicator(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mMiddle is the x where the indicator is drawn and where the value under the centre is
        // read.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMiddle = mWidth / 2;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // A wrap_content height becomes a fixed 60dp, so the view has room for the ticks and
            // labels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(60), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 画刻度间点
     * @param canvas canvas
     */
    private void drawCalibration(Canvas canvas) {
        // x of the first tick; when it is negative, whole gaps are skipped so that drawing starts
        // near the left edge; middle 200, offset 537 and gap 10 give index 33 and a start x of -7.
        int value = (int) (mMiddle - mOffset);
        int index = value < 0 ? (int) (-value / mGapWidth) : 0;
        float start = mMiddle - mOffset + index * mGapWidth;

        // Drawing stops after the last tick or once x passes ten widths, so only a limited run of
        // ticks is drawn on each frame.
        for (float indexX = start; indexX < mWidth * 10 && index < mTotalCalibration; index++, indexX = mMiddle - mOffset + index * mGapWidth) {
            // 位于左边缘的刻度不绘制
            if (indexX == 0) {
                continue;
            }

            float calibrationLong;
            // Every mPerCount-th tick is a major tick and gets a label built from index * mPer /
            // 10 + min, which in float form reads like "12.0".
            if (index % mPerCount == 0) {
                mPaint.setStrokeWidth(mCalibrationWidth);
                calibrationLong = mCalibrationLong;
                String calibrationValue = (index * mPer / 10 + mMinValue) + "";
                //去除小数部分
                if (mValueType == TYPE_INTEGER) {
                    // Integer mode cuts the text at the decimal point, so "12.5" is drawn as "12".
                    if (calibrationValue.contains(".")) {
                        calibrationValue = calibrationValue.substring(0, calibrationValue.indexOf("."));
                    }
                }
                mPaint.setColor(mTextColor);
                if (mTapeType == TYPE_DISTANCE_TYPE) {
                    float distance = indexX - mPaint.measureText(calibrationValue) / 2;
                    // Compares the label's left edge with the view centre and switches to the
                    // select colour within 100 px.
                    if (Math.abs(distance - (this.getMeasuredWidth() / 2)) <= 100) { // 字体改变颜色
                        mPaint.setColor(mSelectColor);
                    }
                    canvas.drawText(calibrationValue, distance, mTextY, mPaint);
                } else if (mTapeType == TYPE_TIME_TYPE) {
                    if(calibrationValue.endsWith(".0")){
                        calibrationValue = calibrationValue.substring(0, calibrationValue.length() - 2);
                    }
                    // Time labels show whole minutes: "150.0" becomes "150" and then "2".
                    calibrationValue = (Integer.parseInt(calibrationValue) / 60 + "");
                    float distance = indexX - mPaint.measureText(calibrationValue) / 2;
                    if (Math.abs(distance - (this.getMeasuredWidth() / 2)) <= 100) {
                        mPaint.setColor(mSelectColor);
                    }
                    canvas.drawText(calibrationValue, distance, mTextY, mPaint);
                } else if(mTapeType == TYPE_COMMON_TYPE) {
                    if(calibrationValue.endsWith(".0")){
                        calibrationValue = calibrationValue.substring(0, calibrationValue.length() - 2);
                    }
                    float distance = indexX - mPaint.measureText(calibrationValue) / 2;
                    if (Math.abs(distance - (this.getMeasuredWidth() / 2)) <= 100) { // 字体改变颜色
                        mPaint.setColor(mSelectColor);
                    }
                    canvas.drawText(calibrationValue, distance, mTextY, mPaint);

                }
            } else {
                mPaint.setStrokeWidth(mCalibrationWidth);
                // Among minor ticks, every fifth index is drawn with the long height.
                if (index % 5 == 0) {
                    calibrationLong = mCalibrationLong;
                } else {
                    calibrationLong = mCalibrationShort;
                }
            }
            // The colour is set back here because the label branch left mPaint in a text colour.
            mPaint.setColor(mCalibrationColor);
            canvas.drawLine(indexX, getHeight() - mYOffset - calibrationLong, indexX, getHeight() - mYOffset, mPaint);
        }
    }

    /**
     * 线型标识线
     * @param canvas canvas
     */
    private void drawLineIndicator(Canvas canvas) {
        // A vertical line at the view centre that rises mLineIndicatorHeight from the tick
        // baseline.
        canvas.drawLine(mWidth / 2, getHeight() - mYOffset, mWidth / 2, getHeight() - mYOffset - mLineIndicatorHeight, mMLineIndicatorPaint);
    }

    /**
     * 三角形标识线
     * @param canvas canvas
     */
    private void drawTriangleIndicator(Canvas canvas) {
        // Shares mPaint with the ticks, so its colour is changed here; drawCalibration sets its
        // own colours before each use.
        mPaint.setColor(mTriangleIndicatorColor);
        Path path = new Path();
        // A triangle pointing up, with its apex 9dp below the long tick height and a base as wide
        // as it is tall.
        path.moveTo(getWidth() / 2 - mTriangleIndicatorHeight / 2, mCalibrationLong + SizeUtils.dp2px(9) + mTriangleIndicatorHeight);
        path.lineTo(getWidth() / 2, mCalibrationLong + SizeUtils.dp2px(9));
        path.lineTo(getWidth() / 2 + mTriangleIndicatorHeight / 2, mCalibrationLong + SizeUtils.dp2px(9) + mTriangleIndicatorHeight);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases a tracker that an unfinished gesture left behind.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

}
