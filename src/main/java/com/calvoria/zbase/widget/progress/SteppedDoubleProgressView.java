/*
 * Draws a horizontal two-thumb range picker whose thumbs snap to whole progress steps and sit just
 * below a baseline, each with a text label above it. onSizeChanged derives all geometry from the
 * view size, and thumb positions are computed from the two progress values, so positions have no
 * meaning before the first size pass. A horizontal drag moves one thumb by one step per 30 px,
 * keeps the first value strictly below the second, then redraws and notifies the listener. While a
 * thumb is pressed, the straight lines are replaced by a baseline path that bulges up above the
 * pressed thumb.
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

public class SteppedDoubleProgressView extends View {

    /**
     * Paints and the path are built once in init and reused on every draw; textPaint's color is
     * changed per label, so each draw sets it before drawing text.
     */
    private Paint linePaint, connectingLinePaint, circlePaint, textPaint, textBgPaint, curveStrokePaint;
    private Path curvePath;
    private int circle1X, circle2X, baselineY, circleY;
    private int circleRadius = 16;

    /**
     * Horizontal inset in pixels on each side; the thumb centers never go closer to the edges than
     * this plus circleRadius.
     */
    private final int SAFE_MARGIN = 140;
    /**
     * Smallest pixel gap kept between thumb centers, so close steps don't make the thumbs overlap.
     */
    private final int MIN_CIRCLE_DISTANCE = 100;
    private int minCircleX, maxCircleX;
    private int circleVerticalOffset = 40;
    private final int fixedCurveDepth = 35;
    private final int arcWidthFactor = 80;

    // 进度相关
    private int minProgress = 1;
    private int maxProgress = 4;
    /**
     * The two values keep currentProgress1 < currentProgress2 through stepProgress and
     * setInitialProgress.
     */
    private int currentProgress1 = 1;
    private int currentProgress2 = 3;

    // 滚动相关
    private float lastMoveX;
    /**
     * Pixels of horizontal drag that make up one progress step.
     */
    private final int SWIPE_THRESHOLD = 30;
    /**
     * Set for 200 ms after a step, so at most one step is applied in that window.
     */
    private boolean isScrolling = false;

    private int progressTextSize = 30;
    private int progressTextOffset = 50;

    private boolean isTouchingCircle1 = false;
    private boolean isTouchingCircle2 = false;
    private final float TOUCH_ELEVATION = 20f;
    private final float TOUCH_SCALE = 1.4f;
    private final int touchAreaRadius = 100;

    private OnRangeChangedListener listener;

    private int viewHeight;
    private int viewWidth; // 记录视图宽度

    public SteppedDoubleProgressView(Context context) {
        super(context);
        init();
    }

    public SteppedDoubleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#F4F4F4"));
        linePaint.setStrokeWidth(4f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        connectingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectingLinePaint.setColor(Color.GREEN);
        connectingLinePaint.setStrokeWidth(4f);
        connectingLinePaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#77F99B"));
        circlePaint.setStyle(Paint.Style.FILL);

        curveStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curveStrokePaint.setColor(Color.parseColor("#F4F4F4"));
        curveStrokePaint.setStrokeWidth(4f);
        curveStrokePaint.setStyle(Paint.Style.STROKE);
        curveStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(progressTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(Color.BLACK);
        textBgPaint.setStyle(Paint.Style.FILL);

        curvePath = new Path();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = calculateDesiredHeight();
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Width follows the spec when EXACTLY; otherwise it falls back to the suggested minimum,
        // capped by the spec size under AT_MOST.
        int finalWidth = specSizeWidth;
        if (specModeWidth != MeasureSpec.EXACTLY) {
            if (specModeWidth == MeasureSpec.AT_MOST) {
                finalWidth = Math.min(specSizeWidth, getSuggestedMinimumWidth());
            } else {
                finalWidth = getSuggestedMinimumWidth();
            }
        }

        int finalHeight = desiredHeight;
        if (specModeHeight == MeasureSpec.EXACTLY) {
            finalHeight = specSizeHeight;
        } else if (specModeHeight == MeasureSpec.AT_MOST) {
            finalHeight = Math.min(desiredHeight, specSizeHeight);
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    private int calculateDesiredHeight() {
        // With the defaults this gives 50 + 30 + 20 + 35 + 40 = 175 px, room for the label, the
        // curve bulge and the thumbs below the baseline.
        int totalHeight = progressTextOffset + progressTextSize + 20 + fixedCurveDepth + circleVerticalOffset;
        return totalHeight;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The baseline sits a bit below mid-height; for h = 175 it is 97, and the thumbs at
        // circleY are 40 px lower, at 137.
        baselineY = (int) (h / 1.8);
        circleY = baselineY + circleVerticalOffset;
        minCircleX = SAFE_MARGIN  + circleRadius;
        maxCircleX = w - SAFE_MARGIN  - circleRadius;
        // Thumb positions depend on minCircleX and maxCircleX, so they are recomputed whenever the
        // size changes.
        updateCircleXFromProgress();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While a thumb is pressed the plain baseline and the connecting segment are skipped,
        // because drawBallWithCurve draws a full-width path with a bulge in their place.
        if (!isTouchingCircle1 && !isTouchingCircle2) {
            canvas.drawLine(0, baselineY, viewWidth, baselineY, linePaint);
        }

        // Ordering the ends lets the segment be drawn even if circle1X ends up right of circle2X.
        int minX = Math.min(circle1X, circle2X);
        int maxX = Math.max(circle1X, circle2X);

        if (!isTouchingCircle1 && !isTouchingCircle2) {
            canvas.drawLine(minX, baselineY, maxX, baselineY, connectingLinePaint);
        }

        drawBallWithCurve(canvas, circle1X, currentProgress1, isTouchingCircle1);
        drawBallWithCurve(canvas, circle2X, currentProgress2, isTouchingCircle2);
    }

    private void drawBallWithCurve(Canvas canvas, int x, int progress, boolean isTouched) {
        if (isTouched) {
            int arcWidth = arcWidthFactor;
            // The bulge spans 80 px centered on the thumb, clipped to the view; a thumb near the
            // left edge gets leftX = 0, so no straight lead-in is added.
            int leftX = Math.max(0, x - arcWidth/2);
            int rightX = Math.min(viewWidth, x + arcWidth/2);

            curvePath.reset();
            curvePath.moveTo(0, baselineY);
            if (leftX > 0) {
                curvePath.lineTo(leftX, baselineY);
            }
            if (rightX > leftX) {
                // The control point 35 px above the baseline at the thumb center makes the path
                // peak about half that height above the baseline.
                curvePath.quadTo(x, baselineY - fixedCurveDepth, rightX, baselineY);
            }
            if (rightX < viewWidth) {
                curvePath.lineTo(viewWidth, baselineY);
            }
            canvas.drawPath(curvePath, curveStrokePaint);
        }

        canvas.drawCircle(x, circleY, circleRadius, circlePaint);

        String progressStr = String.valueOf(progress);
        // The label baseline is 86 px above the thumb center (radius 16 + offset 50 + 20); with
        // circleY = 137 that is y = 51.
        float textY = (float) circleY - circleRadius - progressTextOffset - 20f;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        if (isTouched) {
            int padding = 5;
            float textWidth = 85f;
            // The background height comes from the font's top-to-bottom span plus 5 px padding on
            // each side; its width is a fixed 85 px, centered on the thumb.
            float textHeight = fm.bottom - fm.top + padding * 2;
            float bgTop = textY + fm.top - padding;
            canvas.drawRoundRect(
                    x - textWidth/2,
                    bgTop,
                    x + textWidth/2,
                    bgTop + textHeight,
                    8, 8, textBgPaint
            );
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(Color.parseColor("#292931"));
        }

        String level = getTopProgressString(progress, progressStr);

        canvas.drawText(level, x, textY, textPaint);
    }

    /**
     * Values 1 through 4 get fixed labels; any other value falls back to its number as text.
     */
    private String getTopProgressString(int progress,String progressStr) {
        // 进度值对应的等级名称，其他值显示数字
        String level = progressStr;
        switch (progress) {
            case 1:
                level = "萌新";
                break;
            case 2:
                level = "入门";
                break;
            case 3:
                level = "进阶";
                break;
            case 4:
                level = "专业";
                break;
        }
        return level;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with fresh drag tracking; a thumb counts as touched if the
                // press is within 100 px of its center.
                lastMoveX = x;
                isScrolling = false;
                isTouchingCircle1 = isInTouchArea(x, y, circle1X);
                isTouchingCircle2 = isInTouchArea(x, y, circle2X);
                invalidate();
                // Returning true on DOWN is what lets this view receive the MOVE and UP events
                // that follow.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (isTouchingCircle1 || isTouchingCircle2) {
                    // Stops a scrolling parent from taking over a drag that started on a thumb.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                float deltaX = x - lastMoveX;
                // The cast truncates toward zero, so a drag under 30 px either way gives no step;
                // a 65 px drag gives step 2, but only one value step is applied per event.
                int step = (int)(deltaX / SWIPE_THRESHOLD);

                if (step != 0) {
                    if (!isScrolling) {
                        boolean isRightMove = step > 0;
                        int targetCircle;

                        if (isTouchingCircle1) {
                            targetCircle = 1;
                        } else if (isTouchingCircle2) {
                            targetCircle = 2;
                        } else {
                            // When no thumb was pressed, the thumb nearest on x moves; a tie goes
                            // to the second thumb.
                            float distance1 = Math.abs(x - circle1X);
                            float distance2 = Math.abs(x - circle2X);
                            targetCircle = distance1 < distance2 ? 1 : 2;
                        }

                        stepProgress(targetCircle, isRightMove);
                        // lastMoveX advances by exactly one threshold, so leftover drag carries
                        // over; after a 65 px drag, 35 px remain counted.
                        lastMoveX += isRightMove ? SWIPE_THRESHOLD : -SWIPE_THRESHOLD;

                        isScrolling = true;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isScrolling = false;
                            }
                        }, 200);
                    } else {
                        // Steps during the 200 ms window still use up drag distance, so that
                        // motion is dropped rather than queued.
                        lastMoveX += step > 0 ? SWIPE_THRESHOLD : -SWIPE_THRESHOLD;
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the parent and clears the pressed flags, so the next draw returns to
                // the straight lines.
                getParent().requestDisallowInterceptTouchEvent(false);
                isTouchingCircle1 = false;
                isTouchingCircle2 = false;
                isScrolling = false;
                invalidate();
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean isInTouchArea(float touchX, float touchY, int circleX) {
        // The test is a circle around the thumb center at circleY, not just a horizontal range.
        double distance = Math.hypot(touchX - circleX, touchY - circleY);
        return distance <= touchAreaRadius;
    }

    private void stepProgress(int circle, boolean isRightMove) {
        if (circle == 1) {
            int newProgress = isRightMove ? currentProgress1 + 1 : currentProgress1 - 1;
            // The first value is clamped to [minProgress, currentProgress2 - 1]; with values 2 and
            // 3, moving the first one right gives 3, clamped back to 2, so nothing changes and no
            // callback fires.
            newProgress = Math.max(minProgress, Math.min(newProgress, currentProgress2 - 1));
            if (newProgress != currentProgress1) {
                currentProgress1 = newProgress;
                updateCircleXFromProgress();
                invalidate();
                if (listener != null) listener.onChanged(currentProgress1, currentProgress2);
            }
        } else {
            int newProgress = isRightMove ? currentProgress2 + 1 : currentProgress2 - 1;
            // The second value is clamped to [currentProgress1 + 1, maxProgress], the mirror of
            // the first thumb's rule.
            newProgress = Math.max(currentProgress1 + 1, Math.min(newProgress, maxProgress));
            if (newProgress != currentProgress2) {
                currentProgress2 = newProgress;
                updateCircleXFromProgress();
                invalidate();
                if (listener != null) listener.onChanged(currentProgress1, currentProgress2);
            }
        }
    }

    private void updateCircleXFromProgress() {
        int newCircle1X = progressToX(currentProgress1);
        int newCircle2X = progressToX(currentProgress2);

        // If adjacent steps map closer than 100 px, the first thumb is pushed left to keep the
        // gap; with range 1..20 on a 1080 px width the steps are about 40 px apart, so circle1X
        // becomes circle2X - 100.
        if (Math.abs(newCircle2X - newCircle1X) < MIN_CIRCLE_DISTANCE) {
            if (currentProgress1 <= currentProgress2) {
                newCircle1X = newCircle2X - MIN_CIRCLE_DISTANCE;
            } else {
                newCircle2X = newCircle1X - MIN_CIRCLE_DISTANCE;
            }
        }

        this.circle1X = newCircle1X;
        this.circle2X = newCircle2X;
    }

    private int progressToX(int progress) {
        // Maps progress linearly onto [minCircleX, maxCircleX]; with range 1..4 and width 1080
        // (156..924), progress 3 gives 156 + round(2/3 × 768) = 668.
        float ratio = (float)(progress - minProgress) / (maxProgress - minProgress);
        return minCircleX + Math.round(ratio * (maxCircleX - minCircleX));
    }

    public void setInitialProgress(int min, int max, int progress1, int progress2) {
        this.minProgress = min;
        this.maxProgress = max;
        // Both values are first clamped into [min, max]; then if the first is not below the second
        // they become a neighbouring pair ending at the larger value, e.g. (3, 2) with max 4
        // becomes (3, 4).
        this.currentProgress1 = Math.max(min, Math.min(progress1, max));
        this.currentProgress2 = Math.max(min, Math.min(progress2, max));
        // 确保第一个进度值小于第二个
        if (currentProgress1 >= currentProgress2) {
            currentProgress2 = Math.min(currentProgress1 + 1, max);
            currentProgress1 = Math.max(min, currentProgress2 - 1);
        }
        // Before the first size pass the pixel bounds are unset, so positions are left for
        // onSizeChanged to compute; this method does not notify the listener.
        if (viewWidth > 0) {
            updateCircleXFromProgress();
            invalidate();
        }
    }

    public int[] getSelectedRange() {
        // Returns the smaller value first, whatever order the two fields hold.
        return new int[]{Math.min(currentProgress1, currentProgress2), Math.max(currentProgress1, currentProgress2)};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnRangeChangedListener {
        void onChanged(int progress1, int progress2);
    }
}
