/*
 * A plain ImageView with the same press feedback as FrescoGrayImageView. It is drawn at 60%
 * opacity while pressed and at full opacity otherwise, and the alpha is switched during each
 * redraw.
 */
package com.calvoria.zbase.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GrayImageView extends ImageView {
	public GrayImageView(Context context) {
		super(context);
	}
	
	public GrayImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GrayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
    public void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Forces onDraw to run when the pressed state changes, because onDraw is where the alpha
        // is switched.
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
