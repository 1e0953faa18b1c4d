/*
 * Paints a whole line chart on each onDraw from the data and from the axis, legend and flag
 * settings held here. Each draw first fits the axis ranges to the data, then picks the label
 * values of each axis and measures their labels to size the margins, then takes the content
 * rectangle from the ViewPortHandler. Grid, axes, limit lines, data lines with their circles and
 * values, borders and the legend are then painted in that order. They share two Paint objects and
 * one Path, so each step sets the paint state it needs.
 */
package com.calvoria.zbase.widget.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvoria.zbase.widget.charting.components.AxisBase;
import com.calvoria.zbase.widget.charting.components.Description;
import com.calvoria.zbase.widget.charting.components.Legend;
import com.calvoria.zbase.widget.charting.components.LimitLine;
import com.calvoria.zbase.widget.charting.components.XAxis;
import com.calvoria.zbase.widget.charting.components.YAxis;
import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.data.LineData;
import com.calvoria.zbase.widget.charting.data.LineDataSet;
import com.calvoria.zbase.widget.charting.interfaces.datasets.ILineDataSet;
import com.calvoria.zbase.widget.charting.utils.ViewPortHandler;

/**
 * A line chart that only displays: x axis labels, y axis labels and grid lines, limit lines,
 * and each data set as a straight or curved line with optional fill, circles and values.
 * Touch, drag and zoom are kept as flags only; the callers turn them off.
 */
