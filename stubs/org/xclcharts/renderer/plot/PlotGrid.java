// Stand-in for XCL-Charts: the grid lines behind the plot.
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotGrid {
    public boolean horizontalVisible;
    public boolean verticalVisible;
    public XEnum.LineStyle verticalStyle = XEnum.LineStyle.SOLID;
    private final Paint mVerticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHorizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotGrid() {
        mVerticalPaint.setColor(Color.LTGRAY);
        mHorizontalPaint.setColor(Color.LTGRAY);
    }

    public Paint getVerticalLinePaint() {
        return mVerticalPaint;
    }

    public Paint getHorizontalLinePaint() {
        return mHorizontalPaint;
    }

    public void showVerticalLines() {
        verticalVisible = true;
    }

    public void hideVerticalLines() {
        verticalVisible = false;
    }

    public void hideHorizontalLines() {
        horizontalVisible = false;
    }

    public void setVerticalLineStyle(XEnum.LineStyle style) {
        verticalStyle = style;
    }
}
