// Stand-in for XCL-Charts: one series of a line or area chart, with its line, dots and labels.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLabel;

import java.util.ArrayList;
import java.util.List;

public class LnData {

    /** Dot drawn on each point. */
    public static class PlotDot {
        public XEnum.DotStyle style = XEnum.DotStyle.DOT;
        public int ringInnerColor = Color.WHITE;

        public void setRingInnerColor(int color) {
            ringInnerColor = color;
        }
    }

    /** The paints of a series. */
    public static class PlotLine {
        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final PlotDot mPlotDot = new PlotDot();

        PlotLine() {
            mLinePaint.setStrokeWidth(3);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mDotLabelPaint.setTextSize(20);
            mDotLabelPaint.setTextAlign(Paint.Align.CENTER);
        }

        public Paint getLinePaint() {
            return mLinePaint;
        }

        public Paint getDotPaint() {
            return mDotPaint;
        }

        public Paint getDotLabelPaint() {
            return mDotLabelPaint;
        }

        public PlotDot getPlotDot() {
            return mPlotDot;
        }
    }

    /**
     * The key is stored but nothing in these stubs draws it; in XCL-Charts it is the series name
     * shown in the legend.
     */
    protected String key;
    protected List<Double> dataSet;
    protected XEnum.LineStyle lineStyle = XEnum.LineStyle.SOLID;
    protected boolean labelVisible;
    private final PlotLine mPlotLine = new PlotLine();
    private final PlotLabel mLabelOptions = new PlotLabel();

    protected LnData(String key, List<Double> dataSet, int lineColor) {
        this.key = key;
        this.dataSet = dataSet == null ? new ArrayList<Double>() : dataSet;
        mPlotLine.getLinePaint().setColor(lineColor);
        mPlotLine.getDotPaint().setColor(lineColor);
        mPlotLine.getDotLabelPaint().setColor(lineColor);
    }

    public List<Double> getLinePoint() {
        return dataSet;
    }

    public Paint getLinePaint() {
        return mPlotLine.getLinePaint();
    }

    public Paint getDotPaint() {
        return mPlotLine.getDotPaint();
    }

    public PlotLine getPlotLine() {
        return mPlotLine;
    }

    public PlotLabel getLabelOptions() {
        return mLabelOptions;
    }

    public void setLineStyle(XEnum.LineStyle style) {
        lineStyle = style;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mPlotLine.getPlotDot().style = style;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }
}
