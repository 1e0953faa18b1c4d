/*
 * Draws a ring-shaped progress indicator made of equal arc segments. The constructor reads the
 * segment count, stroke width, colours and the arc's start and sweep angles from XML attributes.
 * onSizeChanged fits the drawing rectangle inside the view, and onDraw paints every segment in the
 * background colour before overlaying the lit portion in the progress colour. setProgress animates
 * mProgress toward a clamped target over one second and redraws on each frame, so the last,
 * partial segment grows smoothly. The other setters update both the field and its matching Paint,
 * then invalidate.
 */
package com.calvoria.zbase.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvoria.zbase.R;

/**
 * 自定义圆弧进度条View
 * 支持灵活配置样式，包含分段背景和流畅动画
 */
public class ArcProgressView extends View {
    // 进度分段数量
    private int mSegmentCount = 5;
    // 当前进度
    private int mProgress = 0;
    // 目标进度（用于动画）
    private int mTargetProgress = 0;
    
    // 圆弧画笔（分段背景和进度条）
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    
    // 圆弧区域矩形
    private RectF mArcRect;
    
    // 样式配置
    private float mArcWidth = 20f;           // 圆弧宽度
    private int mBackgroundColor = Color.parseColor("#E0E0E0");  // 背景色
    private int mProgressColor = Color.parseColor("#FF4081");    // 进度色
    private float mStartAngle = 135f;        // 起始角度（默认值）
    private float mSweepAngle = 270f;        // 总扫过角度（默认值）
    
    // 动画相关
    private ValueAnimator mProgressAnimator;
    
    public ArcProgressView(Context context) {
        this(context, null);
    }
    
    public ArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The other two constructors delegate here, so attribute parsing and paint setup run once per
     * instance.
     */
    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    /**
     * 初始化画笔和样式
     */
    private void init(Context context, AttributeSet attrs) {
        // 读取自定义属性
        if (attrs != null) {
            // Each getter falls back to the field's current value when the attribute is absent, so
            // the field defaults apply unless XML overrides them.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView);
            mSegmentCount = ta.getInt(R.styleable.ArcProgressView_arcSegmentCount, mSegmentCount);
            mProgress = ta.getInt(R.styleable.ArcProgressView_arcArcProgress, mProgress);
            mArcWidth = ta.getDimension(R.styleable.ArcProgressView_arcArcWidth, mArcWidth);
            mBackgroundColor = ta.getColor(R.styleable.ArcProgressView_arcBackgroundColor, mBackgroundColor);
            mProgressColor = ta.getColor(R.styleable.ArcProgressView_arcArcProgressColor, mProgressColor);
            mStartAngle = ta.getFloat(R.styleable.ArcProgressView_arcStartAngle, mStartAngle);
            mSweepAngle = ta.getFloat(R.styleable.ArcProgressView_arcSweepAngle, mSweepAngle);
            ta.recycle();
        }
        
        // 初始化背景圆弧画笔
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // STROKE style makes drawArc draw only an outline mArcWidth wide, and that outline forms
        // the ring band.
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mArcWidth);
        mBackgroundPaint.setColor(mBackgroundColor);
        
