/*
 * Shows a club's activities as three swipeable tabs, one ClubActiveFragment for each status value
 * 0, 1 and 2, with a MagicIndicator tab strip kept in step with the ViewPager. startAct passes the
 * club id in the intent. initView binds the views, and initData then reads the current run-group
 * info from BaseApplication and builds the titles and fragments. initData calls initMagicIndicator
 * last, which needs mListTitle and mPager to be ready already. Tab index i in the strip always
 * selects fragment i in the pager, because both are built from the same three-entry order.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.fragment.ClubActiveFragment;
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

public class ClubAllActiveActivity extends BaseActivity{
    private CommonTitleView titleView;
    private MagicIndicator mTabType;
    private ViewPager mPager;
    private CommonPagerAdapter mPagerAdapter;
    private List<Fragment>      mFragmentList;
    private List<String>        mListTitle;
    private RunGroupDetailBean mRunGroupDetailBean;
    /**
     * Club id taken from the intent extra; it is 0 when startAct was not used or the extra is
     * absent.
     */
    private int club_id;

    private ClubActiveFragment fragment1;
    private ClubActiveFragment fragment2;
    private ClubActiveFragment fragment3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_allactive;
    }

    @Override
    public void initData() {
        // Uses titleView and mPager bound in initView, so it relies on initView having run first.
        mRunGroupDetailBean= BaseApplication.instance().getCurrentRunGroupInfo();
        if(mRunGroupDetailBean==null){
            // With no current run group there is no company id or type name to build the page
            // from, so the screen closes. The return stops the rest from reading fields of a null
            // bean.
            finish();
            return;
        }
        titleView.setTitleText(mRunGroupDetailBean.club_type_name + "活动");
        club_id =getIntent().getIntExtra("club_id",0);
        mListTitle=new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Tab titles in pager order (registration open, in progress, ended). Entry i matches the
        // status value i given to fragment i below.
        mListTitle.add("报名中");
        mListTitle.add("进行中");
        mListTitle.add("已结束");

        // The three fragments get the same company id (the run group's id) and club id, and differ
        // only in the status argument.
        fragment1 =new ClubActiveFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("company_id", mRunGroupDetailBean.id);
        bundle.putInt("club_id", club_id);
        bundle.putInt("status", 0);
        fragment1.setArguments(bundle);
        mFragmentList.add(fragment1);

        fragment2 =new ClubActiveFragment();
        Bundle bundle2=new Bundle();
        bundle2.putInt("company_id", mRunGroupDetailBean.id);
        bundle2.putInt("club_id", club_id);
        bundle2.putInt("status", 1);
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);

        fragment3 =new ClubActiveFragment();
        Bundle bundle3=new Bundle();
        bundle3.putInt("company_id", mRunGroupDetailBean.id);
        bundle3.putInt("club_id", club_id);
        bundle3.putInt("status", 2);
        fragment3.setArguments(bundle3);
        mFragmentList.add(fragment3);

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // The limit is the page count, 3, which covers both neighbours of any page. Once created,
        // no fragment is torn down when switching tabs.
        mPager.setOffscreenPageLimit(mListTitle.size());
        mPager.setAdapter(mPagerAdapter);
        // Runs after the adapter is set, because the indicator is bound to mPager and reads
        // mListTitle for its tab count.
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
     * Entry point for other screens. The activity itself only needs the club id here; the company
     * comes from BaseApplication's current run group.
     */
    public static void startAct(Context context, int club_id) {
        Intent intent = new Intent(context, ClubAllActiveActivity.class);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }


    private void initMagicIndicator() {
        CommonNavigator mCommonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Indicator is a fixed 25dp by 3dp line (MODE_EXACTLY uses setLineWidth rather
                // than the title width), drawn under the selected tab.
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setColors(Color.parseColor("#f84b62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView titleView = new CustomerPagerTitleView(context);
                titleView.setText(mListTitle.get(index));
                // Reads the dimension in pixels and converts it to sp before passing it on as the
                // text size.
                titleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_15)));
                titleView.setNormalColor(R.color.color_runweektab_normal);
                titleView.setSelectedColor(R.color.color_runweektab_selected);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title jumps the pager to its own
                        // page.
                        mPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

        });
        mTabType.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // highlight as well as tapping.
        ViewPagerHelper.bind(mTabType, mPager);
    }


}
