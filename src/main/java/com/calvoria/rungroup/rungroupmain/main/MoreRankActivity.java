/*
 * Shows a two-page ranking screen, one page for personal and one for department rankings, each
 * page a RunGroupRankListFragment told its kind through a "rank_type" argument of 1 or 2. A tab
 * strip above the pager is bound to it, so taps and swipes stay in step. A radio group below picks
 * a time span from 1 to 5. Each page keeps its own last span in data_type_personal or
 * data_type_department: picking a span forwards it to the current page's fragment, and turning to
 * a page re-checks that page's saved span. The views found by initView must be set before initData
 * and initEvent use them.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.rank.personalrank.RunGroupRankListFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.RankHelpDialog;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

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
 * 排行榜
 */
public class MoreRankActivity extends BaseActivity {

    /**
     * Span last picked in the radio group, shared by both pages; setDataType copies it into the
     * field of whichever page is showing.
     */
    private int data_type = 1;  //排行榜类型 //1日 2周 3月 4季 5总
    /**
     * Span shown on the personal page (index 0), restored into the radio group whenever that page
     * is selected.
     */
    private int data_type_personal = 1;  //排行榜类型 //1日 2周 3月 4季 5总
    /**
     * The same for the department page (index 1).
     */
    private int data_type_department = 1;  //排行榜类型 //1日 2周 3月 4季 5总
    private CommonNoBgTitleView mCtvTitle;
    private MagicIndicator magicIndicator;
    private ViewPager vpRank;
    private RadioGroup rgSwitchData;
    private CommonPagerAdapter pagerAdapter;
    /**
     * Fragments in page order, with index 0 personal and 1 department, matching mTitleList and the
     * fixed indexes cast in setDataType.
     */
    private List<Fragment> fragments;
    private List<String> mTitleList;
    private CommonNavigator commonNavigator;

    /**
     * Looks up the views of getLayoutId's layout; every view field stays null until this runs.
     */
    private void assignViews() {
        mCtvTitle = (CommonNoBgTitleView)findViewById(R.id.ctv_title);
        magicIndicator = (MagicIndicator)findViewById(R.id.magic_indicator);
        vpRank = (ViewPager)findViewById(R.id.vp_rank);
        rgSwitchData = (RadioGroup)findViewById(R.id.rg_switch_data);
    }

    /**
     * Builds the tabs from mTitleList, so initData must fill that list before calling this.
     */
    private void createTab() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of failing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 40dp width set below, not at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(40));
                indicator.setRoundRadius(5);
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView view = new CustomerPagerTitleView(context);
                // The dimension is read in pixels and turned back into sp for setTextSize.
                view.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_16)));
                view.setGravity(Gravity.CENTER);
                view.setNormalColor(R.color.color_runweektab_normal);
                view.setSelectedColor(R.color.color_runweektab_selected);
                view.setText(mTitleList.get(index));
                // The index is captured per tab, so tapping a tab turns the pager to that same
                // page.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpRank.setCurrentItem(index);
                    }
                });
                return view;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, vpRank);
    }

    /**
     * Entry point for other screens; it takes only the launching activity and passes no extras.
     */
    public static void startAct(Activity activity) {
        activity.startActivity(new Intent(activity,MoreRankActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_group_rank;
    }

    @Override
    public void initData() {
        mCtvTitle.setTitleText("运动团排行榜");
        fragments = new ArrayList<>();
        mTitleList = new ArrayList<>();

        mTitleList.add("个人排行榜");
        mTitleList.add("部门排行榜");

        // i+1 gives rank_type 1 for the personal list and 2 for the department list.
        for (int i = 0; i < mTitleList.size(); i ++) {
            Bundle bundle = new Bundle();
            bundle.putInt("rank_type",i+1);
            Fragment mFragment = new RunGroupRankListFragment();
            mFragment.setArguments(bundle);
            fragments.add(mFragment);
        }
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),
                fragments);
        vpRank.setAdapter(pagerAdapter);
        // A limit equal to the page count (2) keeps both pages loaded while off screen.
        vpRank.setOffscreenPageLimit(fragments.size());
        //创建TAB菜单
        createTab();

        // The right icon of the title bar opens RankHelpDialog.
        mCtvTitle.setRightIconClickListener(R.drawable.icon_rank_help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RankHelpDialog(getActivity()).show();
            }
        });
    }

    @Override
    public void initEvent() {
        mCtvTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Maps the checked button to a span: day 1, week 2, month 3, quarter 4, total 5. Any other
        // id leaves data_type as it was, but setDataType still runs.
        rgSwitchData.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_day){
                    data_type = 1;
                } else if (i == R.id.rb_week) {
                    data_type = 2;
                } else if (i == R.id.rb_month) {
                    data_type = 3;
                } else if (i == R.id.rb_quarter){
                    data_type = 4;
                } else if (i == R.id.rb_total){
                    data_type = 5;
                }

                setDataType();
            }
        });

        //添加viewpager切换监听事件
        vpRank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Restores the saved span of the page now showing. For example, with personal on
                // week (2) and department on total (5), turning to page 1 checks rb_total.
                if (i == 0){
                    ((RadioButton)rgSwitchData.findViewById(getRadioButtonId(data_type_personal))).setChecked(true);//设置初始要需要选中的RadioBtn
                }else if (i == 1){
                    ((RadioButton)rgSwitchData.findViewById(getRadioButtonId(data_type_department))).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    /**
     * Reverses the mapping used in the checked-change listener. Any value outside 1 to 4, such as
     * 0 or 7, falls through to rb_total.
     */
    private int getRadioButtonId(int type) {
        if (type == 1){
            return R.id.rb_day;
        } else if (type == 2) {
            return R.id.rb_week;
        } else if (type == 3) {
            return R.id.rb_month;
        } else if (type == 4) {
            return R.id.rb_quarter;
        } else {
            return R.id.rb_total;
        }
    }

    /**
     * Stores data_type as the current page's span and passes it to that page's fragment through
     * changeData; any page index other than 0 or 1 does nothing.
     */
    private void setDataType() {
        int currentItem = vpRank.getCurrentItem();
        switch(currentItem) {
            case 0:
                data_type_personal = data_type;
                ((RunGroupRankListFragment)fragments.get(0)).changeData(data_type_personal);
                break;
            case 1:
                data_type_department = data_type;
                ((RunGroupRankListFragment)fragments.get(1)).changeData(data_type_department);
                break;
            default:
        }
    }
}
