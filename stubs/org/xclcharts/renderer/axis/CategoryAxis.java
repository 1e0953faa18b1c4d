// Stand-in for XCL-Charts: the category (x) axis.
package org.xclcharts.renderer.axis;

public class CategoryAxis extends Axis {
    public boolean buildStd;

    public void setAxisBuildStd(boolean std) {
        buildStd = std;
    }
}
