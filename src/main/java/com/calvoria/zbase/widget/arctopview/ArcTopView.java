/*
 * Draws a filled shape with straight top and sides and a curved bottom edge, painted with a
 * horizontal three-color gradient. onSizeChanged records the size that onDraw reads, so nothing
 * visible is drawn until the view has a non-zero size.
 */
package com.calvoria.zbase.widget.arctopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ArcTopView extends View {

    private int mWidth;
    private int mHeight;

    public ArcTopView(Context context) {
        super(context);
    }

    public ArcTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //这里是把paint志向性定位为画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        int[] colorArray = {0xFF74398A, 0xFFF84B62, 0xFFFD8F61};
        // The gradient runs from x=0 to the view width, so the three colors span one full width.
        // Null positions spread them evenly, at the left edge, the middle and the right edge.
        LinearGradient gradient = new LinearGradient(0, 0, mWidth, 0, colorArray, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        Path path = new Path();
        path.moveTo(0, 0);
        // Integer math: for a height of 300, mHeight / 3 * 2 gives 200, so each side runs down to
        // two-thirds of the height.
        path.lineTo(0, mHeight / 3 * 2);
        //根据三个点绘制贝塞尔曲线
        path.quadTo(mWidth / 3 * 2, mHeight, mWidth, mHeight / 3 * 2);
        path.lineTo(mWidth, 0);
        path.close();
        //按照path路径绘制
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }
}
