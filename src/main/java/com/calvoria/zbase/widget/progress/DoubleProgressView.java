/*
 * Draws a horizontal range selector: two draggable circles sit below a baseline, each with a value
 * label above it. onSizeChanged derives the baseline, the circle row and the x span between the
 * safe margins, and placeCircles converts both progress values to x positions. onTouchEvent grabs
 * a circle on press, moves it while keeping MIN_CIRCLE_DISTANCE between the two, and
 * updateProgressFromPosition maps the new x back to a value and notifies the listener. onDraw
 * shows a flat line with a connecting segment while idle, or a line with a bump over the dragged
 * circle. setInitialProgress supplies the range, the label mode and the starting values.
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

public class DoubleProgressView extends View {
    // 绘制相关
    private Paint linePaint, circlePaint, textPaint, textBgPaint, connectingLinePaint;
    /**
     * A single Path is reused for the dragged curve. It is reset before each use so segments from
     * earlier frames do not accumulate.
     */
    private Path curvePath;
    
    // 尺寸相关（使用int类型）
    private int viewWidth, viewHeight; // 视图的宽度和高度
    private int circleRadius = 16;
    private int circleY;
    private int baselineY;
    /**
     * Depth in pixels of the control point for the bump over the dragged circle;
     * calculateDesiredHeight also uses it.
     */
    private int fixedCurveDepth = 35;
    /**
     * Full width of the bump; half of it goes on each side of the circle centre.
     */
    private int arcWidthFactor = 80;
    /**
     * How far below baselineY the row of circle centres sits.
     */
    private int circleVerticalOffset = 40;

    
    // 圆圈坐标（由范围控制）
    private int circle1X, circle2X;
    
    // 拖拽状态
    private boolean isDraggingCircle1 = false;
    /**
     * The dragging and touching flags for a circle are set and cleared together in onTouchEvent,
     * and only one circle is grabbed per press.
     */
    private boolean isDraggingCircle2 = false;
    private boolean isTouchingCircle1 = false;
    private boolean isTouchingCircle2 = false;
    
    // 触摸偏移（防止点击时突然跳跃）
    private float touchOffset = 0;
    // 抓取时圆圈的位置和进度，拖动时的数值以此为分段点
    private int grabX, grabProgress;
    
    // 触摸点浮起参数
    private final float TOUCH_ELEVATION = 10f;        // 浮起高度（像素）
    private final float TOUCH_SCALE = 1.4f;           // 触摸时的放大比例
    /**
     * Compared against the straight-line distance from the circle's resting centre, not its raised
     * one.
     */
    private int touchAreaRadius = 100;                // 触摸响应区域半径（像素）
    
    // 界面布局参数
    private final int SAFE_MARGIN = 140;              // 安全区域边距（圆圈中心距离左右边缘的最小距离）
    private final int MIN_CIRCLE_DISTANCE = 100;      // 两个圆圈之间的最小距离
    
    // 进度范围（由外部传入或手动划动获取到的数值）
    private int minProgress = 0;
    /**
     * calculateCircleX maps minProgress to minCircleX and maxProgress to maxCircleX.
     */
    private int maxProgress = 100;
    private int currentProgress1 = 20;
    private int currentProgress2 = 80;
    
    // 计算出的圆圈可活动范围
    private int minCircleX;                            // 圆圈X坐标最小值
    private int maxCircleX;                            // 圆圈X坐标最大值
    
    // 进度文字相关
    private int progressTextSize = 30;
    private int progressTextOffset = 50;
    /**
     * Selects how getTopProgressString formats a label; only setInitialProgress sets it.
     */
    private int type;
    
    // 回调接口
    public interface OnRangeChangedListener {
        /**
         * Called with both values after each drag move. Neither setInitialProgress nor the release
         * of a circle calls it.
         */
        void onChanged(int startProgress, int endProgress);
    }
    
    private OnRangeChangedListener listener;

    public DoubleProgressView(Context context) {
        super(context);
        init();
    }

    public DoubleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The paints are created once and reused. textPaint's colour is reassigned on every label
     * draw.
     */
    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#F4F4F4"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#77F99B"));
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#292931")); 
        textPaint.setTextSize(progressTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 气泡背景画笔
        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(Color.BLACK);
        textBgPaint.setStyle(Paint.Style.FILL);

        // 连接线画笔
        connectingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectingLinePaint.setColor(Color.GREEN);
        connectingLinePaint.setStyle(Paint.Style.STROKE);
        connectingLinePaint.setStrokeWidth(4);
        connectingLinePaint.setStrokeCap(Paint.Cap.ROUND);

        curvePath = new Path();
    }

    /**
     * 根据进度值计算圆圈在视图中的X坐标
     */
    private int calculateCircleX(int progress) {
        // 进度转比例
        float range = (maxProgress - minProgress);
        if (range <= 0) range = 1; // 防止除零
        // A range of zero or less is replaced by 1 so the division stays defined. Example: range
        // 0..100, span 156..924 and progress 20 give ratio 0.2 and x = 156 + (int) 153.6 = 309.
        float ratio = (float) (progress - minProgress) / range;
        // 比例转坐标
        return minCircleX + (int) (ratio * (maxCircleX - minCircleX));
    }

    /**
     * 计算View需要的理想高度
     */
    private int calculateDesiredHeight() {
        // 顶部文字高度 + 间距 + 曲线深度 + 底部Y轴偏移
        return progressTextOffset + progressTextSize + 20 + fixedCurveDepth + circleVerticalOffset;
    }

    // ========================================================================
    // 绘制方法
    // ========================================================================

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆圈1
        drawCircleWithCurve(canvas, circle1X, isDraggingCircle1, isTouchingCircle1, currentProgress1);
        // 绘制圆圈2
        drawCircleWithCurve(canvas, circle2X, isDraggingCircle2, isTouchingCircle2, currentProgress2);
    }

    /**
     * 绘制圆圈、上方气泡和背景曲线
     */
    private void drawCircleWithCurve(Canvas canvas, int cx, boolean isDragging, boolean isTouching, int progressValue) {
        // --- 绘制背景和连接曲线 ---
        if (isDragging) {
            // While this circle is dragged, a line runs from x 0 to the bump, curves through
            // control point (cx, baselineY − fixedCurveDepth) and continues to the right edge. The
            // quadratic curve's apex is half the control depth, 17.5 pixels. The guards skip
            // zero-length pieces when the bump reaches an edge. The flat line and connecting
            // segment are drawn only while neither circle is touched, so a drag hides them.
            int curveWidth = arcWidthFactor / 2;
            int curveLeft = Math.max(0, cx - curveWidth);
            int curveRight = Math.min(viewWidth, cx + curveWidth);
            
            curvePath.reset();
            curvePath.moveTo(0, baselineY);
            if (curveLeft > 0) {
                curvePath.lineTo(curveLeft, baselineY);
            }
            if (curveRight > curveLeft) {
                curvePath.quadTo(cx, baselineY - fixedCurveDepth, curveRight, baselineY);
            }
            if (curveRight < viewWidth) {
                curvePath.lineTo(viewWidth, baselineY);
            }
            canvas.drawPath(curvePath, linePaint);
        } else if (!isTouchingCircle1 && !isTouchingCircle2) {
            // 没有圆圈被拖拽或触摸时，直接绘制背景灰线
            canvas.drawLine(0, baselineY, viewWidth, baselineY, linePaint);
            // 绘制连接线 (限制在两个圆圈之间)
            canvas.drawLine(circle1X, baselineY, circle2X, baselineY, connectingLinePaint);
        }


        // --- 绘制圆圈 ---
        float currentCircleY = isTouching ? (circleY - TOUCH_ELEVATION) : circleY;
        // Together with the raised y above, a touched circle is drawn TOUCH_ELEVATION higher at
        // radius 16 × 1.4 = 22.4 pixels.
        float currentRadius = isTouching ? (circleRadius * TOUCH_SCALE) : circleRadius; 
        
        canvas.drawCircle(cx, currentCircleY, currentRadius, circlePaint);

        // --- 绘制上方进度气泡和文字 ---
        String desiredTextString = getTopProgressString(progressValue, progressValue+"");
        int valueStringTextOffset =progressTextOffset;
                
                
        // fmnew.top is negative (above the baseline), so textYnew + top is the top of the text
        // box, and adding bottom − top reaches its bottom.
        Paint.FontMetrics fmnew = textPaint.getFontMetrics();
        float textHeightnew = fmnew.bottom - fmnew.top;
              
                // This always subtracts TOUCH_ELEVATION, so the label stays put when its circle is
                // raised. With the defaults it sits at circleY − 86.
                float textYnew = circleY - TOUCH_ELEVATION - circleRadius - valueStringTextOffset - 10;// 文字基线Y坐标
                
                
                float desiredTextX = cx ;
        //如果拖动则显示气泡
        if (isTouching) {
            float bubblePadding = 5; // 气泡内边距
            float valueBubbleRadius = 8; // 气泡圆角
            // 气泡固定宽度
            float bubbleWidth = 85;
            // The 5-pixel padding and the ±5 correction cancel horizontally, so the bubble is
            // exactly 85 pixels wide and centred on cx. Vertically it spans the font's full extent
            // plus 5 pixels on each side.
            float valueBubbleLeft = (desiredTextX - bubbleWidth / 2 - bubblePadding)+5;
            float valueBubbleTop = (textYnew + fmnew.top  - bubblePadding); // 使用 fmnew.top 进行对齐
            float valueBubbleRight = (desiredTextX + bubbleWidth / 2 + bubblePadding)-5;
            float valueBubbleBottom = (textYnew + fmnew.top + textHeightnew + bubblePadding) ;
            
            canvas.drawRoundRect(valueBubbleLeft, valueBubbleTop, valueBubbleRight, valueBubbleBottom, valueBubbleRadius, valueBubbleRadius, textBgPaint);
        }
                
                // 绘制进度文字 (触摸时为白色)
                textPaint.setColor(isTouching ?Color.WHITE: Color.parseColor("#292931")); 
                // The colour is set before each draw because one paint serves both labels, and a
                // touched label is white on the black bubble.
                canvas.drawText(desiredTextString, desiredTextX, textYnew, textPaint);
    }

    /**
     * Returns valueString unless type has a mapping for the value. Type 2 shows 36 as "35+", type
     * 3 maps 1 through 4 to fixed words, and type 4 shows each value from 1 to 18 as half of it
     * (for example, 5 becomes "2.5"). Unmapped values keep the decimal string.
     */
    private  String getTopProgressString(int progressValue, String valueString) {
      String dText=valueString;

                // 根据type将进度值转换为显示文字
                if(type==2){
                if(progressValue==36){
                 dText= "35+";   
            }
            }else if(type==3){
            switch(progressValue){
                case 1:
                dText="萌新";
                break;
                case 2:
                dText="入门";
                break;
                case 3:
                dText="进阶";
                break;
                case 4:
                dText="专业";
                break;
                default:
                break;
            }
            }else if(type==4){
            switch(progressValue){
                case 1:
                dText="0.5";
                break;
                case 2:
                dText="1";
                break;
                case 3:
                dText="1.5";
                break;
                case 4:
                dText="2";
                break;
                case 5:
                dText="2.5";
                break;
                case 6:
                dText="3";
                break;
                case 7:
                dText="3.5";
                break;
                case 8:
                dText="4";
                break;
                case 9:
                dText="4.5";
                break;
                case 10:
                dText="5";
                break;
                case 11:
                dText="5.5";
                break;
                case 12:
                dText="6";
                break;
                case 13:
                dText="6.5";
                break;
                case 14:
                dText="7";
                break;
                case 15:
                dText="7.5";
                break;
                case 16:
                dText="8";
                break;
                case 17:
                dText="8.5";
                break;
                case 18:
                dText="9";
                break;
                default:
                break;
            }
            }
            return dText;
    }

    // ========================================================================
    // 测量、布局和触摸事件
    // ========================================================================

    @Override
