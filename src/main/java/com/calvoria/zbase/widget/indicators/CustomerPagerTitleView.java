/*
 * Sets a MagicIndicator tab title's colour and weight as it is selected or deselected.
 * mSelectedColor and mNormalColor are resolved as colour resource ids through ContextCompat, not
 * used as colour values.
 */
package com.calvoria.zbase.widget.indicators;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colours are colour resource ids; the selected title is bold.
 */
public class CustomerPagerTitleView extends SimplePagerTitleView {

    public CustomerPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(), mSelectedColor));
        // Only the colour and typeface change on selection; the text size stays as it was set.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(), mNormalColor));
        setTypeface(Typeface.DEFAULT);
    }
}
