/*
 * Holds the settings of one chart axis and turns the data range into the axis range that the chart
 * maps values against. The chart calls calculate with the data's extremes on every draw. It then
 * writes the label values it picks into mEntries before formatting each label through
 * getFormattedLabel, so a formatter sees the current entries through the axis. Limit lines are
 * only kept in a list here; the chart draws them.
 */
package com.calvoria.zbase.widget.charting.components;

import android.graphics.DashPathEffect;

import com.calvoria.zbase.widget.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * What both axes share: range, labels and their formatter, grid lines and limit lines.
 */
public abstract class AxisBase extends ComponentBase {
    /** The values that get a label, set each time the chart lays out the axis. */
    public float[] mEntries = new float[]{};
    /**
     * When null, getFormattedLabel uses its built-in format.
     */
    private IAxisValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private DashPathEffect mGridDashPathEffect;
    /**
     * Defaults to 6, and setLabelCount keeps it between 2 and 25.
     */
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mGranularity = 0f;
    /**
     * Set once a bound is given by hand and never cleared, so calculate keeps that bound from then
     * on and ignores the data on that side.
     */
    private boolean mCustomMin = false;
    private boolean mCustomMax = false;
    /**
     * Without a bound set by hand, these hold the range from the latest calculate, which the chart
     * rewrites on each draw.
     */
    private float mAxisMinimum;
    private float mAxisMaximum;
    /**
     * Padding in axis units, added below the data minimum and above the maximum when that side has
     * no bound set by hand.
     */
    private float mSpaceMin = 0f;
    private float mSpaceMax = 0f;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private boolean mDrawLimitLinesBehindData = false;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** The label of a value: through the formatter, else the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            // The formatter also receives the axis, so it can read mEntries or the range.
            return mValueFormatter.getFormattedValue(value, this);
        }
        // Whole values print without decimals and others with one, in the default locale: 3.0
        // gives "3" and 2.25 gives "2.3".
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setLabelCount(int count) {
        // Clamps the count, so 1 becomes 2 and 30 becomes 25. It also clears force, so the
        // two-argument form sets force only after calling this one.
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force, exactly count labels are drawn from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    /** Sets the range from the data, where no minimum or maximum was set by hand. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (max <= min) {
            // An empty or inverted range is widened one unit above min, so data all at 5 gives 5
            // to 6, and the chart's value-to-pixel maps never divide by zero.
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }
}
