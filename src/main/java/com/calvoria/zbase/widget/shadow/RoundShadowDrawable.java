/*
 * Draws an inset rounded rectangle with a coloured shadow layer. onBoundsChange rebuilds the path
 * from the public x, y and radius fields. draw fills that path with the shadow paint, and setColor
 * attaches the shadow to that paint and requests a redraw.
 */
package com.calvoria.zbase.widget.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundShadowDrawable extends Drawable {

    public RectF rectF;
    public Path path;
    public Paint paint, paintShadow;
    public int x = 20;
    public int y = 20;
    public int radius = 20;

    public RoundShadowDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);//抗锯齿
        paintShadow = new Paint();
        paintShadow.setColor(Color.WHITE);
        paintShadow.setAntiAlias(true);//抗锯齿
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(path, paintShadow);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;//透明颜色
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        //当控件大小发生改变的时候，调用这个方法，参数bounds是控件目前的大小区域, x y是设置偏移位置，radius是圆角弧度
        path.reset();//清空
        // With bounds of 200 by 100 and x = y = 20, the rectangle spans 20 to 180 across and 22 to
        // 80 down, which leaves a margin around it for the blur.
        rectF = new RectF(x, y + 2, bounds.width() - x, bounds.height() - y);
        // All eight radii are the same, so every corner gets the same rounding.
        path.addRoundRect(rectF, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
    }

    /**
     * 动态设置阴影颜色
     * @param color 颜色
     */
    public void setColor(int color) {
        // This gives a blur radius of 20 and a 2 px downward offset. Because the path is inset by
        // 20 px on each side, the blur has room inside the bounds.
        paintShadow.setShadowLayer(20, 0, 2, color);
        invalidateSelf();
    }

    public void setRadius(int radis) {
        // Stores the radius that onBoundsChange reads when it builds the path, then requests a
        // redraw.
        this.radius = radis;
        invalidateSelf();
    }
}
