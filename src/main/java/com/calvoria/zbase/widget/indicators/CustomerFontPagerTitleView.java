package com.calvoria.zbase.widget.indicators;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.calvoria.zbase.utils.TypefaceUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colours are colour resource ids; the selected title is drawn in the app's bold font.
 */
public class CustomerFontPagerTitleView extends SimplePagerTitleView {

    public CustomerFontPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(), mSelectedColor));
        setTypeface(TypefaceUtils.getTypeFace());
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(), mNormalColor));
        setTypeface(Typeface.DEFAULT);
    }
}
