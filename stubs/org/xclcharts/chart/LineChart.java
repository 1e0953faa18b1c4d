// Stand-in for XCL-Charts: a line chart.
package org.xclcharts.chart;

public class LineChart extends LnChart<LineData> {
}
