/*
 * Draws one vertical stacked bar of deep sleep, light sleep and awake time from the bottom up,
 * scaled against a maximum time, over a dashed vertical center line. initData stores the three
 * amounts and their sum, then triggers onDraw. The maximum comes from the max styled attribute or
 * setMax, and it is raised to the sum whenever the sum is larger. Colors come from the MyChartView
 * styled attributes, onLayout caches the size used for drawing, and onMeasure halves any size that
 * is not given exactly.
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

public class SleepVerticalView extends View {
    private int mWidth;
    private int mHeight;
    private Paint mLinePaint;
    private Paint mChartPaint;
    private int normalColor;
    private int selectColor;
    private int lineColor;
    private Context mContext;
    /**
     * This is the scale for the bar height. onDraw raises it for good whenever totalTime exceeds
     * it, so it only comes back down through setMax.
     */
    private int maxTime;

    private int deepSleep;
    private int lightSleep;
    private int noSleep;

    /**
     * The sum of the three amounts, set by initData.
     */
    private int totalTime;

    public SleepVerticalView(Context context) {
        this(context, null);
    }

    public SleepVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Draws the same dashed center line as the horizontal view: 15px dashes every 30px, mHeight/10
     * + 1 of them, with the canvas restored afterwards.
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
     * The arguments are the deep, light and awake amounts in one common unit; for example 150, 150
     * and 60 give a totalTime of 360.
     */
    public void initData(int dp, int lp, int np) {
        deepSleep = dp;
        lightSleep = lp;
        noSleep = np;
        totalTime = dp + lp + np;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mChartPaint.setStyle(Paint.Style.FILL);
        // The dashed line uses a fixed color rather than lineColor, and it is drawn before the
        // bars so they cover it.
        mLinePaint.setColor(Color.parseColor("#484855"));
        mLinePaint.setStrokeWidth(5f);
        drawVerticalLine(canvas, mLinePaint);
        mLinePaint.setColor(lineColor);
        // There is nothing to stack when all three amounts are 0, which is also the state before
        // initData is called.
        if (totalTime == 0) {
            return;
        }
        // This keeps the stack inside the view, so the top of the bar can reach y = 0 but never go
        // above it. It also replaces a maximum of 0, so the divisions below never divide by zero.
        if (totalTime > maxTime) {
            maxTime = totalTime;
        }
        // Each top is mHeight times one minus a running fraction of maxTime. With height 200, max
        // 600 and amounts 150/150/60, the deep top is 150, the light top 100 and the awake top 80.
        int selectTop = (int) (mHeight * (1 - (deepSleep / Float.parseFloat("" + maxTime))));
        int lightTop = (int) (mHeight * (1 - ((deepSleep + lightSleep) / Float.parseFloat("" + maxTime))));
        int normalTop = (int) (mHeight * (1 - (totalTime / Float.parseFloat("" + maxTime))));
        //画最下面
        mChartPaint.setColor(normalColor);
        // Deep sleep fills the space from the bottom up to selectTop in normalColor.
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = mWidth;
        rectF.bottom = mHeight;
        rectF.top = selectTop;
        canvas.drawRect(rectF, mChartPaint);
        //画中间
        mChartPaint.setColor(lineColor);
        // Light sleep fills the space between selectTop and lightTop in lineColor; a light amount
        // of 0 gives an empty rect.
        RectF rectF2 = new RectF();
        rectF2.left = 0;
        rectF2.right = mWidth;
        rectF2.bottom = selectTop;
        rectF2.top = lightTop;
        canvas.drawRect(rectF2, mChartPaint);
        //画最上面
        mChartPaint.setColor(selectColor);
        // Awake time fills the space from lightTop up to normalTop in selectColor.
        RectF rectF3 = new RectF();
        rectF3.left = 0;
        rectF3.right = mWidth;
        rectF3.bottom = lightTop;
        rectF3.top = normalTop;
        canvas.drawRect(rectF3, mChartPaint);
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

    /**
     * This takes effect on the next draw, and onDraw may still raise it if the current sum is
     * larger.
     */
    public void setMax(int max) {
        maxTime = max;
    }

}
