/*
 * Describes one horizontal marker: the axis value it marks and how its line looks. The chart maps
 * the value through the axis range and strokes the line across the content area.
 */
package com.calvoria.zbase.widget.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/**
 * A horizontal line across the chart at a fixed value of the axis, e.g. a target.
 */
public class LimitLine extends ComponentBase {
    private float mLimit;
    /**
     * Width in dp, which the chart converts to pixels; the colour is a packed ARGB int.
     */
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    /**
     * Null draws a solid line; the dash lengths given to enableDashedLine are in pixels.
     */
    private DashPathEffect mDashPathEffect;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
