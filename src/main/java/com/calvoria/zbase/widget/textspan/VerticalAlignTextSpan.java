/*
 * A ReplacementSpan that redraws its characters at its own text size, centres them on the middle
 * of the line between top and bottom, then shifts them by offset. getSize and draw both build
 * their paint through getCustomTextPaint, so the measured width and the drawn text use the same
 * size.
 */
package com.calvoria.zbase.widget.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 以指定文字大小绘制文字，并按 offset 调整其垂直位置
 */
public class VerticalAlignTextSpan extends ReplacementSpan {
    /**
     * 调整文字偏移位置 <p>
     */
    @ColorInt
    private int offset;
    /**
     * 文字大小 <p>
     */
    private int fontSizeSp = -1;

    public VerticalAlignTextSpan() {
    }

    public VerticalAlignTextSpan(int fontSizeSp, int offset) {
        this.fontSizeSp = fontSizeSp;
        this.offset = offset;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        //        复制当前画笔，并根据规则设置值给新画笔
        TextPaint paint = new TextPaint(srcPaint);
        // The default of -1 keeps the source paint's size; any other value goes to setTextSize
        // unchanged, so it is read as pixels.
        if (fontSizeSp != -1) {
            paint.setTextSize(fontSizeSp);
        }
        return paint;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        TextPaint paint1 = getCustomTextPaint(paint);
        // fm is left untouched, so the span does not change the line's height.
        return (int) paint1.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint paint1 = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = paint1.getFontMetricsInt();
        // Moves the baseline so that the text centre, y + (ascent+descent)/2, meets the line
        // centre (top+bottom)/2, then down by offset. Example: top 0, bottom 40, y 30, ascent -20,
        // descent 5 and offset 0 give 30 - (22 - 20) = 28.
        int transY = y - ((fm.ascent + y + y + fm.descent) / 2 - (top + bottom) / 2 - offset);
        canvas.drawText(text, start, end, x, transY, paint1);
    }
}
