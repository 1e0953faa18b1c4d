package com.calvoria.zbase.widget.charting.formatter;

import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.utils.ViewPortHandler;

/**
 * Turns the y value of a point into the text drawn above it.
 */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
