/*
 * Shows a run group's achievements as two tabs, medals and certificates, above a list of
 * recommended activities, under a title bar that fades in as the page scrolls. The group id comes
 * from the companyId intent extra that startAct sets; a missing id (0) closes the screen in
 * initData before any list or adapter is built. Each tab is a RungroupAttainmentFragment inside an
 * AutoHeightViewPager whose height is reset on page change. On every resume, after a 500 ms delay,
 * CommonBannerListPresenter fetches banner items, and setCommonBannerList loads them into the
 * recommended list and hides its container when the list is empty.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.fragment.RungroupAttainmentFragment;
import com.calvoria.rungroup.rungroupmain.manage.adapter.RecommendActiveAdapter;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.getbanner.CommonBannerListPresenter;
import com.calvoria.zbase.getbanner.ICommonBannerListView;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.AutoHeightViewPager;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.indicators.WillPagerIndicator;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RungroupAttainmentActivity extends BaseActivity implements ICommonBannerListView {

    private ImageView ivClose;
    private NestedScrollView mScrollView;//滚动容器
    private ConstraintLayout clTitle;//标题
    private int mScrollHeight;//标题背景完全不透明时的滑动距离
    //RecyclerView
    private RecyclerView rvList;
    /**
     * Lays out recommended activities sized to the width computed in initData; it stays null when
     * initData returns early.
     */
    private RecommendActiveAdapter mRecommendActiveAdapter;
    private LinearLayout llRecommendActive;//推荐活动容器
    //Indicator
    private CommonNavigator navTab;
    private List<String> mListTitle;
    private List<Fragment> mFragmentList;
    private UpdateFragmentPagerAdapter mTabPagerAdapter;
    private MagicIndicator tab;
    private AutoHeightViewPager pager;
    /**
     * Collects every title view the navigator adapter creates.
     */
    private List<CustomerPagerTitleView> customerPagerTitleViews;
    //Presenter
    private CommonBannerListPresenter mCommonBannerListPresenter;
    /**
     * Group id from the intent; 0 means the extra was absent and ends the activity.
     */
    private int companyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_attainment;
    }

    @Override
    public void initData() {
        // Scroll distance over which the title background goes from transparent to opaque white.
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        companyId = getIntent().getIntExtra("companyId", 0);
        // getIntExtra returns the default 0 when the extra is missing; finishing here skips the
        // adapter setup, which initEvent detects through its null check on the adapter.
        if (companyId == 0) {
            finish();
            return;
        }
        mListTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        customerPagerTitleViews = new ArrayList<>();
        // Needs the pager found in initView and the three lists just created.
        initMagicIndicator();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvList.getLayoutParams();
        // Takes the left and right margins around the list as equal: on a 1080 px screen with a 48
        // px left margin, each item gets 1080 - 96 = 984 px.
        int baseUsedWidth = layoutParams.leftMargin * 2;
        int activeWidth = ScreenUtils.getScreenWidth() - baseUsedWidth;
        mRecommendActiveAdapter = new RecommendActiveAdapter(this, activeWidth);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mRecommendActiveAdapter);

        //Presenter
        mCommonBannerListPresenter = new CommonBannerListPresenter(this);
    }

    @Override
    public void initEvent() {
        // The close button is wired before the adapter null check, so it works even after initData
        // finished early.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //推荐活动
        if (mRecommendActiveAdapter == null) return;
        mRecommendActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps that come too soon after the previous one, so a double tap does not
                // open two screens.
                if(FastClickUtils.isFastClick()){
                    return;
                }
                // Drops positions outside the adapter's current items, e.g. after a refresh has
                // cleared the list.
                if (position < 0
                        || mRecommendActiveAdapter == null
                        || position > mRecommendActiveAdapter.getCount() - 1
                ) return;
                CommonBannerListBean bean = mRecommendActiveAdapter.getItem(position);
                // skip_type 2 opens the season activity screen by class name with this group's id;
                // any other type opens the item's link in the in-app web view, and an empty link
                // does nothing.
                if (bean.skip_type == 2) {
                    WillUriRouter.startAct(getActivity(),"com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                } else {
                    String link = bean.link;
                    if (!TextUtils.isEmpty(link)) {
                        WebViewActivity.startFromInside(getActivity(), link,"","");
                    }
                }
            }
        });
        // Title fading is attached last, once the scroll view from initView exists.
        setScrollListener();
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        ivClose = findViewById(R.id.ivClose);
        mScrollView = findViewById(R.id.scroll);
        clTitle = findViewById(R.id.clTitle);
        // With the status bar background hidden, the title is padded down by the status bar height
        // so its content sits below the status bar.
        clTitle.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        rvList = findViewById(R.id.rvList);
        llRecommendActive = findViewById(R.id.llRecommendActive);
        tab = findViewById(R.id.tab);
        pager = findViewById(R.id.pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because initData may finish before it creates the presenter.
        if (mCommonBannerListPresenter != null) mCommonBannerListPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after a 500 ms delay on every resume, so the recommended list is fetched again each
        // time the screen returns to the foreground; 19 is the argument passed to the banner
        // request.
        ivClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCommonBannerListPresenter.getCommonBannerList(19);
            }
        }, 500);
    }

    private void initMagicIndicator() {
        mListTitle.add("勋章");
        mListTitle.add("证书");
        //Fragment勋章
        Fragment fragmentFirst = RungroupAttainmentFragment.newInstance(pager, 0);
        Bundle args1 = new Bundle();
        args1.putInt("receive_type", 17);
        args1.putInt("companyId", companyId);
        fragmentFirst.setArguments(args1);

        //Fragment证书
        Fragment fragmentSecond = RungroupAttainmentFragment.newInstance(pager, 1);
        Bundle args2 = new Bundle();
        args2.putInt("receive_type", 16);
        args2.putInt("companyId", companyId);
        fragmentSecond.setArguments(args2);
        //添加Fragment
        mFragmentList.add(fragmentFirst);
        mFragmentList.add(fragmentSecond);

        mTabPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        pager.setAdapter(mTabPagerAdapter);
        // Keeps both pages alive so switching tabs does not recreate them.
        pager.setOffscreenPageLimit(mFragmentList.size());
        // Pushes the same fragment list to the adapter again after setAdapter.
        mTabPagerAdapter.updateData(mFragmentList);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // On each page change the auto-height pager recomputes its height for the newly
            // selected index, since the two tabs can hold content of different heights.
            @Override
            public void onPageSelected(int i) {
                //重置高度
                pager.resetHeight(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        navTab = new CommonNavigator(getActivity());
        navTab.setAdjustMode(true);
        navTab.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WillPagerIndicator indicator = new WillPagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setColors(Color.parseColor("#F84B62"));
                indicator.setYOffset(SizeUtils.dp2px(5));
                // The title is padded only on the left by margin_14, which shifts its text centre
                // right by half that amount; offsetting the indicator by margin_14/2 keeps the
                // 15dp line under the text.
                indicator.setXOffset(getResources().getDimensionPixelSize(R.dimen.margin_14)/2);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView title = new CustomerPagerTitleView(context);
                title.setText(mListTitle.get(index));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The dimension is read in pixels and converted back to sp because setTextSize
                // takes sp.
                title.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_16)));
                title.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14),0,0,0);
                title.setNormalColor(R.color.color_9696A6);
                title.setSelectedColor(R.color.color_666666);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                // Every call appends, so the list grows each time the navigator asks for title
                // views again.
                customerPagerTitleViews.add(title);
                return title;
            }
        });
        tab.setNavigator(navTab);
        ViewPagerHelper.bind(tab, pager);
    }

    @Override
    public void setCommonBannerList(List<CommonBannerListBean> list) {
        // Each load replaces the list contents rather than appending to the previous result.
        mRecommendActiveAdapter.clear();
        CommonBannerListBean bean = BaseApplication.instance().getDianFenBean();
        // When the application holds an app-wide item, it is appended to the end of the received
        // list itself.
        if (bean != null) list.add(bean);
        mRecommendActiveAdapter.addAll(list);
        // The section shows only when at least one item ended up in the adapter; an empty response
        // with no app-wide item hides it.
        if (mRecommendActiveAdapter.getCount() > 0) {
            llRecommendActive.setVisibility(View.VISIBLE);
        } else {
            llRecommendActive.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCommonBannerListFailed() {
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the alpha changes; red, green and blue come from the white colour resource.
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {   //设置标题的背景颜色
                    clTitle.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY < mScrollHeight) { //滑动距离小于mScrollHeight时，标题背景透明度渐变
                    // Alpha grows linearly with scroll: with mScrollHeight 60 and scrollY 15,
                    // scale is 0.25 and alpha is 63 after 63.75 is truncated.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    clTitle.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    clTitle.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
    }

    /**
     * 只是为了在跳转传递companyId
     */
    public static void startAct(Activity activity, int companyId) {
        // initData reads this extra; passing 0 makes the new screen close at once.
        Intent intent = new Intent(activity, RungroupAttainmentActivity.class);
        intent.putExtra("companyId", companyId);
        activity.startActivity(intent);
    }
}
