/*
 * Runs a tabbed list screen in which three modes share one RecyclerView: an activity list, a venue
 * list and a two-column card grid (dataType 1, 2 and 3), with a sticky filter bar and a skeleton
 * placeholder. Every load starts in requestData. Outside channel 2 it first fetches ads, and
 * setActiveAd or setActiveAdFailed then calls loadCurrentTab, which resets the chosen tab's paging
 * state and asks its presenter for page one. Presenter callbacks such as setActiveList,
 * setHotMiniCLub and setUserList append results, place ad and filter rows through insertAd, and
 * move on to recommendation queries when a list runs dry. The restore methods must reset the
 * shared fields (filter values, recommend_type, alreadyInsertAdCount, isRequesting) together
 * before a new first page. Scroll callbacks show or hide the sticky bar and choose which activity
 * row plays its video, and the card buttons check daily limits cached from shared preferences
 * before calling the IM presenters.
 */
package com.calvoria.active;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.active.presenter.ActiveModulePresenter;
import com.calvoria.active.view.IActiveModuleView;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.widget.HotMiniClubListView;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.ActiveAllClubActiveListBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveDateListBean;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.ChangeFriendCardEventBus;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HotMiniClubListBean;
import com.calvoria.zbase.bean.HotMiniClubResultBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.bean.eventbus.EventHideSkeleton;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.im.FindFilterActivity;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.im.MatchFriendSuccessActivity;
import com.calvoria.zbase.im.adapter.CardNearPersonAdapter;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPickPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.utils.SendCommonMessageUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.im.view.ICardPersonView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpacingItemDecoration2;
import com.calvoria.zbase.popup.ActiveDateSelectPopupWindow;
import com.calvoria.zbase.popup.ActiveNearPopupWindow;
import com.calvoria.zbase.popup.ActiveSortPopupWindow;
import com.calvoria.zbase.preload.PreloadManager;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.calvoria.zbase.widget.homeviews.adapter.ClubVenueListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.presenter.HotMiniClubPresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;
import com.calvoria.zbase.widget.homeviews.view.IHotMiniClubView;
import com.calvoria.zbase.widget.listview.LockableStaggeredGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for several presenters at once: each presenter calls back into the matching
 * interface method, and all those callbacks write into the same three adapters and shared paging
 * fields. initData must run before initEvent, because initEvent attaches listeners to the popups
 * and adapters that initData creates.
 */
