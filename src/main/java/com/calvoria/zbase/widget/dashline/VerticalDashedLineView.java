/*
 * Draws one vertical dashed line down the horizontal middle of the view, from the top edge to the
 * bottom edge. Both constructors build the single Paint that onDraw uses, and setLineColor changes
 * that Paint and asks for a redraw.
 */
package com.calvoria.zbase.widget.dashline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashedLineView extends View {

    private Paint paint;
    private static final int DEFAULT_COLOR = Color.parseColor("#77F99B");
    private int lineColor = DEFAULT_COLOR;

    public VerticalDashedLineView(Context context) {
        super(context);
        init();
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so paint exists before onDraw or setLineColor can use it. The
     * dash pattern is 10 px drawn and 10 px skipped, with a 4 px stroke.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(4);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    public int getLineColor() {
        return lineColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division done before the float conversion, so an odd width of
        // 5 gives x = 2, not 2.5.
        float startX = getWidth() / 2;
        float startY = 0;
        float endX = getWidth() / 2;
        float endY = getHeight();
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    /**
     * The colour is kept in lineColor for getLineColor and also pushed into paint, because onDraw
     * reads only the paint.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        paint.setColor(color);
        invalidate();
    }
}
