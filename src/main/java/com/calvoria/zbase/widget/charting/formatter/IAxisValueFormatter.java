package com.calvoria.zbase.widget.charting.formatter;

import com.calvoria.zbase.widget.charting.components.AxisBase;

/**
 * Turns an axis value into the label drawn beside the axis.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
