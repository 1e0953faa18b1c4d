// Stand-in for XCL-Charts: a series of an area chart; the area under the line is filled.
package org.xclcharts.chart;

import java.util.List;

public class AreaData extends LnData {

    protected int areaFillColor;

    public AreaData(String key, List<Double> dataSeries, int lineColor, int areaColor) {
        super(key, dataSeries, lineColor);
        areaFillColor = areaColor;
    }
}