        // 初始化进度圆弧画笔
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mArcWidth);
        mProgressPaint.setColor(mProgressColor);
        
        // 圆弧区域（尺寸在onSizeChanged中计算）
        mArcRect = new RectF();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 计算每段的角度
        float segmentAngle = mSweepAngle / mSegmentCount;
        // 每段的间隙角度（用于分段）
        float segmentGap = segmentAngle * 0.1f;
        // 实际绘制的每段角度
        float drawAngle = segmentAngle - segmentGap;
        
        // 1. 绘制分段背景
        for (int i = 0; i < mSegmentCount; i++) {
            // With the defaults (270 degrees over 5 segments), segmentAngle is 54, the gap is 5.4
            // and drawAngle is 48.6 degrees. Segments start at 135, 189, 243, 297 and 351 degrees,
            // and each gap falls at the end of its segment.
            float startAngle = mStartAngle + i * segmentAngle;
            canvas.drawArc(mArcRect, startAngle, drawAngle, false, mBackgroundPaint);
        }
        
        // 2. 绘制分段进度
        // 计算已点亮的段数（支持小数部分，实现丝滑过渡）
        float progressPercent = mProgress / 100f;
        // For example, mProgress 50 with 5 segments gives 2.5 lit segments: two full segments plus
        // 0.5 × 48.6 = 24.3 degrees of the third.
        float lightedSegments = progressPercent * mSegmentCount;
        int fullSegments = (int) lightedSegments;  // 完整段数
        float partialSegment = lightedSegments - fullSegments;  // 小数部分（部分段的进度）
        
        // 绘制完整的段
        for (int i = 0; i < fullSegments; i++) {
            float startAngle = mStartAngle + i * segmentAngle;
            canvas.drawArc(mArcRect, startAngle, drawAngle, false, mProgressPaint);
        }
        
        // 绘制部分段（实现丝滑过渡）
        if (partialSegment > 0 && fullSegments < mSegmentCount) {
            // The fullSegments < mSegmentCount check keeps the partial arc from being drawn past
            // the last segment. At 100 progress, lightedSegments is exactly 5.0, so partialSegment
            // is 0.
            float startAngle = mStartAngle + fullSegments * segmentAngle;
            float partialDrawAngle = drawAngle * partialSegment;  // 按比例绘制角度
            canvas.drawArc(mArcRect, startAngle, partialDrawAngle, false, mProgressPaint);
        }
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // 计算圆弧区域（留出画笔宽度的一半）
        float left = mArcWidth / 2;
        float top = mArcWidth / 2;
        float right = w - mArcWidth / 2;
        float bottom = h - mArcWidth / 2;
        
        mArcRect.set(left, top, right, bottom);
    }
    
    /**
     * 设置进度（带平滑动画）
     * @param progress 进度值（0-100）
     */
    public void setProgress(int progress) {
        // The value is clamped to 0..100 because onDraw divides mProgress by 100 to get a
        // fraction.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        
        mTargetProgress = progress;
        
        // 取消当前动画
        if (mProgressAnimator != null) {
            // Cancelling first stops the old animator from writing mProgress while the new one
            // runs. The new animation starts from whatever intermediate value mProgress holds, so
            // rapid calls continue from the current position instead of jumping.
            mProgressAnimator.cancel();
        }
        
        // 创建新动画
        mProgressAnimator = ValueAnimator.ofInt(mProgress, mTargetProgress);
        mProgressAnimator.setDuration(1000);  // 动画时长1000ms
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so progress advances in whole-percent steps.
                mProgress = (int) animation.getAnimatedValue();
                invalidate();  // 触发重绘
            }
        });
        mProgressAnimator.start();
    }
    
    /**
     * 设置圆弧宽度
     * @param width 圆弧宽度（像素）
     */
    public void setArcWidth(float width) {
        mArcWidth = width;
        mBackgroundPaint.setStrokeWidth(width);
        mProgressPaint.setStrokeWidth(width);
        // The rectangle is recomputed here with the same half-width inset as onSizeChanged,
        // because that callback does not run when only the stroke width changes.
        mArcRect.set(width / 2, width / 2, getWidth() - width / 2, getHeight() - width / 2);
        invalidate();  // 触发重绘
    }
    
    /**
     * 设置背景色（未点亮的分段颜色）
     * @param color 背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        mBackgroundPaint.setColor(color);
        invalidate();  // 触发重绘
    }
    
    /**
     * 设置进度色（已点亮的分段颜色）
     * @param color 进度色
     */
    public void setProgressColor(int color) {
        mProgressColor = color;
        mProgressPaint.setColor(color);
        invalidate();  // 触发重绘
    }
    
    /**
     * 设置分段数量
     * @param count 分段数量
     */
    public void setSegmentCount(int count) {
        // Keeping at least one segment keeps the segment-angle division in onDraw away from zero.
        mSegmentCount = Math.max(count, 1);  // 至少1段
        invalidate();  // 触发重绘
    }
}
