/*
 * Shows the review lists for the current run group as three swipeable tabs. Each tab is a
 * ClubReviewFragment, given a status code and the group id in its arguments. initView binds the
 * title bar, pager and tab strip. initData reads the current group from the application, builds
 * the fragments and pager adapter, and then calls initMagicIndicator, which links the tab strip to
 * the pager. Fragments call back through refreshFragment to reload other tabs and through
 * refreshReviewNumber to update the count badge on the first tab.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.fragment.ClubReviewFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.SizeUtils;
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

public class ClubReviewListActivity extends BaseActivity {


    /**
     * Tab titles in pager order. They stay null if initData finishes early, and getCount then
     * reports zero tabs.
     */
    private List<String> mListTitle;
    private ViewPager mPager;
    private CommonPagerAdapter mPagerAdapter;
    private List<Fragment> mFragmentList;
    private MagicIndicator mTabType;

    private CommonTitleView titleView;

    private RunGroupDetailBean mRunGroupDetailBean;

    /**
     * Set only when the navigator builds the title view for index 0. refreshReviewNumber
     * dereferences it, so that method must not run before the tab strip has built its first title.
     */
    private BadgePagerTitleView badgePagerTitleView;
    /**
     * Count bubble that is attached to or removed from badgePagerTitleView. It is created once
     * with the first tab and reused after that.
     */
    private TextView badgeText;
    /**
     * The three fragments are built with status 1, 2 and 3 in this order. refreshFragment reaches
     * the second and third directly.
     */
    private ClubReviewFragment fragment1;
    private ClubReviewFragment fragment2;
    private ClubReviewFragment fragment3;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                // MODE_EXACTLY draws the underline at the fixed 25dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView titleView = new CustomerPagerTitleView(context);
                titleView.setText(mListTitle.get(index));
                titleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_15)));
                titleView.setNormalColor(R.color.color_runweektab_normal);
                titleView.setSelectedColor(R.color.color_runweektab_selected);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each title view, so a tap on the third
                        // title selects pager page 2.
                        mPager.setCurrentItem(index);
                    }
                });
                // Only the first tab is wrapped in a badge container. The others are returned
                // bare, so the count can only ever appear on the first title.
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
                    // The badge sits 2dp to the right of the title text and 4dp above its top
                    // edge.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, SizeUtils.dp2px(2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -SizeUtils.dp2px(4)));
                    // Keeps the badge when the tab is selected, so only refreshReviewNumber
                    // removes it.
                    badgePagerTitleView.setAutoCancelBadge(false);
                    return badgePagerTitleView;
                } else {
                    return titleView;
                }
            }
        });
        mTabType.setNavigator(commonNavigator);
        // Keeps the indicator and the pager in step for scrolling and selection. It must follow
        // setNavigator.
        ViewPagerHelper.bind(mTabType, mPager);
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, ClubReviewListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_review;
    }

    @Override
    public void initData() {
        // The group comes from application-wide state rather than the intent, which is why
        // startAct takes no arguments. With no current group there is nothing to show, so the
        // activity closes.
        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        if (mRunGroupDetailBean == null) {
            finish();
            return;
        }
        titleView.setTitleText(mRunGroupDetailBean.club_type_name+"审核");
        // Titles and fragments are added in the same order, so tab index i matches fragment i.
        mListTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mListTitle.add("待审核");
        mListTitle.add("已通过");
        mListTitle.add("已驳回");
        fragment1 = new ClubReviewFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status",1);
        bundle1.putInt("companyId", mRunGroupDetailBean.id);
        fragment1.setArguments(bundle1);
        mFragmentList.add(fragment1);
        fragment2 = new ClubReviewFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status",2);
        bundle2.putInt("companyId", mRunGroupDetailBean.id);
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);
        fragment3 = new ClubReviewFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status",3);
        bundle3.putInt("companyId", mRunGroupDetailBean.id);
        fragment3.setArguments(bundle3);
        mFragmentList.add(fragment3);

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit equal to the tab count (3) keeps all three fragments attached while the user
        // swipes between tabs.
        mPager.setOffscreenPageLimit(mListTitle.size());
        mPager.setAdapter(mPagerAdapter);
        // Runs last because the navigator adapter reads mListTitle and binds to mPager, and both
        // are set above.
        initMagicIndicator();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        mPager = (ViewPager) findViewById(R.id.viewPager);
        mTabType = (MagicIndicator) findViewById(R.id.tabs);
    }

    /**
     * position follows the status numbering, not the zero-based pager index. A value of 2 reloads
     * the fragment built with status 2, and 3 reloads the one built with status 3. Any other
     * value, including 1, does nothing.
     */
    public void refreshFragment(int position) {
        if (position == 2) {
            fragment2.refresh();
        }
        if (position == 3) {
            fragment3.refresh();
        }
    }

    /**
     * A number of 0 detaches the badge, so nothing shows. Any other value, for example 5, attaches
     * the shared badgeText if it is not already attached and sets its text to "5".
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