public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 1. 计算理想高度 (基于内容和参数，确保顶部和底部文字都能显示完整)
    int desiredHeight = calculateDesiredHeight();

    // 3. 解析父容器对宽度和高度的限制
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    
    // 4. 确定最终的宽度：遵从父容器或使用默认值
    int finalWidth;
    // EXACTLY and AT_MOST both take the parent's size, so the view fills the offered width. Only
    // UNSPECIFIED falls back to the smallest width that fits both margins, both radii and the
    // minimum gap: 2 × (140 + 16) + 100 = 412 pixels.
    if (widthMode == MeasureSpec.EXACTLY) {
        finalWidth = widthSize;
    } else if (widthMode == MeasureSpec.AT_MOST) {
        finalWidth = widthSize; 
    } else {
        finalWidth = Math.max(getSuggestedMinimumWidth(), 2 * (SAFE_MARGIN + circleRadius) + MIN_CIRCLE_DISTANCE);
    }
    
    // 5. 确定最终的高度：遵从父容器或使用理想高度
    int finalHeight;
    if (heightMode == MeasureSpec.EXACTLY) {
        // XML中指定了固定高度 (如 100dp)，父容器给了精确尺寸 (100dp)，
        // 即使 100dp < desiredHeight，我们也必须遵从 100dp 来测量自己。
        finalHeight = heightSize; 
    } else if (heightMode == MeasureSpec.AT_MOST) {
        // XML 中使用 wrap_content，父容器给了最大限制 (heightSize)。
        // 我们选择: 我们的理想高度 (desiredHeight) 和 父容器的最大限制 (heightSize) 中较小的那个。
        finalHeight = Math.min(desiredHeight, heightSize); 
    } else { // MeasureSpec.UNSPECIFIED
        // 父容器没有限制，我们使用理想高度。
        finalHeight = desiredHeight;
    }
    
    // 6. 设置最终的测量尺寸
    setMeasuredDimension(finalWidth, finalHeight);
}

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        
        // 最终布局参数确定
        baselineY = (int) (viewHeight/1.8); // 底部曲线基准线
        // For example, height 175 gives baselineY (int) (175 / 1.8) = 97 and circleY 137, leaving
        // the bottom of a resting circle at 153.
        circleY = baselineY + circleVerticalOffset;

        // 计算圆圈可活动范围
        minCircleX = SAFE_MARGIN + circleRadius;
        // Width 1080 gives a span of 156 to 924.
        maxCircleX = viewWidth - SAFE_MARGIN - circleRadius;
        
        // 初始化圆圈位置 (使用 int 计算)
        placeCircles();
    }

    /**
     * 按当前进度计算两个圆圈的位置，并确保它们满足 MIN_CIRCLE_DISTANCE。
     */
    private void placeCircles() {
        // Each circle's x comes from calculateCircleX with the current range and span.
        circle1X = calculateCircleX(currentProgress1);
        circle2X = calculateCircleX(currentProgress2);
        
        // 确保初始位置满足 MIN_CIRCLE_DISTANCE
        if (circle2X - circle1X < MIN_CIRCLE_DISTANCE) {
            // When the progress values are in order, circle1 is moved left, but not past minCircleX,
            // and circle2 is kept MIN_CIRCLE_DISTANCE to its right; otherwise circle2 is moved right.
            if (currentProgress1 < currentProgress2) {
                circle1X = Math.max(minCircleX, circle2X - MIN_CIRCLE_DISTANCE);
                circle2X = circle1X + MIN_CIRCLE_DISTANCE;
            } else {
                circle2X = circle1X + MIN_CIRCLE_DISTANCE;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Circle 1 is tested first, so a press where the two 100-pixel touch areas overlap
            // (the circles may be only 100 apart) grabs circle 1.
            case MotionEvent.ACTION_DOWN:
                // 检查是否按在圆圈1的触摸区域内
                if (isInTouchArea(x, y, circle1X)) {
                    touchOffset = circle1X - x;
                    grabX = circle1X;
                    grabProgress = currentProgress1;
                    isDraggingCircle1 = true;
                    isTouchingCircle1 = true;
                    invalidate();
                    // Returning true claims the gesture so later MOVE events reach this view. A
                    // press outside both areas falls through to the default handling.
                    return true;
                }
                // 检查是否按在圆圈2的触摸区域内
                else if (isInTouchArea(x, y, circle2X)) {
                    touchOffset = circle2X - x;
                    grabX = circle2X;
                    grabProgress = currentProgress2;
                    isDraggingCircle2 = true;
                    isTouchingCircle2 = true;
                    invalidate();
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Circle 1 is clamped between minCircleX and circle2X − MIN_CIRCLE_DISTANCE, so it
                // can never close the gap; with circle2X at 600 it stops at 500.
                if (isDraggingCircle1) {
                    // Stops parents such as scroll containers from taking over the drag; UP and
                    // CANCEL release this again.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 边界计算：结果为 int
                    circle1X = Math.max(minCircleX, Math.min((int) (x + touchOffset), circle2X - MIN_CIRCLE_DISTANCE));
                    // 更新当前进度值
                    currentProgress1 = (int) ((circle1X -minCircleX) * ((maxProgress - minProgress) * 1.0f / (maxCircleX - minCircleX))) + minProgress;
                    currentProgress1 = Math.max(minProgress, Math.min(currentProgress1, currentProgress2 - 1));
                    updateProgressFromPosition();
                    invalidate();
                    return true;
                } else if (isDraggingCircle2) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Circle 2 is clamped between circle1X + MIN_CIRCLE_DISTANCE and maxCircleX.
                    circle2X = Math.max(circle1X + MIN_CIRCLE_DISTANCE, Math.min((int) (x + touchOffset), maxCircleX));
                    currentProgress2 = minProgress + (int) ((circle2X - minCircleX) * ((maxProgress - minProgress) * 1.0f / (maxCircleX - minCircleX)));
                    currentProgress2 = Math.max(currentProgress1 + 1, Math.min(currentProgress2, maxProgress));
                    updateProgressFromPosition();
                    invalidate();
                    return true; 
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The intercept lock is released on every UP or CANCEL, whether or not a circle
                // was grabbed.
                getParent().requestDisallowInterceptTouchEvent(false);

                if (isDraggingCircle1) {
                    isDraggingCircle1 = false;
                    isTouchingCircle1 = false; 
                    invalidate(); 
                } else if (isDraggingCircle2) {
                    isDraggingCircle2 = false;
                    isTouchingCircle2 = false;
                    invalidate();
                }
                break;
        }
        // UP, CANCEL and any events not consumed above go to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 判断触摸点是否在圆圈触摸区域内
     */
    private boolean isInTouchArea(float touchX, float touchY, int circleX) {
        // This measures from circleY, the resting row, so the hit area does not follow the raised
        // circle. A touch exactly 100 pixels away still counts.
        float distance = (float) Math.sqrt(Math.pow(touchX - circleX, 2) + Math.pow(touchY - circleY, 2));
        return distance <= touchAreaRadius;
    }

    // ========================================================================
    // 数据更新和公共接口
    // ========================================================================

    /**
     * 根据当前X坐标更新进度值
     */
    private void updateProgressFromPosition() {
        // This replaces the value set in onTouchEvent. Circle1 is mapped over its own reachable
        // span, minCircleX to circle2X - MIN_CIRCLE_DISTANCE, onto minProgress to currentProgress2
        // - 1, piecewise through the point where it was grabbed, so grabbing it does not change
        // its value and every value up to currentProgress2 - 1 stays reachable.
        if (isDraggingCircle1) {
            // Example: circle 1 grabbed at x 400 with value 40, circle 2 at 600 with value 80. The
            // span is 156..500 mapped to 0..79, so moving to 450 gives 40 + round(50 / 100 × 39) =
            // 60.
            currentProgress1 = mapAroundGrab(circle1X, minCircleX, minProgress, circle2X - MIN_CIRCLE_DISTANCE, currentProgress2 - 1);
            currentProgress1 = Math.max(minProgress, Math.min(currentProgress1, currentProgress2 - 1));
        } else if (isDraggingCircle2) {
            // Circle 2's span runs from circle1X + MIN_CIRCLE_DISTANCE to maxCircleX, mapped to
            // currentProgress1 + 1 through maxProgress.
            currentProgress2 = mapAroundGrab(circle2X, circle1X + MIN_CIRCLE_DISTANCE, currentProgress1 + 1, maxCircleX, maxProgress);
            currentProgress2 = Math.max(currentProgress1 + 1, Math.min(currentProgress2, maxProgress));
        }
        
        // 触发监听器，通知数值变化
        if (listener != null) {
            // Fires on every move step, even when neither value changed.
            listener.onChanged(currentProgress1, currentProgress2);
        }
    }
    
    /**
     * 以抓取点为分段点，把 x 在 [x0, x1] 内线性映射到 [p0, p1]。跨度至少为 1，防止除零。
     */
    private int mapAroundGrab(int x, int x0, int p0, int x1, int p1) {
        // Left of the grab point, the grab replaces the upper end of the segment; at or right of
        // it, the lower end. So x equal to grabX returns grabProgress exactly. Math.max keeps the
        // divisor at least 1 when a segment collapses, for example when the circle is grabbed at
        // the end of its span.
        if (x < grabX) {
            x1 = grabX;
            p1 = grabProgress;
        } else {
            x0 = grabX;
            p0 = grabProgress;
        }
        return p0 + Math.round((float) (x - x0) / Math.max(x1 - x0, 1) * (p1 - p0));
    }

    public int[] getSelectedRange() {
        // Returns a new array each call with the smaller value first.
        return new int[]{Math.min(currentProgress1, currentProgress2), Math.max(currentProgress1, currentProgress2)};
    }


    /**
     * 从父布局或外部设置初始的进度范围、最小值和最大值。
     */
    public void setInitialProgress(int type,int newMinProgress, int newMaxProgress, int initialProgress1, int initialProgress2) {
        // The new range and type take effect on the next placement, draw and label.
        this.type=type;
        this.minProgress = newMinProgress;
        this.maxProgress = newMaxProgress;
    
        
        
        // 确保传入的进度值在范围内
        this.currentProgress1 = Math.max(newMinProgress, Math.min(initialProgress1, newMaxProgress));
        this.currentProgress2 = Math.max(newMinProgress, Math.min(initialProgress2, newMaxProgress));
        
        // 强制最小间隔为 5% 的进度值
        float minGap = (newMaxProgress - newMinProgress) * 0.05f;
        // Example: range 0..100 gives minGap 5. Values 50 and 52 differ by only 2, so
        // currentProgress2 becomes 55. For 98 and 99, 98 is not below 95, so currentProgress1
        // becomes (int) (99 − 5) = 94.
        if (Math.abs(currentProgress1 - currentProgress2) < minGap) {
            if (currentProgress1 < newMaxProgress - minGap) {
                currentProgress2 = (int) (currentProgress1 + minGap);
            } else {
                currentProgress1 = (int) (currentProgress2 - minGap);
            }
        }

        // 重新计算坐标并重绘
        if (viewWidth > 0) {
            // Before the first layout viewWidth is 0, and onSizeChanged places the circles from
            // these values instead.
            placeCircles();
            
            invalidate();
        }
    }
    
    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        // Replaces any earlier listener; passing null stops notifications, since
        // updateProgressFromPosition checks for null.
        this.listener = listener;
    }

}
