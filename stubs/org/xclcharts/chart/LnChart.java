// Stand-in for XCL-Charts: draws series of points over category labels, with axes, grid, anchors and
// sideways panning when the plot is wider than the view.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.renderer.plot.PlotGrid;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class LnChart<D extends LnData> {

    public static class PlotArea {
        float extWidth;
        boolean bgVisible;
        int bgColor;

        public void extWidth(float width) {
            extWidth = width;
        }

        public void setBackgroundColor(boolean visible, int color) {
            bgVisible = visible;
            bgColor = color;
        }
    }

    public static class ClipExt {
        float extRight;

        public void setExtRight(float ext) {
            extRight = ext;
        }
    }

    public static class PlotTitle {
        private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mSubtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Paint getTitlePaint() {
            return mTitlePaint;
        }

        public Paint getSubtitlePaint() {
            return mSubtitlePaint;
        }

        public void setVerticalAlign(XEnum.VerticalAlign align) {
        }
    }

    public static class PlotLegend {
        /**
         * Legend hide and show do nothing here and render never draws a legend, whereas XCL-Charts
         * can draw one from the series keys.
         */
        public void hide() {
        }

        public void show() {
        }
    }

    private final DataAxis mDataAxis = new DataAxis();
    private final CategoryAxis mCategoryAxis = new CategoryAxis();
    private final PlotGrid mPlotGrid = new PlotGrid();
    private final PlotArea mPlotArea = new PlotArea();
    private final ClipExt mClipExt = new ClipExt();
    private final PlotTitle mPlotTitle = new PlotTitle();
    private final PlotLegend mPlotLegend = new PlotLegend();
    private List<String> mCategories = new ArrayList<>();
    private List<D> mDataSource;
    private List<AnchorDataPoint> mAnchors = new ArrayList<>();
    private float mPadL, mPadT, mPadR, mPadB;
    private float mWidth, mHeight;
    private boolean mPanEnabled;
    private float mPanX;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setPadding(float left, float top, float right, float bottom) {
        mPadL = left;
        mPadT = top;
        mPadR = right;
        mPadB = bottom;
    }

    public void setChartRange(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void setCategories(List<String> categories) {
        mCategories = categories == null ? new ArrayList<String>() : categories;
    }

    public void setDataSource(List<D> dataSource) {
        mDataSource = dataSource;
    }

    public List<D> getDataSource() {
        return mDataSource;
    }

    public void setAnchorDataPoint(List<AnchorDataPoint> anchors) {
        mAnchors = anchors == null ? new ArrayList<AnchorDataPoint>() : anchors;
    }

    public DataAxis getDataAxis() {
        return mDataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return mCategoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return mPlotGrid;
    }

    public PlotArea getPlotArea() {
        return mPlotArea;
    }

    public ClipExt getClipExt() {
        return mClipExt;
    }

    public PlotTitle getPlotTitle() {
        return mPlotTitle;
    }

    public PlotLegend getPlotLegend() {
        return mPlotLegend;
    }

    /**
     * Ignored in this stub, so no title is ever drawn, whereas XCL-Charts draws the chart title
     * above the plot.
     */
    public void setTitle(String title) {
    }

    public void addSubtitle(String subtitle) {
    }

    public void hideBorder() {
    }

    public void disableHighPrecision() {
    }

    public void disableScale() {
    }

    public void enabledCtlPanRange() {
    }

    /**
     * Click listening is a no-op in this stub and render records no point positions, unlike
     * XCL-Charts, which can record them for click lookup.
     */
    public void ActiveListenItemClick() {
    }

    public void extPointClickRange(int range) {
    }

    public void showClikedFocus() {
    }

    /**
     * Axis locations are ignored: render always puts value labels right-aligned left of the plot
     * and category labels below it, while XCL-Charts places each axis on the given side.
     */
    public void setDataAxisLocation(XEnum.AxisLocation location) {
    }

    public void setCategoryAxisLocation(XEnum.AxisLocation location) {
    }

    public void setPlotPanMode(XEnum.PanMode mode) {
    }

    public void enablePanMode() {
        mPanEnabled = true;
    }

    /** Moves the plot sideways by dx, within its extra width. */
    public void movePan(float dx) {
        if (mPanEnabled) {
            mPanX = Math.max(-mPlotArea.extWidth, Math.min(0, mPanX + dx));
        }
    }

    private double max() {
        if (!Double.isNaN(mDataAxis.axisMax)) {
            return mDataAxis.axisMax;
        }
        double max = mDataAxis.axisMin;
        if (mDataSource != null) {
            for (D d : mDataSource) {
                for (Double v : d.getLinePoint()) {
                    max = Math.max(max, v);
                }
            }
        }
        return max <= mDataAxis.axisMin ? mDataAxis.axisMin + 1 : max;
    }

    private int count() {
        int n = mCategories.size();
        if (mDataSource != null) {
            for (D d : mDataSource) {
                n = Math.max(n, d.getLinePoint().size());
            }
        }
        return n;
    }

    private float x(int i, int n, float left, float width) {
        if (mCategoryAxis.buildStd || n <= 1) {
            return left + mPanX + width * (i + 0.5f) / Math.max(1, n);
        }
        return left + mPanX + width * i / (n - 1);
    }

    private static void lineStyle(Paint paint, XEnum.LineStyle style) {
        paint.setPathEffect(style == XEnum.LineStyle.DASH ? new DashPathEffect(new float[]{10, 8}, 0)
                : style == XEnum.LineStyle.DOT ? new DashPathEffect(new float[]{2, 6}, 0) : null);
    }

    /**
     * This render draws no axis lines, tick marks, border, title or legend, and never reads
     * Axis.lineVisible or tickMarksVisible, though XCL-Charts draws these parts.
     */
    public boolean render(Canvas canvas) {
        float w = mWidth > 0 ? mWidth : canvas.getWidth();
        float h = mHeight > 0 ? mHeight : canvas.getHeight();
        float left = mPadL, top = mPadT, right = w - mPadR, bottom = h - mPadB;
        float plotWidth = right - left + mPlotArea.extWidth;
        int n = count();
        double min = mDataAxis.axisMin;
        double max = max();
        if (mPlotArea.bgVisible) {
            mPaint.setColor(mPlotArea.bgColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        double steps = Double.isNaN(mDataAxis.axisSteps) || mDataAxis.axisSteps <= 0 ? (max - min) / 5 : mDataAxis.axisSteps;
        // value axis labels and horizontal grid
        for (double v = min; v <= max + steps / 1000; v += steps) {
            float y = (float) (bottom - (v - min) / (max - min) * (bottom - top));
            if (mPlotGrid.horizontalVisible) {
                canvas.drawLine(left, y, right, y, mPlotGrid.getHorizontalLinePaint());
            }
            if (mDataAxis.visible) {
                String label = new DecimalFormat("0.##").format(v);
                if (mDataAxis.formatter != null) {
                    label = mDataAxis.formatter.textFormatter(label);
                }
                Paint p = mDataAxis.getTickLabelPaint();
                p.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, left - mDataAxis.tickLabelMargin, y + p.getTextSize() / 3, p);
            }
        }
        canvas.save();
        canvas.clipRect(left, 0, right + mClipExt.extRight, h);
        for (int i = 0; i < n; i++) {
            float x = x(i, n, left, plotWidth);
            if (mPlotGrid.verticalVisible) {
                Paint p = mPlotGrid.getVerticalLinePaint();
                lineStyle(p, mPlotGrid.verticalStyle);
                canvas.drawLine(x, top, x, bottom, p);
            }
            if (mCategoryAxis.visible && i < mCategories.size()) {
                Paint p = mCategoryAxis.getTickLabelPaint();
                p.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mCategories.get(i), x, bottom + mCategoryAxis.tickLabelMargin + p.getTextSize(), p);
            }
        }
        List<float[]> points = new ArrayList<>();
        if (mDataSource != null) {
            for (D d : mDataSource) {
                List<Double> values = d.getLinePoint();
                float[] xy = new float[values.size() * 2];
                Path path = new Path();
                for (int i = 0; i < values.size(); i++) {
                    xy[i * 2] = x(i, n, left, plotWidth);
                    xy[i * 2 + 1] = (float) (bottom - (values.get(i) - min) / (max - min) * (bottom - top));
                    if (i == 0) {
                        path.moveTo(xy[0], xy[1]);
                    } else {
                        path.lineTo(xy[i * 2], xy[i * 2 + 1]);
                    }
                }
                points.add(xy);
                if (d instanceof AreaData && values.size() > 0) {
                    Path area = new Path(path);
                    area.lineTo(xy[xy.length - 2], bottom);
                    area.lineTo(xy[0], bottom);
                    area.close();
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(((AreaData) d).areaFillColor);
                    mPaint.setAlpha(120);
                    canvas.drawPath(area, mPaint);
                    mPaint.setAlpha(255);
                }
                Paint line = d.getLinePaint();
                line.setStyle(Paint.Style.STROKE);
                lineStyle(line, d.lineStyle);
                canvas.drawPath(path, line);
                LnData.PlotDot dot = d.getPlotLine().getPlotDot();
                for (int i = 0; i < values.size(); i++) {
                    float px = xy[i * 2], py = xy[i * 2 + 1];
                    if (dot.style != XEnum.DotStyle.HIDE) {
                        // Every visible dot style, RECT included, is drawn as a circle here,
                        // whereas XCL-Charts draws a square for RECT.
                        canvas.drawCircle(px, py, 6, d.getDotPaint());
                        if (dot.style == XEnum.DotStyle.RING) {
                            mPaint.setStyle(Paint.Style.FILL);
                            mPaint.setColor(dot.ringInnerColor);
                            canvas.drawCircle(px, py, 3, mPaint);
                        }
                    }
                    if (d.labelVisible) {
                        canvas.drawText(new DecimalFormat("0.##").format(values.get(i)),
                                px + d.getLabelOptions().offsetX, py - 12, d.getPlotLine().getDotLabelPaint());
                    }
                }
            }
        }
        for (AnchorDataPoint a : mAnchors) {
            if (a.seriesId >= points.size() || a.childId * 2 + 1 >= points.get(a.seriesId).length) {
                continue;
            }
            float px = points.get(a.seriesId)[a.childId * 2];
            float py = points.get(a.seriesId)[a.childId * 2 + 1];
            mPaint.setColor(a.bgColor);
            // Every anchor style other than TOBOTTOM draws a rounded box here, so RECT and CIRCLE
            // look like ROUNDRECT, while XCL-Charts gives each style its own shape.
            if (a.style == XEnum.AnchorStyle.TOBOTTOM) {
                mPaint.setStyle(Paint.Style.STROKE);
                lineStyle(mPaint, a.lineStyle);
                canvas.drawLine(px, py, px, bottom, mPaint);
                mPaint.setPathEffect(null);
            } else if (a.anchor != null && !a.anchor.isEmpty()) {
                mPaint.setTextSize(a.textSize);
                float tw = mPaint.measureText(a.anchor) + a.textSize;
                float th = a.capRectHeight > 0 ? a.capRectHeight : a.textSize * 1.6f;
                RectF box = new RectF(px - tw / 2, py - 10 - th, px + tw / 2, py - 10);
                mPaint.setStyle(a.areaStyle == XEnum.DataAreaStyle.FILL ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawRoundRect(box, a.roundRadius, a.roundRadius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(a.textColor);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(a.anchor, px, box.centerY() + a.textSize / 3, mPaint);
            }
        }
        canvas.restore();
        mPaint.setColor(Color.BLACK);
        return true;
    }
}
