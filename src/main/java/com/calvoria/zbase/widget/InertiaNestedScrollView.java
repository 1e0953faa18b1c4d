package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose fling carries on with less speed, so long pages stop sooner.
 */
public class InertiaNestedScrollView extends NestedScrollView {

    public InertiaNestedScrollView(Context context) {
        super(context);
    }

    public InertiaNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InertiaNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 2);
    }
}
