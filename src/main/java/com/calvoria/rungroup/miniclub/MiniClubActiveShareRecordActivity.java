/*
 * Builds a two-tab pager listing the people who shared one club's activity. The club id comes from
 * a StartMiniClubActiveShareRecordActivity parcelable under the "data" extra. Each tab is a
 * MiniClubActiveShareRecordFragment given that club_id, with "type" 1 for the personal tab and 2
 * for the club tab. mTitleList and fragments are filled in step, and createTab reads the titles to
 * draw a MagicIndicator bound to the ViewPager.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.mine.R;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareRecordActivity;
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

/**
 * 分享者列表
 */
public class MiniClubActiveShareRecordActivity extends BaseActivity {

    private CommonTitleView titleView;
    private MagicIndicator tabs;
    private ViewPager viewPager;

    /**
     * Parallel to fragments: the title at index i labels page i, so both lists must grow together
     * or the tab count and the page count drift apart.
     */
    private List<String> mTitleList;
    private List<Fragment> fragments;

    private int club_id;

    @Override
    public int getLayoutId() {
        return com.calvoria.find.R.layout.activity_mini_club_active_share_record;
    }

    @Override
    public void initView() {
        titleView = findViewById(com.calvoria.find.R.id.titleView);
        tabs = findViewById(com.calvoria.find.R.id.tab);
        viewPager = findViewById(com.calvoria.find.R.id.vp);
    }

    @Override
    public void initData() {
        titleView.setTitleText("分享者");

        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();

        StartMiniClubActiveShareRecordActivity data = getIntent().getParcelableExtra("data");
        club_id = data.club_id;

        Fragment fragment = new MiniClubActiveShareRecordFragment();
        Bundle bundle = new Bundle();
        // The fragment reads these same "type" and "club_id" keys; type 1 is the personal sharer
        // list.
        bundle.putInt("type", 1);
        bundle.putInt("club_id", club_id);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        mTitleList.add("个人分享者");

        Fragment fragment2 = new MiniClubActiveShareRecordFragment();
        Bundle bundle2 = new Bundle();
        // Type 2 selects the club sharer list; everything else matches the first tab.
        bundle2.putInt("type", 2);
        bundle2.putInt("club_id", club_id);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        mTitleList.add("俱乐部分享者");

        CommonPagerAdapter mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // With two fragments this keeps both pages alive, so swiping back does not rebuild a tab
        // and request its list again.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Must run after both lists are filled, because the navigator adapter reads mTitleList for
        // the tab count and labels.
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

    /**
     * 创建Tab
     */
    private void createTab() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if the navigator is queried before the title list exists.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 15dp line under the selected title instead of sizing
                // it to the text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setRoundRadius(5);
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView titleView = new CustomerFontPagerTitleView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setNormalColor(R.color.color_292931);
                titleView.setSelectedColor(R.color.color_292931);
                titleView.setText(mTitleList.get(index));
                // A tap on a title switches the page; the bind call below keeps the indicator in
                // step when the user swipes instead.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabs.setNavigator(navigator);
        ViewPagerHelper.bind(tabs, viewPager);
    }
}
