/*
 * Draws a horizontal strip of sleep segments laid end to end from left to right, each as wide as
 * its share of a full-scale time, over a dashed vertical center line. initData stores the
 * SleepHDetail list and that full-scale time, then triggers onDraw. onDraw colors each segment by
 * its type, using colors read from the MyChartView styled attributes. onLayout caches the view
 * size that onDraw and drawVerticalLine read, and onMeasure halves any size that is not given
 * exactly.
 */
package com.calvoria.zbase.widget.singleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvoria.zbase.R;

import java.util.List;

public class SleepHorizontalView extends View {
    private int mWidth;
    private int mHeight;
    private Paint mLinePaint;
    private Paint mChartPaint;
    private int normalColor;
    private int selectColor;
    private int lineColor;
    private Context mContext;
    private int maxTime;
    private int totalTime;
    private List<SleepHDetail> mData;

    /**
     * One segment: type picks its color in onDraw, and time is its length in the same unit as
     * totalTime.
     */
    public static class SleepHDetail {
        public int type;
        public int time;

        public SleepHDetail(int type, int time) {
            this.type = type;
            this.time = time;
        }
    }

    public SleepHorizontalView(Context context) {
        this(context, null);
    }

    public SleepHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MyChartView_normalColor) {
                normalColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_selectColor) {
                selectColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_lineColor) {
                lineColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_max) {
                maxTime = typedArray.getInt(attr, 50000);
            } else {
                bringToFront();
            }
        }
        typedArray.recycle();
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
    }

    /**
     * Draws a dashed line at the horizontal center. Each 15px dash starts 30px below the previous
     * one, and the loop counter steps by 10 up to mHeight, so it draws mHeight/10 + 1 dashes.
     * save/restore undoes the translations, so later drawing uses the original origin.
     */
    public void drawVerticalLine(Canvas canvas, Paint paint) {
        canvas.save();
        float[] verticalPoints = {0, 0, 0, 15};
        canvas.translate(mWidth / 2, 0f);
        for (float width = 0; width <= mHeight; width += 10f) {
            canvas.drawLines(verticalPoints, paint);
            canvas.translate(0f, 10f * 3);
        }
        canvas.restore();
    }

    /**
     * @param sleepDetailList 睡眠详情
     * @param totalTime       满分时间
     */
    public void initData(List<SleepHDetail> sleepDetailList, int totalTime) {
        // The list is kept by reference, so changes made to it show on the next redraw. totalTime
        // is the time that fills the full width and need not equal the sum of the items; a smaller
        // sum leaves the right side empty.
        mData = sleepDetailList;
        this.totalTime = totalTime;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mChartPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStrokeWidth(5f);
        // The line is drawn first so the segments paint over it.
        drawVerticalLine(canvas, mLinePaint);

        // With no full-scale time there is nothing to scale against; this also keeps the loop from
        // reading mData before initData has set it.
        if (totalTime == 0) {
            return;
        }
        //开始的位置
        int lastWeight = 0;
        for (SleepHDetail item :
                mData) {
            // Type 2 uses normalColor, type 3 uses lineColor, and every other type uses
            // selectColor.
            if (item.type == 2) {
                mChartPaint.setColor(normalColor);
            } else if (item.type == 3) {
                mChartPaint.setColor(lineColor);
            } else {
                mChartPaint.setColor(selectColor);
            }
            int startWeight = lastWeight;
            //根据百分比显示柱状图的宽度
            lastWeight += (int) (mWidth * (item.time / Float.parseFloat("" + totalTime)));

            RectF rectF = new RectF();
            rectF.left = startWeight;
            rectF.right = lastWeight;
            rectF.bottom = mHeight;
            rectF.top = 0;
            canvas.drawRect(rectF, mChartPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are cached for onDraw and drawVerticalLine.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);

        // A spec that is not EXACTLY gets half of its size, so AT_MOST 600 measures 300.
        if (widthModle != MeasureSpec.EXACTLY) {
            widthSize = widthSize * 1 / 2;
        }
        if (heightModle != MeasureSpec.EXACTLY) {
            heightSize = heightSize * 1 / 2;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

}
