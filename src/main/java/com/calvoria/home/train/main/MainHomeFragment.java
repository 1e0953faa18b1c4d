/*
 * Runs the home screen: a header with city picker, rotating hot-search words and a search bar, a
 * tab strip of channels, and a swipeable pager with one child page per channel. initData creates
 * the presenters and, once the network check passes, requests hot searches and the channel list;
 * the channel callbacks feed updateViewpagerData, which rebuilds AllChannelList (my channels, then
 * other channels) and mFragments so that tab i, page i and channel i stay aligned. The scroll
 * offset of the current page, taken on page change or sent by children through
 * ChangeTopScrollEventBus, drives changeTopViews, which fades the header and recolors the tabs. A
 * location fix or a manually chosen city is stored in BaseApplication and pushed to every child
 * through updateCity. init must run before initData, and initMagicIndicator before any page
 * rebuild, because later steps use the views and navigator they create.
 */
package com.calvoria.home.train.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.reflect.TypeToken;
import com.calvoria.active.HotSearchNoticeMultiView;
import com.calvoria.active.presenter.HotSearchPresenter;
import com.calvoria.active.view.IHotSearchView;
import com.calvoria.ai.AiTrainFragment;
import com.calvoria.course.TrainFragment;
import com.calvoria.home.R;
import com.calvoria.home.train.main.presenter.ISortChannelView;
import com.calvoria.home.train.main.presenter.SortChannelPresenter;
import com.calvoria.home.train.main.today.TodayFragment;
import com.calvoria.home.train.run.RunFragment;
import com.calvoria.home.train.run.riding.RidingFragment;
import com.calvoria.home.train.run.walk.WalkFragment;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveHotSearchBean;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.CityBean;
import com.calvoria.zbase.bean.CityChangeEventBus;
import com.calvoria.zbase.bean.CityChangeFinishEventBus;
import com.calvoria.zbase.bean.CreateMiniclubActEventBus;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeChannelListBean;
import com.calvoria.zbase.bean.HomeChannelResultBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.bean.RequestLocationSuccessEventBus;
import com.calvoria.zbase.bean.ShowCityDlgEventBus;
import com.calvoria.zbase.bean.eventbus.EventHideSkeleton;
import com.calvoria.zbase.data.StartSearchMiniClubActivity;
import com.calvoria.zbase.dragchannel.HomeChannelPopupWindow;
import com.calvoria.zbase.homechannel.HomeChannelPresenter;
import com.calvoria.zbase.homechannel.IHomeChannelView;
import com.calvoria.zbase.myteam.IMyTeamView;
import com.calvoria.zbase.myteam.MyTeamPresenter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.ViewGrayUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.citybar.CityBarDialog;
import com.calvoria.zbase.widget.citybar.SearchCityActivity;
import com.calvoria.zbase.widget.dialog.ChangeRungroupTabDialog;
import com.calvoria.zbase.widget.dialog.SelectActiveTypeDialog;
import com.calvoria.zbase.widget.dialog.ShowCreateDialog;
import com.calvoria.zbase.widget.dialog.adapter.ChangeRungroupAdapter;
import com.calvoria.zbase.widget.empty.EmptyHomeView;
import com.calvoria.zbase.widget.homeviews.HomeModelFragment;
import com.calvoria.zbase.widget.indicators.MyPagerTitleView;
import com.calvoria.zbase.widget.webview.WebViewActiveFragment;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainHomeFragment extends BaseLazyFragment implements IHotSearchView, ISortChannelView, IMyTeamView, IHomeChannelView {

    private NoScrollViewPager mViewPager;
    /**
     * Every title view produced by the navigator adapter is added here so changeIndicatorColor can
     * recolor all tabs at once.
     */
    private List<MyPagerTitleView> mPagerTitleList;
    /**
     * Join groups from the last team response, keeping only groups that hold at least one item;
     * the create dialogs read it.
     */
    private List<MyJoinListBean> myJoinListBeanList;
    /**
     * Concatenation of myChannelList followed by otherChannelList; its indexes match mFragments
     * and the tab positions, which the share button, GoFinishEventBus and the popup callbacks rely
     * on.
     */
    private List<HomeChannelListBean> AllChannelList;
    /**
     * Null until the first channel response; the channel popup button returns early while either
     * list is null.
     */
    private List<HomeChannelListBean> myChannelList;
    private List<HomeChannelListBean> otherChannelList;
    private MagicIndicator mMagicIndicator;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    /**
     * Child pages, one per entry of AllChannelList and in the same order; the pager adapter is
     * handed this list.
     */
    private List<Fragment> mFragments;

    private LinearLayout llSearch;
    private LinearLayout llCurrentCity;
    private RelativeLayout rlSearch;

    private MarqueeView mvNotice;
    private TextView tvCurrentCity;
    private TextView tvSearchTip;
    private CommonNavigator mCommonNavigator;
    private HotSearchPresenter mHotSearchPresenter;
    private SortChannelPresenter mSortChannelPresenter;
    private HomeChannelPresenter mHomeChannelPresenter;
    private MyTeamPresenter mMyTeamPresenter;
    private HomeChannelPopupWindow mHomeChannelPopupWindow;
    private CityBarDialog mCityBarDialog;
    /**
     * Holds this fragment so the anonymous city listener can pass it to
     * SearchCityActivity.startActForResult.
     */
    private Fragment mFragment;
    private ChangeRungroupTabDialog mChangeRungroupTabDialog;
    /**
     * Pixel distance over which the header goes from transparent to solid white; read from the
     * margin_5 dimension.
     */
    private int scrollHeight;
    /**
     * Last known scroll offset of the selected page; restored when the channel popup closes and
     * reset to 0 on each page rebuild.
     */
    private int mScrollY;
    /**
     * Hot-search word currently shown by the marquee; passed to the search screen when the search
     * bar or a marquee item is tapped.
     */
    private String keyword;
    /**
     * Tab colors chosen by changeTopViews and applied by changeIndicatorColor.
     */
    private int normalColor;
    private int selectedColor;
    private List<CityBean> allCity;
    private ImageView ivShare;
    private LinearLayout llParent;
    private ImageView ivFenZu;
    /**
     * Selected tab color last applied; starts as white, which is the selected color given to new
     * title views, so a first changeTopViews at the top of a page skips recoloring.
     */
    private int currentColor;
    private View skeletonParentView;
    private EmptyHomeView emptyView;
    private SkeletonScreen skeletonView;
    private TextView tvCreateAct;
    private View skeChild;


    /**
     * Stays false until the skeleton is hidden, so the create-activity button does nothing while
     * the page is still loading.
     */
    private boolean canClick;
    /**
     * Throttle flag for the default-sort action; reset one second after each use.
     */
    private boolean canClickDefault = true;

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void init() {
        // Registers for bus events before any view lookup; onDestroy unregisters.
        EventBusUtil.registerEventBus(this);
        mViewPager = getView().findViewById(R.id.view_pager);
        llParent = getView().findViewById(R.id.llParent);
        // Pads the header by the status bar height so its content sits below the status bar.
        llParent.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
        llSearch = getView().findViewById(R.id.llSearch);
        llCurrentCity = getView().findViewById(R.id.llCurrentCity);
        mvNotice = getView().findViewById(R.id.mvNotice);
        tvCurrentCity = getView().findViewById(R.id.tvCurrentCity);
        tvSearchTip = getView().findViewById(R.id.tvSearchTip);
        ivShare = getView().findViewById(R.id.ivShare);
        rlSearch = getView().findViewById(R.id.rlSearch);
        ivFenZu = getView().findViewById(R.id.ivFenZu);
        tvCreateAct = getView().findViewById(R.id.tvCreateAct);
    }

    @Override
    public void initData() {
        // Kept so inner listeners can refer to the fragment itself.
        mFragment = this;
        // 初始化
        mPagerTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        AllChannelList = new ArrayList<>();
        myJoinListBeanList = new ArrayList<>();
        // Matches the initial selected title color, see currentColor.
        currentColor = Color.parseColor("#FFFFFF");
        // 开启灰色模式
        if (BaseApplication.instance().getNeedViewGray()) {
            // Gray mode applies to the whole header container when the application asks for it.
            ViewGrayUtils.setViewGray(llParent);
        }

        // viewpager adapter
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        // Without the pager the rest of setup cannot work, so the app is relaunched and
        // presenters, indicator and popup are never created.
        if (mViewPager != null) {
            mViewPager.setAdapter(mCommonPagerAdapter);

        } else {
            ActivityUtils.relaunchApp();
            return;
        }
        // Threshold for the header fade used in changeTopViews.
        scrollHeight = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_5);

        // 搜索关键字
        mHotSearchPresenter = new HotSearchPresenter(this);
        // 频道排序
        mSortChannelPresenter = new SortChannelPresenter(this);
        // 我加入的队
        mMyTeamPresenter = new MyTeamPresenter(this);
        // 首页底下的频道
        mHomeChannelPresenter = new HomeChannelPresenter(this);

        // 有权限，获取定位
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Location is fetched at start only if fine location was already granted; otherwise it
            // waits until the user opens the city dialog, which requests the permission.
            getCurrentLocation();
        }


        // Must precede any call to updateViewpagerData, which calls notifyDataSetChanged on
        // mCommonNavigator.
        initMagicIndicator();

        // 拖拽 popwindow
        mHomeChannelPopupWindow = new HomeChannelPopupWindow(requireContext(), new HomeChannelPopupWindow.OnChannelPopClickListener() {
            @Override
            public void onMyChannelClick(int position) {
                // My channels occupy the first pages, so a position in the popup's my list is also
                // the page index.
                if (position < myChannelList.size() + otherChannelList.size()) {
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onSaveClick(List<HomeChannelListBean> channelList, List<HomeChannelListBean> otherList) {
                // List.equals compares element by element, so saving an unchanged order sends
                // nothing; the lists stay null-safe here only after a channel response has set
                // myChannelList.
                if (channelList != null && !myChannelList.equals(channelList)) {
                    myChannelList = channelList;
                    otherChannelList = otherList;
                    List<Integer> arrayList = new ArrayList<>();
                    for (HomeChannelListBean homeChannelListBean : myChannelList) {
                        arrayList.add(homeChannelListBean.id);
                    }
                    // Sends the new order as comma-joined ids, for example channels with ids 3, 1
                    // and 7 give "3,1,7"; the pages are rebuilt right away without waiting for
                    // sortHomeChannelSuccess.
                    String result = TextUtils.join(",", arrayList);
                    mSortChannelPresenter.addMyTitle(result);
                    updateViewpagerData();
                }
            }

            @Override
            public void onDefaultSortClick() {
                // Allows one default-sort request per second; the result comes back through
                // defaultHomeChannel.
                if (canClickDefault) {
                    canClickDefault = false;
                    mSortChannelPresenter.defaultTitle();
                    mViewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canClickDefault = true;
                        }
                    }, 1000);
                }
            }

            @Override
            public void onOtherChannelClick(int position) {
                // Other channels follow the my channels, so with 4 my channels, other position 1
                // maps to page 5; the check reduces to position being within otherChannelList.
                if (myChannelList.size() + position < myChannelList.size() + otherChannelList.size()) {
                    mViewPager.setCurrentItem(position + myChannelList.size());
                }
            }
        });

        WillLogger.d("打开页面顺序", "2");

        skeletonParentView = getView().findViewById(R.id.skeletonParent);
        // The skeleton overlay is padded like the header so placeholders line up with the real
        // layout.
        skeletonParentView.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
        skeChild = getView().findViewById(R.id.skeChild);
        emptyView = getView().findViewById(R.id.emptyView);
        // Retry repeats the network check and, if online, the requests.
        emptyView.setOnReTryClickListener(new EmptyHomeView.OnReTryClickListener() {
            @Override
            public void onReTryClick() {
                showSke();
            }
        });

        // First load attempt; the skeleton or the empty view is shown depending on connectivity.
        showSke();

    }

    private void showSke() {
        // Online: fire both requests, hide the empty view and show a shimmering placeholder, which
        // in this class is hidden only by the EventHideSkeleton handler. Offline: show the empty
        // view and send nothing.
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            requestData();
            emptyView.setVisibility(View.GONE);
            skeletonView = Skeleton.bind(skeChild)
                    .load(R.layout.layout_skeleton_home_main)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void requestData() {
        // Results arrive asynchronously through get_search_hot_list and setHomeChannel.
        mHotSearchPresenter.get_search_hot_list();
        mHomeChannelPresenter.getHomeChannel();
    }

    @Override
    public void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping is re-enabled on each page selection; tab clicks do the same.
                mViewPager.setScrollable(true);
                // Page position indexes mFragments directly because both come from the same
                // rebuild.
                Fragment fragment = mFragments.get(position);

                // Reads the selected page's own scroll offset so the header matches it; page types
                // not listed leave y at 0, which gives the transparent header.
                int y = 0;
                // Only the web channel page shows the share icon; every other page shows the
                // create-activity button instead.
                if (fragment instanceof WebViewActiveFragment) {
                    y = ((WebViewActiveFragment) fragment).getScrollY();
                    ivShare.setVisibility(View.VISIBLE);
                    tvCreateAct.setVisibility(View.GONE);
                } else {
                    ivShare.setVisibility(View.GONE);
                    tvCreateAct.setVisibility(View.VISIBLE);
                }
                if (fragment instanceof TodayFragment) {
                    y = ((TodayFragment) fragment).getScrollY();
                }
                if (fragment instanceof RunFragment) {
                    y = ((RunFragment) fragment).getScrollY();
                }
                if (fragment instanceof WalkFragment) {
                    y = ((WalkFragment) fragment).getScrollY();
                }
                if (fragment instanceof RidingFragment) {
                    y = ((RidingFragment) fragment).getScrollY();
                }
                if (fragment instanceof AiTrainFragment) {
                    y = ((AiTrainFragment) fragment).getScrollY();
                }
                if (fragment instanceof TrainFragment) {
                    y = ((TrainFragment) fragment).getScrollY();
                }
                if (fragment instanceof HomeModelFragment) {
                    y = ((HomeModelFragment) fragment).getScrollY();
                }

                mScrollY = y;
                changeTopViews(mScrollY);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDlg();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares through the first channel with x_type 2; because page i was built from
                // channel i, the fragment at that index is the web page. Only the first such
                // channel is used.
                for (int i = 0; i < AllChannelList.size(); i++) {
                    HomeChannelListBean homeChannelListBean = AllChannelList.get(i);
                    if (homeChannelListBean.x_type == 2) {
                        WebViewActiveFragment fragment = (WebViewActiveFragment) mFragments.get(i);
                        if (fragment != null) {
                            fragment.share();
                        }
                        return;
                    }
                }
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards requireContext against a detached fragment.
                if (!isAdded()) {
                    return;
                }
                // The search screen is started by class name through the URI router with the
                // current hot-search keyword.
                WillUriRouter.startAct(requireContext(), "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity",
                        new StartSearchMiniClubActivity(0, 2, keyword));
            }
        });
        ivFenZu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to edit until the channel lists have loaded.
                if (myChannelList == null || otherChannelList == null) {
                    return;
                }
                // The popup gets copies so drag edits do not touch the live lists; changes take
                // effect only through onSaveClick.
                mHomeChannelPopupWindow.updateAdapter(deepCopy(myChannelList), deepCopy(otherChannelList));
                // The negative vertical offset of margin_30 makes the popup overlap the tab strip.
                mHomeChannelPopupWindow.showAsDropDown(mMagicIndicator, 0, -getResources().getDimensionPixelSize(R.dimen.margin_30));
                // Passing twice scrollHeight always lands in the solid-white branch while the
                // popup is open; onDismiss restores the look from mScrollY.
                changeTopViews(scrollHeight * 2);
            }
        });
        mHomeChannelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Leaves edit mode so the next opening starts fresh.
                mHomeChannelPopupWindow.cancelEditState();
                changeTopViews(mScrollY);
            }
        });
        tvCreateAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked until loading finishes; the same team request is also fired by
                // CreateMiniclubActEventBus.
                if (canClick) {
                    requestJoinedTeam();
                }
            }
        });
    }

    /**
     * 改变标题颜色
     */
    private void changeIndicatorColor() {
        // selectedColor takes only two values in changeTopViews, so recoloring happens only when
        // the page crosses the transparent/white boundary, not on every scroll step.
        if (currentColor == selectedColor) {
            return;
        }
        currentColor = selectedColor;
        for (MyPagerTitleView myPagerTitleView : mPagerTitleList) {
            myPagerTitleView.setNormalColor(normalColor);
            myPagerTitleView.setSelectedColor(selectedColor);
            myPagerTitleView.changeColor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and releases every presenter created in initData; null checks
        // cover the early return after a missing pager.
        EventBusUtil.unRegisterEventBus(this);
        if (mHotSearchPresenter != null) {
            mHotSearchPresenter.onDestroy();
        }
        if (mSortChannelPresenter != null) {
            mSortChannelPresenter.onDestroy();
        }
        if (mMyTeamPresenter != null) {
            mMyTeamPresenter.onDestroy();
        }
        if (mHomeChannelPresenter != null) {
            mHomeChannelPresenter.onDestroy();
        }
    }

    @Override
    public void get_search_hot_list(List<ActiveHotSearchBean> hotSearchBeans) {
        // Results may arrive after the fragment is detached; they are dropped then.
        if (!isAdded()) {
            return;
        }
        // With words, the marquee replaces the static tip; with an empty list the tip is shown and
        // no marquee is set up.
        if (hotSearchBeans.size() > 0) {
            tvSearchTip.setVisibility(View.GONE);
            MultiItemTypeAdapter mAdapter = new MultiItemTypeAdapter(requireContext(), hotSearchBeans);
            mAdapter.addItemViewDelegate(new HotSearchNoticeMultiView());
            mvNotice.setAdapter(mAdapter);
            mvNotice.setIFlipListener(new MarqueeView.IFlipListener() {
                @Override
                public void onFilpSelect(int position, View view) {
                    // Keeps keyword in step with the word on screen so a tap searches what the
                    // user sees.
                    ActiveHotSearchBean activeHotSearchBean = hotSearchBeans.get(position);
                    keyword = activeHotSearchBean.keyword;
                }

                @Override
                public void onFilpStart(int position, View view) {

                }
            });
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View convertView) {
                    if (!isAdded()) {
                        return;
                    }
                    // Item taps use keyword from the last flip rather than the tapped position.
                    WillUriRouter.startAct(requireContext(), "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity",
                            new StartSearchMiniClubActivity(0, 1, keyword));
                }
            });
            mvNotice.startFlip();
        } else {
            tvSearchTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void get_search_hot_list_failed() {

    }

    @Override
    public void sortHomeChannelSuccess() {

    }

    /**
     * Reply to the default-sort request from the popup; besides rebuilding pages it refreshes the
     * popup's adapter with copies of the new lists. A null other list becomes empty so
     * updateViewpagerData can add it.
     */
    @Override
    public void defaultHomeChannel(HomeChannelResultBean bean) {
        myChannelList = bean.my;
        otherChannelList = bean.other;
        if (otherChannelList == null) {
            otherChannelList = new ArrayList<>();
        }
        mHomeChannelPopupWindow.updateAdapter(deepCopy(myChannelList), deepCopy(otherChannelList));
        updateViewpagerData();
    }

    // 改变头布局的颜色
    public void changeTopViews(int scrollY) {
        // Three bands: up to 10 px the header is transparent with white icons and tabs; below
        // scrollHeight the background alpha grows with scroll; from scrollHeight on it is solid
        // white with dark tabs.
        if (scrollY <= 10) {
            normalColor = Color.parseColor("#CCFFFFFF");
            selectedColor = Color.parseColor("#FFFFFF");
            llParent.setBackgroundColor(0);
            ivShare.setImageResource(R.drawable.icon_white_share);
            ivFenZu.setImageResource(R.drawable.icon_fenzu_white);
        } else if (scrollY < scrollHeight) {
            normalColor = Color.parseColor("#CC292931");
            selectedColor = Color.parseColor("#292931");
            ivShare.setImageResource(R.drawable.icon_common_share);
            ivFenZu.setImageResource(R.drawable.icon_fenzu);
            llSearch.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            // Alpha is scrollY / scrollHeight scaled to 0..255; for example with scrollHeight 20
            // px and scrollY 15 it is 15 / 20 * 255 = 191.
            int alpha = (int) ((float) scrollY / scrollHeight * 1.0f * 255.0f);
            llParent.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        } else {
            normalColor = Color.parseColor("#CC292931");
            selectedColor = Color.parseColor("#292931");
            ivShare.setImageResource(R.drawable.icon_common_share);
            ivFenZu.setImageResource(R.drawable.icon_fenzu);
            llSearch.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            llParent.setBackgroundColor(Color.WHITE);
        }
        // Applies the colors picked above to the tabs, skipping the work if the selected color did
        // not change.
        changeIndicatorColor();
    }


    /**
     * 初始化 MagicIndicator
     */
    private void initMagicIndicator() {
        mMagicIndicator = (MagicIndicator) getView().findViewById(R.id.magic_indicator);
        mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows AllChannelList; updateViewpagerData calls notifyDataSetChanged
                // after refilling it.
                return AllChannelList == null ? 0 : AllChannelList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is transparent, so selection is shown only by title size and
                // color.
                indicator.setColors(Color.TRANSPARENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Falls back to the latest activity for resources when the fragment is not
                // attached.
                Context requestContext;
                if (isAdded()) {
                    requestContext = requireContext();
                } else {
                    requestContext = ActivityUtils.getLatestActivity();
                }
                MyPagerTitleView myPagerTitleView = new MyPagerTitleView(context);
                // The first tab gets a larger left inset (margin_14) so it lines up with the
                // header edge.
                if (index == 0) {
                    myPagerTitleView.setPadding(requestContext.getResources().getDimensionPixelSize(R.dimen.margin_14), 0, requestContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                } else if (index == AllChannelList.size() - 1) {
                    myPagerTitleView.setPadding(requestContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0, requestContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                } else {
                    myPagerTitleView.setPadding(requestContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0, requestContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                }

                myPagerTitleView.setIncludeFontPadding(false);
                myPagerTitleView.setNeedBold(true);
                // Selected titles grow from 16 to 20; the initial colors match the transparent
                // header at the top of a page.
                myPagerTitleView.setNormalSize(16);
                myPagerTitleView.setSelectedSize(20);
                myPagerTitleView.setNormalColor(Color.parseColor("#CCFFFFFF"));
                myPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                myPagerTitleView.setText(AllChannelList.get(index).title);
                // Kept for later recoloring in changeIndicatorColor.
                mPagerTitleList.add(myPagerTitleView);
                myPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setScrollable(true);
                        // Tab index equals page index, so a tap jumps straight to the matching
                        // page.
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return myPagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Keeps the tab strip in sync with pager scrolling and selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 申请定位权限
     */
    private void reqLocationPermission() {
        // Guards requireContext; the permission result either starts a location fetch or leaves a
        // placeholder city label.
        if (!isAdded()) {
            return;
        }
        WillPermissionUtils.requestPermission(requireContext(), WillPermissionUtils.LOCATION,
                new WillPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionSuccess() {
                        getCurrentLocation();
                    }

                    @Override
                    public void onPermissionRefuse() {
                        tvCurrentCity.setText("获取位置");
                    }

                    @Override
                    public void onPermissionFailed() {
                        tvCurrentCity.setText("获取位置");
                    }
                });
    }

    /**
     * 获取当前位置
     */
    private void getCurrentLocation() {
        // One-shot request: the listener unregisters itself after the first callback, even when
        // the location is null.
        LocationUtils.instance().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    double lat = aMapLocation.getLatitude();
                    double lng = aMapLocation.getLongitude();
                    String cityCode = aMapLocation.getCityCode();
                    setCurrentLocation(cityCode, lat, lng);
                }
                LocationUtils.instance().unRegistListener(this);
            }
        });
    }

    /**
     * 设置当前定位的城市
     */
    private void setCurrentLocation(String cityCode, double lat, double lng) {
        // Loads the city list from preferences JSON on first use; if it is still empty the fix is
        // ignored.
        if (allCity == null || allCity.size() == 0) {
            String cityJson = SharedPreferencesUtil.getInstance().getString("KEY_ALL_FIRST_CITY_JSON", "");
            allCity = WillJsonParseUtils.fromJson(cityJson, new TypeToken<List<CityBean>>() {
            }.getType());
        }
        if (allCity == null || allCity.size() == 0) {
            return;
        }
        for (CityBean bean : allCity) {
            // Matches the fix by city code; the first match is stored in BaseApplication as the
            // current location.
            if (bean.CityCode.equals(cityCode)) {
                BaseApplication.instance().setCurrentLocation(new HomeLocationBean(
                        bean.Name, bean.ShortName, bean.ID, lat, lng));
                // The header text and the CityChangeFinishEventBus broadcast change only when the
                // user has not picked a city by hand; children are refreshed either way.
                if (!BaseApplication.instance().isUseSelectedCity()) {
                    tvCurrentCity.setText(bean.ShortName);
                    // 发送定位广播
                    EventBus.getDefault().post(new CityChangeFinishEventBus(bean.ShortName, bean.ID));
                }
                updateCity();
                // An open city dialog is refreshed so its located-city entry shows the new fix.
                if (mCityBarDialog != null && mCityBarDialog.isShowing()) {
                    mCityBarDialog.updateCurrentCity();
                }
                break;
            }
        }
    }

    /**
     * 展示 切换城市 弹窗
     */
    private void showCityDlg() {
        // Without fine location the dialog is not shown; a permission request runs instead, and on
        // success it fetches location without opening the dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            reqLocationPermission();
            return;
        }
        // A new dialog is built on each call; the field keeps the latest so dismiss and refresh
        // reach it.
        mCityBarDialog = new CityBarDialog(ActivityUtils.getLatestActivity(), new CityBarDialog.OnCityClickListener() {
            @Override
            public void onSearchClick() {
                SearchCityActivity.startActForResult(mFragment);
            }

            @Override
            public void onCityClick(CityBean bean) {
                setSelectCity(bean);
                dismissCityDlg();
            }

            @Override
            public void onLocateClick() {
                // Clears the manual choice so the next location fix updates the header and
                // broadcasts again.
                BaseApplication.instance().setUseSelectedCity(false);
                // 申请定位权限
                reqLocationPermission();
            }
        });
        mCityBarDialog.show();
    }

    @Subscribe
    public void onEvent(GoFinishEventBus bus) {
        // Clears the pending request stored in BaseApplication so the delayed replay in
        // updateViewpagerData does not handle it again.
        BaseApplication.instance().setGoFinishEventBus(null);
        // Selects the first tab whose channel type matches; if none matches nothing changes.
        for (int i = 0; i < AllChannelList.size(); i++) {
            HomeChannelListBean homeChannelListBean = AllChannelList.get(i);
            if (bus.x_type == homeChannelListBean.x_type) {
                mViewPager.setCurrentItem(i, true);
                return;
            }
        }
    }

    @Subscribe
    public void onEvent(CreateMiniclubActEventBus bus) {
        // Fetches the join list, whose response opens the create dialog.
        requestJoinedTeam();
    }

    @Override
    public void setMyJoinListFailed() {

    }

    @Override
    public void setMyJoinList(List<MyJoinListBean> list) {
        // Rebuilt from scratch on each response; groups with no items are dropped.
        myJoinListBeanList.clear();
        if (list != null && list.size() > 0) {
            for (MyJoinListBean myJoinListBean : list) {
                if (myJoinListBean.items.size() > 0) {
                    myJoinListBeanList.add(myJoinListBean);
                }
            }
        }

        ShowCreateDialog showCreateDialog = new ShowCreateDialog(requireContext(), myJoinListBeanList,
                new ShowCreateDialog.OnCreateActiveClick() {
                    @Override
                    public void onCreateActiveClick() {
                        // Several groups, or one group with several items, need a chooser; for
                        // example one group holding one item goes straight to createActiveClick.
                        if (myJoinListBeanList.size() > 1 || myJoinListBeanList.get(0).items.size() > 1) {
                            showMyTeamDlg();
                        } else {
                            createActiveClick(myJoinListBeanList.get(0).type, myJoinListBeanList.get(0).items.get(0));
                        }
                    }
                });
        showCreateDialog.show();

    }

    @Override
    public void setHomeChannel(HomeChannelResultBean bean) {
        myChannelList = bean.my;
        otherChannelList = bean.other;
        if (otherChannelList == null) {
            otherChannelList = new ArrayList<>();
        }
        updateViewpagerData();
    }

    /**
     * 选择 队或公司弹窗
     */
    private void showMyTeamDlg() {
        // Prevents stacking a second chooser while one is open.
        if (mChangeRungroupTabDialog != null && mChangeRungroupTabDialog.isShowing()) {
            return;
        }
        mChangeRungroupTabDialog = new ChangeRungroupTabDialog(requireContext(), 1, myJoinListBeanList,
                new ChangeRungroupAdapter.OnTypeClickListener() {
                    @Override
                    public void onTypeClick(String type, MyJoinDetailBean myJoinDetailBean) {
                        // Dismissed before navigating so the chooser does not stay behind the next
                        // screen.
                        mChangeRungroupTabDialog.dismiss();
                        createActiveClick(type, myJoinDetailBean);
                    }
                });
        mChangeRungroupTabDialog.show();
    }


    private void createActiveClick(String type, MyJoinDetailBean myJoinDetailBean) {
        // Company entries need show_activity 1 to open the create page, otherwise a short toast is
        // shown.
        if (type.equals("company")) {
            // 公司发布活动权限
            if (myJoinDetailBean.show_activity == 1) {
                WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_CREATE_ACTIVE, "", myJoinDetailBean.id + "");
            } else {
                ToastUtil.showShort("暂无权限");
            }
        } else {
            // Any of the three create flags opens the type chooser; with none, the club create
            // page opens directly.
            if (myJoinDetailBean.create_match == 1 || myJoinDetailBean.create_group_pay == 1 || myJoinDetailBean.create_lottery == 1) {
                SelectActiveTypeDialog selectActiveTypeDialog =
                        new SelectActiveTypeDialog(getContext(), myJoinDetailBean.id, myJoinDetailBean.is_search,
                                myJoinDetailBean.create_match, myJoinDetailBean.create_group_pay, myJoinDetailBean.create_lottery, myJoinDetailBean.is_shop);
                selectActiveTypeDialog.show();
            } else {
                // Path is the base URL plus "1/0/", the id and is_search, for example id 42 and
                // is_search 0 give base + "1/0/42/0".
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_ACTIVE +
                        "1/0/" + myJoinDetailBean.id + "/" + myJoinDetailBean.is_search, "", "");
            }
        }
    }

    /**
     * 请求自己加入的俱乐部接口
     */
    private void requestJoinedTeam() {
        mMyTeamPresenter.getMyJoinList(1, 0);
    }


    @Subscribe
    public void onEvent(ChangeTopScrollEventBus bus) {
        // Children report their scroll through the bus; the value is stored so it can be restored
        // after the popup closes.
        mScrollY = bus.scrollY;
        changeTopViews(mScrollY);
    }

    /**
     * Lets child pages reach the outer pager.
     */
    public NoScrollViewPager getParentViewPager() {
        return mViewPager;
    }

    @Subscribe
    public void onEvent(EventHideSkeleton skeleton) {
        // Only type 1 is handled; if no skeleton was shown because the first load was offline, the
        // event is ignored and canClick stays false.
        if (skeleton.type == 1) {
            if (skeletonView != null) {
                skeletonView.hide();
                skeletonParentView.setVisibility(View.GONE);
                canClick = true;
            }
        }
    }

    /**
     * 设置选中的城市
     */
    private void setSelectCity(CityBean bean) {
        // Keeps up to 4 recently chosen cities in preferences, newest first and unique by ID; for
        // example [A,B,C,D] plus C gives [C,A,B,D], plus E gives [E,A,B,C].
        String cityJson = SharedPreferencesUtil.getInstance().getString("KEY_SEARCH_FIRST_CITY_JSON", "");
        List<CityBean> cityBeanList = WillJsonParseUtils.fromJson(cityJson, new TypeToken<List<CityBean>>() {
        }.getType());
        if (cityBeanList != null && cityBeanList.size() > 0) {
            for (CityBean cityBean : cityBeanList) {
                if (cityBean.ID.equals(bean.ID)) {
                    // Breaks right after removing so the for-each loop does not continue over the
                    // modified list.
                    cityBeanList.remove(cityBean);
                    break;
                }
            }
        } else {
            cityBeanList = new ArrayList<>();
        }
        cityBeanList.add(0, bean);
        // At most one city was added, so dropping one from the end restores the limit.
        if (cityBeanList.size() > 4) {
            cityBeanList.remove(cityBeanList.size() - 1);
        }
        cityJson = WillJsonParseUtils.obj2Json(cityBeanList);
        SharedPreferencesUtil.getInstance().putString("KEY_SEARCH_FIRST_CITY_JSON", cityJson);
        tvCurrentCity.setText(bean.ShortName);
        HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
        // Choosing the located city returns to location mode and asks for the permission, which
        // fetches a fresh fix, instead of storing a manual location.
        if (homeLocationBean != null && bean.ID.equals(homeLocationBean.id)) {
            BaseApplication.instance().setUseSelectedCity(false);
            reqLocationPermission();
        } else {
            BaseApplication.instance().setUseSelectedCity(true);
            // 更新非定位城市
            BaseApplication.instance().setSelectedLocation(new HomeLocationBean(bean.Name, bean.ShortName, bean.ID, Double.parseDouble(bean.Lat), Double.parseDouble(bean.lng)));
            EventBus.getDefault().post(new CityChangeFinishEventBus(bean.ShortName, bean.ID));
            updateCity();
        }
    }

    /**
     * 更新定位
     */
    private void updateCity() {
        // Each child type has its own updateCurrentCity; HomeModelFragment covers every channel
        // type without a dedicated page.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment instanceof TodayFragment) {
                ((TodayFragment) fragment).updateCurrentCity();
            }
            if (fragment instanceof RunFragment) {
                ((RunFragment) fragment).updateCurrentCity();
            }
            if (fragment instanceof WalkFragment) {
                ((WalkFragment) fragment).updateCurrentCity();
            }
            if (fragment instanceof RidingFragment) {
                ((RidingFragment) fragment).updateCurrentCity();
            }
            if (fragment instanceof AiTrainFragment) {
                ((AiTrainFragment) fragment).updateCurrentCity();
            }
            if (fragment instanceof TrainFragment) {
                ((TrainFragment) fragment).updateCurrentCity();
            }
            if (fragment instanceof HomeModelFragment) {
                ((HomeModelFragment) fragment).updateCurrentCity();
            }
        }
    }

    @Subscribe
    public void onEvent(CityChangeEventBus cityChangeEventBus) {
        // City choices made outside the dialog go through the same path as a dialog click, then
        // close the dialog.
        setSelectCity(cityChangeEventBus.cityBean);
        dismissCityDlg();
    }

    /**
     * 取消选择 地址弹窗
     */
    private void dismissCityDlg() {
        if (mCityBarDialog != null && mCityBarDialog.isShowing()) {
            mCityBarDialog.dismiss();
        }
    }

    @Subscribe
    public void onEvent(RequestLocationSuccessEventBus bus) {
        // Another screen reports that location became available, so a fresh fix is requested.
        getCurrentLocation();
    }

    @Subscribe
    public void onEvent(ShowCityDlgEventBus bus) {
        // Lets other screens open the city dialog with the same permission check.
        showCityDlg();
    }

    private void updateViewpagerData() {
        // New pages start at the top, so the stored offset is reset.
        mScrollY = 0;
        AllChannelList.clear();
        mFragments.clear();
        // Needs myChannelList non-null; callers set it from the channel response first, and the
        // other list is replaced by an empty one when null.
        AllChannelList.addAll(myChannelList);
        AllChannelList.addAll(otherChannelList);
        for (HomeChannelListBean homeChannelListBean : AllChannelList) {
            // Channel type selects the page class; every page receives the channel id under
            // "title_id", and types 1 to 7 map to dedicated pages while any other value falls
            // through to HomeModelFragment.
            if (homeChannelListBean.x_type == 1) {
                TodayFragment todayFragment = new TodayFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                bundle.putParcelable("HomeStepResBean", homeChannelListBean.extra_arr);
                bundle.putParcelable("HomeStepCustomBean", homeChannelListBean.self_bg);
                todayFragment.setArguments(bundle);
                mFragments.add(todayFragment);
            } else if (homeChannelListBean.x_type == 2) {
                WebViewActiveFragment webViewActiveFragment = new WebViewActiveFragment();
                // The web page gets the outer pager reference in addition to its URL argument.
                webViewActiveFragment.setViewPager(mViewPager);
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                bundle.putString("url", homeChannelListBean.china_url);
                webViewActiveFragment.setArguments(bundle);
                mFragments.add(webViewActiveFragment);
            } else if (homeChannelListBean.x_type == 3) {
                AiTrainFragment aiTrainFragment = new AiTrainFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                aiTrainFragment.setArguments(bundle);
                mFragments.add(aiTrainFragment);
            } else if (homeChannelListBean.x_type == 4) {
                RunFragment runFragment = new RunFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                runFragment.setArguments(bundle);
                mFragments.add(runFragment);
            } else if (homeChannelListBean.x_type == 5) {
                RidingFragment ridingFragment = new RidingFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                ridingFragment.setArguments(bundle);
                mFragments.add(ridingFragment);
            } else if (homeChannelListBean.x_type == 6) {
                WalkFragment walkFragment = new WalkFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                walkFragment.setArguments(bundle);
                mFragments.add(walkFragment);
            } else if (homeChannelListBean.x_type == 7) {
                TrainFragment trainFragment = new TrainFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                trainFragment.setArguments(bundle);
                mFragments.add(trainFragment);
            } else {
                HomeModelFragment homeModelFragment = new HomeModelFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", homeChannelListBean.id);
                homeModelFragment.setArguments(bundle);
                mFragments.add(homeModelFragment);
            }
        }
        // Keeps every page alive off screen, so scroll lookups and city updates reach pages that
        // are not visible.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mCommonNavigator.notifyDataSetChanged();
        // The navigator is refreshed before the adapter receives the new list; both read the lists
        // rebuilt above.
        mCommonPagerAdapter.updateData(mFragments);
        // After 200 ms the new pages are in place; a pending GoFinishEventBus stored in
        // BaseApplication is then replayed to select its tab, except when its x_type is 80.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                GoFinishEventBus goFinishEventBus = BaseApplication.instance().getGoFinishEventBus();
                if (goFinishEventBus != null && goFinishEventBus.x_type != 80) {
                    onEvent(goFinishEventBus);
                }
            }
        }, 200);
    }


    // 深拷贝
    public <E> List<E> deepCopy(List<E> src) {
        // Copies the list by serializing and deserializing it, so the elements must be
        // Serializable; on any failure it prints the stack trace and returns an empty list.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream outputStream = new ObjectOutputStream(byteOut);
            outputStream.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream inStream = new ObjectInputStream(byteIn);
            // Unchecked cast; the object read back is the list written above.
            List<E> dest = (List<E>) inStream.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
