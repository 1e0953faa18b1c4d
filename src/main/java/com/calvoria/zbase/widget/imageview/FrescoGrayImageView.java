/*
 * A Fresco drawee view that dims itself to 60% opacity while pressed. Pressed-state changes force
 * a redraw, and onDraw then sets the alpha from the current pressed state.
 */
package com.calvoria.zbase.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoGrayImageView extends SimpleDraweeView {
    public FrescoGrayImageView(Context context) {
        super(context);
    }

    public FrescoGrayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoGrayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Without this invalidate, onDraw would not run on press or release, and the alpha would
        // lag behind the touch state.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            setAlpha(0.6f);
        } else {
            setAlpha(1.0f);
        }
    }
}
