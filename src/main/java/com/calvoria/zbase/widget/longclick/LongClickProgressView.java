/*
 * Draws a ring that fills while a finger stays down and drains after the finger lifts, and reports
 * each step through OnLongClickStateListener. A touch-down posts a growth task on the view's
 * Handler, and a release or cancel swaps it for a shrink task. Both tasks change mProgress and
 * call setProgress, which invalidates the view so onDraw redraws the hint ring and the progress
 * arc from mStartAngle. mProgress runs from 0 to 100, where 100 is a full circle. Each touch
 * branch removes one task as it posts the other, so the two tasks do not step mProgress in turn.
 */
package com.calvoria.zbase.widget.longclick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 功能描述：长按进度控件，进度是一个圆弧
 **/
public class LongClickProgressView extends View {

    /**
     * Set only in onSizeChanged, so before the first layout onDraw works with a zero size.
     */
    private float mViewWidth;                   // 视图宽
    private float mViewHeight;                  // 视图高

    private Paint mProgressRingPaint;                  // 进度圆弧画笔
    private Paint mProgressHintRingPaint;              // 辅助提示圆环的画笔
    private Paint mCenterCirclePaint;                  // 中心圆形画笔
    /**
     * Stroke width in pixels for both rings, and onDraw insets the arc rectangle by half of it so
     * the stroke stays inside the view.
     */
    private float mProgressWidth = 0;           // 进度区域的宽度
    private float scaleWidth;             // 刻度宽度

    private int mProgressRingColor;             // 进度圆环的颜色
    private int mProgressHintColor;             // 辅助提示圆环的颜色
    private int mCenterCircleColor;             // 中心圆形颜色

    // UI
    private RectF mCenterCircleRectF;           // 中心圆形的位置
    /**
     * Bounds shared by both arcs. onDraw refreshes them only while mProgress is above zero, so at
     * zero they keep their last value.
     */
    private RectF mProgressRectF;               // 进度的位置
    private float mProgress = 0;                // 当前进度
    private int mTargetProgress = 100;          // 目标进度
    /**
     * Degrees clockwise from the positive x axis in canvas coordinates, where y points down, so
     * 270 places the start at the top of the ring.
     */
    private float mStartAngle = 270;            // 开始角度

    private static final int FINISH_TIME = 1000;
    /**
     * The no-argument constructor binds it to the looper of the thread that builds the view, so
     * both tasks and all listener calls run on that thread.
     */
    private Handler mHandler;                      //  进度调度
    private Runnable mRunnable;                  //  进度增长
    private Runnable mCancelRunnable;                  //  进度回退

    private Context mContext;

    /**
     * May be null, and every callback site checks for that before calling.
     */
    private OnLongClickStateListener mOnLongClickStateListener;

    public void setOnLongClickStateListener(OnLongClickStateListener onLongClickStateListener) {
        this.mOnLongClickStateListener = onLongClickStateListener;
    }

    public LongClickProgressView(Context context) {
        this(context, null);
    }

    public LongClickProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * 获取圆弧上一点的位置
     *
     * @param marginX     圆心x
     * @param marginY     圆心y
     * @param radius      半径
     * @param angle       角度
     */
    private PointF calculatePointOfTheCircle(float marginX, float marginY, float radius, float angle) {
        // Converts degrees to radians with a truncated pi. For angle 270, cos is about 0 and sin
        // is -1, so the point is (marginX, marginY - radius), the top of the circle.
        float piAngle = 3.1415925F * angle / 180.0F;
        float x = (float) (marginX + radius * Math.cos(piAngle));
        float y = (float) (marginY + radius * Math.sin(piAngle));
        return new PointF(x, y);
    }

