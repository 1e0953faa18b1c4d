/*
 * An image view that clips its drawing to a rectangle with rounded top corners and square bottom
 * corners, or to a plain rectangle when rounding is hidden. hideRound and showRound flip the flag
 * and post an invalidate, so the next onDraw rebuilds the clip path from the current view size.
 */
package com.calvoria.zbase.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Holds eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, so only the two top corners get a radius of 20 px.
     */
    private float[] cornerRadii = new float[]{20, 20, 20, 20, 0, 0, 0, 0 };
    private boolean isShowRound = true;

    public RoundImageView(@NonNull Context context) {
        super(context);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideRound(){
        isShowRound = false;
        this.postInvalidate();
    }

    public void showRound(){
        isShowRound = true;
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        if (isShowRound){
            path.addRoundRect(new RectF(0, 0, width, height), cornerRadii, Path.Direction.CW);
        }else{
            path.addRect(new RectF(0, 0, width, height), Path.Direction.CW);
        }
        // The clip is set before super.onDraw, so the image itself is cut to the path as it is
        // drawn.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
