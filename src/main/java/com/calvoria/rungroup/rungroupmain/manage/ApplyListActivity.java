/*
 * Shows the review screen for a group's join applications as three swipe-locked pages of
 * ApplyListFragment under a tab strip. The group id arrives as the "companyid" Intent extra from
 * startAct and is read in initData, which must run after initView because it uses the bound title
 * view and pager. initViewPager then builds one fragment per tab title, giving each a "status" and
 * the same "companyid" in its arguments. Finally it attaches a MagicIndicator navigator whose
 * title count and labels come from the same title list, so tabs and pages stay in step.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.fragment.ApplyListFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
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
 * 新成员审核
 */
public class ApplyListActivity extends BaseUnCancelOkhttpActivity {
    private CommonTitleView commonTitleView;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private NoScrollViewPager mFragmentPager;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private CommonPagerAdapter mAdapter;
    /**
     * Id of the group whose applications are listed; it is 0 when the launching Intent carries no
     * "companyid" extra.
     */
    private int companyid;
    public static void startAct(Activity context, int companyid) {
        Intent intent = new Intent(context, ApplyListActivity.class);
        intent.putExtra("companyid", companyid);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_list;
    }

    @Override
    public void initData() {
        // This must be read before initViewPager, because each fragment copies this value into its
        // arguments when it is created.
        companyid = getIntent().getIntExtra("companyid", 0);
        commonTitleView.setTitleText("新成员审核");
        initViewPager();
    }

    @Override
    public void initEvent() {
        commonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        commonTitleView = (CommonTitleView) findViewById(R.id.ctv_title);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mFragmentPager = (NoScrollViewPager) findViewById(R.id.view_pager);
    }
    private void initMagicIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Both this count and the titles in getTitleView read mTitleList, which
                // initViewPagerData fills before the navigator is created.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(1));
                indicator.setRoundRadius(5f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CustomerPagerTitleView view = new CustomerPagerTitleView(context);
                view.setText(mTitleList.get(index));
                view.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                view.setNormalColor(R.color.color_runweektab_normal);
                view.setSelectedColor(R.color.color_runweektab_selected);
                // A tapped tab moves the pager directly, because the pager is a NoScrollViewPager
                // and the tab strip is the way to switch pages.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes pager scroll and selection events to the indicator, so the underline
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, mFragmentPager);
    }
    /**
     * Order matters here: the pager needs its adapter and mTitleList must be filled before the
     * navigator and the binding use them.
     */
    private void initViewPager() {
        initViewPagerData();
        initMagicIndicator();
    }

    private void initViewPagerData() {
        mFragmentList = new ArrayList<>();

        mTitleList = new ArrayList<>();
        mTitleList.add("未审核");
        mTitleList.add("已通过");
        mTitleList.add("已拒绝");

        // Status is the tab index plus one, so "未审核" gets status 1, "已通过" gets 2 and "已拒绝" gets 3.
        // Reordering the titles changes which status each page asks for.
        for (int i = 0; i < mTitleList.size(); i++) {
            Fragment  mFragment = new ApplyListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status",(i+1));
            bundle.putInt("companyid",companyid);
            mFragment.setArguments(bundle);
            mFragmentList.add(mFragment);
        }

        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mFragmentPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps all three fragments alive, so none of them is
        // rebuilt when the user switches tabs.
        mFragmentPager.setOffscreenPageLimit(2);
    }
}
