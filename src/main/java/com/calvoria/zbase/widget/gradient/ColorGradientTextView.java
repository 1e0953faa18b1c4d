/*
 * Paints the text with a horizontal gradient between two fixed colours. ColorGradientRadioButton
 * reads the same colours through the package-private constants.
 */
package com.calvoria.zbase.widget.gradient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is painted with a left-to-right green gradient.
 */
public class ColorGradientTextView extends AppCompatTextView {
    /**
     * These are package-private so the radio button in this package shares the same colours.
     */
    static final int START_COLOR = Color.parseColor("#0FE6A3");
    static final int END_COLOR = Color.parseColor("#77F99B");

    public ColorGradientTextView(Context context) {
        super(context);
    }

    public ColorGradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from x 0 to the new width, so it must be rebuilt on every size change.
        // With CLAMP, text past the width keeps the end colour.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }
}
