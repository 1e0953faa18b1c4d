/*
 * Supplies the CommonNavigator with one title per tab name and a rounded, filled indicator behind
 * the selected title. Each title is an equal-width ClipPagerTitleView that switches from the base
 * text color to the clip color as it becomes selected. A click reports the tab's position to the
 * OnChatTabClickListener, which in ChatMessageFragment moves the pager.
 */
package com.calvoria.mine.message.fragment.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.callback.OnChatTabClickListener;
import com.calvoria.zbase.utils.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ChatMessageTabAdapter extends CommonNavigatorAdapter {

    private String[] mTabNames;
    private OnChatTabClickListener mListener;


    public ChatMessageTabAdapter(String[] tabNames, OnChatTabClickListener listener) {
        mTabNames = tabNames;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mTabNames.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        // getDimension returns pixels, so the corner radius is the margin_14 dimension converted
        // for the current screen density.
        indicator.setRoundRadius(context.getResources().getDimension(R.dimen.margin_14));
        indicator.setFillColor(ContextCompat.getColor(context, R.color.common_text_black));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        // Width 0 with weight 1 gives every title an equal share of the strip, together with the
        // adjust mode the fragment turns on.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        clipPagerTitleView.setLayoutParams(layoutParams);
        clipPagerTitleView.setText(mTabNames[position]);
        // The 14sp size is converted to pixels first, because this setter takes a pixel size.
        clipPagerTitleView.setTextSize(SizeUtils.sp2px(14));
        clipPagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.black_search));
        clipPagerTitleView.setClipColor(ContextCompat.getColor(context, R.color.common_white));
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the title is created, so each title reports its own
                // index.
                mListener.onTabClick(position);
            }
        });
        return clipPagerTitleView;
    }
}
