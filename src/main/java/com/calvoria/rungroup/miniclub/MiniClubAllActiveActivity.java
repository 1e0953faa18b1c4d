/*
 * Shows a club's activities in a tabbed pager whose pages depend on the "from" extra. With from 0,
 * the default, it holds a regular-activity tab (MiniClubAllActiveFragment) followed by a
 * periodic-activity tab (MiniClubWeekActiveFragment). With from 1 it holds only the periodic tab,
 * hides the tab bar and uses a fixed title. The two startAct overloads build the launching Intent.
 * The first never sets "from" or "company_id", so both read as 0. The second never sets
 * "isMainManager", so it reads as false. mTitleList and fragments are filled in step, and
 * createTab turns the titles into a MagicIndicator bound to the ViewPager.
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

public class MiniClubAllActiveActivity extends BaseActivity {

    private CommonTitleView titleView;
    private MagicIndicator tabs;
    private ViewPager viewPager;

    /**
     * Parallel lists: the title at index i labels page i, and the navigator reads this list for
     * the tab count.
     */
    private List<String> mTitleList;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_all_active;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tabs = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
    }

    @Override
    public void initData() {
        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();

        // Missing extras fall back to 0 or false, which is how the first startAct overload ends up
        // on the two-tab layout.
        int from = getIntent().getIntExtra("from", 0);
        int company_id = getIntent().getIntExtra("company_id", 0);
        int club_id = getIntent().getIntExtra("club_id", 0);
        boolean isManager = getIntent().getBooleanExtra("isManager", false);
        boolean isMainManager = getIntent().getBooleanExtra("isMainManager", false);

        // Only from 1 hides the tab bar; any other value keeps it and picks the title from
        // isManager.
        if(from == 1) {
            titleView.setTitleText("周期活动");
            tabs.setVisibility(View.GONE);
        } else {
            if(isManager) {
                titleView.setTitleText("活动管理");
            } else {
                titleView.setTitleText("活动");
            }
        }

        // The regular tab is added only for from 0. A value such as 2 yields just the periodic
        // page, but the tab bar stays visible.
        if (from == 0) {
            Fragment fragment2 = new MiniClubAllActiveFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("club_id", club_id);
            // isMainManager goes only to the regular tab, while isManager below goes only to the
            // periodic tab.
            bundle2.putBoolean("isMainManager", isMainManager);
            fragment2.setArguments(bundle2);
            fragments.add(fragment2);
            mTitleList.add("常规活动");
        }

        Fragment fragment = new MiniClubWeekActiveFragment();
        Bundle bundle = new Bundle();
        // The periodic fragment receives from and company_id, which the regular fragment never
        // gets.
        bundle.putInt("from", from);
        bundle.putInt("company_id", company_id);
        bundle.putInt("club_id", club_id);
        bundle.putBoolean("isManager", isManager);
        fragment.setArguments(bundle);
        // Added after the regular tab, so the periodic page sits at index 1 in the two-tab case
        // and at index 0 when it stands alone.
        fragments.add(fragment);
        mTitleList.add("周期活动");

        CommonPagerAdapter mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Set to the page count, 1 or 2 here, so no page is destroyed while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Must follow the list building, since the adapter's count and labels come from
        // mTitleList.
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
        // Adjust mode spreads the titles across the width instead of scrolling them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the selected title a fixed 15dp line, 2dp high and offset
                // 5dp, rather than one sized to the text.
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
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to its page; ViewPagerHelper.bind below moves the
                        // indicator when the user swipes instead.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabs.setNavigator(navigator);
        ViewPagerHelper.bind(tabs, viewPager);
    }

    /**
     * Leaves out "from" and "company_id", so the screen opens with both tabs and company id 0; the
     * two flags become isManager and isMainManager.
     */
    public static void startAct(Context from, int club_id, boolean isCharge, boolean isFatherCharge) {
        Intent intent = new Intent(from, MiniClubAllActiveActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("isManager", isCharge);
        intent.putExtra("isMainManager", isFatherCharge);
        from.startActivity(intent);
    }

    /**
     * The value passed as form is stored under "from", so 1 opens the single periodic page.
     * isMainManager is never set here and reads as false.
     */
    public static void startAct(Context from, int form, int company_id, int club_id, boolean isCharge) {
        Intent intent = new Intent(from, MiniClubAllActiveActivity.class);
        intent.putExtra("from", form);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("isManager", isCharge);
        from.startActivity(intent);
    }
}
