// Stand-in for XCL-Charts: the value axis, from min to max in steps.
package org.xclcharts.renderer.axis;

import org.xclcharts.common.IFormatterTextCallBack;

public class DataAxis extends Axis {
    public double axisMin = 0;
    public double axisMax = Double.NaN;
    public double axisSteps = Double.NaN;
    public IFormatterTextCallBack formatter;

    public void setAxisMax(double max) {
        axisMax = max;
    }

    public void setAxisSteps(double steps) {
        axisSteps = steps;
    }

    public void setLabelFormatter(IFormatterTextCallBack callBack) {
        formatter = callBack;
    }
}
