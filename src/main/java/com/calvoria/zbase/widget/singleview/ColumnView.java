/*
 * Draws one column of a bar chart: a dashed centre line, plus a filled bar that rises from the
 * bottom with a height equal to data as a share of total. Colours and the maximum come from
 * MyChartView attributes, and setMax can replace the maximum later. initData takes a value and a
 * selected flag, clamps the value and requests a redraw. onLayout caches the size that onDraw
 * reads.
 */
package com.calvoria.zbase.widget.singleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;

public class ColumnView extends View {

    private Paint mLinePaint;
    private Paint mPaint;
    private Paint mChartPaint;
    private int lineColor;
    private Context mContext;
    private float data;
    private float total;
    private int mHeight;
    private int mWidth;
    private int mChartWidth;
    private Shader mShader;
    private boolean isSelected;
    private int selectColor;
    private int normalColor;

    public ColumnView(Context context) {
        this(context,null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Only attributes present in the layout are visited. If max is absent, total stays 0 and
        // onDraw skips the bar until setMax supplies a nonzero value.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.MyChartView,defStyleAttr,0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if(index==R.styleable.MyChartView_normalColor){
                normalColor = typedArray.getColor(index,Color.BLACK);
            }else if(index==R.styleable.MyChartView_selectColor){
                selectColor = typedArray.getColor(index,Color.BLACK);
            }else if(index==R.styleable.MyChartView_lineColor){
                lineColor = typedArray.getColor(index,Color.BLACK);
            }else if(index==R.styleable.MyChartView_max){
                total = typedArray.getInt(index,50000);
            }else{
                bringToFront();
            }
        }
        typedArray.recycle();
        // init runs after the attributes are read and sets lineColor from a colour resource, so
        // onDraw uses that resource value.
        init();
    }
    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        lineColor = ContextCompat.getColor(getContext(),R.color.color_9696A6);
    }
    /**
     * 绘制虚线
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public void drawVerticalLine(Canvas canvas, Paint paint) {
        // Dashes are 15 px long and start every 30 px down the horizontal centre. save and restore
        // undo the translations, so the bar in onDraw is drawn from the original origin.
        canvas.save();
        float[] pts = {0, 0, 0, 15};
        canvas.translate(mWidth / 2, 0);
        for (float i = 0; i <= mHeight; i += 10) {
            canvas.drawLines(pts, paint);
            canvas.translate(0, 30);
        }
        canvas.restore();
    }

    public void initData(float data, boolean isSelected){
        // Values above total are clamped to total. Anything under 3 percent of total, including
        // negatives, is then raised to 3 percent so the bar stays visible. With total 1000, 5000
        // becomes 1000 and 10 becomes 30.
        if (data>total){
            data = total;
        }
        this.data = data;
        this.isSelected = isSelected;
        // Reads the width at call time. Before layout this is 0, and onLayout sets it again
        // afterwards.
        mChartWidth =  getWidth();
        if (data/total < 0.03f){
            this.data = total *0.03f;
        }
        invalidate();
    }

    public void setMax(float max) {
        this.total = max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int space = mHeight / 100;//纵向格子间隔
        mChartPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStrokeWidth(1);
        drawVerticalLine(canvas, mLinePaint);
        if (total != 0) {
            RectF rect = new RectF();
            rect.left = 0;
            rect.right = mChartWidth;
            rect.bottom = mHeight;
            if (data >= total) {
                rect.top = 0;
            } else {
                // With a height of 300, data of 250 and a total of 1000, the top is 300 - 75 =
                // 225, which gives a bar 75 px tall.
                rect.top = mHeight - (mHeight * data) / total;
            }
            Path mPath = new Path();
            float radius = 20;
            // The radii array holds x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded.
            mPath.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
            if (isSelected){
                mChartPaint.setColor(selectColor);
            }else {
                mChartPaint.setColor(normalColor);
            }
            canvas.drawPath(mPath, mChartPaint);
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Caches the size that onDraw and drawVerticalLine read. The bar spans the whole view
        // width.
        mWidth = this.getWidth();
        mHeight = this.getHeight();
        mChartWidth =  getWidth();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY keeps the given size, and any other mode halves it, so an AT_MOST width of 800
        // yields 400.
        int width;
        int height;
        //宽度
        if (widthSpecMode == MeasureSpec.EXACTLY) {

            width = widthSize;
        } else {
            width = widthSize * 1/2;
        }
        //高度
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = heightSize * 1/2;
        }
        setMeasuredDimension(width, height);
    }


}
