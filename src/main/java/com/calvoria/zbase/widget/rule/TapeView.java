/*
 * A horizontal ruler that draws evenly spaced ticks for a range from a minimum to a maximum, keeps
 * an indicator fixed at the centre, and lets the user drag or fling the scale to choose a value.
 * The constructor reads XML attributes, then builds the paints, then derives pixel offsets in
 * calculateAttr. The shared state is mOffset, the pixel distance of the centred value from the
 * minimum tick. Drags and fling steps pass a delta through mDx into validateValue, which clamps
 * the offset, rounds it to a value and notifies a listener. Release and the end of a fling go
 * through smoothMoveToCalibration, which snaps the offset onto a tick.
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
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillLogger;

/**
 * 自定义尺子
 */
public class TapeView extends View {

    private static final String TAG = "TapeView";

    /**
     * 里程类型
     */
    public static final int TYPE_DISTANCE_TYPE = 1;

    /**
     * 时间类型
     */
    public static final int TYPE_TIME_TYPE = 2;

    /**
     * 普通类型
     */
    public static final int TYPE_COMMON_TYPE = 3;

    /**
     * 数据类型-整数
     */
    private static final int TYPE_INTEGER = 1;
    /**
     * 数据类型-小数
     */
    private static final int TYPE_DECIMAL = 2;

    /**
     * 游标样式为三角形
     */
    private static final int INDICATOR_TRIANGLE_TYPE = 1;
    /**
     * 游标样式为直线
     */
    private static final int INDICATOR_LINE_TYPE = 2;

    /**
     * 刻度宽度
     */
    private float mCalibrationWidth = 2.0F;

    /**
     * 刻度高度
     */
    private float mCalibrationLong = 35.0F, mCalibrationShort = 20.0F;

    /**
     * 顶部线条颜色
     */
    private int mTopLineColor = Color.parseColor("#484855");

    /**
     * 刻度颜色
     */
    private int mCalibrationColor = -1, mTextColor = -1;

    /**
     * 三角形指针颜色
     */
    private int mTriangleIndicatorColor = -1;
    /**
     * 直线指针颜色
     */
    private int mLineIndicatorColor = -1;

    /**
     * 指针三角形高
     */
    private float mTriangleIndicatorHeight = 18.0F;

    /**
     * 指针直线高
     */
    private float mLineIndicatorHeight = 18.0F;


    /**
     * 直线指针宽
     */
    private float mLineIndicatorWidth = 4.0F;

    /**
     * 字体大小
     */
    private float mTextSize = 14.0F;


    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 直线paint
     */
    private Paint mMLineIndicatorPaint;

    /**
     * 轮轴最小值
     */
    private float mMinValue = 0.0F;

    /**
     * 轮轴最大值
     */
    private float mMaxValue = 100.0F;

    /**
     * 当前值
     */
    private float mValue = 0.0F;

    /**
     * 时间
     */
    private String mTime;

    /**
     * 宽度
     */
    private int mWidth;

    /**
     * 刻盘游标刻度比
     */
    private float mPer = 1.0F;

    /**
     * 按比例显示长刻度
     */
    private int mPerCount = 10;

    /**
     * 刻度间距
     */
    private float mGapWidth = 10.0F;

    /**
     * 刻度之间的偏移值(用于在滑动过程中的计算)
     */
    private float mOffset;

    /**
     * 手指坐标
     */
    private float mLastX;

    /**
     * 轮轴移动距离
     */
    private float mDx;

    /**
     * 最大偏移值
     */
    private float mMaxOffset;

    /**
     * 控件中心x坐标
     */
    private int mMiddle;

    /**
     * 最小滑动速度
     */
    private float mMinFlingVelocity;

    /**
     * 惯性滑动器
     */
    private Scroller mScroller;

    /**
     * 文字y坐标
     */
    private float mTextY;

    /**
     * 默认是否显示顶部线条
     */
    private boolean mIsTopLine = false;

    /**
     * 是否以整数显示
     */
    private int mValueType = TYPE_DECIMAL;

    /**
     * 轮轴的类型
     */
    private int mTapeType = TYPE_DISTANCE_TYPE;

    /**
     * 指针类型，可用户自己选择
     */
    private int mIndicatorType = INDICATOR_LINE_TYPE;
    /**
     * 总共刻度个数
     */
    private int mTotalCalibration;

    /**
     * 速度监测器
     */
    private VelocityTracker mVelocityTracker;
    /**
     * 指针选中文字色
     */
    private int mSelectColor = -1;

