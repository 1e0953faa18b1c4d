/*
 * Builds the tab strip for a magic-indicator CommonNavigator, with one colour-fading title per
 * entry in the supplied name array and a fixed-width line under the selected tab. The tab count is
 * the array length. Each title's tap is forwarded with its position to the OnTabClickListener
 * given at construction. That listener decides what selecting a tab does, because the adapter
 * itself changes no page.
 */
package com.calvoria.home.statistics.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StatisticsTabAdapter extends CommonNavigatorAdapter {

    /**
     * Titles in display order; index i labels tab i and is the position the click listener
     * receives for that tab.
     */
    private String[] tabNames;

    /**
     * Must be non-null before any tab is tapped, since the click handler calls it directly without
     * a check.
     */
    private OnTabClickListener mOnTabClickListener;

    public StatisticsTabAdapter(String[] tabNames, OnTabClickListener onTabClickListener) {
        this.tabNames = tabNames;
        mOnTabClickListener = onTabClickListener;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setLineHeight(SizeUtils.dp2px(1));
        linePagerIndicator.setLineWidth(SizeUtils.dp2px(20));
        linePagerIndicator.setRoundRadius(5);
        // MODE_EXACTLY makes the line use the fixed 20dp width set above rather than stretching to
        // the title's width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(Color.parseColor("#333333"));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Zero width with weight 1 on every title makes the tabs share the row equally, so three
        // tabs each take a third.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
        colorTransitionPagerTitleView.setLayoutParams(layoutParams);
        colorTransitionPagerTitleView.setTextSize(16);
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
        colorTransitionPagerTitleView.setText(tabNames[position]);
        // position is final and captured per title, so each handler reports the index of the title
        // it was built for.
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTabClickListener.onTabClick(position);
            }
        });
        return colorTransitionPagerTitleView;
    }
}
