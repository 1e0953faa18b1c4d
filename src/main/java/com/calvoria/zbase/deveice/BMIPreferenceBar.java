/*
 * Draws a horizontal five-band scale: coloured bar segments sized by percentages, white separators
 * at the boundaries, boundary values above the bar, band labels below it, and a circular marker
 * filled with the colour of the band it sits in. Each onDraw first recomputes every band's left x
 * from the current width. That array then drives the segments, gaps, text placement and the
 * marker's band lookup. Callers change the picture only through setIndicatorPosition (a 0..1
 * fraction) and setValues, and both request a redraw.
 */
package com.calvoria.zbase.deveice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体脂率进度展示条
 */
public class BMIPreferenceBar extends View {

    /**
     * Shared by every drawing step, and its colour and text size are reset before each use, so the
     * order of steps in onDraw decides what each shape gets.
     */
    private Paint paint; // 画笔对象
    /**
     * Percent of the view width for each band. The entries should add up to 100 so the last band
     * ends at the right edge, and the array's length fixes the band count for every loop.
     */
    private float[] sectionWidths; // 分段宽度比例
    /**
     * Left x of each band in pixels. It is rewritten at the start of every onDraw from the current
     * width and read afterwards by getSectionIndex.
     */
    private float[] sectionPositions; // 分段起始位置
    private String[] labels; // 标签文本
    /**
     * One text per inner boundary: entry i is drawn over the start of band i+1, so this array must
     * hold at most sectionWidths.length - 1 entries.
     */
    private String[] values; // 分段上方的值
    /**
     * Fraction of the width, kept within 0..1 by setIndicatorPosition.
     */
    private float indicatorPosition; // 游标位置，0到1
    private float cornerRadius = 20; // 圆角半径

    public BMIPreferenceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 初始化方法
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 初始化等分的分段宽度比例（以百分比表示）
        sectionWidths = new float[]{20, 20, 20, 20, 20};

        // 初始化分段标签
        labels = new String[]{"严重偏瘦", "偏瘦", "标准", "超重", "肥胖"};

        // 初始化分段分界处上方的值
        values = new String[]{"44.45", "57.66", "67.27", "78.08"};

        sectionPositions = new float[sectionWidths.length];

        // 初始化游标位置为0
        indicatorPosition = 0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth(); // 视图宽度
        int height = getHeight(); // 视图高度

        // 计算分段起始位置
        float currentPosition = 0;
        // With width 1000 and five 20% bands, this gives starts 0, 200, 400, 600 and 800.
        for (int i = 0; i < sectionWidths.length; i++) {
            sectionPositions[i] = currentPosition;
            currentPosition += (sectionWidths[i] / 100f) * width;
        }

        // 绘制圆角块
        for (int i = 0; i < sectionWidths.length; i++) {
            int color = getSectionColor(i);
            paint.setColor(color);

            float startX = sectionPositions[i];
            // The last band runs to the view width instead of to a next start.
            float endX = (i < sectionWidths.length - 1)
                    ? sectionPositions[i + 1]
                    : width;

            // Only the two outer ends are rounded, so the bands join flush.
            if (i == 0) {
                // 第一个区块，左圆角
                drawLeftRoundedSegment(canvas, startX, height / 2 - 10, endX, height / 2 + 10, paint);
            } else if (i == sectionWidths.length - 1) {
                // 最后一个区块，右圆角
                drawRightRoundedSegment(canvas, startX, height / 2 - 10, endX, height / 2 + 10, paint);
            } else {
                // 中间区块，矩形，不需要圆角
                canvas.drawRect(startX, height / 2 - 10, endX, height / 2 + 10, paint);
            }
        }

        // 绘制区块之间的间隙
        for (int i = 0; i < sectionWidths.length; i++) {
            // 设置颜色为当前区块的颜色
            int color = getSectionColor(i);
            paint.setColor(color);

            float endX = (i < sectionWidths.length - 1)
                    ? sectionPositions[i + 1]
                    : width;

            // 绘制白色间隙
            if (i < sectionWidths.length - 1) { // 最后一个区块后面不需要间隙
                // Each inner boundary is covered by an 8 px white strip centred on it, painted
                // after all bands so it overlaps both neighbours; for example, boundary 200 gets
                // 196..204.
                paint.setColor(Color.WHITE);
                canvas.drawRect(endX - 4, height / 2 - 10, endX + 4, height / 2 + 10, paint);
            }
        }

        // 在分段分界处上方绘制值
        paint.setColor(Color.parseColor("#656573"));
        paint.setTextSize(24);
        for (int i = 0; i < values.length; i++) {
            // Value i is centred on the start of band i+1, which is the boundary between bands i
            // and i+1.
            float textX = sectionPositions[i + 1];
            float textY = height / 2 - 50;
            canvas.drawText(values[i], textX - paint.measureText(values[i]) / 2, textY, paint);
        }

