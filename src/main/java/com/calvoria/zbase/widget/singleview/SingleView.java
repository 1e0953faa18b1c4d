/*
 * Draws one vertical bar whose height is data/total of the view height, over a full-height center
 * line, with only its top corners rounded. Colors and the maximum come from the MyChartView styled
 * attributes, and setMax can replace the maximum. initData supplies the value and the selected
 * state, then redraws. onLayout caches the view size that onDraw reads, and onMeasure halves any
 * size that is not given exactly.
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
import com.calvoria.zbase.utils.SizeUtils;

/**
 * 单柱状图
 */
public class SingleView extends View {

    private int mWidth;
    private int mHeight;
    private int mChartWidth;

    private Paint mPaint;
    private Paint mChartPaint;
    private Paint mLinePaint;

    private int normalColor;
    private int selectColor;
    private int lineColor;

    private Context mContext;

    /**
     * The value is clamped to the current total, so call setMax first when the maximum changes;
     * with total 100, data 130 is stored as 100 and drawn as a full-height bar. isSelect makes
     * onDraw use selectColor instead of normalColor.
     */
    public void initData(float data, boolean isSelect) {
        this.data = data > total ? total : data;
        isSelected = isSelect;
        mChartWidth = getWidth();
        invalidate();
    }

    private float data;

    /**
     * Stays 0 unless the max attribute or setMax sets it; while it is 0, onDraw draws only the
     * center line.
     */
    private float total;

    private boolean isSelected;

    public SingleView(Context context) {
        this(context, null);
    }

    public SingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        // Only attributes actually present in the XML or style are visited, so a color that is not
        // set stays 0, which is fully transparent, and total stays 0.
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MyChartView_normalColor) {
                normalColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_selectColor) {
                selectColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_lineColor) {
                lineColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_max) {
                total = typedArray.getInt(attr, 50000);
            } else {
                bringToFront();
            }
        }
        // The TypedArray goes back to the system pool here, so no reads may follow this line.
        typedArray.recycle();
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pageCount = mHeight / 100;
        mChartPaint.setStyle(Paint.Style.FILL);

        if (isSelected) {
            mChartPaint.setColor(selectColor);
        } else {
            mChartPaint.setColor(normalColor);
        }
        mLinePaint.setColor(lineColor);
        mLinePaint.setStrokeWidth(SizeUtils.dp2px(1));
        // The line is drawn before the zero-total check so it shows even with no maximum, and the
        // bar drawn next paints over it.
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, mLinePaint);
        if (total == 0) {
            return;
        }
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = mChartWidth;
        rectF.bottom = mHeight;
        // initData clamps to total, but setMax can lower total afterwards, so any value at or
        // above it fills the whole height.
        if (data >= total) {
            rectF.top = 0;
        } else {
            // Example: mHeight 400, data 25 and total 100 give a top of 400 - 400*25/100 = 300, a
            // 100px bar; data is a float, so the division is not truncated.
            rectF.top = mHeight - ((mHeight * data) / total);
        }
        // The 20px corner radius is in raw pixels and is not scaled by screen density.
        canvas.drawRoundRect(rectF, 20, 20, mChartPaint);

        // 覆盖底部圆角，只保留顶部圆角
        RectF rectF_bg = new RectF();
        rectF_bg.left = 0;
        rectF_bg.right = mChartWidth;
        rectF_bg.bottom = mHeight;
        // The overlay starts one corner radius (20px) below the bar top, so in the example it
        // spans 320 to 400, squaring off the bottom corners while the rounded top stays.
        if (data >= total) {
            rectF_bg.top = 20;
        } else {
            rectF_bg.top = mHeight - ((mHeight * data) / total) + 20;
        }
        canvas.drawRect(rectF_bg, mChartPaint);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are cached for onDraw; mChartWidth is reset here too, so the bar spans the full
        // laid-out width.
        mWidth = getWidth();
        mHeight = getHeight();
        mChartWidth = getWidth();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);

        // A spec that is not EXACTLY (AT_MOST or UNSPECIFIED) gets half of its size, so AT_MOST
        // 600 measures 300.
        if (widthModle != MeasureSpec.EXACTLY) {
            widthSize = widthSize * 1 / 2;
        }
        if (heightModle != MeasureSpec.EXACTLY) {
            heightSize = heightSize * 1 / 2;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * This does not redraw the view; the new maximum is used on the next draw and by the clamp in
     * the next initData call.
     */
    public void setMax(float max) {
        total = max;
    }

}