    /**
     * 视图的初始化
     */
    private void init() {
        // 画笔的相应初始化
        mProgressWidth = dp2px(mContext, 4);           // 进度圆弧 的宽度
        scaleWidth = -dp2px(mContext, 8);

        mCenterCircleColor = Color.parseColor("#FF3C4A");   // 中心圆形颜色
        mProgressRingColor = Color.parseColor("#EA5252");   // 进度圆形颜色
        mProgressHintColor = Color.parseColor("#33EA5252");   // 辅助提示圆环颜色

        mProgressRingPaint = new Paint();               // 进度圆环
        mProgressRingPaint.setAntiAlias(true);          // 抗锯齿
        mProgressRingPaint.setColor(mProgressRingColor);   // 画笔颜色
        mProgressRingPaint.setStyle(Paint.Style.STROKE);    // 画笔样式，空心
        mProgressRingPaint.setStrokeWidth(mProgressWidth);  // 画笔宽度
        mProgressRingPaint.setStrokeCap(Paint.Cap.ROUND);   // 线条末尾样式
        mProgressRingPaint.setFilterBitmap(true);           // 位图过滤

        mProgressHintRingPaint = new Paint();               // 辅助提示圆环
        mProgressHintRingPaint.setAntiAlias(true);          // 抗锯齿
        mProgressHintRingPaint.setColor(mProgressHintColor);   // 画笔颜色
        mProgressHintRingPaint.setStyle(Paint.Style.STROKE);    // 画笔样式，空心
        mProgressHintRingPaint.setStrokeWidth(mProgressWidth);  // 画笔宽度
        mProgressHintRingPaint.setStrokeCap(Paint.Cap.ROUND);   // 线条末尾样式
        mProgressHintRingPaint.setFilterBitmap(true);           // 位图过滤

        mCenterCirclePaint = new Paint();               // 中心圆形
        mCenterCirclePaint.setAntiAlias(true);          // 抗锯齿
        mCenterCirclePaint.setStyle(Paint.Style.FILL);    // 画笔样式，填充
        mCenterCirclePaint.setStrokeCap(Paint.Cap.ROUND);   // 线条末尾样式
        mCenterCirclePaint.setColor(mCenterCircleColor);   // 画笔颜色
        mCenterCirclePaint.setFilterBitmap(true);           // 位图过滤

        // UI
        mCenterCircleRectF = new RectF();       // 中心图形的位置(数据)
        mProgressRectF = new RectF();           // 进度圆环的位置

        mHandler = new Handler();               // 主线程消息调度
        // 进度增长任务
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Steps by 2 with a 1 ms repost, so from 0 it reaches 100 after 50 runs. The real
                // pace depends on how fast the looper delivers the messages.
                mProgress = mProgress + 2;
                setProgress(mProgress);
                if (mOnLongClickStateListener != null) {
                    mOnLongClickStateListener.onProgress(mProgress);
                }
                // Reposting stops once the target is reached. The field is reset to 0 without a
                // redraw, so the full ring stays on screen until release; the shrink task then
                // draws 0 and returns without calling onCancel.
                if (mProgress < mTargetProgress) {
                    // 循环调用
                    mHandler.postDelayed(this, 1);
                } else {
                    // 循环结束
                    mProgress = 0;
                    if (mOnLongClickStateListener != null) {
                        mOnLongClickStateListener.onFinish();
                    }
                }
            }
        };

        mCancelRunnable = new Runnable() {
            @Override
            public void run() {
                // Draws the value left by the previous run before stepping it, so every value
                // above zero gets drawn once on the way down.
                setProgress(mProgress);
                // A release with nothing filled ends here, so onCancel is reported only when some
                // progress had been made.
                if (mProgress <= 0) {
                    return;
                }

                // 根据情况采取倒序
                if (mProgress < 10) {
                    mProgress -= 2;
                } else {
                    mProgress -= 7;
                }
                if (mProgress > 0) {
                    mHandler.postDelayed(this, 10);
                } else {
                    mProgress = 0;
                    if (mOnLongClickStateListener != null) {
                        mOnLongClickStateListener.onCancel();
                    }
                }
            }
        };
    }

    /**
     * dp 转 px
     */
    public float dp2px(Context context, float dpVal) {
        // The 0.5 is added but the result is never rounded, so 4 dp at density 2 gives 8.5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return dpVal * scale + 0.5f;
    }

    /**
     * sp 转 px
     */
    public float sp2px(Context context, float spVal) {
        // Uses scaledDensity, so the user's font size setting scales the result.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return fontScale * spVal + 0.5f;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画圆环 -- 进度
        if (mProgress > 0) {
            // 进度圆环的位置
            mProgressRectF.set(mProgressWidth / 2 + 0, mProgressWidth / 2 + 0, mViewWidth - mProgressWidth / 2, mViewHeight - mProgressWidth / 2);
        }

        // mProgress is a float, so the division keeps its fraction: 50 gives 180 degrees and 100
        // gives 360.
        float progressAngle = mProgress / 100 * 360;
        // 画进度圆弧
        float progressRadius = (mViewWidth - mProgressWidth) / 2;
        // This centre and the radius (width minus stroke) / 2 place the dot for tiny progress.
        // They line up with the arc rectangle only when the view is square.
        float marginX = mViewWidth / 2;
        float marginY = mViewHeight / 2;
        // Progress above 0 and at most 1 would give an arc under 3.6 degrees, so a dot with a
        // radius of a quarter of the stroke is drawn at the start angle instead.
        if (!(mProgress > 0 && mProgress <= 1)) {
            System.out.println("========roateAngle:" + mStartAngle + "," + progressAngle);
            // At 0 the hint ring is drawn with zero sweep, so nothing shows. Any other value draws
            // the full hint ring under the progress arc.
            if (mProgress == 0) {
                canvas.drawArc(mProgressRectF, 0, 0, false, mProgressHintRingPaint);
            } else {
                canvas.drawArc(mProgressRectF, 0, 360, false, mProgressHintRingPaint);
            }
            canvas.drawArc(mProgressRectF, mStartAngle, progressAngle, false, mProgressRingPaint);
        } else {
            // 进度很小时在起始位置画一个点
            PointF pt = calculatePointOfTheCircle(marginX, marginY, progressRadius, mStartAngle);
            canvas.drawCircle(pt.x, pt.y, mProgressWidth / 4, mProgressRingPaint);
        }
    }

    /**
     * 视图大小发生改变事件
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only stores the size for onDraw and requests no redraw.
        mViewWidth = w;
        mViewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down keeps the up or cancel coming to this view. Removing the
            // shrink task lets growth resume from wherever the value stood.
            case MotionEvent.ACTION_DOWN:
                mHandler.post(mRunnable);
                mHandler.removeCallbacks(mCancelRunnable);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Growth stops at its current value and shrinking starts from there, so a short
                // press drains from the point it reached.
                mHandler.removeCallbacks(mRunnable);
                mHandler.post(mCancelRunnable);
                return false;
        }
        return false;
    }

    /**
     * 设置中央圆形的颜色
     */
    public void setCenterCircleColor(int circleColor) {
        mCenterCircleColor = circleColor;
        invalidate();
    }

    /**
     * 设置圆弧指示器的宽度
     */
    public void setRingWidth(float ringWidth) {
        // Takes dp and converts it to pixels. Both paints get the new width so the rings match,
        // and the rectangle inset follows on the next draw with progress above zero.
        mProgressWidth = dp2px(mContext, ringWidth);
        mProgressRingPaint.setStrokeWidth(mProgressWidth);
        mProgressHintRingPaint.setStrokeWidth(mProgressWidth);
        invalidate();
    }

    /**
     * 设置刻度宽度
     */
    public void setCircleScaleWidth(float circleScaleWidth) {
        scaleWidth = -dp2px(mContext, circleScaleWidth);
        invalidate();
    }

    /**
     * 设置进度圆环的颜色
     */
    public void setProgressRingColor(int ringColor) {
        mProgressRingColor = ringColor;
        mProgressRingPaint.setColor(ringColor);
        invalidate();
    }

    /**
     * 设置辅助提示圆环的颜色
     */
    public void setProgressHitRingColor(int ringColor) {
        mProgressHintColor = ringColor;
        mProgressHintRingPaint.setColor(ringColor);
        invalidate();
    }

    /**
     * 设置起始位置 角度
     */
    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // Not clamped. The running tasks overwrite a value set from outside on their next step.
        this.mProgress = progress;
        invalidate();
    }

    /**
     * Called on the Handler's thread: onProgress after each growth step, onFinish when the target
     * is reached, and onCancel when shrinking ends at zero.
     */
    public interface OnLongClickStateListener {
        /**
         * 进度中
         */
        void onProgress(float progress);

        /**
         * 完成
         */
        void onFinish();

        /**
         * 取消
         */
        void onCancel();
    }
}
