/*
 * Builds a tabbed pager of image grids from a list of titled groups. initData turns each
 * PunchClockImgTitleBean into a tab title and a child PunchClockImgFragment that carries its index
 * and entries, then links a MagicIndicator title bar to the ViewPager. random() coordinates the
 * tabs: a child calls it on a tap, and it clears the mark in the previously marked tab, marks the
 * new item and jumps the pager to that tab. mListTitle and mNewFragmentList share indices, so tab
 * i's title and fragment stay aligned.
 */
package com.calvoria.run.datashare.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.PunchClockImgTitleBean;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PunchClockMainImgFragment extends BaseLazyFragment {
    private MagicIndicator mTabType;
    private ViewPager newPager;
    private List<String> mListTitle;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private List<Fragment> mNewFragmentList;
    private ArrayList<PunchClockImgTitleBean> datas;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_punchclock_main_img;
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void init() {
        mTabType = (MagicIndicator) getView().findViewById(R.id.tab_type);
        newPager = getView().findViewById(R.id.newPager);
    }

    @Override
    public void initData() {
        datas = getArguments().getParcelableArrayList("PunchClockImgTitleBean");
        mListTitle = new ArrayList<>();
        mNewFragmentList = new ArrayList<>();
        // A missing argument leaves both lists empty, which gives a pager and title bar with no
        // tabs.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                mListTitle.add(datas.get(i).title);
                Fragment fragment = new PunchClockImgFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                // The cast needs urls to be an ArrayList, as createTypedArrayList yields after a
                // parcel round trip; a list of another type passed to the constructor would throw
                // ClassCastException here.
                bundle.putParcelableArrayList("ImgListBean", (ArrayList<? extends Parcelable>) datas.get(i).urls);
                fragment.setArguments(bundle);
                mNewFragmentList.add(fragment);
            }
        }
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getChildFragmentManager(), mNewFragmentList);
        newPager.setAdapter(mCommonPagerAdapter);
        initMagicIndicator();

    }

    private void initMagicIndicator() {

        CommonNavigator navigator = new CommonNavigator(getLifecycleActivity());
        // With adjust mode off, titles keep their natural widths instead of splitting the bar
        // evenly.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView simplePagerTitleView = new CustomerPagerTitleView(context);
                simplePagerTitleView.setText(mListTitle.get(index));
                // The dimension is resolved in pixels and converted back to sp before being passed
                // on.
                simplePagerTitleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_15)));
                simplePagerTitleView.setNormalColor(R.color.color_656573);
                simplePagerTitleView.setSelectedColor(R.color.color_292931);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mTabType.setNavigator(navigator);
        ViewPagerHelper.bind(mTabType, newPager);
        // A limit equal to the tab count keeps every child fragment alive, so random() can reach
        // any tab's grid; with zero tabs, ViewPager raises the limit to its minimum of 1.
        newPager.setOffscreenPageLimit(mListTitle.size());
    }

    @Override
    public void initEvent() {

    }

    /**
     * Tab whose grid currently holds the mark; starts at 0 before any selection.
     */
    private int lastParentPosition;

    /**
     * Example: the mark is on tab 0 and the user taps item 4 in tab 1. random(1, 4) then clears
     * tab 0 through setRandomData(-1), records 1, marks item 4 in tab 1 and shows page 1 without
     * animation. A non-negative parentPosition must be a valid tab index, or get() throws.
     */
    public void random(int parentPosition, int childPosition) {
        if (null == mNewFragmentList)
            return;
        // A negative index skips the marking below but still clears the old tab when the tab
        // differs, and lastParentPosition then stays unchanged.
        if (lastParentPosition != parentPosition) {
            PunchClockImgFragment fragment = (PunchClockImgFragment) mNewFragmentList.get(lastParentPosition);
            fragment.setRandomData(-1);
        }
        if (parentPosition >= 0 && childPosition >= 0) {
            lastParentPosition = parentPosition;
            PunchClockImgFragment fragment = (PunchClockImgFragment) mNewFragmentList.get(parentPosition);
            fragment.setRandomData(childPosition);
        }
        newPager.setCurrentItem(parentPosition, false);
    }
}