    /**
     * Notified in distance and common modes with the float value of the nearest tick.
     */
    private OnDistanceChangeListener mOnValueChangeListener;
    /**
     * Notified in time mode with the whole minutes of the value as a string.
     */
    private OnTimeChangeListener mOnTimeChangeListener;

    /**
     * Touch-down coordinates kept by dispatchTouchEvent, so that later moves can be judged
     * horizontal or vertical.
     */
    private int startX;
    private int startY;

    /**
     * 顶部线条画笔
     */
    private Paint mTopLinePaint;

    public TapeView(Context context) {
        this(context, null);
    }

    public TapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init, because the paints take their sizes and colours from
     * them, and calculateAttr needs mPer, mGapWidth and the range to derive offsets.
     */
    public TapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
        calculateAttr();
    }


    /**
     * mPaint is shared by tick lines, labels and the triangle, so every draw step sets its colour
     * and stroke width before use.
     */
    private void init(Context context) {
        mTime = "30";
        // Fling velocities below this system threshold are ignored in calculateVelocity.
        mMinFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        mScroller = new Scroller(context);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);

        mMLineIndicatorPaint = new Paint();
        mMLineIndicatorPaint.setColor(mLineIndicatorColor);
        mMLineIndicatorPaint.setStrokeWidth(mLineIndicatorWidth);
        mMLineIndicatorPaint.setAntiAlias(true);                   //设置抗锯齿
        mMLineIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);         //线笔型笔刷


        mTopLinePaint = new Paint();
        mTopLinePaint.setColor(mTopLineColor);
        mTopLinePaint.setAntiAlias(true);
        mTopLinePaint.setStyle(Paint.Style.FILL);
        mTopLinePaint.setStrokeWidth(mCalibrationWidth);

    }

    /**
     * Dimension defaults are converted from dp or sp, so a value given in XML is taken as pixels
     * as resolved, while fallback values are scaled.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TapeView);
        mIsTopLine = typedArray.getBoolean(R.styleable.TapeView_isTopLine, mIsTopLine);
        mTopLineColor = typedArray.getColor(R.styleable.TapeView_topLineColor, mTopLineColor);
        mTapeType = typedArray.getInteger(R.styleable.TapeView_tapeType, TYPE_DISTANCE_TYPE);
        mValueType = typedArray.getInteger(R.styleable.TapeView_valueType, TYPE_DECIMAL);
        mIndicatorType = typedArray.getInteger(R.styleable.TapeView_indicatorType, INDICATOR_LINE_TYPE);
        mCalibrationColor = typedArray.getColor(R.styleable.TapeView_calibrationColor, mCalibrationColor);
        mCalibrationWidth = typedArray.getDimension(R.styleable.TapeView_calibrationWidth, SizeUtils.dp2px(mCalibrationWidth));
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
        // The tick step is stored as ten times the attribute, and value = min + index * mPer / 10.
        // For example, per 0.5 gives mPer 5, so each tick adds 0.5.
        mPer = mPer * 10;
        mPerCount = typedArray.getInt(R.styleable.TapeView_perCount, mPerCount);
        mGapWidth = typedArray.getDimension(R.styleable.TapeView_gapWidth, SizeUtils.dp2px(mGapWidth));
        mMinValue = typedArray.getFloat(R.styleable.TapeView_minValue, mMinValue);
        mMaxValue = typedArray.getFloat(R.styleable.TapeView_tapeView_maxValue, mMaxValue);
        mValue = typedArray.getFloat(R.styleable.TapeView_tapeView_value, mValue);
        typedArray.recycle();

        // 颜色统一使用固定的配色，覆盖xml中的配置
        mTopLineColor = ContextCompat.getColor(context, R.color.color_C4C4CE);
        mCalibrationColor = ContextCompat.getColor(context, R.color.color_C4C4CE);
        mSelectColor = ContextCompat.getColor(context, R.color.color_9696A6);
        // init runs after this method, so the line indicator paint picks up this fixed colour
        // rather than the XML one.
        mLineIndicatorColor = ContextCompat.getColor(context, R.color.color_292931);
        mTextColor = ContextCompat.getColor(context, R.color.color_9696A6);
    }


    /**
     * 计算测量属性
     */
    private void calculateAttr() {

        // Clamps mValue into the range before any offset is derived from it.
        verifyValues(mMinValue, mValue, mMaxValue);

        // Label baseline sits 30dp below the bottom of the long ticks.
        mTextY = mCalibrationLong + SizeUtils.dp2px(30);
        // For example, with min 0, value 30, mPer 10 and gap 10px: (30 * 10 / 10) * 10 = 300px
        // from the first tick.
        mOffset = ((mValue - mMinValue) * 10 / mPer) * mGapWidth;
        mMaxOffset = ((mMaxValue - mMinValue) * 10 / mPer) * mGapWidth;
        // Tick count includes both ends, so range 0..100 with mPer 10 gives 101 ticks.
        mTotalCalibration = (int) (((mMaxValue - mMinValue) * 10 / mPer + 1));
    }

    /**
     * The triangle's apex sits at the horizontal centre, 9dp below the long ticks, and points up.
     * Its base width equals its height. A new Path is built on each draw.
     */
    private void drawTriangleIndicator(Canvas canvas) {
        mPaint.setColor(mTriangleIndicatorColor);
        Path mPath = new Path();
        //获取轮轴中心
        mPath.moveTo(getWidth() / 2 - mTriangleIndicatorHeight / 2, mCalibrationLong + SizeUtils.dp2px(9) + mTriangleIndicatorHeight);
        mPath.lineTo(getWidth() / 2, mCalibrationLong + SizeUtils.dp2px(9));
        mPath.lineTo(getWidth() / 2 + mTriangleIndicatorHeight / 2, mCalibrationLong + SizeUtils.dp2px(9) + mTriangleIndicatorHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }


    private void drawLineIndicator(Canvas canvas) {
        // A vertical bar from the top edge at the centre, matching the position the ticks are laid
        // out around.
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, mLineIndicatorHeight, mMLineIndicatorPaint);
    }


    /**
     * Tick i lies at x = mMiddle - mOffset + i * gap. When that start is left of 0, the first
     * visible index skips the hidden ticks. For example, mMiddle 540, offset 1000 and gap 10 give
     * -460 / 10 = index 46 at x = 0.
     */
    private void drawCalibration(Canvas canvas) {
        // 可见的第一个刻度
        int mFirstVisibleIndex = (int) (mMiddle - mOffset) >= 0 ? 0 : (int) (-(int) (mMiddle - mOffset) / mGapWidth);
        // 可见的第一个刻度的x坐标
        float mFirstVisibleX = mMiddle - mOffset + mFirstVisibleIndex * mGapWidth;
        // Stops at the last tick or once x passes ten view widths, whichever comes first.
        for (int i = mFirstVisibleIndex; mFirstVisibleX < mWidth * 10 && i < mTotalCalibration; i++) {
            // A tick landing exactly on x = 0 is not drawn; only its x is advanced to the next
            // index.
            if (mFirstVisibleX == 0) {
                mFirstVisibleX = mMiddle - mOffset + (i + 1) * mGapWidth;
                continue;
            }
            float value, k;
            // Every mPerCount-th tick counted from the minimum is long, has a double stroke and
            // gets a label.
            if (i % mPerCount == 0) {
                mPaint.setStrokeWidth(mCalibrationWidth * 2);
                k = mCalibrationLong;
                // For example, min 0, i = 20 and mPer 10 give 20.0.
                value = mMinValue + (i * mPer) / 10;
                String val = String.valueOf(value);
                // Integer mode cuts the string at the decimal point, so 12.5 is shown as "12".
                if (mValueType == TYPE_INTEGER) {
                    if (val.contains(".")) {
                        val = val.substring(0, val.indexOf("."));
                    }
                }
                mPaint.setColor(mTextColor);
                if (mTapeType == TYPE_DISTANCE_TYPE) {
                    String m = NumberUtils.formatTwoDecimalRoundHalfUp(Float.valueOf(val));
                    float width_s = mPaint.measureText(m);
                    float startX = mFirstVisibleX - width_s / 2;
                    // A label turns to the selection colour when its left edge is within 100px of
                    // the view centre.
                    if (Math.abs(startX - getMeasuredWidth() / 2) <= 100) {
                        mPaint.setColor(mSelectColor);
                    }
                    canvas.drawText(m, startX, mTextY, mPaint);
                } else if (mTapeType == TYPE_TIME_TYPE) {
                    // The trailing ".0" from String.valueOf is removed so that Integer.parseInt
                    // can read whole values such as "90.0".
                    if (val.endsWith(".0")){
                        val =val.substring(0,val.length() - 2);
                    }
                    // Time labels show whole minutes by integer division. For example, 90 gives
                    // "1".
                    String time = Integer.parseInt(val)/60 + "";
                    float width_s = mPaint.measureText(time);
                    float startX = mFirstVisibleX - width_s / 2;
                    if (Math.abs(startX - getMeasuredWidth() / 2) <= 100) {
                        mPaint.setColor(mSelectColor);
                    }
                    canvas.drawText(time, startX, mTextY, mPaint);
                } else if (mTapeType == TYPE_COMMON_TYPE) {
                    if (val.endsWith(".0")){
                        val =val.substring(0,val.length() - 2);
                    }
                    float width_s = mPaint.measureText(val);
                    float startX = mFirstVisibleX - width_s / 2;
                    //这里获取的值是否等于起始位置 getWidth()/2,即是屏幕中心值
                    if (Math.abs(startX - getMeasuredWidth() / 2) <= 100) {
                        mPaint.setColor(mSelectColor);
                    }
                    canvas.drawText(val, startX, mTextY, mPaint);
                }
            } else {
                mPaint.setStrokeWidth(mCalibrationWidth);
                k = mCalibrationShort;
            }
            // Resets the colour after the label, which may have left the text or selection colour
            // set.
            mPaint.setColor(mCalibrationColor);
            canvas.drawLine(mFirstVisibleX, 0, mFirstVisibleX, k, mPaint);
            // The next x is recomputed from the index instead of being added up, so rounding does
            // not drift across ticks.
            mFirstVisibleX = mMiddle - mOffset + (i + 1) * mGapWidth;
        }


    }

    /**
     * 快速滑动
     */
    private void calculateVelocity() {
        // Velocity is measured in pixels per second. The fling starts at x = 0 with an unbounded
        // range, and computeScroll turns each scroller position into a delta against mLastX.
        mVelocityTracker.computeCurrentVelocity(1000);
        float xVelocity = mVelocityTracker.getXVelocity();
        WillLogger.d(TAG, "xVelocity: " + xVelocity);
        if (Math.abs(xVelocity) > mMinFlingVelocity) {
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            //重绘时触发computeScroll()，才会真正进行惯性滚动
            invalidate();
        }
    }

    /**
     * 将刻度平滑移动到最近的刻度
     */
    private void smoothMoveToCalibration() {
        // Applies any pending delta, clamps it to 0..mMaxOffset, then rounds to the nearest tick
        // and rebuilds the offset from that value so that a tick sits exactly under the indicator.
        // For example, with gap 10 an offset of 347 gives index 35, value 35.0 (min 0, mPer 10)
        // and offset 350.
        mOffset += mDx;
        if (mOffset < 0) {
            mOffset = 0;
        } else {
            //滑动到最大值后,不进行偏移
            if (mOffset > mMaxOffset) {
                mOffset = mMaxOffset;
            }
        }
        // Resetting mLastX to 0 matches the fling's starting x, so the first computeScroll delta
        // is measured from the same origin.
        mLastX = 0;
        mDx = 0;

        int index = Math.round(Math.abs(mOffset) / mGapWidth);
        mValue = mMinValue + (index * mPer) / 10;
        mOffset = ((mValue - mMinValue) * 10 / mPer) * mGapWidth;


        if (mTapeType == TYPE_DISTANCE_TYPE || mTapeType == TYPE_COMMON_TYPE) {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onDistanceChange(mValue);
            }
        } else {
            // Minutes come from integer division of the value, so 150 gives "2".
            mTime = (int) mValue / 60 + "";
            if (mOnTimeChangeListener != null) {
                mOnTimeChangeListener.onTimeChange(mTime);
            }
        }

        postInvalidate();

    }

    /**
     * 根据偏移量计算当前值并回调监听器
     */
    private void validateValue() {
        // Unlike smoothMoveToCalibration, this keeps the fractional offset so the scale moves
        // smoothly, while the reported value is already rounded to the nearest tick. Reaching
        // either bound stops any running fling.
        mOffset += mDx;
        if (mOffset < 0) {
            mOffset = 0;
            mDx = 0;
            mScroller.forceFinished(true);
        } else {
            if (mOffset > mMaxOffset) {
                mOffset = mMaxOffset;
                mDx = 0;
                mScroller.forceFinished(true);
            }
        }

        int index = Math.round(Math.abs(mOffset) / mGapWidth);
        mValue = mMinValue + (index * mPer) / 10;
        if (mTapeType == TYPE_DISTANCE_TYPE) {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onDistanceChange(mValue);
            }
        } else if (mTapeType == TYPE_COMMON_TYPE) {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onDistanceChange(mValue);
            }
        } else {
            mTime = (int) mValue / 60 + "";
            if (mOnTimeChangeListener != null) {
                mOnTimeChangeListener.onTimeChange(mTime);
            }
        }
        // The redraw this requests also leads to the next computeScroll call, which keeps a fling
        // advancing frame by frame.
        postInvalidate();
    }

    /**
     * 验证值得正确性
     */
    private void verifyValues(float valueMin, float value, float valueMax) {
        // Compares the passed-in values, not the fields changed here. A value outside 0..100, such
        // as 120, becomes 100.
        if (valueMin > valueMax) {
            mMinValue = valueMax;
        }
        if (value < valueMin) {
            mValue = valueMin;
        }
        if (value > valueMax) {
            mValue = valueMax;
        }
    }


    /**
     * per is scaled by ten as in initAttrs, and the value is clamped inside calculateAttr. No
     * listener is notified; in time mode only mTime is refreshed.
     */
    public void setValue(float value, float minValue, float maxValue, float per, int perCount, int tapeType) {
        this.mValue = value;
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mTapeType = tapeType;
        this.mPer = per * 10;
        this.mPerCount = perCount;
        if (mTapeType == TYPE_TIME_TYPE) {
            mTime = (int) mValue / 60 + "";
        }
        calculateAttr();
        invalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec even when it is not exact. A wrap_content height (AT_MOST)
        // is replaced by exactly 80dp.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMiddle = mWidth / 2;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(80), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order puts the indicator last, so it is drawn over the ticks.
        if (mIsTopLine) {
            canvas.drawLine(0, 0, mWidth, 0, mTopLinePaint);
        }
        //绘制刻度
        drawCalibration(canvas);

        if (mIndicatorType == INDICATOR_TRIANGLE_TYPE) {//根据需求可重复实现
            //绘制三角形指针
            drawTriangleIndicator(canvas);
        } else if (mIndicatorType == INDICATOR_LINE_TYPE) {//根据需求可重复实现
            //绘制直线指针
            drawLineIndicator(canvas);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While a fling runs, each frame converts the scroller's x into a delta from the previous
        // x. The frame that reaches the final x applies its last delta and snaps to a tick.
        if (mScroller.computeScrollOffset()) {
            // When the fling reaches its final x, the last delta is applied and the ruler snaps
            // to a tick.
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                mDx = mLastX - mScroller.getCurrX();
                smoothMoveToCalibration();
            } else {
                int d_x = mScroller.getCurrX();
                mDx = mLastX - d_x;
                validateValue();
                mLastX = d_x;
            }

        }
    }

    /**
     * Parents are asked not to intercept on every event. On a move, they are allowed to intercept
     * again only when the vertical travel since touch-down is at least the horizontal travel, so
     * vertical scrolling containers can take over.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 请求所有父容器及祖宗容器不要拦截
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();

                int distanceX = endX - this.startX;

                if (Math.abs(endY - this.startY) < Math.abs(distanceX)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);

                }
                break;
            case MotionEvent.ACTION_UP:
                break;

        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * On down, any fling is stopped. Each move applies the distance since the previous event
     * (mLastX is updated at the end) and updates the value live. On up, the scale snaps and then
     * may fling, and the tracker is released.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        boolean flag = false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = x;
                mDx = 0;
                flag = true;
                break;
            case MotionEvent.ACTION_MOVE:
                WillLogger.d(TAG, "onTouchEvent: " + x);
                mDx = mLastX - x;
                flag = true;
                validateValue();
                break;
            case MotionEvent.ACTION_UP:
                // Moves have already applied their deltas, so nothing is pending when snapping.
                mDx = 0;
                smoothMoveToCalibration();
                // Must follow smoothMoveToCalibration, which sets mLastX to 0 to match the fling's
                // start position.
                calculateVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return false;
            default:
                return false;
        }
        mLastX = x;
        return flag;
    }


    public interface OnDistanceChangeListener {
        void onDistanceChange(float distance);
    }

    public interface OnTimeChangeListener {
        void onTimeChange(String time);
    }

    /**
     * 设置轮轴监听器
     */
    public void setOnDistanceChangeListener(OnDistanceChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        mOnTimeChangeListener = onTimeChangeListener;
    }

    /**
     * 轮轴最终获取的值
     */
    public float getDistance() {
        // Holds the nearest tick's value and is updated during drags and flings, not only after
        // snapping.
        return mValue;
    }


    /**
     * In time mode this holds the minutes from the last callback, or from the last value set.
     */
    public String getTime() {
        return this.mTime;
    }

    /**
     * The gap is taken in pixels with no dp conversion. Offsets are recomputed from mValue, so the
     * same value stays centred after the change.
     */
    public void setGapWidth(float mGapWidth) {
        this.mGapWidth = mGapWidth;
        calculateAttr();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the tracker if the view is detached in the middle of a gesture, before
        // ACTION_UP could recycle it.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
