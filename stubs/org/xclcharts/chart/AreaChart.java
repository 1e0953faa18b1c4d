// Stand-in for XCL-Charts: an area chart.
package org.xclcharts.chart;

public class AreaChart extends LnChart<AreaData> {
}
