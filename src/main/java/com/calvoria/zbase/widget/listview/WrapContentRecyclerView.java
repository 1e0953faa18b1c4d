/*
 * Measures its height as the sum of its attached children's measured heights and vertical margins,
 * plus its own vertical padding. That sum is passed on as an exact height spec, with the given
 * width spec unchanged. It uses sizes from the previous layout pass, so with no children attached
 * the height is just the padding.
 */
package com.calvoria.zbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// 适合嵌套使用的Recyclerview
public class WrapContentRecyclerView extends RecyclerView {

    public WrapContentRecyclerView(Context context) {
        super(context);
    }

    public WrapContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int height = 0;
        int childNum = this.getChildCount();

        for(int i = 0; i < childNum; ++i) {
            View  childItem = this.getChildAt(i);
            if (childItem != null) {
                // RecyclerView.LayoutParams carries the margins; only children currently attached
                // are counted, not every adapter item.
                LayoutParams childLayoutParam = (LayoutParams)childItem.getLayoutParams();
                height = height + childItem.getMeasuredHeight() + childLayoutParam.topMargin + childLayoutParam.bottomMargin;
            }
        }

        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        height = height + paddingTop + paddingBottom;
        // For example, two children 100 px tall with 8 px top and bottom margins and 10 px padding
        // on each side give 100+16+100+16+20 = 252 px.
        int measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, measureSpec);
    }
}
