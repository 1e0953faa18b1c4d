/*
 * Declares what a line set must offer: its points by index, its label, its x and y bounds, and the
 * style values a renderer reads. setHighlightEnabled is its only setter. LineData depends on
 * getEntryCount to leave empty sets out of its bounds.
 */
package com.calvoria.zbase.widget.charting.interfaces.datasets;

import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.data.LineDataSet;
import com.calvoria.zbase.widget.charting.formatter.IValueFormatter;

/**
 * The points of one line and how the line is drawn.
 */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    float getCircleHoleRadius();

    int getCircleHoleColor();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    void setHighlightEnabled(boolean enabled);
}
