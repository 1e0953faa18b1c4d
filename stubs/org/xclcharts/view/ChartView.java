// Stand-in for XCL-Charts: a view that draws a chart through render() and pans it by dragging.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.xclcharts.chart.LnChart;

public class ChartView extends View {

    private LnChart mChart;
    private float mLastX;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Dragging the view pans the chart. */
    public void bindTouch(View view, LnChart chart) {
        // This stub ignores the view argument, unlike the library: only drags on this ChartView
        // pan the chart, and only horizontally.
        mChart = chart;
    }

    public void render(Canvas canvas) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChart == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mChart.movePan(event.getX() - mLastX);
            mLastX = event.getX();
            invalidate();
        }
        return true;
    }
}
