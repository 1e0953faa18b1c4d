/*
 * Draws a circular progress ring with a hint line above the centre and a value line at the centre.
 * In DISTANCE mode the value is printed with the configured decimal precision; in DURATION mode it
 * is treated as seconds and printed as a time string. The constructor reads the styled attributes
 * first and then builds the paints from them. onSizeChanged then derives the radius, centre, arc
 * bounds, text baselines and gradient shader that onDraw relies on. The progress fraction is
 * recomputed from mValue and mMaxValue on every arc draw and cached in mPercent.
 */
package com.calvoria.zbase.widget.circlerunprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.MiscUtil;

public class CircleRunProgress extends View {
    /**
     * 图表类型：按距离 、按时长
     */
    public static final int DISTANCE = 1, DURATION = 2;
    /**
     * 是否开启抗锯齿
     */
    private boolean antiAlias;
    /**
     * 绘制整个圆圈
     */
    private boolean mDrawArc;
    /**
     * 数值
     */
    private float mValue;
    /**
     * 最大数值
     */
    private float mMaxValue;
    /**
     * 数值字体大小
     */
    private float mValueSize;
    /**
     * 数值字体颜色
     */
    private int mValueColor;
    /**
     * 提示字体大小
     */
    private float mHintSize;
    /**
     * 提示字体颜色
     */
    private int mHintColor;
    /**
     * 单位字体大小
     */
    private float mUnitSize;
    /**
     * 单位字体颜色
     */
    private int mUnitColor;
    /**
     * 总距离
     */
    private float mTotalDistance;
    /**
     * 当前当前的阶段目标跑步距离总长
     */
    private float mTargetDistance;
    /**
     * 当前当前的阶段配速
     */
    private String mTargetTime;
    /**
     * 进度条宽度
     */
    private float mArcWidth;
    /**
     * 起始角度
     */
    private float mStartAngle;
    /**
     * 扫过角度
     */
    private float mSweepAngle;
    /**
     * 第二个圆弧的颜色
     */
    private int mBgArcColor;
    /**
     * 第二个圆弧宽度
     */
    private float mBgArcWidth;
    /**
     * 单位
     */
    private CharSequence mUnit;
    /**
     * 提示
     */
    private CharSequence mHint;
    /**
     * 当前进度的百分比
     */
    private float mPercent;
    /**
     * 文字偏移的百分比（与半径之比）
     */
    private float mTextOffsetPercentInRadius;
    /**
     * 控件默认大小
     */
    private int mDefaultSize;
    /**
     * 数值精度
     */
    private int mPrecision;
    /**
     * 精度格式化字符串
     */
    private String mPrecisionFormat;
    /**
     * 圆弧动画从0到当前数值的时间
     */
    private long mAnimTime;
    /**
     * 圆心坐标
     */
    private Point mCenterPoint;
    /**
     * 圆弧半径
     */
    private float mRadius;
    /**
     * 圆弧的外接矩形界限
     */
    private RectF mRectF;
    /**
     * 进度条的画笔
     */
    private Paint mArcPaint;
    /**
     * 第二个圆弧的画笔
     */
    private Paint mBgArcPaint;
    /**
     * 显示数字的画笔
     */
    private TextPaint mValuePaint;
    /**
     * 显示单位的画笔
     */
    private TextPaint mUnitPaint;
    /**
     * 显示提示的画笔
     */
    private TextPaint mHintPaint;
    /**
     * 进度值 从 0 到 maxValue
     */
    private ValueAnimator mAnimator;
    /**
     * 渐变
     */
    private SweepGradient mSweepGradient;
    /**
     * 渐变颜色
     */
    private int[] mGradientColors = new int[]{0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    /**
     * Baseline y of the value text: the centre y plus half the value text height, set in
     * onSizeChanged so the number sits vertically centred.
     */
    private float mValueOffset;
    /**
     * Baseline y for the unit text: below the centre by mTextOffsetPercentInRadius × radius, plus
     * half the unit text height.
     */
    private float mUnitOffset;
    /**
     * Baseline y of the hint text: above the centre by mTextOffsetPercentInRadius × radius (0.33
     * by default), plus half the hint text height.
     */
    private float mHintOffset;
    private Context mContext;
    /**
     * Selects how drawText formats mValue; any value other than DISTANCE or DURATION leaves the
     * value text empty.
     */
    private int mType = DISTANCE;//默认为   DISTANCE = 1, DURATION = 2;

    /**
     * Attributes are read and paints built here, before the first measure or size change uses
     * them.
     */
    public CircleRunProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public long getAnimTime() {
        return mAnimTime;
    }

    /**
     * Holds the fraction last computed in drawArc, so it stays 0 until an arc has been drawn with
     * a positive maximum, and it is never updated while mDrawArc is false.
     */
    public float getCurrentPercent() {
        return mPercent;
    }

    /**
     * Returns the field's own array; changes to it reach the shader only when updateArcPaint runs
     * again.
     */
    public int[] getGradientColors() {
        return mGradientColors;
    }

    public CharSequence getHint() {
        return mHint;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public int getPrecision() {
        return mPrecision;
    }

    public float getTargetDistance() {
        return mTargetDistance;
    }

    public String getTargetTime() {
        return mTargetTime;
    }

    public CharSequence getUnit() {
        return mUnit;
    }

    public float getValue() {
        return mValue;
    }

    /**
     * Switches the display mode and shows targetTime as the hint. In both modes targetDistance
     * becomes the maximum used for the progress fraction. Text baselines are not recomputed, so
     * only the redraw happens here.
     */
    public void initData(int type, String targetTime, float targetDistance) {
        mType = type;
        mTargetTime = targetTime;
        mTargetDistance = targetDistance;
        mHint = targetTime;
        mMaxValue = targetDistance;
        invalidate();
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Text is drawn before the arc, so the ring paints over any text it overlaps.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
        if (mDrawArc) {
            drawArc(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each dimension is resolved by MiscUtil.measure against the 150dp default set in init.
        setMeasuredDimension(MiscUtil.measure(widthMeasureSpec, mDefaultSize),
                MiscUtil.measure(heightMeasureSpec, mDefaultSize));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Twice the wider of the two strokes is reserved on the smaller padded side so the whole
        // stroke stays inside the view. For example, w = h = 300, no padding and 15px strokes give
        // a diameter of 270 and a radius of 135. The width is cast to int before it is doubled,
        // and the radius division is integer division.
        float maxArcWidth = Math.max(mArcWidth, mBgArcWidth);
        int diameter = Math.min(w - getPaddingLeft() - getPaddingRight() - (int) maxArcWidth * 2,
                h - getPaddingTop() - getPaddingBottom() - (int) maxArcWidth * 2);
        mRadius = diameter / 2;
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;
        // The bounds reach half a stroke beyond the radius, so the stroke's centre line runs at
        // 142.5px in the 300px example and its outer edge lands at 150, exactly the view edge.
        mRectF.left = mCenterPoint.x - mRadius - maxArcWidth / 2;
        mRectF.top = mCenterPoint.y - mRadius - maxArcWidth / 2;
        mRectF.right = mCenterPoint.x + mRadius + maxArcWidth / 2;
        mRectF.bottom = mCenterPoint.y + mRadius + maxArcWidth / 2;

        // Half the text height is added because drawText positions text by its baseline.
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint);
        mHintOffset =
                mCenterPoint.y - mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mHintPaint);
        mUnitOffset =
                mCenterPoint.y + mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mUnitPaint);
        // The sweep gradient is centred on mCenterPoint, so it must be rebuilt whenever the centre
        // moves.
        updateArcPaint();
    }

    public void setAnimTime(long animTime) {
        mAnimTime = animTime;
    }

    /**
     * The shader is rebuilt at once around the current centre. Before the first layout that centre
     * is (0,0), but onSizeChanged rebuilds the shader afterwards.
     */
    public void setGradientColors(int[] gradientColors) {
        mGradientColors = gradientColors;
        updateArcPaint();
    }

    /**
     * No redraw is requested; the new maximum is used on the next drawArc.
     */
    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
    }

