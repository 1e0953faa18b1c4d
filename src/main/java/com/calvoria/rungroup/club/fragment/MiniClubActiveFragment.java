/*
 * Shows a club's activity list with three status filters (all, ongoing, ended) plus a weekly
 * recurring-activity mode, and auto-plays the video of the list row nearest the screen middle. A
 * filter tap or a visible load calls request(), which chains callbacks in a fixed order: company
 * activities first when the club has a company id and the "all" filter is on, then group
 * activities for "all", then the paged club activities, each batch appended to one shared adapter.
 * The week mode swaps the same RecyclerView to a second adapter with a share header. Video
 * tracking fields are updated from RecyclerView scrolls and from setAppBar, and setClubInfo must
 * be called before any request because request() reads mClubInfoBean.
 */
package com.calvoria.rungroup.club.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.WeekActiveActivity;
import com.calvoria.rungroup.miniclub.adapter.ClubHeJiListAdapter;
import com.calvoria.rungroup.miniclub.adapter.MiniClubWeekActiveAdapter;
import com.calvoria.rungroup.miniclub.presenter.ClubHeJiListPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubWeekActivePresenter;
import com.calvoria.rungroup.miniclub.view.IClubHeJiListView;
import com.calvoria.rungroup.miniclub.view.IMiniClubWeekActiveView;
import com.calvoria.rungroup.rungroupmain.main.presenter.NewCompanyActivePresenter2;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyActiveView2;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubHeJiEventBus;
import com.calvoria.zbase.bean.ClubHeJiListBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.miniclub.GetMiniclubActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubActiveView;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.preload.PreloadManager;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 俱乐部 - 俱乐部活动
 */
public class MiniClubActiveFragment extends BaseLazyFragment implements View.OnClickListener, IClubHeJiListView, IGetMiniclubActiveView, IMiniClubWeekActiveView, ICompanyActiveView2 {
    private RecyclerView rvHeJi, rvMiniClubActiveList;
    private LinearLayout llActiveEmpty, llWeekActive;
    private TextView tvAll, tvStarting, tvOver, tvWeekText, tvEmptyTitle, tvEmptyDesc;
    private ImageView ivWeekIcon, ivClubActiveShare;

    private AppBarLayout mAppBarLayout;

    /**
     * Loads the collection strip shown in rvHeJi, fetched once in initData and again on each
     * ClubHeJiEventBus event.
     */
    private ClubHeJiListPresenter mClubHeJiListPresenter;
    private int club_id;
    private int sys_company_id;
    private ClubHeJiListAdapter mClubHeJiListAdapter;

    //获取俱乐部活动列表
    private GetMiniclubActivePresenter mGetMiniclubActivePresenter;

    //周期活动列表
    private MiniClubWeekActivePresenter mMiniClubWeekActivePresenter;
    private MiniClubWeekActiveAdapter mMiniClubWeekActiveAdapter;

    //俱乐部活动列表适配器
    private MiniClubActiveListAdapter mMiniClubActiveListAdapter;
    //当前活动类型（0：全部活动；1：进行中；2：已结束）
    private int activeStatus;
    //当前显示类型（1：正常显示；2：周期活动）
    private int currentType = 1;

    private View skeletonParentView;
    private SkeletonScreen skeletonView;

    private double lat, lon;

    /**
     * Pixel size of margin_14, used both as the divider inset and as the side margin of the list
     * in week mode.
     */
    private int margin;

    /**
     * Share header for the week adapter, built once in createWeekActiveHeader and added in
     * setWeekActive only while the adapter has no header.
     */
    private RecyclerArrayAdapter.ItemView mWeekActiveHeader;

    private MiniClubInfoBean mClubInfoBean;

    /**
     * Passed through to WeekActiveActivity when the header's share icon is tapped.
     */
    private String shareQRurl;

