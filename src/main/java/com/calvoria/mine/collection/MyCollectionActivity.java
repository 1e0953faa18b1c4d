/*
 * Shows the collection screen as a ViewPager with two fragment pages, topic and music, and a
 * MagicIndicator tab strip above it. initView must run before initData, because initData uses the
 * views it finds. initData builds the fragment list and adapter first, then the titles list, then
 * the indicator; title index i labels fragment index i. A tap on a tab title changes the page, and
 * ViewPagerHelper keeps the indicator following swipes. The back button in the title bar finishes
 * the activity through onClick.
 */
package com.calvoria.mine.collection;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.mine.R;
import com.calvoria.mine.collection.adapter.MyCollectionPagerAdapter;
import com.calvoria.mine.collection.fragment.music.CollectionMusicFragment;
import com.calvoria.mine.collection.fragment.topic.CollectionTopicFragment;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SizeUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 功能描述：我的收藏-主页
 *
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView and used to build the navigator.
     */
    private Context                 mContext;
    private CommonTitleView         mTitle;
    private MagicIndicator          mMagicIndicator;
    private ViewPager               mViewPager;
    private MyCollectionPagerAdapter mAdapter;
    private List<String>            mTitles;
    /**
     * The order must match mTitles: index 0 is the topic fragment and index 1 is the music
     * fragment.
     */
    private List<Fragment>          fragmentList;

    private void initAdapter() {
        mAdapter = new MyCollectionPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        // With 2 fragments the limit is 2, so the page not shown stays alive instead of being
        // destroyed and recreated on swipe.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tab titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the titles list is unset, so the navigator draws no tabs rather
                // than failing.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setRoundRadius(5f);
                // MODE_EXACTLY makes the underline use the fixed 20dp width set above, whatever
                // the title text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The dimension resource is read in pixels and converted back to sp, because this
                // setTextSize call is given an sp value.
                simplePagerTitleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_16)));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_8989a1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F84B62));
                // The index supplied by the navigator runs from 0 to getCount minus 1, so it is
                // always a valid position in mTitles.
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is changed here; the indicator updates through the
                        // binding set up below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // colours track swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData() {
        // The adapter is created before mTitles is filled, which works because only
        // initMagicIndicator reads mTitles, and it is called after the titles are added.
        fragmentList = new ArrayList<>();
        fragmentList.add(new CollectionTopicFragment());
        fragmentList.add(new CollectionMusicFragment());
        initAdapter();
        mTitles = new ArrayList<>();
        mTitles.add("话题");
        mTitles.add("音乐");
        initMagicIndicator();
    }

    @Override
    public void initEvent() {
        // This activity is the back listener, so taps are routed to onClick, which checks for the
        // iv_back id.
        mTitle.setBackListener(this);
    }

    @Override
    public void initView() {
        mContext = this;
        mTitle = (CommonTitleView) findView(R.id.title);
        mMagicIndicator = (MagicIndicator) findView(R.id.magic_indicator);
        mViewPager = (ViewPager) findView(R.id.viewPager);
        mTitle.setTitleText(R.string.my_collection_text);
    }


    @Override
    public void onClick(View v) {
        // Only the back button id is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
