/*
 * Grid view that draws its own separator lines after its children are drawn. Line width and colour
 * are read once from styled attributes and held in one Paint. The column count is inferred from
 * the width of the first child, and each cell gets a right or bottom line depending on its
 * position.
 */
package com.calvoria.zbase.widget.numberkeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.calvoria.zbase.R;

public class KeyboardGirdView extends GridView {

    private Paint localPaint;

    private int strokeWidth = 1;

    private int color;


    public KeyboardGirdView(Context paramContext) {
        this(paramContext, null);
    }

    public KeyboardGirdView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public KeyboardGirdView(Context paramContext, AttributeSet paramAttributeSet,
                            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // With a null attribute set, both reads below return their defaults: 1 pixel and the
        // colour parsed from "#e6e6e6".
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(
                paramAttributeSet, R.styleable.KeyboardGridView);
        // getDimension returns a float, and the cast truncates it, so 1.7 pixels becomes 1.
        strokeWidth = (int) localTypedArray.getDimension(
                R.styleable.KeyboardGridView_grid_line_size, strokeWidth);
        this.color = localTypedArray.getColor(
                R.styleable.KeyboardGridView_grid_line_color,
                Color.parseColor("#e6e6e6"));
        // Recycling returns the TypedArray, so it must come after both reads.
        localTypedArray.recycle();
        // Must run after the attributes are read, because the Paint copies strokeWidth and color
        // at this point.
        init();
    }

    private void init() {
        this.localPaint = new Paint();
        this.localPaint.setStrokeWidth(this.strokeWidth);
        this.localPaint.setStyle(Paint.Style.STROKE);
        this.localPaint.setColor(this.color);
    }


    // 绘制格子之间的分隔线，最后一行不足时补齐竖线
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View localView1 = getChildAt(0);
        if (localView1 == null || localView1.getWidth() == 0) {
            return;
        }
        // The column count is estimated as the grid width divided by the first child's width, for
        // example 900 / 300 = 3. A child wider than the grid gives 0, and the method then draws
        // nothing beyond the children.
        int i = getWidth() / localView1.getWidth();
        if (i == 0) {
            return;
        }
        int childCount = getChildCount();
        int j = 0;
        View localView2;
        while (j < childCount) {
            localView2 = getChildAt(j);
            // The last cell of each full row gets only a bottom line. Cells in an incomplete last
            // row get only a right line. All other cells get both. With 10 children and 3 columns,
            // the threshold is 10 - 1 = 9, so only the tenth child (j = 9) takes the
            // right-line-only branch.
            if ((j + 1) % i == 0) {
                canvas.drawLine(localView2.getLeft(),
                        localView2.getBottom(), localView2.getRight(),
                        localView2.getBottom(), this.localPaint);
            } else if (j + 1 > childCount - childCount % i) {
                canvas.drawLine(localView2.getRight(), localView2.getTop(),
                        localView2.getRight(), localView2.getBottom(),
                        this.localPaint);
            } else {
                canvas.drawLine(localView2.getRight(), localView2.getTop(),
                        localView2.getRight(), localView2.getBottom(),
                        this.localPaint);
                canvas.drawLine(localView2.getLeft(), localView2.getBottom(),
                        localView2.getRight(), localView2.getBottom(),
                        this.localPaint);
            }
            j += 1;
        }
        // For a short last row, one vertical line is drawn per missing cell, stepping one child
        // width right from the last child's right edge. With 10 children and 3 columns, k runs 0
        // to 1: first over the last child's own right edge, then one width further.
        if (childCount % i != 0) {
            for (int k = 0; k < i - childCount % i; k++) {
                localView2 = getChildAt(childCount - 1);
                canvas.drawLine(localView2.getRight() + localView2.getWidth()
                                * k, localView2.getTop(),
                        localView2.getRight() + localView2.getWidth()
                                * k, localView2.getBottom(), this.localPaint);
            }
        }
    }

}
