package com.calvoria.zbase.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Compound view: inflates getLayoutId() as its child, then runs initView and initInnerEvent.
 */
public abstract class BaseWidget extends FrameLayout {

    private View mView;

    public BaseWidget(Context context) {
        this(context, null);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(mView);
        initView();
        initInnerEvent();
    }

    /** The view inflated from getLayoutId(). */
    public View getView() {
        return mView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initInnerEvent();
}
