/*
 * Shows the splash-ad history as three swipeable tabs (under review, approved, rejected), each a
 * SplashListFragment for the same company. initView binds the views, then initData builds one
 * fragment per title, passing each its status and company, and wires the pager and tab strip. The
 * activity stays registered on the event bus from the end of initData until onDestroy. While
 * registered, each ToSplashListEventBus event sends the pager back to the first tab.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.fragment.SplashListFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ToSplashListEventBus;
import com.calvoria.zbase.utils.EventBusUtil;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史开屏广告
 */
public class RungroupSplashAdListActivity extends BaseActivity {

    /**
     * Title bar, tab strip, pager and adapter; initView fills the first three and initData builds
     * the rest.
     */
    private CommonTitleView commonTitleView;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private NoScrollViewPager mFragmentPager;
    private List<Fragment> mFragmentList;
    /**
     * Tab labels in display order; the count and order here also decide how many fragments are
     * built and which status each gets.
     */
    private List<String> mTitleList;
    private CommonPagerAdapter mAdapter;

    /**
     * Company whose ads are listed, copied into every fragment's arguments; 0 when the starting
     * intent had no "company_id" extra.
     */
    private int company_id;

    /**
     * Entry point; callers pass the company id, which initData later reads back under the same
     * "company_id" key.
     */
    public static void startAct(Context context, int company_id) {
        Intent intent = new Intent(context, RungroupSplashAdListActivity.class);
        intent.putExtra("company_id", company_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_splashlist;
    }

    /**
     * Relies on initView having already bound commonTitleView and mFragmentPager, since both are
     * used here without a null check.
     */
    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();

        commonTitleView.setTitleText("历史记录");

        company_id = getIntent().getIntExtra("company_id", 0);

        mTitleList.add("审核中");
        mTitleList.add("已通过");
        mTitleList.add("未通过");

        // Status runs from 1 to the number of titles, so the first tab gets status 1, the second 2
        // and the third 3. Adding a title adds a fragment whose status follows on from these.
        for (int i = 1; i <= mTitleList.size(); i++) {
            Fragment fragment = new SplashListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", i);
            bundle.putInt("company_id", company_id);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mFragmentPager.setAdapter(mAdapter);

        // A limit of 3 with three pages keeps every tab's fragment alive when the user swipes, so
        // none has to be rebuilt and reload.
        mFragmentPager.setOffscreenPageLimit(3);

        // Must run after mTitleList is filled and the pager has its adapter, because the navigator
        // reads the titles and ViewPagerHelper binds to the pager.
        initMagicIndicator();

        // Registering here lets onEvent receive ToSplashListEventBus; the matching unregister is
        // in onDestroy.
        EventBusUtil.registerEventBus(this);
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
        commonTitleView = findViewById(R.id.ctv_title);
        magicIndicator = findViewById(R.id.magic_indicator);
        mFragmentPager = findViewById(R.id.view_pager);
    }

    /**
     * Builds the tab strip: adjust mode spreads the tabs over the full width, the adapter makes
     * one clickable title per entry in mTitleList, and ViewPagerHelper keeps the strip and pager
     * in step both ways.
     */
    private void initMagicIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the navigator asking for a count before mTitleList exists,
                // reporting no tabs instead.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Builds the underline drawn under the selected tab: a 20dp wide, 2dp high rounded
                // line in a fixed dark colour. The later setLineHeight call is the one that sets
                // the final height.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(1));
                indicator.setRoundRadius(5f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView tabTitleView = new CustomerPagerTitleView(context);
                tabTitleView.setText(mTitleList.get(index));
                // Turns the sp_14 dimension, which is stored in pixels, back into sp so that
                // setTextSize gets the size it expects.
                tabTitleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                tabTitleView.setNormalColor(R.color.color_runweektab_normal);
                tabTitleView.setSelectedColor(R.color.color_runweektab_selected);
                tabTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to it; the indicator then follows through
                        // the ViewPagerHelper binding.
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                return tabTitleView;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mFragmentPager);
    }

    /**
     * Unregistering after super.onDestroy keeps this activity from receiving bus events once it is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }


    /**
     * Any ToSplashListEventBus posted while the activity is registered jumps to the first tab,
     * which holds the status-1 list.
     */
    @Subscribe
    public void onEvent(ToSplashListEventBus bean) {
        mFragmentPager.setCurrentItem(0);
    }

}
