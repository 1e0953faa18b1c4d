// Stand-in for XCL-Charts: how point value labels are drawn.
package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

public class PlotLabel {
    public XEnum.LabelBoxStyle boxStyle = XEnum.LabelBoxStyle.TEXT;
    public float offsetX;

    public void setLabelBoxStyle(XEnum.LabelBoxStyle style) {
        boxStyle = style;
    }

    public void setOffsetX(float offset) {
        offsetX = offset;
    }

}
