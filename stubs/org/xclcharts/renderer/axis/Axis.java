// Stand-in for XCL-Charts: an axis line with tick labels.
package org.xclcharts.renderer.axis;

import android.graphics.Color;
import android.graphics.Paint;

public class Axis {
    public boolean visible = true;
    /**
     * Stored but never read by render in these stubs, whereas XCL-Charts leaves out the axis line
     * when it is false.
     */
    public boolean lineVisible = true;
    public boolean tickMarksVisible = true;
    public float tickLabelMargin = 10;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Axis() {
        mAxisPaint.setColor(Color.GRAY);
        mTickLabelPaint.setColor(Color.GRAY);
        mTickLabelPaint.setTextSize(20);
    }

    public Paint getAxisPaint() {
        return mAxisPaint;
    }

    public Paint getTickLabelPaint() {
        return mTickLabelPaint;
    }

    public void hide() {
        visible = false;
    }

    public void show() {
        visible = true;
    }

    public void hideAxisLine() {
        lineVisible = false;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public void setTickLabelMargin(float margin) {
        tickLabelMargin = margin;
    }
}
