/*
 * Draws a horizontal stacked bar: each RateDetail becomes a full-height segment, laid left to
 * right, with a width equal to its time as a share of totalTime and a colour set by its type.
 * initData stores the list and the total and requests a redraw, and onLayout caches the size that
 * onDraw reads. A dashed vertical centre line is drawn first, so segments painted afterwards cover
 * it where they span. Until initData supplies a nonzero total, only the line is drawn.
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

public class RateHorizontalView extends View {

    private Paint mLinePaint;
    private Paint mChartPaint;
    private int lineColor;
    private Context mContext;
    private int mHeight;
    private int mWidth;
    private List<RateDetail> mData;
    private int totalTime;
    private int selectColor;
    private int normalColor;
    private int maxTime;

    public RateHorizontalView(Context context) {
        this(context,null);
    }

    public RateHorizontalView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RateHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Only attributes present in the layout are visited, so any colour that is absent stays 0.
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
                maxTime = typedArray.getInt(index,50000);
            }else{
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
     * 绘制虚线
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public void drawVerticalLine(Canvas canvas, Paint paint) {
        // Dashes are 15 px long, start every 30 px down the horizontal centre, and use a stroke
        // width of 5. save and restore undo the translations before the segments are drawn.
        canvas.save();
        float[] pts = {0, 0, 0, 15};
        canvas.translate(mWidth / 2, 0);
        for (float i = 0; i <= mHeight; i += 10) {
            canvas.drawLines(pts, paint);
            canvas.translate(0, 30);
        }
        canvas.restore();
    }

    /**
     * The field holds the caller's list itself. It must be non-null whenever totalTime is nonzero,
     * because onDraw iterates it.
     */
    public void initData(List<RateDetail> rateDetails,int totalTime){
        mData = rateDetails;
        this.totalTime = totalTime;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mChartPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStrokeWidth(5);
        drawVerticalLine(canvas, mLinePaint);
        // A totalTime of 0 skips the segments, so the division below never runs with a zero
        // divisor.
        if (totalTime != 0) {
            // count is the x position where the next segment starts; it is carried from each
            // segment's right edge to the next.
            int count =0;
            for (RateDetail rate: mData){
                int type = rate.type;
                // Types 1 to 5 each have a fixed colour, and any other type, including 0 or a
                // negative value, uses the last colour.
                if (type == 1){
                    mChartPaint.setColor(Color.parseColor("#53C098"));
                }else if (type == 2){
                    mChartPaint.setColor(Color.parseColor("#98DEA1"));
                }else if (type == 3){
                    mChartPaint.setColor(Color.parseColor("#E5E390"));
                }else if (type == 4){
                    mChartPaint.setColor(Color.parseColor("#C0BB53"));
                }else if (type == 5){
                    mChartPaint.setColor(Color.parseColor("#BB743D"));
                }else{
                    mChartPaint.setColor(Color.parseColor("#C05353"));
                }
                // Both times become floats, so the share is not computed by integer division,
                // which would give 0 for any time below totalTime.
                float rate1 = Float.parseFloat(rate.time+"");
                float rate2 = Float.parseFloat(totalTime+"");
                // The width is truncated to whole pixels. With mWidth 300, totalTime 60 and times
                // 20 and 40, the segments cover 0 to 100 and 100 to 300. With mWidth 100,
                // totalTime 3 and three times of 1, each segment is 33 px and the last ends at 99.
                int itemWidth = (int) (mWidth *(rate1/rate2));
                RectF rect = new RectF();
                rect.left = count;
                rect.right = itemWidth+count;
                count = (int) rect.right;
                rect.bottom = mHeight;
                rect.top = 0;
                canvas.drawRect(rect,mChartPaint);
            }
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Caches the size that onDraw and drawVerticalLine read.
        mWidth = this.getWidth();
        mHeight = this.getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY keeps the given size, and any other mode halves it, so an AT_MOST height of 600
        // yields 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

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

    /**
     * One segment of the bar: type picks its colour, and time is divided by totalTime to give its
     * share of the width.
     */
    public static class RateDetail{
        public int type;

        public int time;

        public RateDetail(int type, int time) {
            this.type = type;
            this.time = time;
        }
    }
}