public class ActiveFragment extends BaseLazyFragment implements IActiveModuleView, View.OnClickListener, ActiveCommonListAdapter.OnFilterClickListener, IGetActiveView, IHotMiniClubView,
        ICardPersonView, ICardPersonPickView, CardNearPersonAdapter.CardPersonPlayClickListener, IAddIMView, ICheckIMLimitView, IIMChatCountView {


    /**
     * The single list that setAdapter switches between the three adapters and two layout managers
     * according to dataType.
     */
    private RecyclerView rvActiveHomeList;
    private ActiveModulePresenter mActiveModulePresenter;
    private ActiveCommonListAdapter mActiveCommonListAdapter;
    private GetActivePresenter mGetActivePresenter;
    private LinearLayout llSelectDate, llSelectDazi;
    private LinearLayout llEmptyActive, llEmptyTeam;
    private TextView tvSelectDate, tvSort, tvLocation;
    private TextView tvActivity, tvVenue, tvDazi;
    private TextView tvEmptyDesc, tvEmptyTitle;
    private LinearLayout llSort, llNear;
    /**
     * Read from the fragment arguments. Channel 2 takes the club-activity path, with no ad request
     * and no sticky filter bar; channels 1 and 149 change how the recommendation fallbacks run.
     */
    private int channel_id;
    private ActiveNearPopupWindow locationPop;
    private ActiveDateSelectPopupWindow selectDatePop;
    private ActiveSortPopupWindow sortPop;
    private ImageView ivArrow1, ivArrow2, ivArrow3;
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * sort_type, distance, start_date, end_date, areaCode, lat and lon are the filter inputs
     * passed to every list request; restoreRlFilter and getLatLon reset them.
     */
    private int sort_type;
    private int distance;
    private String start_date;
    private String end_date;
    /**
     * Stays empty until getLatLon finds a location; while it is empty, the distance popup and sort
     * value 1 refuse the selection.
     */
    private String areaCode;
    private double lat;
    private double lon;
    /**
     * Allows only one recommendation tip row per fallback stage in the activity list; it is
     * cleared when a new stage is requested.
     */
    private boolean isAddRecommendTip;
    /**
     * Labels for the location and date controls; insertFilterView copies them into the in-list
     * filter row, and updateRlFilter writes them back to the sticky bar.
     */
    private String nearStr;
    private String dateStr;
    /**
     * Set when the plain query returned an empty page. Load-more then asks for recommendations,
     * and pending type 4 ads are appended at the end instead of waiting for their offset.
     */
    private boolean alreadyRequestAll;
    /**
     * Venue tab only: set once the second fallback stage has started, so the next empty venue page
     * ends the chain.
     */
    private boolean alreadyRequestAllSameCity;
    /**
     * Ad buckets filled by setActiveAd. Type 2 ads go at the head of the activity list and type 4
     * ads at their insert_sort offset; headerAdBeans holds at most one combined header built from
     * all type 1 ads.
     */
    private List<ActiveADBean> topADBeans;
    private List<ActiveADBean> otherADBeans;
    private List<ActiveADBean> headerAdBeans;
    private boolean hasRequestAD;
    /**
     * Popup positions of the last date choice, -1 when none; showDatePop passes them back so the
     * popup reopens on the same range.
     */
    private int realStart = -1;
    private int realEnd = -1;
    /**
     * Bound by createSke, shown again by showSke and hidden by hideSke; showSke relies on it
     * already existing.
     */
    private SkeletonScreen skeletonView;
    private View skeletonParentView;
    private HotMiniClubPresenter mHotMiniClubPresenter;
    private ClubVenueListAdapter mClubVenueListAdapter;
    private HotMiniClubListView activeRecommendTeam;

    private void changeChannelId() {
        recommend_type = -1;
    }

    /**
     * Fallback stage of the current list: 0 is the plain query and higher values are
     * recommendation stages. The restore methods set it to 0; requestRecommend increments it for
     * activities, and requestRecommendVenue sets it for venues.
     */
    private int recommend_type;
    /**
     * Adapter position of the in-list filter row: 1 when a header ad sits at 0, otherwise 0.
     * scrollRv scrolls to it.
     */
    private int ADHeaderPosition;
    private CardNearPersonAdapter mCardNearPersonAdapter;
    private CardPersonPresenter mCardPersonPresenter;
    private CardPersonPickPresenter mCardPersonPickPresenter;
    /**
     * Card grid filter read from the KEY_PERSON_FILTER preference through getFilter; onResume
     * compares a fresh read against it to detect a change.
     */
    private NewFriendFilterBean filterBean;
    private LinearLayout llType;
    private String venue_tab_name;
    private AddIMPresenter mAddIMPresenter;
    private RelativeLayout rlFilter;
    /**
     * The list's layout params, which setAdapter edits in place to set the side margins for each
     * tab.
     */
    private SmartRefreshLayout.LayoutParams rvParam;
    /**
     * Read by getLimit; when it is 1, an exhausted chat quota opens the VIP dialog instead of a
     * toast.
     */
    private int chat_update;

    /**
     * Empties all three adapters before requestData, so the old rows vanish while the ad request
     * is out and the next restore starts from an empty list. The current filter values are kept
     * rather than reset.
     */
    private void onRefreshPull() {
        mActiveCommonListAdapter.clear();
        mClubVenueListAdapter.clear();
        mCardNearPersonAdapter.clear();
        hasRequestAD = false;
        requestData();
    }

    /**
     * Puts the filter values and their labels back to defaults and runs on every tab switch, but
     * starts no request itself. The near and sort popups show the reset values the next time they
     * open, because showNearPop and showSortPop pass the current fields in.
     */
    public void restoreRlFilter() {
        distance = 0;
        sort_type = 0;

        realStart = -1;
        realEnd = -1;

        start_date = "";
        end_date = "";
        dateStr = "全部时间";
        nearStr = "附近";

        tvLocation.setText("附近");
        tvSelectDate.setText(dateStr);
    }


    /**
     * Set true in inVisiableLoad. initData loads right away only when it is already set, and
     * setUserVisibleHint reacts only after it is set.
     */
    private boolean visiable;

    /**
     * Marks the fragment as shown and starts a load with the current filter values.
     */
    @Override
    public void inVisiableLoad() {
        visiable = true;
        requestData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }

    /**
     * Only looks up views; the presenters, adapters and popups that use them are created later in
     * initData.
     */
    @Override
    public void init() {
        rlFilter = (RelativeLayout) getView().findViewById(R.id.rlFilter);

        llEmptyActive = (LinearLayout) getView().findViewById(R.id.llEmptyActive);
        llEmptyTeam = (LinearLayout) getView().findViewById(R.id.llEmptyTeam);

        rvActiveHomeList = (RecyclerView) getView().findViewById(R.id.rvActiveHomeList);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.reshlayout);

        llSelectDate = (LinearLayout) getView().findViewById(R.id.llSelectDate);
        llSelectDazi = (LinearLayout) getView().findViewById(R.id.llSelectDazi);
        tvSelectDate = (TextView) getView().findViewById(R.id.tvSelectDate);
        tvSort = (TextView) getView().findViewById(R.id.tvSort);
        llSort = (LinearLayout) getView().findViewById(R.id.llSort);
        ivArrow1 = (ImageView) getView().findViewById(R.id.ivArrow1);
        ivArrow2 = (ImageView) getView().findViewById(R.id.ivArrow2);
        ivArrow3 = (ImageView) getView().findViewById(R.id.ivArrow3);

        tvLocation = (TextView) getView().findViewById(R.id.tvLocation);
        llNear = (LinearLayout) getView().findViewById(R.id.llLocation);

        activeRecommendTeam = (HotMiniClubListView) getView().findViewById(R.id.activeRecommendTeam);
        activeRecommendTeam.setFrom(4);
        llType = (LinearLayout) getView().findViewById(R.id.llType);
        tvActivity = (TextView) getView().findViewById(R.id.tvActivity);
        tvVenue = (TextView) getView().findViewById(R.id.tvVenue);
        tvDazi = (TextView) getView().findViewById(R.id.tvDazi);

        tvEmptyDesc = (TextView) getView().findViewById(R.id.tvEmptyDesc);
        tvEmptyTitle = (TextView) getView().findViewById(R.id.tvEmptyTitle);
    }

    private int topHeaderHeight;
    private boolean isHasADHeader;
    private LinearLayoutManager layoutManager;
    private LockableStaggeredGridLayoutManager mStaggeredManager;


    /**
     * Creates presenters, adapters, popups and the skeleton and reads the location. It issues the
     * first request only if the fragment was already marked visible, and the final setAdapter
     * binds the adapter that matches dataType.
     */
    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
        Bundle arguments = getArguments();
        // getArguments() must not be null here; channel_id and venue_tab_name decide the skeleton,
        // the filter row content and the requests.
        channel_id = arguments.getInt("channel_id");
        venue_tab_name = arguments.getString("venue_tab_name");
        uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        topADBeans = new ArrayList<>();
        otherADBeans = new ArrayList<>();
        headerAdBeans = new ArrayList<>();

        nearStr = "附近";
        dateStr = "全部时间";
        if (!TextUtils.isEmpty(venue_tab_name)) {
            tvVenue.setText(venue_tab_name);
        } else {
            tvVenue.setText("动场");
        }
        // Channel 149 hides the tab switcher, which leaves only the activity list.
        if (channel_id == 149) {
            llType.setVisibility(View.GONE);
        } else {
            llType.setVisibility(View.VISIBLE);
        }

        layoutManager = new LinearLayoutManager(requireContext());
        rvActiveHomeList.setLayoutManager(layoutManager);

        mActiveModulePresenter = new ActiveModulePresenter(this);
        mGetActivePresenter = new GetActivePresenter(this);
        mActiveCommonListAdapter = new ActiveCommonListAdapter(requireContext(), this,1);
        // Item animations are off, so the notifyItemChanged calls made when the playing video
        // moves redraw rows without animating them.
        rvActiveHomeList.setItemAnimator(null);

        mHotMiniClubPresenter = new HotMiniClubPresenter(this);
        mClubVenueListAdapter = new ClubVenueListAdapter(getContext(), 2, this);
        mClubVenueListAdapter.setNoMore(R.layout.view_common_nomore);

        mCardNearPersonAdapter = new CardNearPersonAdapter(requireContext(), 6, this, this);
        mCardPersonPresenter = new CardPersonPresenter(this);
        mCardPersonPickPresenter = new CardPersonPickPresenter(this);
        mAddIMPresenter = new AddIMPresenter(this);
        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);
        mIMChatCountPresenter = new IMChatCountPresenter(this);

        // A missing or unparsable preference still gives a filled filter, because getFilter falls
        // back to a new bean with defaults.
        String json = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
        filterBean = getFilter(json);
        // Two-column vertical grid used only by the card tab; the spacing decoration below is
        // attached only while that tab is shown.
        mStaggeredManager = new LockableStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.margin_5);
        itemDecoration = new StaggeredGridSpacingItemDecoration2(spacingInPixels);
        itemDecoration.setHasHeader(false);
        itemDecoration.setCompactTop(true);
        // Spacing is computed as if one item at the start of the grid spans both columns.
        itemDecoration.setLeadingFullSpanCount(1);

        // The cast requires the list's parent to be a SmartRefreshLayout; setAdapter later edits
        // this same object.
        rvParam = (SmartRefreshLayout.LayoutParams) rvActiveHomeList.getLayoutParams();

        // Order matters: getLatLon must fill areaCode, lat and lon before any request, and
        // createSke must bind skeletonView before a restore method calls showSke.
        initPopup();
        getLatLon();
        createSke();
        mPreloadManager = PreloadManager.getInstance(requireContext());
        // Covers the fragment becoming visible before initData ran: the first load starts here on
        // the activity tab with default filters.
        if (visiable) {
            dataType = 1;
            restoreRlFilter();
            requestData();
        }

        setAdapter();
    }

    /**
     * Scroll offset accumulated since the last reset; checkScrollVideo uses it to estimate which
     * row is at the screen's middle.
     */
    private int totalScrollY = 0;
    /**
     * Separate running offset, read only to decide the sticky bar in the grid tab; setAdapter
     * resets it, but the restore methods do not.
     */
    private int totalScrollY2 = 0;
    /**
     * halfScreenHeight and itemHeight are measured lazily in checkScrollVideo. itemHeight stays 0
     * until a row of activity_type 4 or 6 has been laid out, and no row is chosen before then.
     */
    private int halfScreenHeight;
    private int itemHeight;
    /**
     * lastPlayPosition is the row currently flagged to play (-1 for none); currentPlayPosition is
     * the candidate chosen while scrolling, which toPlayVideo applies.
     */
    private int lastPlayPosition = -1;
    private int currentPlayPosition = 0;
    private PreloadManager mPreloadManager;
    private StaggeredGridSpacingItemDecoration2 itemDecoration;

    private String uid;
    private CardPersonBean mData;
    /**
     * vip_status, vip_type and the today_* counters are cached copies of shared preference values;
     * getVipStatus refreshes them before each card action.
     */
    private int vip_status;
    private int vip_type;
    private int is_join_club;
    /**
     * True when the app uses a chosen city instead of the device location. It decides which
     * location feeds the filters and hides the distance controls.
     */
    private boolean useSelected;
    private HomeLocationBean currentLocation;
    private HomeLocationBean selectedLocation;

    /**
     * Copies lat, lon and areaCode from either the selected city or the current location; when the
     * chosen one is null, the previous values stay.
     */
    private void getLatLon() {
        currentLocation = BaseApplication.instance().getCurrentLocation();
        selectedLocation = BaseApplication.instance().getSelectedLocation();

        useSelected = BaseApplication.instance().isUseSelectedCity();
        if (useSelected) {
            if (selectedLocation != null) {
                lat = selectedLocation.lat;
                lon = selectedLocation.lon;
                areaCode = selectedLocation.id;
            }
        } else {
            if (currentLocation != null) {
                lat = currentLocation.lat;
                lon = currentLocation.lon;
                areaCode = currentLocation.id;
            }
        }
    }

    /**
     * Binds the list to the tab in dataType: tabs 1 and 2 use the linear manager with _margin_6
     * side margins, and tab 3 uses the staggered grid with spacing and zero margins. Both scroll
     * totals restart because the new content begins at the top.
     */
    private void setAdapter() {
        totalScrollY = 0;
        totalScrollY2 = 0;
        if (dataType == 1) {
            rvActiveHomeList.setLayoutManager(layoutManager);
            // Removing the decoration first keeps it from being added twice when the grid tab is
            // chosen again, and strips it from the linear tabs.
            rvActiveHomeList.removeItemDecoration(itemDecoration);
            rvActiveHomeList.setAdapter(mActiveCommonListAdapter);
            rvParam.leftMargin = getResources().getDimensionPixelSize(R.dimen._margin_6);
            rvParam.rightMargin = getResources().getDimensionPixelSize(R.dimen._margin_6);
        } else if (dataType == 2) {
            rvActiveHomeList.setLayoutManager(layoutManager);
            rvActiveHomeList.removeItemDecoration(itemDecoration);
            rvActiveHomeList.setAdapter(mClubVenueListAdapter);
            rvParam.leftMargin = getResources().getDimensionPixelSize(R.dimen._margin_6);
            rvParam.rightMargin = getResources().getDimensionPixelSize(R.dimen._margin_6);
        } else {
            rvActiveHomeList.setLayoutManager(mStaggeredManager);
            rvActiveHomeList.removeItemDecoration(itemDecoration);
            rvActiveHomeList.addItemDecoration(itemDecoration);
            rvActiveHomeList.setAdapter(mCardNearPersonAdapter);
            rvParam.leftMargin = 0;
            rvParam.rightMargin = 0;
        }
    }

    /**
     * Wires the filter controls, the popup arrow resets, load-more for each adapter,
     * pull-to-refresh, and the scroll listener that drives the sticky bar and video playback.
     */
    @Override
    public void initEvent() {
        llNear.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llSelectDate.setOnClickListener(this);
        llSelectDazi.setOnClickListener(this);
        tvActivity.setOnClickListener(this);
        tvVenue.setOnClickListener(this);
        tvDazi.setOnClickListener(this);
        locationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow1.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow2.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });

        selectDatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow3.setImageResource(R.drawable.icon_black_arrow_down);
                // resetDate runs on every dismiss; showDatePop then re-applies realStart and
                // realEnd when a range was chosen.
                selectDatePop.resetDate();
            }
        });
        mActiveCommonListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isRequesting blocks a second page request while one is out, so pages are not
                // fetched twice or out of order.
                if (isRequesting) return;
                // Channel 2 pages through club activities. Other channels page the plain list
                // until it has run dry, then page the current recommendation stage.
                if (channel_id == 2) {
                    isRequesting = true;
                    mActiveModulePresenter.getClubActive(start_date, end_date, lat, lon);
                } else {
                    if (alreadyRequestAll) {
                        requestRecommendActive();
                    } else {
                        isRequesting = true;
                        mGetActivePresenter.getActiveList(channel_id, sort_type, start_date, end_date, distance, areaCode, lat, lon, "");
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes after one second whether or not the reload has
                // finished; with no network nothing is reloaded.
                refreshLayout.finishRefresh(1000);
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showShort("网络未连接");
                    return;
                }
                onRefreshPull();
            }
        });

        mClubVenueListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Later venue pages use the current recommend_type, so once a fallback has begun
                // the next pages stay in that stage.
                mHotMiniClubPresenter.getClubVenueList(channel_id, recommend_type, distance, sort_type, "", areaCode, lat, lon);
            }
        });
        mCardNearPersonAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Every grid page sends the same request; mCardPersonPresenter holds the page
                // number, which restoreDazi sets to 1.
                requestDazi();
            }
        });

        rvActiveHomeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the candidate chosen during the scroll starts playing, and
                // a staggered grid has its span assignments invalidated so it lays items out
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        manager.invalidateSpanAssignments();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulated on every tab but read only for the grid tab below.
                totalScrollY2 = totalScrollY2 + dy;
                // Video selection reads mActiveCommonListAdapter and layoutManager, which the grid
                // tab does not use.
                if (dataType != 3) {
                    checkScrollVideo(dy);
                }
                try {
                    StaggeredGridLayoutManager gridLayoutManager = null;
                    View firstVisibleChild = null;
                    int firstVisibleItemPosition = 0;
                    // For the grid, spanIndex[0] (the first visible position in the first column)
                    // serves as the list's first visible item.
                    if (dataType == 3) {
                        gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        int[] spanIndex = new int[gridLayoutManager.getSpanCount()];
                        spanIndex = gridLayoutManager.findFirstVisibleItemPositions(spanIndex);

                        firstVisibleItemPosition = spanIndex[0];
                        if (firstVisibleItemPosition < 0) return;
                        firstVisibleChild = gridLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    } else {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition < 0) return;
                        firstVisibleChild = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    }

                    if (firstVisibleChild == null) return;
                    int top = firstVisibleChild.getTop();
                    // The sticky rlFilter bar shows once the in-list filter row has scrolled above
                    // the top. With a header ad that row is at position 1: position 0 visible
                    // hides the bar, position 1 shows it only when its top is negative, and any
                    // later position shows it. Channel 2 never shows the bar here.
                    if (isHasADHeader) {
                        if (firstVisibleItemPosition == 1) {
                            if (top < 0) {
                                if (channel_id != 2) {
                                    rlFilter.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rlFilter.setVisibility(View.GONE);
                            }
                        } else if (firstVisibleItemPosition > 1) {
                            if (channel_id != 2) {
                                rlFilter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rlFilter.setVisibility(View.GONE);
                        }
                    } else {
                        System.out.println("========top：" + top + "，dy：" + totalScrollY2);
                        // Without a header the filter row is position 0. In the grid, a top of 0
                        // or more hides the bar only while at most 10 px have been scrolled; for
                        // example, totalScrollY2 = 40 keeps the bar shown even with top 0.
                        if (top >= 0 && (dataType != 3 || totalScrollY2 <= 10)) {
                            rlFilter.setVisibility(View.GONE);
                        } else if (channel_id != 2) {
                            rlFilter.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Data index of the card whose button was tapped last; pickUser uses it after the pick request
     * returns.
     */
    private int mpos;

    // Picks the list item closest to the middle of the screen that has a video to play.
    private void checkScrollVideo(int dy) {
        // Measured lazily on the first scroll. The header height is read from position 0 on the
        // first scroll after a header appears.
        if (halfScreenHeight == 0) {
            halfScreenHeight = ScreenUtils.getScreenHeight() / 2;
        }
        if (isHasADHeader && topHeaderHeight == 0) {
            View headerView = layoutManager.findViewByPosition(0);
            if (headerView != null) {
                topHeaderHeight = headerView.getHeight();
            }
        }
        // Channel 2 uses the layout manager's visible range instead of scroll math. Example: first
        // visible 3, first fully visible 4 and last fully visible 7 give (7 - 3) / 2 + 4 = 6; row
        // 6 becomes the candidate if it is in range and has a video_url.
        if (channel_id == 2) {
            int firstVisiblePosition;
            int lastVisiblePosition;
            int firstCompletelyVisiblePosition;
            int lastCompletelyVisiblePosition;

            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            WillLogger.d("first", firstVisiblePosition + "，" + firstCompletelyVisiblePosition + "   ，  " +
                    +lastVisiblePosition + "，" + +lastCompletelyVisiblePosition);
            int middlePosition = (lastCompletelyVisiblePosition - firstVisiblePosition) / 2 + firstCompletelyVisiblePosition;
            if (firstCompletelyVisiblePosition >= 0 && firstCompletelyVisiblePosition < mActiveCommonListAdapter.getAllData().size()) {
                if (middlePosition > 0 && middlePosition < mActiveCommonListAdapter.getAllData().size()) {
                    WillLogger.d("middlePosition-2", middlePosition + " ， " + mActiveCommonListAdapter.getItem(middlePosition).title);
                    if (!TextUtils.isEmpty(mActiveCommonListAdapter.getItem(middlePosition).video_url)) {
                        currentPlayPosition = middlePosition;
                    }
                }
            }

            // Channel 2 stops here and never uses the estimate below.
            return;
        }

        // The first row of activity_type 4 or 6 stands in for the height of every row, so the
        // estimate assumes rows of equal height.
        int position = -1;
        for (int i = 0; i < mActiveCommonListAdapter.getAllData().size(); i++) {
            int activity_type = mActiveCommonListAdapter.getAllData().get(i).activity_type;
            if (activity_type == 4 || activity_type == 6) {
                position = i;
                break;
            }
        }
        // findViewByPosition returns null when that row is off screen; the last measured height is
        // then kept.
        if (position >= 0) {
            View view1 = layoutManager.findViewByPosition(position);
            if (view1 != null) {
                itemHeight = view1.getHeight();
            }
        }
        try {
            if (itemHeight > 0) {
                // Accumulated only once a height is known, so scrolling before then does not count
                // toward totalScrollY.
                totalScrollY = totalScrollY + dy;

                int headerOffset;
                // headerOffset accounts for the rows above the content: with a measured header it
                // is the header height minus one row plus margin_35, otherwise margin_35 alone.
                if (topHeaderHeight > 0) {
                    headerOffset = topHeaderHeight - itemHeight + getResources().getDimensionPixelSize(R.dimen.margin_35);
                } else {
                    headerOffset = getResources().getDimensionPixelSize(R.dimen.margin_35);
                }

                // Example: halfScreenHeight 1000, totalScrollY 600, headerOffset 200 and
                // itemHeight 400 give (1000 + 600 - 200) / 400 = 3.5, which rounds to 4. Any
                // exception from here on is caught and logged, and the previous candidate is kept.
                int middlePosition = Math.round((halfScreenHeight + totalScrollY - headerOffset) / (itemHeight * 1.0f));
                WillLogger.d("middlePosition-1", middlePosition + " ， " + mActiveCommonListAdapter.getItem(middlePosition).title);

                // Position 0 is never chosen, and a row without a video_url leaves the previous
                // candidate in place.
                if (middlePosition > 0 && middlePosition < mActiveCommonListAdapter.getAllData().size()) {
                    if (!TextUtils.isEmpty(mActiveCommonListAdapter.getItem(middlePosition).video_url)) {
                        currentPlayPosition = middlePosition;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表", "视频缩略图异常");
        }
    }

    /**
     * Selected tab: 1 activities, 2 venues, any other value the card grid. It decides which
     * adapter setAdapter binds, which request loadCurrentTab sends and which controls
     * updateRlFilter shows.
     */
    private int dataType = 1;

    /**
     * Routes taps from the sticky bar and the tab buttons; each view matches at most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v == llNear) showNearPop();
        if (v == llSort) showSortPop();
        if (v == llSelectDate) showDatePop();
        if (v == llSelectDazi) onDaziFilterClick();
        if (v == tvActivity) onActivityClick();
        if (v == tvVenue) onVenueClick();
        if (v == tvDazi) onDaziClick();
    }

    /**
     * Filters reset on every tap, but the lists are cleared and reloaded only when the tab
     * actually changes; a tap on the current tab just refreshes the controls and rebinds the
     * adapter.
     */
    public void onDaziClick() {
        restoreRlFilter();
        if (dataType != 3) {
            dataType = 3;
            mActiveCommonListAdapter.clear();
            mClubVenueListAdapter.clear();
            mCardNearPersonAdapter.clear();
            requestData();
        }
        updateFilterData();
        setAdapter();
    }

    /**
     * Re-reads the stored filter so the filter screen opens with the latest saved values. No
     * result is handled here; onResume notices a change by comparing the stored filter with
     * filterBean. getContext() must be an Activity for the cast.
     */
    private void onDaziFilterClick() {
        String json = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
        if (!TextUtils.isEmpty(json)) filterBean = getFilter(json);
        FindFilterActivity.startActForResult((Activity) getContext(), filterBean);
    }

    /**
     * Same pattern as onDaziClick, for the venue tab.
     */
    public void onVenueClick() {
        restoreRlFilter();
        if (dataType != 2) {
            dataType = 2;
            mActiveCommonListAdapter.clear();
            mClubVenueListAdapter.clear();
            mCardNearPersonAdapter.clear();
            requestData();
        }
        updateFilterData();
        setAdapter();
    }

    /**
     * Same pattern for the activity tab, except that the card grid adapter is not cleared here.
     */
    public void onActivityClick() {
        restoreRlFilter();
        if (dataType != 1) {
            dataType = 1;
            mActiveCommonListAdapter.clear();
            mClubVenueListAdapter.clear();
            requestData();
        }
        updateFilterData();
        setAdapter();
    }

    private void updateFilterData() {
        updateRlFilter();

    }

    /**
     * Highlights the chosen tab button and shows its controls: activities get location, sort and
     * date, venues drop the date, and the grid shows only its own filter entry. The location
     * control is hidden while a selected city is in use, which matches insertFilterView.
     */
    private void updateRlFilter() {
        if (dataType == 1) {
            tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
            tvActivity.setTypeface(Typeface.DEFAULT_BOLD);
            tvVenue.setBackgroundResource(0);
            tvVenue.setTypeface(Typeface.DEFAULT);
            tvDazi.setBackgroundResource(0);
            tvDazi.setTypeface(Typeface.DEFAULT);
            if (useSelected) {
                llNear.setVisibility(View.GONE);
            } else {
                llNear.setVisibility(View.VISIBLE);
            }
            llSort.setVisibility(View.VISIBLE);
            llSelectDate.setVisibility(View.VISIBLE);
            llSelectDazi.setVisibility(View.GONE);
        } else if (dataType == 2) {

            tvActivity.setBackgroundResource(0);
            tvActivity.setTypeface(Typeface.DEFAULT);
            tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
            tvVenue.setTypeface(Typeface.DEFAULT_BOLD);
            tvDazi.setBackgroundResource(0);
            tvDazi.setTypeface(Typeface.DEFAULT);
            if (useSelected) {
                llNear.setVisibility(View.GONE);
            } else {
                llNear.setVisibility(View.VISIBLE);
            }
            llSort.setVisibility(View.VISIBLE);
            llSelectDate.setVisibility(View.GONE);
            llSelectDazi.setVisibility(View.GONE);
        } else {
            tvActivity.setBackgroundResource(0);
            tvActivity.setTypeface(Typeface.DEFAULT);
            tvVenue.setBackgroundResource(0);
            tvVenue.setTypeface(Typeface.DEFAULT);
            tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
            tvDazi.setTypeface(Typeface.DEFAULT_BOLD);
            llNear.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
            llSelectDate.setVisibility(View.GONE);
            llSelectDazi.setVisibility(View.VISIBLE);
        }

        // The labels are rewritten from nearStr and dateStr, which restoreRlFilter may just have
        // reset.
        tvLocation.setText(nearStr);
        tvSelectDate.setText(dateStr);
    }

    /**
     * Taps from the in-list filter row first scroll that row just past the top, which makes the
     * scroll listener show the sticky bar. The popup opens 300 ms later, after the smooth scroll
     * has had time to run; onSortClick and onDateClick work the same way.
     */
    public void onNearClick() {
        scrollRv();
        rvActiveHomeList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNearPop();
            }
        }, 300);
    }

    public void onSortClick() {
        scrollRv();
        rvActiveHomeList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSortPop();
            }
        }, 300);
    }

    public void onDateClick() {
        scrollRv();
        rvActiveHomeList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDatePop();
            }
        }, 300);
    }

    /**
     * Acts only when the filter row is laid out. Scrolling by its top plus 1 px leaves its top at
     * -1, the value the scroll listener treats as scrolled past.
     */
    private void scrollRv() {
        View viewByPosition = layoutManager.findViewByPosition(ADHeaderPosition);
        if (viewByPosition != null) {
            int top = viewByPosition.getTop();
            rvActiveHomeList.smoothScrollBy(0, top + 1);
        }

    }

    /**
     * Codes from the in-list filter row: 1 to 3 switch tab, 4 to 6 open the location, sort and
     * date popups, and 7 opens the card filter screen; any other value does nothing.
     */
    @Override
    public void onFilterClick(int position) {
        if (position == 1) {
            onActivityClick();
        }
        if (position == 2) {
            onVenueClick();
        }
        if (position == 3) {
            onDaziClick();
        }
        if (position == 4) {
            onNearClick();
        }
        if (position == 5) {
            onSortClick();
        }
        if (position == 6) {
            onDateClick();
        }
        if (position == 7) {
            onDaziFilterClick();
        }
    }


    /**
     * Binds the skeleton once, picking its layout by channel; later calls only show it again. The
     * shimmer runs for 1000 ms per cycle at a 30 degree angle.
     */
    private void createSke() {
        skeletonParentView = getView().findViewById(R.id.skeParent);
        if (channel_id == 2) {
            if (skeletonView == null) {
                skeletonView = Skeleton.bind(skeletonParentView)
                        .load(R.layout.layout_skeleton_active_follow_fragment)
                        .duration(1000)
                        .color(R.color.color_ffffff)
                        .angle(30)
                        .show();
            } else {
                skeletonView.show();
            }
        } else {
            if (skeletonView == null) {
                skeletonView = Skeleton.bind(skeletonParentView)
                        .load(R.layout.layout_skeleton_active_fragment)
                        .duration(1000)
                        .color(R.color.color_ffffff)
                        .angle(30)
                        .show();
            } else {
                skeletonView.show();
            }
        }
    }

    /**
     * Requires createSke to have bound skeletonView first; the restore methods depend on this.
     */
    private void showSke() {
        skeletonParentView.setVisibility(View.VISIBLE);
        skeletonView.show();
    }

    /**
     * Hiding runs 500 ms later from the list's message queue, so a showSke that runs within that
     * delay is undone when the delayed task fires. It also posts EventHideSkeleton(2) for other
     * subscribers.
     */
    private void hideSke() {
        rvActiveHomeList.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventHideSkeleton(2));
                if (skeletonView != null) {
                    skeletonView.hide();
                    skeletonParentView.setVisibility(View.GONE);
                }
            }
        }, 500);
    }


    /**
     * Passes an empty batch to the activity adapter, so the adapter still receives a result for
     * the page even though nothing is added.
     */
    private void addEmptyData() {
        List<ActiveCommonListBean> list = new ArrayList<>();
        mActiveCommonListAdapter.addAll(list);
    }

    /**
     * True while an activity-list or club request started here is outstanding. setActiveList,
     * setClubActiveList and their failure callbacks clear it; load-more and restoreRequestActive
     * check it.
     */
    private boolean isRequesting;
    /**
     * Set when restoreRequestActive runs while a request is still out. That request's answer is
     * then dropped and the first page asked for again with the current filters.
     */
    private boolean reloadActive;

    /**
     * Called first in each activity and club callback. When a reset arrived while the request was
     * out, the answer belongs to the old filters, so it is dropped and restoreRequestActive asks
     * for page one again; it returns true so the caller stops.
     */
    private boolean dropForReload() {
        if (!reloadActive) return false;
        reloadActive = false;
        isRequesting = false;
        restoreRequestActive();
        return true;
    }

    /**
     * Entry point for every reload. Outside channel 2 the ads are fetched first and the tab loads
     * from the ad callbacks, so a fresh first page is requested only after the ad buckets are
     * rebuilt; channel 2 loads the tab directly.
     */
    private void requestData() {
        if (channel_id != 2) {
            mActiveModulePresenter.getActiveAD(channel_id, start_date, areaCode, lat, lon);
        } else {
            loadCurrentTab();
        }
    }

    /**
     * Resets and loads the selected tab: activities, venues or the partner grid.
     */
    private void loadCurrentTab() {
        if (dataType == 1) {
            restoreRequestActive();
        } else if (dataType == 2) {
            restoreVenue();
            requestVenue();
        } else {
            restoreDazi();
            requestDazi();
        }
    }

    /**
     * Resets the shared paging, fallback and ad-placement state before venue page one. It also
     * clears hasAddVenueTip, which restoreRequestActive leaves alone.
     */
    private void restoreVenue() {
        showSke();
        mClubVenueListAdapter.clear();
        mHotMiniClubPresenter.setPages(1);
        alreadyRequestAll = false;
        isAddRecommendTip = false;
        alreadyRequestAllSameCity = false;
        isHasAddFilter = false;
        alreadyInsertAdCount = 0;
        recommend_type = 0;
        totalScrollY = 0;
        lastPlayPosition = -1;
        currentPlayPosition = 0;
        checkFirstVideo = false;
        hasAddVenueTip=false;
    }

    /**
     * Besides clearing the activity list and both presenters' pages, it clears every ad's
     * alreadyAdd flag so that insertAd places all ads again in the fresh list.
     */
    private void restoreRequestActive() {
        showSke();
        mActiveCommonListAdapter.clear();
        mActiveModulePresenter.setClubPage(1);
        mGetActivePresenter.setCommonPage(1);
        alreadyRequestAll = false;
        isAddRecommendTip = false;
        alreadyRequestAllSameCity = false;
        isHasAddFilter = false;
        alreadyInsertAdCount = 0;
        recommend_type = 0;
        totalScrollY = 0;
        lastPlayPosition = -1;
        currentPlayPosition = 0;
        checkFirstVideo = false;

        if (headerAdBeans != null && headerAdBeans.size() > 0) {
            for (ActiveADBean bean : headerAdBeans) {
                bean.alreadyAdd = false;
            }
        }
        if (topADBeans != null && topADBeans.size() > 0) {
            for (ActiveADBean bean : topADBeans) {
                bean.alreadyAdd = false;
            }
        }

        if (otherADBeans != null && otherADBeans.size() > 0) {
            for (ActiveADBean bean : otherADBeans) {
                bean.alreadyAdd = false;
            }
        }
        // The reset above always happens. While a request is running, this one waits for its
        // answer (see reloadActive).
        if (isRequesting) {
            reloadActive = true;
            return;
        }
        isRequesting = true;
        mGetActivePresenter.getActiveList(channel_id, sort_type, start_date, end_date, distance, areaCode, lat, lon, "");
        // Sets the footer layout the adapter shows once it has no more pages.
        mActiveCommonListAdapter.setNoMore(R.layout.view_common_nomore);
    }

    /**
     * Every grid page sends the same fixed arguments with the current filterBean; the page number
     * advances inside the presenter.
     */
    private void requestDazi() {
        mCardPersonPresenter.get_user(2, 1, 0, 1, filterBean, 20);
    }

    /**
     * Venue page one always asks with recommend type 0; later pages in initEvent use the current
     * recommend_type.
     */
    private void requestVenue() {
        mHotMiniClubPresenter.getClubVenueList(channel_id, 0, distance, sort_type, "", areaCode, lat, lon);
    }

    /**
     * The same reset as restoreVenue but for the grid, without showing the skeleton.
     */
    private void restoreDazi() {
        mCardNearPersonAdapter.clear();
        mCardPersonPresenter.setPage(1);
        alreadyRequestAll = false;
        isAddRecommendTip = false;
        alreadyRequestAllSameCity = false;
        isHasAddFilter = false;
        alreadyInsertAdCount = 0;
        recommend_type = 0;
        totalScrollY = 0;
        lastPlayPosition = -1;
        currentPlayPosition = 0;
        checkFirstVideo = false;

        hasAddVenueTip = false;
    }

    private boolean hasAddVenueTip;

    /**
     * Moves the activity list to its next fallback stage and restarts paging at page one for that
     * stage.
     */
    private void requestRecommend() {
        recommend_type++;
        mGetActivePresenter.setCommonPage(1);
        requestRecommendActive();
    }

    /**
     * Skips while a request is out. Channel 149 asks as channel 1 with one stage lower (stage 1 is
     * sent as 0); other channels send their own id and stage.
     */
    private void requestRecommendActive() {
        if (isRequesting) return;
        isRequesting = true;
        if (this.channel_id == 149) {
            mGetActivePresenter.getRecommendActive(1, areaCode, lat, lon, recommend_type - 1);
        } else {
            mGetActivePresenter.getRecommendActive(channel_id, areaCode, lat, lon, recommend_type);

        }

    }

    /**
     * Picks the venue fallback stage once the plain query has run dry: channel 1 goes straight to
     * 2, channel 2 keeps its value, and other channels go to 1, then to 2 after
     * alreadyRequestAllSameCity is set.
     */
    private void requestRecommendVenue() {
        if (alreadyRequestAll) {
            if (channel_id == 1) {
                recommend_type = 2;
            } else if (channel_id != 2) {
                if (!alreadyRequestAllSameCity) {
                    recommend_type = 1;
                } else {
                    recommend_type = 2;
                }

            }
        }
        mHotMiniClubPresenter.getClubVenueList(channel_id, recommend_type, distance, sort_type, "", areaCode, lat, lon);
    }


    /**
     * Each popup callback updates the filter fields and calls requestData, so a change refetches
     * ads and reloads the current tab from page one.
     */
    private void initPopup() {
        locationPop = new ActiveNearPopupWindow(requireContext(),distance, new ActiveNearPopupWindow.OnNearSelectListener() {
            @Override
            public void onNearSelect(int dis, String near) {
                // Distance filtering needs a known area; without one the choice is ignored and the
                // previous distance stays.
                if (TextUtils.isEmpty(areaCode)){
                    ToastUtil.showShort("未获取到位置");
                    return;
                }
                distance = dis;
                // A label of three or more characters loses its first two; for example, a
                // five-character label keeps its last three. Shorter labels are kept whole.
                nearStr = near.length() >= 3 ? near.substring(2, near.length()) : near;
                tvLocation.setText(nearStr);
                requestData();
            }
        });
        sortPop = new ActiveSortPopupWindow(requireContext(),sort_type, new ActiveSortPopupWindow.OnSortSelectListener() {
            @Override
            public void onSortSelect(int sort, String sortStr) {
                // Only sort value 1 needs a location.
                if (sort==1){
                    if (TextUtils.isEmpty(areaCode)){
                        ToastUtil.showShort("未获取到位置");
                        return;
                    }
                }
                sort_type = sort;
                requestData();
            }
        });

        selectDatePop = new ActiveDateSelectPopupWindow(requireContext(), new ActiveDateSelectPopupWindow.OnDateSelectListener() {
            @Override
            public void onDateSelect(ActiveDateListBean start, ActiveDateListBean end, int start_pos, int end_pos) {
                // The positions are stored before the null checks, so showDatePop reopens on them
                // in every case.
                realStart = start_pos;
                realEnd = end_pos;
                if (start == null && end == null) {
                    start_date = "";
                    end_date = "";
                    tvSelectDate.setText("全部时间");
                } else {
                    String startStr = start != null ? start.timeStr : "";
                    String endStr = end != null ? end.timeStr : "";
                    if (start != null) {
                        start_date = start.times;
                    }

                    // A missing end date becomes empty here and is set equal to the start further
                    // down, so a single day is sent as that day to itself.
                    end_date = end != null ? end.times : "";

                    if (TextUtils.isEmpty(startStr) && TextUtils.isEmpty(endStr)) {
                        tvSelectDate.setText("全部时间");
                    } else if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr) && !startStr.equals(endStr)) {
                        tvSelectDate.setText(startStr.split(" ")[0] + "-" + endStr.split(" ")[0]);
                    } else {
                        tvSelectDate.setText(startStr);
                    }

                    if (TextUtils.isEmpty(end_date)) {
                        end_date = start_date;
                    }
                }
                // dateStr is taken from the label just set, so every branch leaves it matching
                // what is shown.
                dateStr = tvSelectDate.getText().toString();
                requestData();
            }
        });
    }

    /**
     * Loads the current tab without ads.
     */
    @Override
    public void setActiveAdFailed() {
        loadCurrentTab();
    }

    /**
     * Syncs the popup with the current distance first, so a reset by restoreRlFilter shows up. The
     * arrow turns up here and the dismiss listener from initEvent turns it back.
     */
    private void showNearPop() {
        locationPop.changeState(distance);
        locationPop.showAsDropDown(llNear, SizeUtils.dp2px(-8),0);
        ivArrow1.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showSortPop() {
        // The price sort option appears only on the activity tab.
        if (dataType == 1) {
            sortPop.showPrice();
        } else {
            sortPop.hidePrice();
        }
        sortPop.changeState(sort_type);
        sortPop.showAsDropDown(llSort, SizeUtils.dp2px(-8),0);
        ivArrow2.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showDatePop() {
        // A negative realStart means no range was chosen, and the popup keeps its own state.
        if (realStart >= 0) {
            selectDatePop.setDefaultData(realStart, realEnd);
        }
        selectDatePop.showAsDropDown(llSelectDate,0,0);
        ivArrow3.setImageResource(R.drawable.icon_black_arrow_up);
    }

    /**
     * Splits the ad response into the three buckets, loads the current tab and then reports the ad
     * ids. The header flag, header position and measured header height are reset first, so a
     * response with no type 1 ads leaves no header.
     */
    @Override
    public void setActiveAd(List<ActiveADBean> list) {
        topADBeans.clear();
        otherADBeans.clear();
        headerAdBeans.clear();
        isHasADHeader = false;
        ADHeaderPosition = 0;
        topHeaderHeight = 0;

        List<Integer> ids = new ArrayList<>();
        List<ActiveADBean> topHeaderAd = new ArrayList<>();
        for (ActiveADBean bean : list) {
            if (bean.type == 1) {
                topHeaderAd.add(bean);
                ids.add(bean.id);
            }
        }

        // All type 1 ads become one combined header. Its detail list joins, in order, the detail
        // lists of ad_type 1 ads and one entry carrying activity_info for each ad_type 2 ad.
        if (topHeaderAd.size() > 0) {
            ActiveADBean adBean = new ActiveADBean();
            adBean.type = 1;
            List<ActiveADDetailBean> allDetail = new ArrayList<>();
            for (ActiveADBean bean : topHeaderAd) {
                if (bean.ad_type == 1) {
                    allDetail.addAll(bean.detail);
                }
                if (bean.ad_type == 2) {
                    ActiveADDetailBean detailBean = new ActiveADDetailBean();
                    detailBean.activity_info = bean.activity_info;
                    allDetail.add(detailBean);
                }
            }
            adBean.detail = allDetail;
            isHasADHeader = true;
            // The header takes position 0, so the filter row moves to position 1.
            ADHeaderPosition = 1;
            headerAdBeans.add(adBean);
            Collections.sort(headerAdBeans);
        }

        // Walking from the end lets remove(i) run without shifting the indexes still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (topHeaderAd.contains(list.get(i))) {
                list.remove(i);
            }
        }

        // ids already holds the type 1 ids; every remaining ad adds its id here whatever its type,
        // but only types 2 and 4 are kept. Each bucket is re-sorted after each add using the
        // beans' natural ordering.
        for (ActiveADBean bean : list) {
            ids.add(bean.id);
            if (bean.type == 2) {
                topADBeans.add(bean);
                Collections.sort(topADBeans);
            }
            if (bean.type == 4) {
                otherADBeans.add(bean);
                Collections.sort(otherADBeans);
            }
        }

        // The tab loads only after the buckets are filled, because insertAd reads them when the
        // results arrive.
        loadCurrentTab();

        // For example, ids 5, 7 and 9 are sent as 5,7,9; nothing is sent when the response held no
        // ads.
        String joinId = TextUtils.join(",", ids);
        if (!TextUtils.isEmpty(joinId)) {
            StatisticsPresenter presenter = new StatisticsPresenter(null);
            presenter.statisticsData(5, "1", joinId);
        }
    }

    /**
     * Handles an activity page for both plain and recommendation queries. An empty page moves to
     * the next fallback stage until the channel's last stage; the first non-empty page of a
     * fallback stage gets one tip row. After adding, channel 2 chains a club request and other
     * channels place ads.
     */
    @Override
    public void setActiveList(List<ActiveCommonListBean> list) {
        if (dropForReload()) return;
        // Preload indexes count only rows with a video and restart at 0 on every page; for
        // example, a page whose 2nd and 4th rows have videos queues them as 0 and 1.
        int playPos = 0;
        for (ActiveCommonListBean bean : list) {
            if (BaseApplication.instance().isUseSelectedCity()) {
                bean.hideDistance = true;
            }
            String videoUrl = bean.video_url;
            if (!TextUtils.isEmpty(videoUrl)) {
                mPreloadManager.addPreloadTask(videoUrl, playPos);
                playPos++;
            }
        }
        // Cleared before the fallback logic, so requestRecommend below is not blocked by the
        // request that just finished.
        isRequesting = false;
        if (list.size() > 0) {
            llEmptyActive.setVisibility(View.GONE);
            rvActiveHomeList.setVisibility(View.VISIBLE);
            // Channels 1 and 149 always get the second tip text; other channels get the first text
            // at stage 1 and the second from stage 2 on.
            if (recommend_type > 0) {
                if (channel_id != 2) {
                    if (!isAddRecommendTip) {
                        isAddRecommendTip = true;
                        ActiveCommonListBean bean = new ActiveCommonListBean();
                        bean.activity_type = 0;
                        if (channel_id == 1 || channel_id == 149) {
                            bean.recommendTip = "更多周边城市活动";
                        } else {
                            bean.recommendTip = recommend_type == 1 ? "更多同城活动" : "更多周边城市活动";
                        }
                        mActiveCommonListAdapter.add(bean);
                    }
                }

            } else if (alreadyRequestAll) {
                // Channel 149 also gets a tip on a non-empty page that arrives at stage 0 after
                // the plain query has run dry.
                if (channel_id == 149) {
                    if (!isAddRecommendTip) {
                        isAddRecommendTip = true;
                        ActiveCommonListBean bean = new ActiveCommonListBean();
                        bean.activity_type = 0;
                        bean.recommendTip = recommend_type == 0 ? "更多同城活动" : "更多周边城市活动";
                        mActiveCommonListAdapter.add(bean);
                    }

                }
            }
        } else {
            // An empty page at stage 0 means the plain query is exhausted, which switches
            // load-more to recommendations.
            if (recommend_type == 0) {
                alreadyRequestAll = true;
            }
            // Channel 1 stops after stage 1 and other channels after stage 2. Example for another
            // channel: stage 0 empty leads to stage 1, stage 1 empty leads to stage 2, and stage 2
            // empty only marks the last row. Each case sets hideLine on the last existing row.
            if (channel_id == 1) {

                if (recommend_type < 1) {
                    if (mActiveCommonListAdapter.getCount() > 0) {
                        mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                    isAddRecommendTip = false;
                    requestRecommend();
                } else {
                    if (mActiveCommonListAdapter.getCount() > 0) {
                        mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (recommend_type < 2) {
                    if (mActiveCommonListAdapter.getCount() > 0) {
                        mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                    requestRecommend();
                    isAddRecommendTip = false;
                } else {
                    if (mActiveCommonListAdapter.getCount() > 0) {
                        mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
        // The page is appended even when it is empty, which also hands the empty page to the
        // adapter.
        mActiveCommonListAdapter.addAll(list);
        // Channel 2 follows the activity list with club activities. If a recommendation request
        // was just started above, the club request is skipped and this returns before hiding the
        // skeleton.
        if (channel_id == 2) {
            insertFilterView();

            if (isRequesting) return;
            isRequesting = true;
            mActiveModulePresenter.getClubActive(start_date, end_date, lat, lon);
        } else {
            insertAd();
        }
        hideSke();
        // Only the first page after a reset schedules a play check, one second later, so the first
        // candidate video can start without a scroll.
        if (!checkFirstVideo) {
            checkFirstVideo = true;
            rvActiveHomeList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toPlayVideo();
                }
            }, 1000);
        }
    }

    /**
     * Moves the play flag from lastPlayPosition to currentPlayPosition and refreshes both rows.
     * Nothing changes when the candidate is already playing, out of range or has no video_url.
     */
    private void toPlayVideo() {
        try {
            if (currentPlayPosition < 0 || currentPlayPosition >= mActiveCommonListAdapter.getAllData().size())
                return;
            ActiveCommonListBean item = mActiveCommonListAdapter.getItem(currentPlayPosition);
            if (currentPlayPosition != lastPlayPosition && !TextUtils.isEmpty(item.video_url)) {
                mActiveCommonListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                mActiveCommonListAdapter.notifyItemChanged(currentPlayPosition);
                if (lastPlayPosition >= 0) {
                    mActiveCommonListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                    mActiveCommonListAdapter.notifyItemChanged(lastPlayPosition);
                }
                lastPlayPosition = currentPlayPosition;
                WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + mActiveCommonListAdapter.getItem(currentPlayPosition).title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放", e.getMessage());
        }
    }

    private boolean checkFirstVideo;

    /**
     * Places ads not yet placed after each page, and tracks in alreadyInsertAdCount how many
     * non-content rows sit before and among the content. Order: the header at 0 in all three
     * adapters, then the filter row, then (except on the grid tab) type 2 ads one after another,
     * then type 4 ads at their insert_sort.
     */
    private void insertAd() {
        if (headerAdBeans != null && headerAdBeans.size() > 0) {
            for (ActiveADBean adBean : headerAdBeans) {
                if (!adBean.alreadyAdd) {
                    ActiveCommonListBean bean = new ActiveCommonListBean();
                    bean.isAd = true;
                    bean.isHeader = true;
                    bean.adBean = adBean;
                    adBean.alreadyAdd = true;
                    mActiveCommonListAdapter.insert(bean, 0);

                    HotMiniClubListBean bean2 = new HotMiniClubListBean();
                    bean2.isAd = true;
                    bean2.isHeader = true;
                    bean2.adBean = adBean;
                    adBean.alreadyAdd = true;
                    mClubVenueListAdapter.insert(bean2, 0);

                    CardPersonBean bean3 = new CardPersonBean();
                    bean3.isAd = true;
                    bean3.isHeader = true;
                    bean3.adBean = adBean;
                    adBean.alreadyAdd = true;
                    mCardNearPersonAdapter.insert(bean3, 0);
                    // Counted once per header even though it went into three adapters, because
                    // each adapter gains exactly one row.
                    alreadyInsertAdCount++;
                }
            }
        }

        // Runs after the header, so the filter row lands just below it.
        insertFilterView();
        if (dataType == 3) return;

        if (topADBeans != null && topADBeans.size() > 0) {
            for (ActiveADBean adBean : topADBeans) {
                if (!adBean.alreadyAdd) {
                    ActiveCommonListBean bean = new ActiveCommonListBean();
                    bean.isAd = true;
                    bean.adBean = adBean;
                    // Each type 2 ad goes right after the rows placed so far, which keeps them in
                    // bucket order.
                    int insert_pos = alreadyInsertAdCount;
                    adBean.alreadyAdd = true;
                    mActiveCommonListAdapter.insert(bean, insert_pos);
                    alreadyInsertAdCount++;
                }

            }
        }

        if (otherADBeans != null && otherADBeans.size() > 0) {
            for (ActiveADBean adBean : otherADBeans) {
                if (!adBean.alreadyAdd) {
                    // insert_sort counts content rows, which are getCount() minus
                    // alreadyInsertAdCount. Example: 3 placed rows in 13 total leave 10 content
                    // rows; insert_sort 4 goes in at 7, insert_sort 10 is appended, and
                    // insert_sort 12 waits for more pages unless alreadyRequestAll is set, in
                    // which case it is appended.
                    if (adBean.insert_sort < mActiveCommonListAdapter.getCount() - alreadyInsertAdCount) {
                        ActiveCommonListBean bean = new ActiveCommonListBean();
                        bean.isAd = true;
                        bean.adBean = adBean;
                        adBean.alreadyAdd = true;
                        int insert_pos = adBean.insert_sort + alreadyInsertAdCount;
                        mActiveCommonListAdapter.insert(bean, insert_pos);
                        alreadyInsertAdCount++;
                    } else if (adBean.insert_sort == mActiveCommonListAdapter.getCount() - alreadyInsertAdCount) {
                        ActiveCommonListBean bean = new ActiveCommonListBean();
                        bean.isAd = true;
                        bean.adBean = adBean;
                        adBean.alreadyAdd = true;
                        mActiveCommonListAdapter.add(bean);
                        alreadyInsertAdCount++;
                    } else if (alreadyRequestAll) {
                        ActiveCommonListBean bean = new ActiveCommonListBean();
                        bean.isAd = true;
                        bean.adBean = adBean;
                        adBean.alreadyAdd = true;
                        mActiveCommonListAdapter.add(bean);
                        alreadyInsertAdCount++;
                    }
                }
            }
        }

    }

    /**
     * Non-content rows placed so far in the current list (header, filter row, ads); each restore
     * method resets it.
     */
    private int alreadyInsertAdCount;

    /**
     * A failed page ends the skeleton and hands the adapter an empty batch; it does not move to a
     * fallback stage.
     */
    @Override
    public void setActiveListFailed() {
        if (dropForReload()) return;
        hideSke();
        isRequesting = false;
        addEmptyData();
    }


    /**
     * Appends club activities for channel 2, adding a title row before the batch when the club
     * page reads 2. When nothing at all has been loaded, it chooses which empty view to show.
     */
    @Override
    public void setClubActiveList(ActiveAllClubActiveListBean bean) {
        if (dropForReload()) return;
        isRequesting = false;
        // Kept for the empty-view choice below.
        is_join_club = bean.is_join_club;
        if (bean.list != null && bean.list.size() > 0) {
            llEmptyActive.setVisibility(View.GONE);
            llEmptyTeam.setVisibility(View.GONE);
            if (channel_id != 2) {
                rlFilter.setVisibility(View.VISIBLE);
            }
            if (mActiveModulePresenter.getClubPage() == 2) {
                ActiveCommonListBean title = new ActiveCommonListBean();
                title.activity_type = 99;
                title.company_name = "团队活动";
                mActiveCommonListAdapter.add(title);
            }
            // A batch of fewer than 10 rows is treated as the last one, and its final row gets
            // hideLine.
            if (bean.list.size() < 10) {
                bean.list.get(bean.list.size() - 1).hideLine = true;
            }

            // activity_type 0 is the type this fragment gives recommendation tip rows, so club
            // rows with 0 are relabelled 4, which is also a type checkScrollVideo measures.
            for (ActiveCommonListBean list : bean.list) {
                if (list.activity_type == 0) {
                    list.activity_type = 4;
                }
            }
            mActiveCommonListAdapter.addAll(bean.list);
        } else {
            // Empty views appear only when the list has no rows at all; otherwise the empty batch
            // just goes to the adapter.
            if (mActiveCommonListAdapter.getCount() == 0) {
                mActiveCommonListAdapter.clear();
                // For channel 2 the empty view depends on is_join_club: 1 shows the no-activity
                // view, and any other value shows the team view and reloads its recommended teams.
                if (channel_id == 2) {
                    llEmptyTeam.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    if (is_join_club == 1) {
                        llEmptyActive.setVisibility(View.VISIBLE);
                        llEmptyTeam.setVisibility(View.GONE);
                    } else {
                        llEmptyActive.setVisibility(View.GONE);
                        llEmptyTeam.setVisibility(View.VISIBLE);
                        activeRecommendTeam.clearData();
                        activeRecommendTeam.requestData();
                    }
                } else {
                    llEmptyTeam.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvEmptyTitle.setText("暂无活动");
                    tvEmptyDesc.setText("还没有活动哦~");
                    rlFilter.setVisibility(View.VISIBLE);
                    llEmptyActive.setVisibility(View.VISIBLE);
                    llEmptyTeam.setVisibility(View.GONE);
                }
            } else {
                addEmptyData();
            }
        }
    }

    /**
     * A failure clears the flag and hands the adapter an empty batch; the skeleton is not hidden
     * here.
     */
    @Override
    public void setClubActiveListFailed() {
        if (dropForReload()) return;
        isRequesting = false;
        addEmptyData();
    }

    /**
     * Handles a venue page: an empty page starts the next fallback stage, and the first non-empty
     * page of a stage gets one tip row. Example on a channel other than 1 and 2: an empty plain
     * query leads to stage 1, whose results get a tip; a later empty page leads to stage 2 with
     * hasAddVenueTip cleared, so a second tip can appear; a further empty page ends the chain.
     */
    @Override
    public void setHotMiniCLub(HotMiniClubResultBean bean) {
        hideSke();
        for (HotMiniClubListBean listBean : bean.list) {
            if (BaseApplication.instance().isUseSelectedCity()) {
                listBean.hideDistance = true;
            }
        }
        if (bean.list.size() > 0) {
            llEmptyActive.setVisibility(View.GONE);
            rvActiveHomeList.setVisibility(View.VISIBLE);
            if (recommend_type > 0 && channel_id != 2) {
                if (!hasAddVenueTip) {
                    if (mClubVenueListAdapter.getCount() > 0) {
                        mClubVenueListAdapter.getItem(mClubVenueListAdapter.getCount() - 1).hideLine = true;
                        mClubVenueListAdapter.notifyDataSetChanged();
                    }
                    hasAddVenueTip = true;
                    HotMiniClubListBean listBean = new HotMiniClubListBean();
                    listBean.isRecommendTip = true;
                    listBean.hideLine = true;
                    // Stage 1 gets one tip text and stage 2 the other.
                    listBean.tipStr = recommend_type == 1 ? "更多同城动场" : "更多周边城市动场";
                    mClubVenueListAdapter.add(listBean);
                }
            }
        } else {
            if (!alreadyRequestAll) {
                alreadyRequestAll = true;
                mHotMiniClubPresenter.setPages(1);
                requestRecommendVenue();
            } else {
                if (!alreadyRequestAllSameCity) {
                    if (channel_id != 1 && channel_id != 2) {
                        hasAddVenueTip = false;
                        alreadyRequestAllSameCity = true;
                        mHotMiniClubPresenter.setPages(1);
                        requestRecommendVenue();
                    }
                }
            }
            if (recommend_type > 2) {
                if (mClubVenueListAdapter.getCount() > 0) {
                    mClubVenueListAdapter.getItem(mClubVenueListAdapter.getCount() - 1).hideLine = true;
                    mClubVenueListAdapter.notifyDataSetChanged();
                }
            }
        }

        // Checked before this page is added: from stage 2 on, a list holding a single row is shown
        // as having no venues.
        if (recommend_type > 1 && mClubVenueListAdapter.getAllData().size() == 1) {
            rvActiveHomeList.setVisibility(View.GONE);
            llEmptyActive.setVisibility(View.VISIBLE);
            rlFilter.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText("暂无动场");
            tvEmptyDesc.setText("还没有动场哦~");
        } else {
            rvActiveHomeList.setVisibility(View.VISIBLE);
            llEmptyActive.setVisibility(View.GONE);
        }

        // Appended after the empty-view check; insertAd then places any pending header and the
        // filter row.
        mClubVenueListAdapter.addAll(bean.list);
        insertAd();
    }

    /**
     * Only ends the skeleton; no fallback or empty view follows.
     */
    @Override
    public void setHotMiniCLubFailed() {
        hideSke();
    }


    /**
     * Once visiable is set, becoming visible again reloads only when both locations are known and
     * their ids differ; getLatLon then decides again which one feeds the filters.
     */
    @Override
    public void setUserVisibleHint(boolean isVis) {
        super.setUserVisibleHint(isVis);
        if (visiable && isVis) {
            if (currentLocation != null && selectedLocation != null) {
                if (!currentLocation.id.equals(selectedLocation.id)) {
                    getLatLon();
                    requestData();
                }
            }
        }
    }

    /**
     * Grid tab only: a stored filter that differs from filterBean by equals replaces it and
     * reloads every list. This is how a change to the stored filter, such as one made after
     * onDaziFilterClick, reaches the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataType == 3) {
            NewFriendFilterBean filter = getFilter(SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", ""));
            if (!filter.equals(filterBean)) {
                filterBean = filter;
                onRefreshPull();
            }
        }
    }

    /**
     * Unregisters from the event bus, matching the registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActiveModulePresenter != null) {
            mActiveModulePresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    /**
     * Channel 2 reloads its activity list when a follow-state event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowStateChangeEventBus bus) {
        if (channel_id == 2) {
            restoreRequestActive();
        }
    }

    /**
     * Marks the card of the given user as picked when the event has from 3 and type 1. The
     * adapter's header count is added to the data index when notifying the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFriendCardEventBus bus) {
        if (bus.from == 3 && bus.type == 1) {
            for (int i = 0; i < mCardNearPersonAdapter.getAllData().size(); i++) {
                if (mCardNearPersonAdapter.getAllData().get(i).user_id == bus.userId) {
                    mCardNearPersonAdapter.getItem(i).is_pick_you = 1;
                    mCardNearPersonAdapter.notifyItemChanged(i + mCardNearPersonAdapter.getHeaderCount());
                    break;
                }
            }
        }
    }

    /**
     * Reloads with the current filters on every channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubActiveEvent c) {
        requestData();
    }

    /**
     * Grid pages are appended with no fallback stages or empty views; insertAd then places the
     * header and filter row once per reset.
     */
    @Override
    public void setUserList(List<CardPersonBean> list) {
        mCardNearPersonAdapter.addAll(list);
        insertAd();
    }

    /**
     * Handles card buttons: type 1 picks, type 2 starts a chat and type 3 opens the chat screen.
     * The limit fields are reloaded from preferences first, so each tap sees the latest counters.
     */
    @Override
    public void onPlayClick(int itemType, int position, CardPersonBean data) {
        getVipStatus();
        mpos = position;
        mData = data;
        if (itemType == 1) {
            // && binds before ||, so the pick goes ahead for an active VIP (vip_type above 0 and
            // vip_status 1) or while picks remain. Example: no VIP, 5 allowed and 5 used leave 0,
            // so the VIP dialog opens with jump code 1.
            if (vip_type > 0 && vip_status == 1 || today_pick_total - today_pick_use > 0) {
                mIMChatCountPresenter.set_chat_info(1);
                mCardPersonPickPresenter.pick_user(mData.user_id, 1, data.is_pick);
            } else {
                WillLogger.d("社交", "今日Pick已达上限");
                vipIntroJumpCode = 1;
                showBuyVipDlg(vip_type);
            }
        }

        if (itemType == 2) {
            // Starting a chat needs remaining chat quota even for a VIP; the toast appears right
            // after joinChat without waiting for its requests.
            if (today_chat_total - today_chat_use > 0) {
                joinChat(mData.user_id);
                ToastUtil.showShort("打招呼已发出");
            } else {
                WillLogger.d("社交", "今日打招呼已达上限");
                if (chat_update == 1) {
                    vipIntroJumpCode = 3;
                    showBuyVipDlg(vip_type);
                } else {
                    ToastUtil.showShort("打招呼次数已达上限");
                }
                return;
            }
        }

        if (itemType == 3) {
            IMChatActivity.startAct(requireContext(), 1, mData.user_id + "");
        }
    }

    private boolean isHasAddFilter;

    /**
     * Inserts one filter row into each of the three adapters at alreadyInsertAdCount, at most once
     * per reset, and counts it once. getLatLon runs first so that useSelected reflects the current
     * city mode when the distance controls are chosen. Channel 2 gets no row and its sticky bar is
     * hidden.
     */
    private void insertFilterView() {
        getLatLon();
        if (isHasAddFilter) return;
        if (channel_id == 2) {
            rlFilter.setVisibility(View.GONE);
        } else {
            ActiveCommonListBean bean = new ActiveCommonListBean();
            if (useSelected) {
                bean.hideNear = true;
                llNear.setVisibility(View.GONE);
                sortPop.hideDistance();
            } else {
                bean.hideNear = false;
                sortPop.showDistance();
                if (dataType != 3) {
                    llNear.setVisibility(View.VISIBLE);
                }
            }
            bean.isFilter = true;
            bean.venue_tab_name = venue_tab_name;
            bean.nearStr = nearStr;
            bean.dateStr = dateStr;
            // Channel 149 hides the type switch in the row, matching the hidden llType bar.
            if (channel_id == 149) {
                bean.hideType = true;
            }

            mActiveCommonListAdapter.insert(bean, alreadyInsertAdCount);

            HotMiniClubListBean bean2 = new HotMiniClubListBean();
            if (useSelected) {
                bean2.hideNear = true;
                llNear.setVisibility(View.GONE);
                sortPop.hideDistance();
            } else {
                bean2.hideNear = false;
                sortPop.showDistance();
                if (dataType != 3) {
                    llNear.setVisibility(View.VISIBLE);
                }
            }
            bean2.isFilter = true;
            bean2.venue_tab_name = venue_tab_name;
            bean2.hideDate = true;
            bean2.dataType = 2;
            bean2.nearStr = nearStr;
            mClubVenueListAdapter.insert(bean2, alreadyInsertAdCount);

            // The grid's row shows only the card filter entry.
            CardPersonBean bean3 = new CardPersonBean();
            bean3.isFilter = true;
            bean3.venue_tab_name = venue_tab_name;
            bean3.hideNear = true;
            bean3.hideSort = true;
            bean3.hideDate = true;
            bean3.hideDaziFilter = false;
            bean3.dataType = 3;
            mCardNearPersonAdapter.insert(bean3, alreadyInsertAdCount);
            alreadyInsertAdCount++;

            isHasAddFilter = true;
        }

    }

    private IMChatCountPresenter mIMChatCountPresenter;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    /**
     * Daily pick and chat counters cached from shared preferences; onPlayClick checks whether
     * total minus used is above zero.
     */
    private int today_pick_total;
    private int today_pick_use;
    private int today_chat_total;
    private int today_chat_use;
    /**
     * Passed to the VIP dialog: set to 1 when picks run out and 3 when chats run out.
     */
    private int vipIntroJumpCode;


    /**
     * Missing values read as 0, which leaves no remaining picks or chats until values are stored.
     */
    public void getLimit() {
        today_pick_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_TOTAL", 0);
        today_pick_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_USE", 0);
        today_chat_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_TOTAL", 0);
        today_chat_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_USE", 0);
        chat_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_CHAT_UPDATE", 0);
    }

    private void getVipStatus() {
        getLimit();
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
    }

    /**
     * Only one dialog at a time: a new one opens only when the application holds none, and it is
     * then stored there.
     */
    private void showBuyVipDlg(int vip_type) {
        if (BaseApplication.instance().getVipDialog() == null) {
            IMOpenVipDialog imOpenVipDialog = new IMOpenVipDialog(requireContext(), vip_type, vipIntroJumpCode);
            imOpenVipDialog.show();
            BaseApplication.instance().setVipDialog(imOpenVipDialog);
        }
    }

    /**
     * Posts AddIMEvent, then sends two join_chat calls, one for the other user and one for this
     * user's uid; addIMSuccess waits for both to succeed.
     */
    private void joinChat(int user_id) {
        EventBus.getDefault().post(new AddIMEvent(user_id + ""));
        mAddIMPresenter.join_chat(user_id + "");
        mAddIMPresenter.join_chat(uid);
    }

    /**
     * Runs after a successful pick: marks the card at mpos, adding the header count when
     * refreshing it, and opens the match screen with the card saved in mData when ifBoth is 1.
     */
    @Override
    public void pickUser(int user_id, int type, int ifBoth) {
        ToastUtil.showShort("已Pick!快去打个招呼吧\uD83D\uDC4B");
        mCardNearPersonAdapter.getItem(mpos).is_pick_you = 1;
        mCardNearPersonAdapter.notifyItemChanged(mpos + mCardNearPersonAdapter.getHeaderCount());
        if (ifBoth == 1) {
            MatchFriendSuccessActivity.startAct(requireContext(), user_id, mData.logo, mData.nickname);
        }
    }

    /**
     * Successful join_chat calls counted for the current chat start; the limit check runs on the
     * second.
     */
    private int count;

    /**
     * Example: two successful join_chat calls bring count to 2, which resets it and checks the
     * chat status for mData's user.
     */
    @Override
    public void addIMSuccess() {
        count++;
        if (count == 2) {
            count = 0;
            mCheckIMLimitPresenter.get_chat_status(mData.user_id + "");
        }
    }

    private void sendMessage(int status, int user_id, String str) {
        SendCommonMessageUtils.sendTextMessage(status, user_id, str, new SendCommonMessageUtils.OnMessageSendListener() {
            @Override
            public void messageSendSuccess() {
                // The send is reported only after it succeeds, for the user it was sent to.
                mCheckIMLimitPresenter.im_callback(uid, user_id + "");
            }
        });
    }

    /**
     * A status of 2 stops here. Any other status is reported through set_chat_info(2) (picks use
     * 1), and a fixed text message is sent with that status.
     */
    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean dateBean) {
        int status = dateBean.data;
        if (status != 2) {
            mIMChatCountPresenter.set_chat_info(2);
            sendMessage(status, mData.user_id, "哈喽哈喽~");
        }
    }

    /**
     * Stores the received limits and re-reads them, so the cached counters match the values just
     * received.
     */
    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo bean) {
        IMLimitUtils.saveLimit(bean);
        getVipStatus();
    }

    /**
     * Always returns a usable filter. Empty or unparsable JSON gives a new bean; the first
     * location with selected == 1 sets man_you to 1 and supplies city, area and coordinates;
     * otherwise the current location's coordinates are used when known. Null strings become empty
     * and zero numeric fields get fixed defaults.
     */
    private NewFriendFilterBean getFilter(String json) {
        NewFriendFilterBean fromJson;
        if (TextUtils.isEmpty(json)) {
            fromJson = new NewFriendFilterBean();
        } else {
            fromJson = WillJsonParseUtils.fromJson(json, NewFriendFilterBean.class);
        }
        if (fromJson == null) {
            fromJson = new NewFriendFilterBean();
        }
        if (fromJson.locations != null && fromJson.locations.size() > 0) {
            for (PersonLocationImgBean imgBean : fromJson.locations) {
                if (imgBean.selected == 1) {
                    fromJson.man_you = 1;
                    fromJson.city = imgBean.city;
                    fromJson.area = imgBean.area;
                    fromJson.lat = imgBean.lat;
                    fromJson.lon = imgBean.lon;
                    break;
                }
            }
        }
        if (fromJson.man_you != 1) {
            HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
            if (location != null) {
                fromJson.lat = location.lat;
                fromJson.lon = location.lon;
            }
        }
        if (fromJson.gender == null) {
            fromJson.gender = "";
        }
        if (fromJson.priority == null) {
            fromJson.priority = "";
        }
        if (fromJson.interests == null) {
            fromJson.interests = "";
        }
        if (fromJson.constellation == null) {
            fromJson.constellation = "";
        }
        // Zero counts as unset: for example, min_age 0 becomes 18 and max_age 0 becomes 36, while
        // a saved min_age of 25 stays as it is.
        if (fromJson.distance == 0) {
            fromJson.distance = 101;
        }
        if (fromJson.min_age == 0) {
            fromJson.min_age = 18;
        }
        if (fromJson.max_age == 0) {
            fromJson.max_age = 36;
        }
        if (fromJson.height_min == 0) {
            fromJson.height_min = 130;
        }
        if (fromJson.height_max == 0) {
            fromJson.height_max = 230;
        }
        if (fromJson.level_min == 0) {
            fromJson.level_min = 1;
        }
        if (fromJson.level_max == 0) {
            fromJson.level_max = 4;
        }
        return fromJson;
    }

}