    /**
     * The format string is kept in step with the precision because drawText formats DISTANCE
     * values with mPrecisionFormat.
     */
    public void setPrecision(int precision) {
        mPrecision = precision;
        mPrecisionFormat = MiscUtil.getPrecisionFormat(precision);
    }

    public void setUnit(CharSequence unit) {
        mUnit = unit;
    }

    /**
     * Only the value is stored; the fraction and arc length are recomputed in drawArc during the
     * redraw.
     */
    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    /**
     * Computes percent = value / max, capped at 1. For example, value 3, max 5 and sweep 360 give
     * 0.6 and a 216° progress sweep. If max is 0 or less, mPercent keeps its previous value. The
     * canvas is rotated by mStartAngle around the centre; the default 270 moves Android's 0° (3
     * o'clock) to the top. save/restore undoes the rotation afterwards.
     */
    private void drawArc(Canvas canvas) {
        canvas.save();
        final float progressSweep;
        if (mMaxValue > 0) {
            mPercent = mValue / (mMaxValue * 1.0f);
            if (mPercent >= 1f) {
                mPercent = 1f;
            }
        }
        progressSweep = mSweepAngle * mPercent;
        float startAngle = mStartAngle;
        canvas.rotate(startAngle, mCenterPoint.x, mCenterPoint.y);
        // The background covers the part not yet reached: in the example it starts at 216° and
        // sweeps 146°, ending at 362°, so it overlaps the progress arc's start by 2°.
        canvas.drawArc(mRectF,
                progressSweep,
                mSweepAngle - progressSweep + 2,//不满圈的时候的多画两度，防止圆角宽度被背景画没了
                false,
                mBgArcPaint);
        // The progress arc starts at 2° (from 2° to 218° in the example) and is drawn last so that
        // it lies on top of the background arc.
        canvas.drawArc(mRectF, 2, progressSweep, false, mArcPaint);
        canvas.restore();
    }

