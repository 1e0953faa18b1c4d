// Stand-in for RVDivider (com.littlejerk): builds even gaps (in dp, of a colour) between grid cells.
package com.littlejerk.rvdivider.builder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XGridBuilder {

    private final Context mContext;
    private float mSpacingDp;
    private int mColor = Color.TRANSPARENT;
    private boolean mIncludeEdge;

    public XGridBuilder(Context context) {
        mContext = context;
    }

    public XGridBuilder setSpacing(float spacingDp) {
        mSpacingDp = spacingDp;
        return this;
    }

    public XGridBuilder setColor(int color) {
        mColor = color;
        return this;
    }

    public XGridBuilder setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final int space = (int) (mSpacingDp * mContext.getResources().getDisplayMetrics().density + 0.5f);
        final boolean edge = mIncludeEdge;
        final Paint paint = new Paint();
        paint.setColor(mColor);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                int spans = parent.getLayoutManager() instanceof GridLayoutManager
                        ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
                int column = position % spans;
                if (edge) {
                    outRect.left = space - column * space / spans;
                    outRect.right = (column + 1) * space / spans;
                    outRect.top = position < spans ? space : 0;
                    outRect.bottom = space;
                } else {
                    outRect.left = column * space / spans;
                    outRect.right = space - (column + 1) * space / spans;
                    outRect.top = position >= spans ? space : 0;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if (Color.alpha(paint.getColor()) == 0) {
                    return;
                }
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(child.getLeft() - space, child.getTop() - space, child.getRight() + space,
                            child.getTop(), paint);
                    c.drawRect(child.getLeft() - space, child.getTop(), child.getLeft(), child.getBottom(), paint);
                }
            }
        };
    }
}