        // 绘制分段标签
        paint.setColor(Color.parseColor("#656573"));
        paint.setTextSize(24);
        for (int i = 0; i < labels.length; i++) {
            // 计算每个区块标签的居中位置
            float labelX;
            // A band with a next start is centred between the two starts, and the last band
            // between its start and the view width.
            if (i < sectionPositions.length - 1) {
                float sectionStartX = sectionPositions[i];
                float sectionEndX = sectionPositions[i + 1];
                labelX = sectionStartX + (sectionEndX - sectionStartX) / 2;
            } else {
                // 对于最后一个区块
                float sectionStartX = sectionPositions[i];
                labelX = (sectionStartX + getWidth()) / 2;
            }
            canvas.drawText(labels[i], labelX - paint.measureText(labels[i]) / 2, height / 2 + 80, paint);
        }

        // 绘制游标，确保游标在边界内
        float indicatorX = indicatorPosition * width;

        // 限制游标位置不超出边界
        if (indicatorX < 22) {
            indicatorX = 22;
        } else if (indicatorX > width - 22) {
            indicatorX = width - 22;
        }

        // 绘制白色游标背景
        paint.setColor(Color.WHITE);
        // The white disc is 2 px larger than the coloured disc drawn next, which leaves a white
        // ring.
        canvas.drawCircle(indicatorX, height / 2, 22, paint);

        // 根据游标位置确定当前区间颜色
        int currentIndex = getSectionIndex(indicatorX);
        paint.setColor(getSectionColor(currentIndex));
        canvas.drawCircle(indicatorX, height / 2, 20, paint);
    }

    // 设置游标位置
    public void setIndicatorPosition(float position) {
        // Out-of-range input is clamped rather than rejected, so 1.3 becomes 1 and -0.2 becomes 0.
        this.indicatorPosition = position;
        if (this.indicatorPosition < 0) {
            this.indicatorPosition = 0;
        }
        if (this.indicatorPosition > 1) {
            this.indicatorPosition = 1;
        }
        // postInvalidate lets this setter be called from a non-UI thread.
        postInvalidate(); // 重新绘制
    }

    public void setValues(String[] values) {
        // Keeps the caller's array itself, so later edits to it show up on the next draw; a null
        // array would fail in onDraw.
        this.values = values;
        postInvalidate(); // 请求重新绘制
    }

    // 获取每个区间对应的颜色
    private int getSectionColor(int index) {
        // Indexes past the five defined bands fall back to gray.
        switch (index) {
            case 0:
                return Color.parseColor("#70E6FA");
            case 1:
                return Color.parseColor("#70C4FA");
            case 2:
                return Color.parseColor("#75D9C1");
            case 3:
                return Color.parseColor("#F1A640");
            case 4:
                return Color.parseColor("#BC615A");
            default:
                return Color.GRAY;
        }
    }

    // 绘制左侧圆角的分段
    private void drawLeftRoundedSegment(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        Path path = new Path();
        RectF rect = new RectF(left, top, right, bottom);
        // Radii go in x/y pairs, clockwise from top-left, so only the two left corners curve.
        float[] radii = new float[]{
                cornerRadius, cornerRadius, // 左上角圆角
                0, 0,                       // 右上角直角
                0, 0,                       // 右下角直角
                cornerRadius, cornerRadius  // 左下角圆角
        };
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    // 绘制右侧圆角的分段
    private void drawRightRoundedSegment(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        Path path = new Path();
        RectF rect = new RectF(left, top, right, bottom);
        // Mirror of drawLeftRoundedSegment: here only the two right corners curve.
        float[] radii = new float[]{
                0, 0,                       // 左上角直角
                cornerRadius, cornerRadius, // 右上角圆角
                cornerRadius, cornerRadius, // 右下角圆角
                0, 0                        // 左下角直角
        };
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    // 根据游标位置确定当前区间的索引
    private int getSectionIndex(float indicatorX) {
        // Each band's end is recomputed from its width percentage and equals the next band's
        // start. The first band whose end lies past indicatorX wins, so a point exactly on a
        // boundary belongs to the right-hand band.
        for (int i = 0; i < sectionPositions.length; i++) {
            float sectionStartX = sectionPositions[i];
            float sectionEndX = sectionStartX + (sectionWidths[i] / 100f) * getWidth();
            if (indicatorX < sectionEndX) {
                return i;
            }
        }
        // 如果游标位置超过最后一个区间，返回最后一个索引
        return sectionWidths.length - 1;
    }
}
