/*
 * Hosts the running or riding statistics screen: a tab indicator bound to a ViewPager holding day,
 * week, month and total pages. initData reads the launch parameters, sets the title, builds the
 * tabs and asks StatisticsPresenter for data. The presenter answers through the IStatisticsView
 * callbacks. On success the response is split into four fragment arguments and the pager is built.
 * On failure the pager is built with no arguments, so each page shows nothing. The prompt view
 * covers the content while a request is in progress and offers a retry after a network error.
 */
package com.calvoria.home.statistics.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.home.R;
import com.calvoria.home.statistics.fragment.StatisticsFragment;
import com.calvoria.home.statistics.fragment.StatisticsTotalFragment;
import com.calvoria.home.statistics.main.adapter.OnTabClickListener;
import com.calvoria.home.statistics.main.adapter.StatisticsTabAdapter;
import com.calvoria.home.statistics.main.bean.StatisticsResponse;
import com.calvoria.home.statistics.main.presenter.StatisticsPresenter;
import com.calvoria.home.statistics.main.view.IStatisticsView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartStatisticsActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.prompt.IPromptView;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StatisticsActivity extends BaseActivity implements OnTabClickListener, IStatisticsView {
    private CommonTitleView mTitleView;
    private MagicIndicator mRakingIndicator;
    private ViewPager mVpRunning;
    private IPromptView mPromptView;
    private String[] mTabNames;

    private StatisticsTabAdapter tabAdapter;


    private StatisticsPresenter mStatisticsPresenter;
    private CommonPagerAdapter mPagerAdapter;
    private List<Fragment> mFragments;

    private StatisticsResponse mStatisticsResponse;

    /**
     * "1" selects the running title and "2" the riding title; the value is also passed to the
     * presenter as the request type.
     */
    private String type;
    private String title;

    /**
     * Needs mTabNames to be loaded and the views to be bound; the tab adapter calls back into
     * onTabClick to change the page.
     */
    private void initTab() {
        tabAdapter = new StatisticsTabAdapter(mTabNames, this);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabAdapter);
        mRakingIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mRakingIndicator, mVpRunning);
    }


    /**
     * Runs again on each success or failure callback, each time replacing the fragment list and
     * the pager adapter with new ones.
     */
    private void initViewPager() {
        mFragments = new ArrayList<>();
        Fragment fragmentDay = new StatisticsFragment();
        Fragment fragmentWeek = new StatisticsFragment();
        Fragment fragmentMonth = new StatisticsFragment();
        Fragment fragmentTotal = new StatisticsTotalFragment();
        // Without a response the fragments get no arguments, and their own try/catch absorbs the
        // failed read.
        if (mStatisticsResponse != null) {
            Bundle bundleDay = new Bundle();
            Bundle bundleWeek = new Bundle();
            Bundle bundleMonth = new Bundle();
            Bundle bundleTotal = new Bundle();
            bundleDay.putParcelable(StatisticsFragment.KEY_DATA, mStatisticsResponse.day);
            fragmentDay.setArguments(bundleDay);
            bundleWeek.putParcelable(StatisticsFragment.KEY_DATA, mStatisticsResponse.week);
            fragmentWeek.setArguments(bundleWeek);
            bundleMonth.putParcelable(StatisticsFragment.KEY_DATA, mStatisticsResponse.month);
            fragmentMonth.setArguments(bundleMonth);
            // The total page is a StatisticsTotalFragment, and it reads the same "data" key.
            bundleTotal.putParcelable(StatisticsFragment.KEY_DATA, mStatisticsResponse.total);
            fragmentTotal.setArguments(bundleTotal);
        }

        // This order (day, week, month, total) must match the order of the running_type tab names,
        // because tabs and pages are matched by index.
        mFragments.add(fragmentDay);
        mFragments.add(fragmentWeek);
        mFragments.add(fragmentMonth);
        mFragments.add(fragmentTotal);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpRunning.setAdapter(mPagerAdapter);
        // With four tab names the limit is 3, so all pages stay in memory while swiping.
        mVpRunning.setOffscreenPageLimit(mTabNames.length - 1);
    }

    /**
     * Shows the prompt's data-null state until a callback hides it or replaces it with the network
     * error.
     */
    private void requestService() {
        mPromptView.showDataNull();
        mStatisticsPresenter.requestRunningData(type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_running_statistics;
    }

    @Override
    public void initData() {
        // Expects a StartStatisticsActivity extra under "data"; without it, reading type would
        // throw.
        StartStatisticsActivity statisticsbean=getIntent().getParcelableExtra("data");
        type=statisticsbean.type;
        // Any type other than "1" or "2" leaves title null.
        if(type.equals("1")){
            title=getString(R.string.running_title);
        }else if(type.equals("2")){
            title=getString(R.string.riding_title);
        }
        mTitleView.setTitleText(title);
        // Must come before initTab, which builds the tab adapter from these names.
        mTabNames = this.getResources().getStringArray(R.array.running_type);
        mStatisticsPresenter = new StatisticsPresenter(this);
        initTab();
        requestService();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the prompt repeats the request, for example after a network error.
        mPromptView.init(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestService();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        mRakingIndicator = (MagicIndicator) findViewById(R.id.running_indicator);
        mPromptView = (PromptView) findViewById(R.id.prompt_view);
        mVpRunning = (ViewPager) findViewById(R.id.vp_running);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter through its onDestroy; the check covers an activity destroyed
        // before initData created it.
        if (mStatisticsPresenter != null) {
            mStatisticsPresenter.onDestroy();
        }
    }

    /**
     * A network failure keeps the error prompt over the content and shows a toast.
     */
    @Override
    public void onHttpError() {
        ToastUtil.showLong(AppUtils.getApp(), getString(R.string.net_state_bad));
        mPromptView.showNetError();
    }


    /**
     * A service error only hides the prompt and builds no pager here.
     */
    @Override
    public void onServiceError() {
        mPromptView.hidden();
    }

    @Override
    public void onTabClick(int position) {
        mVpRunning.setCurrentItem(position);
    }

    /**
     * The response is stored before initViewPager, which reads it to fill the fragment arguments.
     */
    @Override
    public void setRunning(StatisticsResponse statisticsResponse) {
        mPromptView.hidden();
        mStatisticsResponse = statisticsResponse;
        initViewPager();

    }

    /**
     * Builds the pages with no data, so the tabs still have pages behind them.
     */
    @Override
    public void setRunningFailure() {
        initViewPager();
    }
}