    /**
     * 视频播放相关变量
     */
    private PreloadManager mPreloadManager;
    /**
     * lastPlayPosition is the row currently flagged to play (-1 for none), currentPlayPosition the
     * row chosen to play next, itemPosition the row sampled for itemHeight, halfScreenHeight the
     * reference line, and totalScrollY the sum of the app bar offset and the accumulated list
     * scroll.
     */
    private int lastPlayPosition = -1, currentPlayPosition, itemPosition = -1, itemHeight, halfScreenHeight, appBarScrollY, rvScrollY, totalScrollY;
    //是否进入俱乐部主人既订阅者权限
    private boolean isMain;
    //是否检验了第一个视频
    private boolean checkFirstVideo;
    //页面是否可见
    private boolean visiable;

    //企业活动
    private NewCompanyActivePresenter2 mNewCompanyActivePresenter2;

    /**
     * Switches to one of the three status lists: highlights the chosen pill, resets the others and
     * the week pill, restores the status adapter and clears the video tracking so the new list
     * starts without a playing row.
     */
    private void clickActiveType(int type) {
        showSke();
        // Week mode insets the list by margin on both sides, so the status list sets both margins
        // back to zero here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvMiniClubActiveList.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        if (type == 0) {
            tvAll.setBackgroundResource(R.drawable.bg_77f89b_round99);
            tvStarting.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvOver.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            llWeekActive.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvAll.setTypeface(Typeface.DEFAULT_BOLD);
            tvStarting.setTypeface(Typeface.DEFAULT);
            tvOver.setTypeface(Typeface.DEFAULT);
        }
        if (type == 1) {
            tvAll.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvStarting.setBackgroundResource(R.drawable.bg_77f89b_round99);
            tvOver.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            llWeekActive.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvAll.setTypeface(Typeface.DEFAULT);
            tvStarting.setTypeface(Typeface.DEFAULT_BOLD);
            tvOver.setTypeface(Typeface.DEFAULT);
        }
        if (type == 2) {
            tvAll.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvStarting.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvOver.setBackgroundResource(R.drawable.bg_77f89b_round99);
            llWeekActive.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
            tvAll.setTypeface(Typeface.DEFAULT);
            tvStarting.setTypeface(Typeface.DEFAULT);
            tvOver.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Both adapters are emptied and paging reset to page 1 before request(), so a new filter
        // never appends to the previous filter's rows.
        mMiniClubWeekActiveAdapter.clear();
        mMiniClubActiveListAdapter.clear();
        mGetMiniclubActivePresenter.setActivePages(1);
        rvMiniClubActiveList.setAdapter(mMiniClubActiveListAdapter);
        // No item animator, so the notifyItemChanged calls made by toPlayVideo rebind rows without
        // a change animation.
        rvMiniClubActiveList.setItemAnimator(null);
        request();
        ivWeekIcon.setImageResource(R.drawable.icon_week_active_black);
        tvWeekText.setTextColor(Color.parseColor("#292931"));

        // itemPosition -1 makes checkScrollVideo pick a new sample row, and checkFirstVideo false
        // allows one delayed first play after the next page arrives.
        itemPosition = -1;
        lastPlayPosition = -1;
        currentPlayPosition = 0;
        rvScrollY = 0;
        checkFirstVideo = false;
    }