    /**
     * mHint must be non-null before the first draw; it comes from the hint attribute or from
     * initData. In DURATION mode the value is cut to whole seconds before DateUtils formats it.
     */
    private void drawText(Canvas canvas) {
        String value = "";
        if (mType == DISTANCE) {
            value = String.format(mPrecisionFormat, mValue);
        } else if (mType == DURATION) {
            value = DateUtils.secToTime((int) mValue);
        }

        canvas.drawText(mHint.toString(), mCenterPoint.x, mHintOffset, mHintPaint);
        canvas.drawText(value, mCenterPoint.x, mValueOffset, mValuePaint);
    }

    /**
     * Half the measured text height, the amount by which a baseline is shifted down to centre text
     * on a given y.
     */
    private float getBaselineOffsetFromY(Paint p) {
        return MiscUtil.measureTextHeight(p) / 2.0f;
    }

    /**
     * Attributes are read before initPaint because the paints copy their sizes, colours and
     * widths. The RectF and Point are created here because onSizeChanged mutates them in place.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDefaultSize = MiscUtil.dipToPx(context, 150);
        mAnimator = new ValueAnimator();
        mRectF = new RectF();
        mCenterPoint = new Point();
        initAttrs(attrs);
        initPaint();
    }

    /**
     * Dimension defaults such as 15 are used directly as pixels, because getDimension returns its
     * fallback unconverted.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mType = ta.getInt(R.styleable.CircleProgressBar_type, DISTANCE);
        antiAlias = ta.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);
        mDrawArc = ta.getBoolean(R.styleable.CircleProgressBar_drawArc, true);
        mHint = ta.getString(R.styleable.CircleProgressBar_hint);
        mHintColor = ta.getColor(R.styleable.CircleProgressBar_hintColor, Color.BLACK);
        mHintSize = ta.getDimension(R.styleable.CircleProgressBar_hintSize, 15);
        mValue = ta.getFloat(R.styleable.CircleProgressBar_value, 0.0f);
        mMaxValue = ta.getFloat(R.styleable.CircleProgressBar_maxValue, 0.0f);
        mTotalDistance = ta.getFloat(R.styleable.CircleProgressBar_totalDistance, 0.0f);
        mPrecision = ta.getInt(R.styleable.CircleProgressBar_precision, 0);
        mPrecisionFormat = MiscUtil.getPrecisionFormat(mPrecision);
        mValueColor = ta.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        mValueSize = ta.getDimension(R.styleable.CircleProgressBar_valueSize, 15);
        mUnit = ta.getString(R.styleable.CircleProgressBar_unit);
        mUnitColor = ta.getColor(R.styleable.CircleProgressBar_unitColor, Color.BLACK);
        mUnitSize = ta.getDimension(R.styleable.CircleProgressBar_unitSize, 30);
        mArcWidth = ta.getDimension(R.styleable.CircleProgressBar_arcWidth, 15);
        mStartAngle = ta.getFloat(R.styleable.CircleProgressBar_startAngle, 270);
        mSweepAngle = ta.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360);
        mBgArcColor = ta.getColor(R.styleable.CircleProgressBar_bgArcColor, 0xFFFFFFFF);
        mBgArcWidth = ta.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15);
        mTextOffsetPercentInRadius =
                ta.getFloat(R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.33f);
        mAnimTime = ta.getInt(R.styleable.CircleProgressBar_animTime, 1000);
        // A resource holding two or more integers is used as the gradient as it stands. A single
        // colour is duplicated because SweepGradient needs at least two colours. An empty integer
        // array means the id is read as one colour resource instead.
        int colorsId = ta.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        if (colorsId != 0) {
            try {
                int[] colors = getResources().getIntArray(colorsId);
                if (colors.length == 0) {
                    int color = getResources().getColor(colorsId);
                    mGradientColors = new int[2];
                    mGradientColors[0] = color;
                    mGradientColors[1] = color;
                } else if (colors.length == 1) {
                    mGradientColors = new int[2];
                    mGradientColors[0] = colors[0];
                    mGradientColors[1] = colors[0];
                } else {
                    mGradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }
        // The TypedArray is recycled only after every attribute, including the colour resource id,
        // has been read.
        ta.recycle();
    }

    /**
     * Text paints are centre-aligned so that drawText can use the centre x directly. Both arc
     * paints stroke with round caps, which is why drawArc adds its 2° overlap.
     */
    private void initPaint() {
        mHintPaint = new TextPaint();
        mHintPaint.setAntiAlias(antiAlias);
        mHintPaint.setTextSize(mHintSize);
        mHintPaint.setColor(mHintColor);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint = new TextPaint();
        mValuePaint.setAntiAlias(antiAlias);
        mValuePaint.setTextSize(mValueSize);
        mValuePaint.setColor(mValueColor);
        mValuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mUnitPaint = new TextPaint();
        mUnitPaint.setAntiAlias(antiAlias);
        mUnitPaint.setTextSize(mUnitSize);
        mUnitPaint.setColor(mUnitColor);
        mUnitPaint.setTextAlign(Paint.Align.CENTER);
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(antiAlias);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Colours are spaced evenly around the circle because positions are null.
     */
    private void updateArcPaint() {
        mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y, mGradientColors, null);
        mArcPaint.setShader(mSweepGradient);
    }
}
