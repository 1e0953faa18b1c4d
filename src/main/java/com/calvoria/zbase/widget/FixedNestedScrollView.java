/*
 * A NestedScrollView that, after normal measuring, stretches its first child to at least its own
 * measured height, so short content fills the view instead of leaving empty space above or below
 * it.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class FixedNestedScrollView extends NestedScrollView {
    public FixedNestedScrollView(Context context) {
        super(context);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 在NestedScrollView中我们要限制子View的高度至少和NestedScrollView一样高
    // 单个的RecyclerView的高度可能小于我们的NestedScrollView，所以我们要自己进行子View的测量
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first child is checked; with no children, the normal measurement stands
        // unchanged.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (null != child) {
                int childMeasureHeight = child.getMeasuredHeight();
                int measureHeight = this.getMeasuredHeight();

                // 子View小于了父View的高度意味着会出现上下的空余部分，我们需要重新对子View进行测量，
                if (childMeasureHeight < measureHeight) {
                    // 限制高度为父View的高度，解决上下部分空白的问题
                    int measureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
                    // The child keeps its measured width and is remeasured at exactly the parent's
                    // height. For example, a 300-pixel child in an 800-pixel view becomes 800.
                    // Children already as tall as the view are left as measured.
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), measureSpec);

                }
            }

        }
    }
}
