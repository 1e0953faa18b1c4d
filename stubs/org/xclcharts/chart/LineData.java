// Stand-in for XCL-Charts: a series of a line chart.
package org.xclcharts.chart;

import java.util.List;

public class LineData extends LnData {

    public LineData(String key, List<Double> dataSeries, int color) {
        super(key, dataSeries, color);
    }
}
