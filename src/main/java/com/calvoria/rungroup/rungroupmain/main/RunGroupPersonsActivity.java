/*
 * Shows a run group's members in two swipeable tabs, activated and not-activated, and each tab
 * title carries a member count. The group details arrive as a parcelable under the "data" extra.
 * initData asks CompanyUserCountPresenter for the counts, and the pager is built only in one of
 * the presenter callbacks, so no tabs exist until the request returns. initViewPager fills the
 * title and fragment lists first and only then creates the MagicIndicator navigator, whose adapter
 * reads those titles and is bound to the ViewPager that already has its adapter.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.CompanyUserCountBean;
import com.calvoria.rungroup.rungroupmain.main.fragment.RunGroupUserFragment;
import com.calvoria.rungroup.rungroupmain.main.presenter.CompanyUserCountPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyUserCountView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartRunGroupPersonsActivity;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RunGroupPersonsActivity extends BaseActivity implements ICompanyUserCountView {

    private CommonTitleView commonTitleView;
    private CommonNavigator commonNavigator;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private CommonPagerAdapter mAdapter;
    private CompanyUserCountPresenter mCompanyUserCountPresenter;
    /**
     * Count of activated members from the presenter; it stays 0 if the count request fails, so the
     * tab title then reads 0人.
     */
    private int is_activation;
    private int is_not_activation;
    /**
     * Launch data from the intent; its fields are copied into both fragments' argument bundles.
     */
    private StartRunGroupPersonsActivity start;
    private MagicIndicator magicIndicator;
    private ViewPager mFragmentPager;

    private void initMagicIndicator() {
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the title list has not been created, so the navigator then shows
                // no tabs.
                return mTitleList == null ? 0 : mTitleList.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(1));
                indicator.setRoundRadius(5);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below rather than at the
                // title's width; the later setLineHeight call replaces the earlier one, so the
                // line is 2dp high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView title = new CustomerPagerTitleView(context);
                title.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                title.setNormalColor(R.color.color_9696A6);
                title.setSelectedColor(R.color.color_292931);
                title.setText(mTitleList.get(index));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab index is captured from getTitleView, so tapping a title jumps
                        // the pager to the matching page.
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                return title;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding lets swipes on the pager move the indicator; the pager already has the adapter
        // that initViewPagerData set.
        ViewPagerHelper.bind(magicIndicator, mFragmentPager);
    }

    private void initViewPager() {
        // Data comes first because the navigator adapter's getCount and getTitleView read
        // mTitleList, which initViewPagerData creates.
        initViewPagerData();
        initMagicIndicator();
    }

    private void initViewPagerData() {
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        // Counts below 10000 show as a plain number followed by 人, e.g. 356 gives 356人.
        String is_activation_str = is_activation + "人";
        if (is_activation >= 10000){
            // Counts of 10000 or more are shown in units of ten thousand: 12345 becomes 1.2345f,
            // rounds to 1.23 at two places and gives 1.23万人; 15000 gives 1.50, strips to 1.5万人;
            // 10000 gives 1万人.
            BigDecimal b = new BigDecimal(((float)is_activation)/10000);
            is_activation_str = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros().toPlainString() + "万人";
        }
        mTitleList.add("团内成员" +"(" + is_activation_str + ")");
        // The first tab gets activation 1 plus the full group settings from the launch data; the
        // second tab below gets activation 2 with a smaller set.
        Fragment activatedFragment = new RunGroupUserFragment();
        Bundle args1 = new Bundle();
        args1.putInt("activation", 1);
        args1.putInt("companyId", start.companyid);
        args1.putBoolean("inviteFlg", start.inviteFlg);
        args1.putBoolean("isAdmin", start.isAdmin);
        args1.putString("share_join_url", start.share_join_url);
        args1.putString("company", start.company);
        args1.putString("user", start.user);
        args1.putString("logo", start.logo);
        args1.putString("company_pwd", start.company_pwd);
        args1.putInt("audit_open_status", start.audit_open_status);
        args1.putInt("is_private", start.is_private);
        args1.putInt("member_invite", start.member_invite);
        args1.putInt("company_pwd_status", start.company_pwd_status);
        args1.putInt("required_type", start.required_type);
        activatedFragment.setArguments(args1);

        String is_not_activation_str = is_not_activation + "人";
        if (is_not_activation >= 10000){
            BigDecimal b = new BigDecimal(((float)is_not_activation)/10000);
            is_not_activation_str = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros().toPlainString() + "万人";
        }
        mTitleList.add("未激活成员" +"(" + is_not_activation_str + ")");
        Fragment notActivatedFragment = new RunGroupUserFragment();
        Bundle args2 = new Bundle();
        args2.putInt("activation", 2);
        args2.putInt("companyId", start.companyid);
        // The invite name is the locally stored real name of the current user, not a value from
        // the launch data.
        args2.putString("inviteName", SharedPreferencesUtil.getInstance().getRealName());
        args2.putString("companyLogo", start.logo_url);
        args2.putBoolean("isMainManager", start.isMainManager);
        notActivatedFragment.setArguments(args2);

        mFragmentList.add(activatedFragment);
        mFragmentList.add(notActivatedFragment);

        // Pages follow mFragmentList order, which matches mTitleList: members first, not-activated
        // members second.
        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mFragmentPager.setAdapter(mAdapter);
        mFragmentPager.setOffscreenPageLimit(mFragmentList.size()); // 保证在ViewPager滑动中Fragment始终保留在
    }


    @Override
    public void getCompanyUserCount(CompanyUserCountBean bean) {
        // Both counts are stored before the pager is built, since initViewPagerData reads them for
        // the tab titles.
        is_activation = bean.is_activation;
        is_not_activation = bean.is_not_activation;
        initViewPager();
    }

    @Override
    public void getCompanyUserCountFailed() {
        // Still builds the tabs so the screen is usable; the counts keep their previous values,
        // which are 0 on first load.
        initViewPager();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_run_group_persons;
    }

    @Override
    public void initData() {
        commonTitleView.setTitleText("运动团成员");

        // commonTitleView must already be bound by initView; start is read here and used by both
        // the count request and the fragment arguments.
        start = getIntent().getParcelableExtra("data");

        mCompanyUserCountPresenter = new CompanyUserCountPresenter(this);
        // The result arrives through getCompanyUserCount or getCompanyUserCountFailed, and only
        // those build the pager.
        mCompanyUserCountPresenter.getCompanyUserCount(start.companyid);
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the UMeng share SDK so that share flows it started
        // from this screen receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard still open when the screen is destroyed.
        KeyboardUtils.hideSoftInput(getActivity());
    }
}
