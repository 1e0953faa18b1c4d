/*
 * Hosts the member-review screen: three tabs of ClubApplyListFragment, one for each status 0
 * (pending), 1 (approved) and 2 (rejected), shown in a NoScrollViewPager under a MagicIndicator
 * tab strip. startAct passes company and club ids in the intent. initData reads them and sets the
 * title from the current run-group type name or a default, then calls initViewPager. initViewPager
 * builds the fragments before the indicator, so the title list exists when the navigator counts
 * tabs. The first tab is wrapped in a BadgePagerTitleView, and refreshReviewNumber, called with a
 * pending count, shows or removes a round number badge on that tab.
 */
package com.calvoria.rungroup.club;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.fragment.ClubApplyListFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.RunGroupDetailBean;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 成员审核管理
 */
public class ClubApplyListActivity extends BaseUnCancelOkhttpActivity {
    private List<Fragment> mFragmentList;
    private CommonPagerAdapter mAdapter;
    private List<String> mTitleList;
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private NoScrollViewPager mFragmentPager;
    private CommonTitleView commonTitleView;
    /**
     * Both ids come from the intent and default to 0 when absent; they are copied into every
     * fragment's arguments.
     */
    private int companyid;
    private int club_id;
    /**
     * Created only when the navigator builds the title for tab 0. Both stay null until
     * initMagicIndicator has run.
     */
    private BadgePagerTitleView badgePagerTitleView;
    private TextView badgeText;

    private void initMagicIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(ClubApplyListActivity.this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(1));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setColors(Color.parseColor("#f84b62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView titleView = new CustomerPagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                titleView.setNormalColor(R.color.color_runweektab_normal);
                titleView.setSelectedColor(R.color.color_runweektab_selected);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                // Only the pending tab gets a badge wrapper; the other tabs return the plain title
                // view.
                if (index == 0) {
                    badgePagerTitleView = new BadgePagerTitleView(context);
                    badgePagerTitleView.setInnerPagerTitleView(titleView);

                    badgeText = new TextView(context);
                    badgeText.setWidth(SizeUtils.dp2px(16));
                    badgeText.setHeight(SizeUtils.dp2px(16));
                    badgeText.setTextSize(10);
                    badgeText.setGravity(Gravity.CENTER);
                    badgeText.setTextColor(Color.WHITE);
                    badgeText.setBackgroundResource(R.drawable.bg_f84b62_round99);
                    // The badge sits 2dp right of the title text's right edge and 4dp above its
                    // top (the negative y offset moves it up).
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, SizeUtils.dp2px(2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -SizeUtils.dp2px(4)));
                    // Without this, BadgePagerTitleView removes the badge when its tab is
                    // selected. Turning it off keeps the count visible while the user is on the
                    // pending tab.
                    badgePagerTitleView.setAutoCancelBadge(false);

                    // The wrapper holds titleView inside it, so selection colours and the click
                    // listener still apply.
                    return badgePagerTitleView;
                }
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mFragmentPager);
    }

    /**
     * Data must come first: initMagicIndicator's adapter reads mTitleList, and the bind needs the
     * pager's adapter in place.
     */
    private void initViewPager() {
        initViewPagerData();
        initMagicIndicator();
    }

    private void initViewPagerData() {
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mTitleList.add("待审核");
        mTitleList.add("已通过");
        mTitleList.add("已驳回");
        // Loop index i is both the tab position and the status argument, so the title order above
        // fixes which status each tab shows.
        for (int i = 0; i < mTitleList.size(); i++) {
            ClubApplyListFragment runRecordFragment = new ClubApplyListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", i);
            bundle.putInt("companyid", companyid);
            bundle.putInt("club_id", club_id);
            runRecordFragment.setArguments(bundle);
            mFragmentList.add(runRecordFragment);
        }
        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mFragmentPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is showing.
        mFragmentPager.setOffscreenPageLimit(2);
    }

    public static void startAct(Activity mContext, int companyid, int club_id) {
        Intent intent = new Intent(mContext, ClubApplyListActivity.class);
        intent.putExtra("companyid", companyid);
        intent.putExtra("club_id", club_id);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_apply_list;
    }

    @Override
    public void initData() {
        companyid = getIntent().getIntExtra("companyid", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        RunGroupDetailBean mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // Default type name used in the title when no current run group is set.
        String clubtpe = "俱乐部";
        if (mRunGroupDetailBean != null) {
            clubtpe = mRunGroupDetailBean.club_type_name;
        }
        commonTitleView.setTitleText(clubtpe + "成员审核");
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

    /**
     * Needs badgePagerTitleView and badgeText, which exist only after the navigator has built tab
     * 0. Zero detaches the badge. Any other number attaches badgeText if it is not already
     * attached, then sets its text. For example, 3 shows "3", a later 0 removes it, and a later 5
     * reattaches the same view showing "5".
     */
    public void refreshReviewNumber(int number) {
        if (number == 0) {
            badgePagerTitleView.setBadgeView(null);
        } else {
            if (badgePagerTitleView.getBadgeView() == null) {
                badgePagerTitleView.setBadgeView(badgeText);
            }
            badgeText.setText(number + "");
        }
    }

}
