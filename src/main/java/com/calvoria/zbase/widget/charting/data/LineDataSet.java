/*
 * Holds the points of one line together with the settings a renderer reads through ILineDataSet.
 * The constructor copies the given points and sorts them by x, so the x bounds come from the first
 * and last points while the y bounds need a full scan. Every style setting is a plain field with a
 * default that only its setter changes, and nothing here redraws a chart when one changes.
 */
package com.calvoria.zbase.widget.charting.data;

import android.graphics.Color;

import com.calvoria.zbase.widget.charting.formatter.IValueFormatter;
import com.calvoria.zbase.widget.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line, sorted by x, and its colours, width, curve mode, circles, values and fill.
 */
public class LineDataSet implements ILineDataSet {
    /**
     * How the points are joined; it is only stored here and handed out by getMode.
     */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    /**
     * A copy of the caller's points, in ascending x order from construction on; the caller's list
     * is not kept.
     */
    private final List<Entry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleHoleRadius = 2f;
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    /**
     * Null until setValueFormatter is called, so getValueFormatter returns null by default.
     */
    private IValueFormatter mValueFormatter;
    private float mValueTextSize = 9f;
    private int mValueTextColor = Color.BLACK;
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    /**
     * Default fill alpha; mDrawFilled starts false, so a fill has to be switched on with
     * setDrawFilled.
     */
    private int mFillAlpha = 85;
    private boolean mHighlightEnabled = true;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> entries, String label) {
        // A null list gives a set with no points, whose bounds all read 0.
        mEntries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        mLabel = label;
        // Lines are drawn from left to right.
        mEntries.sort((a, b) -> Float.compare(a.getX(), b.getX()));
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        // The index counts in x order, not in the order the points were passed in; an index
        // outside 0 to getEntryCount() - 1 makes the ArrayList throw IndexOutOfBoundsException.
        return mEntries.get(index);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public float getXMin() {
        // Relies on the sort in the constructor, which puts the smallest x first: for points at x
        // 3, 1, 2 the list is 1, 2, 3, so this returns 1 and getXMax returns 3.
        return mEntries.isEmpty() ? 0f : mEntries.get(0).getX();
    }

    @Override
    public float getXMax() {
        return mEntries.isEmpty() ? 0f : mEntries.get(mEntries.size() - 1).getX();
    }

    @Override
    public float getYMin() {
        // y is not sorted, so every point is visited; starting at Float.MAX_VALUE lets the first
        // point always win. For y values 5, -2, 7 this returns -2.
        float min = Float.MAX_VALUE;
        for (Entry e : mEntries) {
            min = Math.min(min, e.getY());
        }
        // Without this check an empty set would report Float.MAX_VALUE.
        return mEntries.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            max = Math.max(max, e.getY());
        }
        // As in getYMin, -Float.MAX_VALUE is only the starting value, and an empty set reports 0
        // instead of it.
        return mEntries.isEmpty() ? 0f : max;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleHoleRadius(float radius) {
        mCircleHoleRadius = radius;
    }

    @Override
    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        // LineData.setHighlightEnabled calls this on each set, so a chart-wide change overwrites a
        // per-set choice made earlier.
        mHighlightEnabled = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
