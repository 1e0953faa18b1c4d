// Stand-in for XCL-Charts: the option values the charts take.
package org.xclcharts.renderer;

/**
 * Only some of the library's enums and values.
 */
public class XEnum {
    public enum AnchorStyle { ROUNDRECT, RECT, CIRCLE, TOBOTTOM, TOTOP }

    public enum DataAreaStyle { FILL, STROKE }

    public enum DotStyle { DOT, RING, RECT, HIDE }

    public enum PanMode { HORIZONTAL, VERTICAL, FREE }

    public enum LineStyle { SOLID, DASH, DOT }

    public enum AxisLocation { LEFT, RIGHT, TOP, BOTTOM }

    public enum LabelBoxStyle { TEXT, RECT, CAPRECT, CIRCLE }

    public enum VerticalAlign { TOP, MIDDLE, BOTTOM }
}