    /**
     * Builds the week list header; the view is inflated without a parent and its share icon
     * replaces the ivClubActiveShare reference found in init.
     */
    private void createWeekActiveHeader() {
        mWeekActiveHeader = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_week_active_header, null);
                ivClubActiveShare = view.findViewById(R.id.ivClubActiveShare);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                ivClubActiveShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads name and logo from mClubInfoBean, so setClubInfo must have run
                        // before the header is tapped.
                        WeekActiveActivity.startAction(getContext(), club_id, mClubInfoBean.name, mClubInfoBean.logo, shareQRurl);
                    }
                });
            }
        };
    }

    /**
     * Checks both references first, so this can be called before showSke has created the skeleton.
     */
    private void hideSke() {
        if (skeletonParentView != null && skeletonView != null) {
            skeletonParentView.setVisibility(View.GONE);
            skeletonView.hide();
        }
    }

    /**
     * Second step of the request chain: the "all" filter also fetches group activities before the
     * club ones, while the other filters go straight to the club list.
     */
    private void nextActive() {
        if (activeStatus == 0) {
            requestGroupActive();
        } else {
            requestActive();
        }
    }

    /**
     * Starts the chain. Example with sys_company_id 5 and activeStatus 0: requestCompanyActive,
     * then its callback calls nextActive, group activities arrive and call requestActive, and club
     * activities are appended last. With activeStatus 1 only requestActive runs.
     */
    private void request() {
        mMiniClubActiveListAdapter.clear();
        // Keeps the last known coordinates in lat/lon when no current location is available.
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        if (currentLocation != null) {
            lat = currentLocation.lat;
            lon = currentLocation.lon;
        }
        if (mClubInfoBean.sys_company_id > 0 && activeStatus == 0) {
            requestCompanyActive();
        } else {
            nextActive();
        }
    }

    private void requestActive() {
        mGetMiniclubActivePresenter.getMiniClubActive(club_id, activeStatus, lat, lon);
    }

    /**
     * The callbacks myActivitySuccess, myActivityFailed and unJoinCompany each call nextActive, so
     * the chain continues whatever the company result.
     */
    private void requestCompanyActive() {
        mNewCompanyActivePresenter2.myActivity2(mClubInfoBean.sys_company_id);
    }

    /**
     * Re-applies whichever tab was last selected: the status filter stored in activeStatus, or the
     * week list.
     */
    private void requestData() {
        if (currentType == 1) {
            clickActiveType(activeStatus);
        } else {
            requestWeekActive();
        }
    }

    private void requestGroupActive() {
        mGetMiniclubActivePresenter.getMiniClubGroupActive(club_id, lat, lon);
    }

    private void requestHeJiList() {
        mClubHeJiListPresenter.gather_list(club_id);
    }

    /**
     * Requests the week list and switches the shared RecyclerView to the week adapter, inset by
     * margin on each side, with only the week pill highlighted.
     */
    private void requestWeekActive() {
        mMiniClubWeekActivePresenter.getWeekActive(club_id, 1);
        ivWeekIcon.setImageResource(R.drawable.icon_week_active_white);
        tvWeekText.setTextColor(Color.parseColor("#FFFFFF"));
        // The status adapter is cleared as well, so returning to a status filter does not show
        // rows from before.
        mMiniClubActiveListAdapter.clear();
        mMiniClubWeekActiveAdapter.clear();
        rvMiniClubActiveList.setAdapter(mMiniClubWeekActiveAdapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvMiniClubActiveList.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        tvAll.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
        tvStarting.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
        tvOver.setBackgroundResource(R.drawable.bg_miniclub_active_filter_normal);
        llWeekActive.setBackgroundResource(R.drawable.bg_292931_round99);
        tvAll.setTypeface(Typeface.DEFAULT);
        tvStarting.setTypeface(Typeface.DEFAULT);
        tvOver.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The local lat shadows the field; coordinates default to 0 when no location is known.
     */
    private void seeActive(WeekActiveBean bean) {
        double lng = 0, lat = 0;
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        if (currentLocation != null) {
            lng = currentLocation.lon;
            lat = currentLocation.lat;
        }
        // A row with a_id 0 or below cannot be opened yet, so the user gets a toast and the week
        // list is fetched again in case the activity has been created meanwhile.
        if (bean.a_id > 0) {
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + bean.a_id + "/0/0/23/" + lng + "/" + lat, "", "");
        } else {
            ToastUtil.showShort("周期活动生成中，请稍后再试。");
            mMiniClubWeekActivePresenter.getWeekActive(club_id, 1);
        }
    }

    /**
     * The skeleton is bound on first use and only shown again afterwards; skeletonParentView must
     * already have been found in init.
     */
    private void showSke() {
        skeletonParentView.setVisibility(View.VISIBLE);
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
    }

    /**
     * 将正好在视图前的item，进行播放
     */
    private void toPlayVideo() {
        // Any exception, such as a position that no longer exists after a clear, is logged and
        // leaves the play state as it was.
        try {
            if (mMiniClubActiveListAdapter != null && currentPlayPosition >= 0 && currentPlayPosition < mMiniClubActiveListAdapter.getAllData().size()) {

                MiniClubActiveListBean bean = mMiniClubActiveListAdapter.getItem(currentPlayPosition);
                //还是同一个播放，不做处理
                if (currentPlayPosition == lastPlayPosition || TextUtils.isEmpty(bean.video_url)) {
                    return;
                }
                //变更需要播放的条目
                mMiniClubActiveListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                // The new row is flagged and rebound before the old one is unflagged, and
                // lastPlayPosition is only updated after both.
                mMiniClubActiveListAdapter.notifyItemChanged(currentPlayPosition);
                //变更上一个条目，取消播放
                if (lastPlayPosition >= 0) {
                    mMiniClubActiveListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                    mMiniClubActiveListAdapter.notifyItemChanged(lastPlayPosition);
                }
                lastPlayPosition = currentPlayPosition;
                WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + mMiniClubActiveListAdapter.getItem(currentPlayPosition).title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放", e.getMessage());
        }
    }

    /**
     * Works out which row sits at the reference line halfScreenHeight below the top and stores it
     * in currentPlayPosition when that row has a video; playback itself waits for toPlayVideo.
     */
    public void checkScrollVideo() {
        if (mAppBarLayout != null && mMiniClubActiveListAdapter != null) {

            // The app bar offset and the list scroll are added so one number covers the whole page
            // scroll.
            totalScrollY = appBarScrollY + rvScrollY;
            try {
                //itemPosition为-1时，取第一个activity_id大于0的条目位置
                if (itemPosition == -1 && mMiniClubActiveListAdapter.getAllData().size() > 0) {
                    for (int i = 0; i < mMiniClubActiveListAdapter.getAllData().size(); i++) {
                        if (mMiniClubActiveListAdapter.getAllData().get(i).activity_id > 0) {
                            itemPosition = i;
                            break;
                        }
                    }
                }
                if (itemPosition >= 0) {
                    // The row at that adapter position is measured. When it is not attached,
                    // itemHeight keeps its previous value.
                    View view = rvMiniClubActiveList.getLayoutManager().findViewByPosition(itemPosition);
                    if (view != null) {
                        itemHeight = view.getHeight();
                    }
                }
                if (itemHeight > 0) {
                    // The visible app bar height minus margin_60 is treated as the part above the
                    // list.
                    int topHeight = mAppBarLayout.getHeight() - getResources().getDimensionPixelSize(R.dimen.margin_60);
                    // Example: halfScreenHeight 800, totalScrollY 300, topHeight 500 and
                    // itemHeight 400 give 600 / 400 = 1.5, rounded to row 2. A negative result
                    // means the line is still above the list.
                    int models = Math.round((halfScreenHeight + totalScrollY - topHeight) / (itemHeight * 1.0f));
                    if (models < 0) {
                        return;
                    }
                    // A position past the end of the list throws here and is handled by the catch,
                    // leaving currentPlayPosition unchanged.
                    if (!TextUtils.isEmpty(mMiniClubActiveListAdapter.getItem(models).video_url)) {
                        currentPlayPosition = models;
                    }
                    WillLogger.d("middlePosition", models + "，title，" + mMiniClubActiveListAdapter.getItem(models).title);
                }
            } catch (Exception e) {
                e.printStackTrace();
                WillLogger.e("活动列表-视频播放", e.getMessage());
            }
        }
    }

    @Override
    public void getHeJiListSuccess(List<ClubHeJiListBean> result) {
        // Replaces rather than appends, and the strip is hidden when the list is empty.
        mClubHeJiListAdapter.clear();
        mClubHeJiListAdapter.addAll(result);
        if (result.size() > 0) {
            rvHeJi.setVisibility(View.VISIBLE);
        } else {
            rvHeJi.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_active;
    }

    /**
     * Marks the page visible and reloads the current tab behind the skeleton.
     */
    @Override
    public void inVisiableLoad() {
        showSke();
        visiable = true;
        requestData();
    }

    @Override
    public void init() {
        // All lookups go through getView(), so this must run after the layout has been inflated.
        rvHeJi = getView().findViewById(R.id.rvHeJi);
        rvMiniClubActiveList = getView().findViewById(R.id.rvClubActive);
        llActiveEmpty = getView().findViewById(R.id.llActiveEmpty);
        tvAll = getView().findViewById(R.id.tvAll);
        tvStarting = getView().findViewById(R.id.tvStarting);
        tvOver = getView().findViewById(R.id.tvOver);
        llWeekActive = getView().findViewById(R.id.llWeekActive);
        ivWeekIcon = getView().findViewById(R.id.ivWeekIcon);
        tvWeekText = getView().findViewById(R.id.tvWeekText);
        tvEmptyTitle = getView().findViewById(R.id.tvEmptyTitle);
        tvEmptyDesc = getView().findViewById(R.id.tvEmptyDesc);
        ivClubActiveShare = getView().findViewById(R.id.ivClubActiveShare);
        skeletonParentView = getView().findViewById(R.id.skeletonParentView);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; the two @Subscribe methods receive events
        // only in between.
        EventBusUtil.registerEventBus(this);
        // club_id and sys_company_id come from the fragment arguments, which getArguments must
        // supply.
        club_id = getArguments().getInt("club_id");
        sys_company_id = getArguments().getInt("sys_company_id");
        margin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
        // One-pixel divider inset by margin on both sides, not drawn after the last item or around
        // headers and footers.
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.color_E1E1E6), 1, margin, margin);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvMiniClubActiveList.addItemDecoration(dividerDecoration);

        // Reference line for choosing the row to play: half the screen height minus margin_100, in
        // pixels.
        halfScreenHeight = ScreenUtils.getScreenHeight() / 2 - getResources().getDimensionPixelSize(R.dimen.margin_100);

        mMiniClubActiveListAdapter = new MiniClubActiveListAdapter(getContext(), 4);
        rvMiniClubActiveList.setAdapter(mMiniClubActiveListAdapter);
        mClubHeJiListAdapter = new ClubHeJiListAdapter(getContext());
        rvHeJi.setAdapter(mClubHeJiListAdapter);

        mClubHeJiListPresenter = new ClubHeJiListPresenter(this);
        mGetMiniclubActivePresenter = new GetMiniclubActivePresenter(this);
        mMiniClubWeekActivePresenter = new MiniClubWeekActivePresenter(this);
        // The week adapter is created here but only attached to the RecyclerView by
        // requestWeekActive.
        mMiniClubWeekActiveAdapter = new MiniClubWeekActiveAdapter(getContext(), 1);

        mPreloadManager = PreloadManager.getInstance(getContext());

        mNewCompanyActivePresenter2 = new NewCompanyActivePresenter2(this);

        createWeekActiveHeader();

        // Only the collection strip loads now; the activity lists wait for inVisiableLoad or a
        // filter tap.
        requestHeJiList();
    }

    @Override
    public void initEvent() {
        tvAll.setOnClickListener(this);
        tvStarting.setOnClickListener(this);
        tvOver.setOnClickListener(this);
        llWeekActive.setOnClickListener(this);

        mMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page 1 always comes from request(), so load-more only fetches once the
                // presenter's page counter has moved past 1.
                if (mGetMiniclubActivePresenter.getActivePages() > 1) {
                    requestActive();
                }
            }
        });
        mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        rvMiniClubActiveList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback changes only when scrolling stops; onScrolled just updates the target
                // position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the list's own scroll; clickActiveType resets it to 0 for each new
                // list.
                rvScrollY += dy;
                checkScrollVideo();
            }
        });

        mMiniClubWeekActiveAdapter.setNoMore(R.layout.view_common_nomore);
        mMiniClubWeekActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                seeActive(mMiniClubWeekActiveAdapter.getItem(position));
            }
        });
    }

    @Override
    public void myActivityFailed() {
        nextActive();
    }

    @Override
    public void myActivitySuccess(List<MiniClubActiveListBean> result) {
        if (result.size() > 0) {
            for (MiniClubActiveListBean bean : result) {
                bean.itemType = 1;
            }
            mMiniClubActiveListAdapter.addAll(result);
        }
        nextActive();
    }

    /**
     * Each branch stores the new state before triggering the load, because clickActiveType and
     * requestWeekActive read that state through request().
     */
    @Override
    public void onClick(View view) {
        if (view == tvAll) {
            currentType = 1;
            activeStatus = 0;
            clickActiveType(0);
        }
        if (view == tvStarting) {
            currentType = 1;
            activeStatus = 1;
            clickActiveType(1);
        }
        if (view == tvOver) {
            currentType = 1;
            activeStatus = 2;
            clickActiveType(2);
        }
        if (view == llWeekActive) {
            currentType = 2;
            requestWeekActive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(ClubHeJiEventBus event) {
        requestHeJiList();
    }

    /**
     * Public entry for the app bar offset; stores the layout and offset, then recomputes the
     * target row.
     */
    public void setAppBar(AppBarLayout mAppBarLayout, int verticalOffset) {
        this.mAppBarLayout = mAppBarLayout;
        this.appBarScrollY = verticalOffset;
        checkScrollVideo();
    }

    /**
     * Must be called before any load: request() reads sys_company_id from this bean, and auth 1
     * sets the flag passed to the adapter on every page.
     */
    public void setClubInfo(MiniClubInfoBean bean) {
        mClubInfoBean = bean;
        isMain = mClubInfoBean.auth == 1;
    }

    /**
     * Final step of the request chain and the handler for load-more pages. Videos are queued for
     * preloading numbered from 0 by their order among video rows only, so urls at rows 0, 2 and 5
     * get 0, 1 and 2.
     */
    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> result) {
        int i = 0;
        for (MiniClubActiveListBean bean : result) {
            String videoUrl = bean.video_url;
            if (!TextUtils.isEmpty(videoUrl)) {
                mPreloadManager.addPreloadTask(videoUrl, i);
                i++;
            }
        }

        // Only the first page after a filter change gets the extra play attempt 500 ms later,
        // after the rows have been laid out.
        if (checkFirstVideo == false) {
            checkFirstVideo = true;
            rvMiniClubActiveList.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     toPlayVideo();
                                                 }
                                             }
                    , 500
            );
        }

        mMiniClubActiveListAdapter.setMainManager(isMain);
        mMiniClubActiveListAdapter.addAll(result);
        // The empty state uses the total count, so earlier company or group rows keep it hidden
        // even when this page is empty.
        if (mMiniClubActiveListAdapter.getCount() == 0) {
            llActiveEmpty.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText("暂无活动");
            tvEmptyDesc.setText("还没有活动哦~");
        } else {
            llActiveEmpty.setVisibility(View.GONE);
        }
        checkScrollVideo();
        toPlayVideo();
        // The skeleton is hidden only here, so it stays up while company and group requests are
        // still running.
        hideSke();
    }

    @Override
    public void setMiniCLubActiveFailed() {

    }

    @Override
    public void setMiniCLubGroupActive(List<MiniClubActiveListBean> result) {
        if (result.size() > 0) {
            mMiniClubActiveListAdapter.addAll(result);
        }
        // Club activities are requested whether or not group activities were found, keeping group
        // rows above club rows.
        requestActive();
    }

    @Override
    public void setMiniCLubGroupActiveFailed() {
        requestActive();
    }

    public void setShareQRurl(String url) {
        shareQRurl = url;
    }

    /**
     * Rebuilds the whole week list on each result: the header is added once, then rows are marked
     * for display grouping.
     */
    @Override
    public void setWeekActive(List<WeekActiveBean> result) {
        mMiniClubWeekActiveAdapter.clear();
        if (mMiniClubWeekActiveAdapter.getHeaderCount() == 0) {
            mMiniClubWeekActiveAdapter.addHeader(mWeekActiveHeader);
        }
        // hideFirst is true when a row has the same week_int as the row before it; week_int 1, 1,
        // 3 gives false, true, false, so only adjacent rows are grouped.
        for (int i = 0; i < result.size(); i++) {
            boolean repeat = false;
            if (i > 0) {
                repeat = result.get(i).week_int == result.get(i - 1).week_int;
            }
            result.get(i).hideFirst = repeat;
        }
        mMiniClubWeekActiveAdapter.addAll(result);
        if (result.size() == 0) {
            llActiveEmpty.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText("暂无周期活动");
            tvEmptyDesc.setText("还没有发起过周期活动");
        } else {
            llActiveEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void unJoinCompany() {
        nextActive();
    }

    @Subscribe
    public void onEvent(RefreshClubActiveEvent event) {
        if (isVisible()) {
            lastPlayPosition = -1;
            mGetMiniclubActivePresenter.setActivePages(1);
            request();
        }
    }
}
