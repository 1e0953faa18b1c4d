// Stand-in for XCL-Charts: a mark on one point of a series (a labelled box above it or a line down).
package org.xclcharts.renderer.info;

import android.graphics.Color;

import org.xclcharts.renderer.XEnum;

public class AnchorDataPoint {
    public final int seriesId;
    public final int childId;
    public final XEnum.AnchorStyle style;
    public String anchor = "";
    public float roundRadius;
    public float capRectHeight;
    public int bgColor = Color.GRAY;
    public int textColor = Color.WHITE;
    public float textSize = 20;
    public XEnum.DataAreaStyle areaStyle = XEnum.DataAreaStyle.FILL;
    public XEnum.LineStyle lineStyle = XEnum.LineStyle.SOLID;

    public AnchorDataPoint(int dataSeriesID, int dataChildID, XEnum.AnchorStyle anchorStyle) {
        seriesId = dataSeriesID;
        childId = dataChildID;
        style = anchorStyle;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setRoundRadius(float radius) {
        roundRadius = radius;
    }

    public void setCapRectHeight(float height) {
        capRectHeight = height;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setAreaStyle(XEnum.DataAreaStyle style) {
        areaStyle = style;
    }

    public void setLineStyle(XEnum.LineStyle style) {
        lineStyle = style;
    }
}
