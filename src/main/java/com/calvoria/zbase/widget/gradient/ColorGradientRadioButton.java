/*
 * Paints the radio button's text with the same two colours as ColorGradientTextView, but only
 * while it is checked. The shader is rebuilt on every draw, so a change of check state shows at
 * the next redraw.
 */
package com.calvoria.zbase.widget.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A RadioButton whose text is painted with the green gradient while checked and plainly otherwise.
 */
public class ColorGradientRadioButton extends AppCompatRadioButton {

    public ColorGradientRadioButton(Context context) {
        super(context);
    }

    public ColorGradientRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null shader drops the gradient so the plain text colour shows. The gradient spans from
        // x 0 to the view width.
        getPaint().setShader(isChecked() ? new LinearGradient(0, 0, getWidth(), 0,
                ColorGradientTextView.START_COLOR, ColorGradientTextView.END_COLOR, Shader.TileMode.CLAMP) : null);
        super.onDraw(canvas);
    }
}