public class LineChart extends View {
    /**
     * Null or empty data makes onDraw paint nothing.
     */
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    /**
     * Holds the chart size and the content rectangle left after the label margins; onDraw
     * refreshes both on each draw.
     */
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private float mExtraTopOffset = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Pixels per dp, read once; every size the components keep in dp passes through dp() before
     * drawing.
     */
    private final float mDensity;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        // Only this setter schedules a redraw; the flag setters below do not, so their changes
        // show on the next draw.
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Extra space above the content, in dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    private float dp(float value) {
        // For example, 6 dp on a density-2 screen gives 12 px.
        return value * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        // Ranges must be fixed before axisValues, which reads each axis's minimum and maximum.
        // Both y axes take the same data range, so they differ only where a bound or spacing was
        // set on one of them.
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float[] yValues = axisValues(mAxisLeft);
        float[] xValues = axisValues(mXAxis);

        // Offsets leave room for the labels.
        float left = dp(6);
        // Each side starts at 6 dp and grows to the widest label plus 10 dp: at density 2, a 40 px
        // label gives max(12, 40 + 20) = 60 px.
        float right = dp(6);
        float[] rightValues = axisValues(mAxisRight);
        // Formatters may keep state between calls, so each label is formatted once per draw.
        String[] leftLabels = labels(mAxisLeft, yValues);
        String[] rightLabels = labels(mAxisRight, rightValues);
        // The text size must be set before measureText, since label widths depend on it.
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        for (String label : leftLabels) {
            left = Math.max(left, mTextPaint.measureText(label) + dp(10));
        }
        mTextPaint.setTextSize(dp(mAxisRight.getTextSize()));
        for (String label : rightLabels) {
            right = Math.max(right, mTextPaint.measureText(label) + dp(10));
        }
        // The x labels take their text height plus 8 dp on each side that shows them.
        float labelHeight = dp(mXAxis.getTextSize()) + dp(8);
        // BOTH_SIDED puts labels above and below. Every position other than TOP also puts them
        // below, so only TOP leaves the bottom without labels.
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float top = dp(mExtraTopOffset) + dp(8) + (mXAxis.isEnabled() && xTop ? labelHeight : 0);
        // This is room below for a legend not placed at the top; it joins the bottom margin only
        // when the x labels are drawn there too.
        float legendSpace = mLegend.isEnabled() && mLegend.getVerticalAlignment() != Legend.LegendVerticalAlignment.TOP ? dp(8) + dp(4) : 0;
        float bottom = dp(4) + (mXAxis.isEnabled() && xBottom ? labelHeight + legendSpace : 0);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF content = mViewPortHandler.getContentRect();
        // A content area with no width or height leaves nothing to map values into, so the draw
        // stops here.
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        // Grid and axes go first so the data lines paint over them.
        drawYAxis(canvas, mAxisLeft, yValues, leftLabels, content, true);
        drawYAxis(canvas, mAxisRight, rightValues, rightLabels, content, false);
        drawXAxis(canvas, xValues, content, xTop, xBottom);
        // Only the left axis's limit lines are drawn, either under or over the data sets depending
        // on its flag; exactly one of the two calls runs.
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft, content);
        }
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            // The index reaches value formatters as the data set index.
            drawDataSet(canvas, mData.getDataSets().get(i), i, content);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft, content);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            // Clears any dash left by an earlier step so the border is solid.
            mPaint.setPathEffect(null);
            canvas.drawRect(content, mPaint);
        }
        // The legend is drawn last, over everything else.
        drawLegend(canvas, content);
    }

    /** The values that get a label: forced labels are spread evenly from min to max, others fall on a rounded step. */
    private float[] axisValues(AxisBase axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            // Forced labels spread count values across the range, ends included: 0 to 100 with
            // count 5 gives step 25 and labels 0, 25, 50, 75, 100. setLabelCount keeps count at
            // least 2, so count - 1 is never 0.
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            // Stored on the axis before any label is formatted, so a formatter can reach the whole
            // list of values through the axis.
            axis.mEntries = values;
            return values;
        }
        // Otherwise the step is the range split into count parts, rounded up to a whole multiple
        // of its power of ten. For 0 to 47 with count 6: raw is 7.83, magnitude 1, step 8, giving
        // labels 0, 8, 16, 24, 32, 40. A raw of 0.35 gives magnitude 0.1 and step 0.4. The range
        // is positive because calculate keeps max above min.
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        // Granularity is a floor on the step: with granularity 10, the 0 to 47 example steps by 10
        // and gets five labels.
        if (axis.getGranularity() > 0 && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        // The first label is the smallest multiple of step at or above min, so labels sit on round
        // values even when min is not round.
        double first = Math.ceil(min / step) * step;
        int n = 0;
        // The tiny tolerance keeps a label that lands on max despite rounding in the repeated
        // addition. Counting first lets the array below be sized exactly.
        for (double v = first; v <= max + step * 1e-6; v += step) {
            n++;
        }
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + step * i);
        }
        axis.mEntries = values;
        return values;
    }

    private float xToPixel(float x, RectF content) {
        float min = mXAxis.getAxisMinimum();
        // A linear map from the axis range onto the content width; the range is never empty, since
        // calculate widens equal ends by 1.
        return content.left + (x - min) / (mXAxis.getAxisMaximum() - min) * content.width();
    }

    private float yToPixel(float y, YAxis axis, RectF content) {
        float min = axis.getAxisMinimum();
        // The result is subtracted from the bottom because canvas y grows downward: on a 0 to 100
        // axis with a content bottom of 500 and height 400, the value 25 lands at 400.
        return content.bottom - (y - min) / (axis.getAxisMaximum() - min) * content.height();
    }

    private String[] labels(AxisBase axis, float[] values) {
        // A disabled axis yields no labels, which keeps its margin at the 6 dp minimum. A null
        // from a formatter becomes an empty string, so measuring and drawing never see null.
        String[] labels = new String[axis.isEnabled() ? values.length : 0];
        for (int i = 0; i < labels.length; i++) {
            String label = axis.getFormattedLabel(values[i]);
            labels[i] = label == null ? "" : label;
        }
        return labels;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, String[] labels, RectF content, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        // Grid lines and the axis line share this thin light grey stroke.
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.rgb(220, 220, 225));
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : values) {
                float y = yToPixel(v, axis, content);
                mPath.reset();
                mPath.moveTo(content.left, y);
                mPath.lineTo(content.right, y);
                canvas.drawPath(mPath, mPaint);
            }
            // The dash is cleared so the axis line and later strokes on the shared paint are
            // solid.
            mPaint.setPathEffect(null);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        }
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        // Left labels end at the axis and right labels start at it, each 5 dp away.
        mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = leftSide ? content.left - dp(5) : content.right + dp(5);
        for (int i = 0; i < values.length; i++) {
            // Adding a third of the text size lowers the baseline so the text sits roughly centred
            // on its grid line. Values and labels have equal length here because the axis is
            // enabled.
            canvas.drawText(labels[i], x, yToPixel(values[i], axis, content) + mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] values, RectF content, boolean top, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.rgb(220, 220, 225));
        // The grid dash is set before the grid check and cleared right after it, so the axis line
        // below is always solid.
        mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                float x = xToPixel(v, content);
                mPath.reset();
                mPath.moveTo(x, content.top);
                mPath.lineTo(x, content.bottom);
                canvas.drawPath(mPath, mPaint);
            }
        }
        mPaint.setPathEffect(null);
        if (mXAxis.isDrawAxisLineEnabled()) {
            if (bottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            if (top) canvas.drawLine(content.left, content.top, content.right, content.top, mPaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < values.length; i++) {
            // The x labels are formatted here on each draw rather than in onDraw; null or empty
            // ones are skipped.
            String label = mXAxis.getFormattedLabel(values[i]);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float x = xToPixel(values[i], content);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mTextPaint.measureText(label) / 2;
                // Clamps the centre so the whole label stays inside the view: a 30 px label at x =
                // 5 moves to 15, and one near the right edge moves left the same way.
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            // The baseline is the text's bottom, so bottom labels drop 4 dp plus their height
            // below the content, and top labels sit 4 dp above it.
            if (bottom) canvas.drawText(label, x, content.bottom + dp(4) + mTextPaint.getTextSize(), mTextPaint);
            if (top) canvas.drawText(label, x, content.top - dp(4), mTextPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, RectF content) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            // Limits use the same axis mapping as the data, so a limit outside the axis range
            // lands outside the content rectangle.
            float y = yToPixel(line.getLimit(), axis, content);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            mPaint.setPathEffect(line.getDashPathEffect());
            mPath.reset();
            mPath.moveTo(content.left, y);
            mPath.lineTo(content.right, y);
            canvas.drawPath(mPath, mPaint);
            // Reset after each line so a dashed limit line does not dash the next one.
            mPaint.setPathEffect(null);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index, RectF content) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        // Every data set is placed by the left axis's range.
        YAxis axis = mAxisLeft;
        mPath.reset();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX(), content);
            float y = yToPixel(e.getY(), axis, content);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                mPath.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                // Stepped mode holds the previous height up to the new x, then moves vertically.
                mPath.lineTo(x, prevY);
                mPath.lineTo(x, y);
            } else {
                // Bezier modes: control points halfway between the points, at their heights.
                float mid = prevX + (x - prevX) / 2;
                // Both control points share the midpoint x, so each segment leaves and enters its
                // points flat: from (0, 100) to (40, 20), the controls are (20, 100) and (20, 20).
                mPath.cubicTo(mid, prevY, mid, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        canvas.save();
        // The clip is the content widened by 6 dp on each side over the full view height, so
        // strokes at the first and last points are not cut off.
        canvas.clipRect(content.left - dp(6), 0, content.right + dp(6), getHeight());
        if (set.isDrawFilledEnabled() && count > 1) {
            // The fill copies the line, drops to the content bottom under the last point, runs
            // back under the first point and closes; it needs two points to enclose an area.
            Path fill = new Path(mPath);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(xToPixel(set.getEntryForIndex(0).getX(), content), content.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            // Alpha is set after the colour because setColor replaces the alpha as well.
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);
        // Restoring drops the clip, so circles and value text can extend past it.
        canvas.restore();

        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX(), content);
            float y = yToPixel(e.getY(), axis, content);
            // The hole is painted over the circle with the same fill style, so a hole radius
            // smaller than the circle leaves a ring.
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                // Without a formatter, the value shows one decimal in the default locale, so 12.34
                // becomes "12.3".
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, mViewPortHandler)
                        : String.format("%.1f", e.getY());
                // When circles show, the text is lifted by the circle radius plus 5 dp, so it
                // clears the point.
                float lift = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0;
                canvas.drawText(text, x, y - lift - dp(5), mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, RectF content) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8);
        float x = content.left;
        // Right alignment in a row first sums each labelled entry's width, including its 10 dp
        // trailing gap, and starts that far left of the content's right edge. Adding back 10 dp
        // removes the last gap, so the last label ends at the edge.
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                && mLegend.getOrientation() != Legend.LegendOrientation.VERTICAL) {
            float total = 0;
            for (ILineDataSet set : mData.getDataSets()) {
                String label = set.getLabel();
                if (label != null && !label.isEmpty()) {
                    total += box + dp(4) + mTextPaint.measureText(label) + dp(10);
                }
            }
            x = content.right - total + dp(10);
        }
        // Any vertical alignment other than TOP puts the legend 4 dp above the view's bottom.
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? dp(4) : getHeight() - dp(4) - box;
        for (ILineDataSet set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            float width = box + dp(4) + mTextPaint.measureText(label);
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                    && mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                // A vertical, right-aligned legend aligns each entry to the right edge on its own.
                x = content.right - width;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y, x + box, y + box, mPaint);
            // The text baseline is the box's bottom edge.
            canvas.drawText(label, x + box + dp(4), y + box, mTextPaint);
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                // Vertical stacks by box height plus 4 dp. Horizontal advances by entry width plus
                // a 10 dp gap, matching the sum taken above.
                y += box + dp(4);
            } else {
                x += width + dp(10);
            }
        }
    }
}
