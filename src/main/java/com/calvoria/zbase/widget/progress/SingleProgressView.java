/*
 * A single-thumb slider view draws a light baseline, with a green segment from the left limit to
 * the thumb, a filled circle below the line as the thumb, and the current value as centred text
 * above the thumb. onSizeChanged must run before any position is valid: it sets the baseline, the
 * thumb row and the X limits, then places the thumb from currentProgress. A press within
 * touchAreaRadius of the thumb starts a drag. Each move clamps the thumb X, recomputes
 * currentProgress and notifies the listener. While touched, the thumb is drawn raised and
 * enlarged, and the line bends upward under it.
 */
package com.calvoria.zbase.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SingleProgressView extends View {

    private OnRangeChangedListener listener;
    public interface OnRangeChangedListener {
        /**
         * Called from updateProgressFromPosition on every drag move, even when the value is the
         * same as before.
         */
        public void onChanged(int pos);
    }

    private Paint linePaint; // 画线的笔(灰色背景线)
    private Paint circlePaint; // 画圆的笔(滑动按钮)
    private Paint textPaint; // 画文字的笔(进度指示文本)
    private Paint textBgPaint; // 文本背景笔(仅在触摸时显示)
    private Paint connectingLinePaint; // 连接线笔

    private int circleX; // 滑动按钮的中心X坐标
    private int circleY; // 滑动按钮的中心Y坐标
    private int baselineY; // 基准线（平面）的Y坐标
    /**
     * Also counted in calculateDesiredHeight, so changing it changes the wrap_content height.
     */
    private int fixedCurveDepth = 35; // 曲线的固定弯曲深度（向上凸起的高度）
    private int viewWidth; // 控件宽度
    private int viewHeight; // 控件高度

    private int circleRadius = 15;
    private int circleVerticalOffset = 40; // 按钮在基准线基础上的垂直偏移
    private int arcWidthFactor = 80; // 弯曲区域的宽度

    private int progressTextSize = 30; // 进度文本的字号
    private int progressTextOffset = 50; // 进度文本距离圆心的垂直偏移

    private boolean isDragging = false; // 是否正在拖动滑动按钮
    private boolean isTouching = false; // 标识是否正在触摸屏幕（用于触摸反馈）
    private float touchOffset; // 拖动时记录触摸位置与按钮中心的偏移

    private final float TOUCH_ELEVATION = 10f; // 触摸时按钮上浮距离
    private final float TOUCH_SCALE = 1.4f; // 触摸时按钮放大比例

    private int touchAreaRadius = 100; // 按钮可触摸区域半径（放宽点击）

    private final int SAFE_MARGIN = 140; // 安全区域宽度：左右离边缘的最小距离
    private int minCircleX; // 按钮可移动的最小X坐标（考虑SAFE_MARGIN）
    private int maxCircleX; // 按钮可移动的最大X坐标（考虑SAFE_MARGIN）

    private int minProgress = 0; // 最小进度值
    /**
     * onDraw shows this top value as "∞" instead of the number.
     */
    private int maxProgress = 101; // 最大进度值
    private int currentProgress = 50; // 当前进度值

    private Path curvePath; // 绘制曲线的路径

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While dragging, the flat line and the green segment are replaced by one path with a
        // quadratic bump of width arcWidthFactor centred on the thumb. For circleX 300 the bump
        // runs from 260 to 340 with its control point 35 px above the line, so the curve's peak is
        // about 17.5 px up.
        if (isDragging) {
            int arcLeft = Math.max(0, this.circleX - arcWidthFactor / 2);
            int arcRight = Math.min(viewWidth, this.circleX + arcWidthFactor / 2);

            curvePath.reset();
            curvePath.moveTo(0, baselineY);
            // When the bump is clamped to the left edge, the path starts directly at the curve.
            if (arcLeft > 0) {
                curvePath.lineTo(arcLeft, baselineY);
            }
            if (arcRight > arcLeft) {
                // 使用固定深度的弯曲
                curvePath.quadTo(circleX, baselineY - fixedCurveDepth, arcRight, baselineY);
            }
            if (arcRight < viewWidth) {
                curvePath.lineTo(viewWidth, baselineY);
            }
            canvas.drawPath(curvePath, linePaint);
        } else {
            canvas.drawLine(0, baselineY, viewWidth, baselineY, linePaint);
            canvas.drawLine(minCircleX, baselineY, circleX, baselineY, connectingLinePaint);
        }

        // A touched thumb rises 10 px and its radius grows from 15 to 21 px.
        float drawCircleY = isTouching ? circleY - TOUCH_ELEVATION : circleY;
        float drawCircleRadius = isTouching ? circleRadius * TOUCH_SCALE : circleRadius;
        canvas.drawCircle(circleX, drawCircleY, drawCircleRadius, circlePaint);

        String text = "" + currentProgress;
        if (text.equals("101")) text = "∞";

        // TOUCH_ELEVATION is always subtracted, so the text keeps one position in both states.
        // With the defaults the text baseline is circleY minus 85.
        float textBottomY = circleY - TOUCH_ELEVATION - circleRadius - progressTextOffset-10;

        // 考虑FontMetrics确保背景能完全包裹文本
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The background width is fixed rather than measured from the text, giving an 85 px wide
        // box for any value.
        float textWidth = 75;
        float textHeight = fm.bottom - fm.top;
        float padding = 10;

        if (isTouching) {
            float bgLeft = circleX - textWidth / 2 - padding / 2;
            // fm.top is negative, so the box starts above the text baseline by the font's top
            // extent plus half the padding.
            float bgTop = textBottomY + fm.top - padding / 2;
            float bgRight = circleX + textWidth / 2 + padding / 2;
            float bgBottom = bgTop + textHeight + padding;

            float cornerRadius = 8f;
            canvas.drawRoundRect(bgLeft, bgTop, bgRight, bgBottom, cornerRadius, cornerRadius, textBgPaint);
        }

        // The colour is set on every frame because one paint serves both the touched (white on
        // black) and idle states.
        int textColor = isTouching ? Color.WHITE : Color.parseColor("#292931");
        textPaint.setColor(textColor);

        canvas.drawText(text, circleX, textBottomY, textPaint);
    }

    private int calculateCircleX(int progress) {
        float range = maxProgress - minProgress;
        // A zero or negative range divides by 1 instead. At width 1220 the limits are 155 and
        // 1065, so progress 50 maps to 155 + (int)(50/101 × 910) = 155 + 450 = 605.
        float normalizedProgress = (progress - minProgress) / (range <= 0 ? 1f : range);
        return minCircleX + (int) (normalizedProgress * (maxCircleX - minCircleX));
    }

    private int calculateDesiredHeight() {
        // With the defaults this is 50 + 30 + 20 + 35 + 40 = 175 px.
        return progressTextOffset + progressTextSize + 20 + fixedCurveDepth + circleVerticalOffset;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = calculateDesiredHeight();

        int measuredWidth; // 最终测量的宽度
        int measuredHeight; // 最终测量的高度

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // --- 测量宽度 ---
        if (widthMode == MeasureSpec.EXACTLY) {
            // 精确模式：宽度已指定（xxxdp）或为match_parent，直接使用父容器建议的大小
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // 至多模式：宽度是wrap_content，取系统建议的最小宽度与父容器建议的最大宽度中的较小值
            measuredWidth = Math.min(widthSize, getSuggestedMinimumWidth());
        } else {
            // 未指定模式：父容器不施加限制
            measuredWidth = getSuggestedMinimumWidth(); // 使用系统建议的最小宽度。
        }

        // --- 测量高度 ---
        if (heightMode == MeasureSpec.EXACTLY) {
            // 精确模式：高度已指定（xxx dp）或为match_parent，直接使用父容器建议的大小
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // 至多模式：高度是wrap_content。我们的理想高度`desiredHeight`有效，需与父容器建议的最大高度`heightSize`比较，取较小值，确保不越界。
            measuredHeight = Math.min(desiredHeight, heightSize);
        } else {
            // 未指定模式：使用理想高度。
            measuredHeight = desiredHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void init() {
        // 灰色背景横线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#F4F4F4"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        // 滑动按钮画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#77F99B"));
        circlePaint.setStyle(Paint.Style.FILL);

        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#292931")); // 默认文本颜色为深色
        textPaint.setTextSize(progressTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 文本背景画笔 (仅在触摸时使用)
        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(Color.BLACK); // 黑色背景
        textBgPaint.setStyle(Paint.Style.FILL);

        // 连接线画笔 (绿色高亮)
        connectingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectingLinePaint.setColor(Color.GREEN); // 绿色连接线
        connectingLinePaint.setStyle(Paint.Style.STROKE);
        connectingLinePaint.setStrokeWidth(4);
        connectingLinePaint.setStrokeCap(Paint.Cap.ROUND);

        curvePath = new Path();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = width;
        viewHeight = height;

        // A 175 px high view gives baseline 97 and thumb row 137, so the thumb sits 40 px below
        // the line.
        baselineY = (int) (viewHeight / 1.8);
        circleY = baselineY + circleVerticalOffset;

        // The thumb centre stays SAFE_MARGIN plus its radius from each edge. Both progress
        // mappings use these limits.
        minCircleX = circleRadius + SAFE_MARGIN; // 按钮中心可到达的最左位置
        maxCircleX = width - SAFE_MARGIN - circleRadius; // 按钮中心可到达的最右位置

        // Each resize recomputes the pixel position from the stored value, so the thumb keeps its
        // progress rather than its old X.
        circleX = calculateCircleX(currentProgress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInTouchArea(x, y)) {
                    // Keeps the thumb from jumping to the finger. Pressing 20 px right of the
                    // centre stores -20, and each move then places the centre at x - 20.
                    touchOffset = circleX - x;
                    isDragging = true;
                    isTouching = true; // 手指按下，开启触摸状态
                    // Stops an enclosing parent from taking over the gesture while the thumb is
                    // dragged. The flag is released on UP or CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    int newCircleX = (int) (x + touchOffset);
                    circleX = Math.max(minCircleX, Math.min(newCircleX, maxCircleX));
                    updateProgressFromPosition();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    isTouching = false; // 手指松开，关闭触摸状态
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                }
                break;
        }
        // Presses outside the touch area, and every UP or CANCEL, fall through to View's default
        // handling.
        return super.onTouchEvent(event);
    }

    private boolean isInTouchArea(float x, float y) {
        // Measured from the undrawn centre (circleY), not from the raised touched position.
        float distance = (float) Math.sqrt(Math.pow(x - circleX, 2) + Math.pow(y - circleY, 2));
        return distance <= touchAreaRadius;
    }

    private void updateProgressFromPosition() {
        // Inverse of calculateCircleX, truncating again. Position 605 gives 450/910 × 101 = 49.9,
        // stored as 49, so a value placed by calculateCircleX can read back one lower. Only
        // maxCircleX yields 101.
        float normalizedProgress = (float) (circleX - minCircleX) / (maxCircleX - minCircleX);
        currentProgress = minProgress + (int) (normalizedProgress * (maxProgress - minProgress));

        if (listener != null) {
            // The listener receives the truncated value on every move event.
            listener.onChanged(currentProgress);
        }
    }

    /**
     * The value is stored as given. Before layout viewWidth is 0, so the thumb position is left
     * for onSizeChanged to compute.
     */
    public void setInitialProgress(int initialProgress) {
        currentProgress = initialProgress;
        if (viewWidth > 0) { // 确保视图已经布局后再计算按钮位置
            circleX = calculateCircleX(currentProgress);
            invalidate();
        }
    }

    /**
     * Both constructors build the paints and path through init. None read anything from
     * attributes.
     */
    public SingleProgressView(Context context) {
        super(context);
        init();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener){
        this.listener = listener;
    }

    /**
     * attrs goes only to the View superclass; every size and colour comes from the fixed fields.
     */
    public SingleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
