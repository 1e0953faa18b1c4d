/*
 * An ImageSpan whose draw override centres the drawable on the text's vertical middle instead of
 * resting it on the baseline.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context,b);
    }

    //矫正图片和text的垂直居中
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // The offset is the midpoint of the ascent and descent lines minus half the drawable's
        // bottom. For example, y=100, ascent=-40 and descent=10 give a midpoint of 85, so a
        // 30-high drawable is drawn from 70 to 100.
        Drawable b = getDrawable();

        //获得文字画笔的尺寸
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //获取位置
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;//计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        b.draw(canvas);
        canvas.restore();
    }
}
