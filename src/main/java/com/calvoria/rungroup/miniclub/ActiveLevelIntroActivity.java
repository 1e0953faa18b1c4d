/*
 * Shows the sport level explanations as three swipeable pages, badminton, frisbee and other, each
 * an ActiveLevelIntroFragment given the "id" argument 1, 2 or 3. initData fills the fragment and
 * title lists in matching order, sets the pager adapter, and then calls createTab, whose
 * MagicIndicator adapter reads mTitleList for its tab count and labels. ViewPagerHelper.bind keeps
 * the tab strip in step with swipes, and a tab click moves the pager to that page.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.fragment.ActiveLevelIntroFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ActiveLevelIntroActivity extends BaseActivity {
    private CommonTitleView titleView;
    private MagicIndicator tabs;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> mTitleList;

    /**
     * Must run after mTitleList is filled and the pager exists, because the navigator adapter
     * reads the list and its tab clicks move viewPager; adjust mode spreads the titles across the
     * strip width.
     */
    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until initData builds the title list.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15dp width set below, 2dp high, instead
                // of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setYOffset(SizeUtils.dp2px(0));
                indicator.setRoundRadius(5f);
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CustomerFontPagerTitleView pagerTitleView = new CustomerFontPagerTitleView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Normal and selected receive the same value, so the title color itself does not
                // mark the current page; the line indicator does.
                pagerTitleView.setNormalColor(R.color.color_292931);
                pagerTitleView.setSelectedColor(R.color.color_292931);
                pagerTitleView.setText(mTitleList.get(index));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab index equals the fragment position, because both lists are
                        // filled together in initData.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the strip, so the line follows swipes as
        // well as clicks.
        ViewPagerHelper.bind(tabs, viewPager);
    }

    public static void startAct(Context context){
        Intent intent = new Intent(context, ActiveLevelIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_intro;
    }

    @Override
    public void initData() {
        titleView.setTitleText("运动等级说明");
        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();
        ActiveLevelIntroFragment activeLevelIntroFragment = new ActiveLevelIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",1);
        activeLevelIntroFragment.setArguments(bundle);
        fragments.add(activeLevelIntroFragment);
        mTitleList.add("羽毛球");

        ActiveLevelIntroFragment activeLevelIntroFragment2 = new ActiveLevelIntroFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("id",2);
        activeLevelIntroFragment2.setArguments(bundle2);
        fragments.add(activeLevelIntroFragment2);
        mTitleList.add("飞盘");

        ActiveLevelIntroFragment activeLevelIntroFragment3 = new ActiveLevelIntroFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("id",3);
        activeLevelIntroFragment3.setArguments(bundle3);
        fragments.add(activeLevelIntroFragment3);
        mTitleList.add("其它项");

        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(commonPagerAdapter);
        // A limit equal to the page count keeps each of the three pages in memory once it is
        // created, so swiping back does not rebuild it.
        viewPager.setOffscreenPageLimit(fragments.size());
        createTab();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Must run before initData, which uses titleView and viewPager.
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        tabs = (MagicIndicator) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.vp);
    }
}
