package com.calvoria.zbase.widget.indicators;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title with colour values, a text size (sp) for the normal and the selected state, and an
 * optional bold selected state.
 */
public class MyPagerTitleView extends SimplePagerTitleView {
    private float mNormalSize = 15;
    private float mSelectedSize = 15;
    private boolean mNeedBold = false;
    private boolean mSelected = false;

    public MyPagerTitleView(Context context) {
        super(context);
    }

    public void setNormalSize(float size) {
        mNormalSize = size;
    }

    public void setSelectedSize(float size) {
        mSelectedSize = size;
    }

    public void setNeedBold(boolean needBold) {
        mNeedBold = needBold;
    }

    /** Applies new colours to the current state. */
    public void changeColor() {
        setTextColor(mSelected ? mSelectedColor : mNormalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        setTextColor(mSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
        setTypeface(mNeedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
        setTypeface(Typeface.DEFAULT);
    }
}
