/*
 * Shows one configurable home tab. It asks HomeModulePresenter for the tab's module list by
 * title_id, turns each module into a header view, and pages activity items from GetActivePresenter
 * into one of two adapters: a linear list or a two-column staggered grid, chosen by list_type. Ads
 * configured as modules are inserted between the items. A module of x_type 7 instead hides the
 * list and loads a web page whose ModelJS bridge can open screens, show dialogs, share, save
 * images and add top backgrounds. Scroll offsets from the list or the WebView set the top
 * overlay's alpha and are posted over EventBus while the tab is showing.
 */
package com.calvoria.zbase.widget.homeviews;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.active.StageActiveListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.eventbus.ChangeToActiveTabEvent;
import com.calvoria.zbase.bean.eventbus.DownloadFilesEvent;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpaceItemDecoration;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.commontopbanner.CommonTopBanner;
import com.calvoria.zbase.widget.commontopbanner.HomeModulePresenter;
import com.calvoria.zbase.widget.commontopbanner.IHomeModuleView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;
import com.calvoria.zbase.widget.mywebview.MyWebView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.widget.webview.WebviewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view of two presenters: IHomeModuleView delivers the module list to setHomeModule,
 * and IGetActiveView delivers each activity page to setActiveList.
 */
public class HomeModelFragment extends BaseLazyFragment implements IHomeModuleView, IGetActiveView {
    /**
     * Shows the blurred bitmap of the banner page on screen, taken from blurBmpMap on page change
     * or set by loadTopBgImg once a blur finishes.
     */
    ImageView ivTopBg;
    /**
     * Overlay whose alpha is mScrollY divided by the margin_10 size in pixels, so it turns fully
     * opaque after scrolling that distance.
     */
    private TextView tvTopBg;
    private MyWebView mWebView;
    RecyclerView rvList;
    private SmartRefreshLayout mRefreshlayout;
    /**
     * Banner index to blurred background bitmap. Filled from worker callbacks in loadTopBgImg,
     * read by the banner's page-change listener, and cleared in onDestroyView.
     */
    Map<Integer, Bitmap> blurBmpMap;
    private HomeModulePresenter mHomeModulePresenter;
    private int title_id;
    /**
     * Set once the lazy-visible callback has run. It gates module requests from initData and
     * updateCurrentCity, and the scroll events sent by changeParentViews.
     */
    private boolean visiable;
    /**
     * Image entries for the top banner and the blurred background. It is replaced by the x_type 0
     * module, given a default entry by loadTopBgImg when empty, and extended by the page's
     * setBgImg call.
     */
    List<HomeModuleListBean> topBannerList;
    CommonTopBanner mCommonTopBanner;
    /**
     * Last value passed to setUserVisibleHint; together with visiable it decides whether scroll
     * offsets are broadcast.
     */
    private boolean isVisibleToUser;
    private GetActivePresenter mGetActivePresenter;
    /**
     * Data index, without headers, of the item last flagged needPlayVideo. -1 means none;
     * setHomeModule resets it because it clears both adapters.
     */
    private int lastPlayPosition = -1;
    /**
     * Data index of the middle visible item that has a video_url, chosen in onScrolled and acted
     * on by toPlayVideo once scrolling stops.
     */
    private int currentPlayPosition;
    /**
     * Base64 image text kept from a type 2 downloadFiles call until the storage permission result
     * arrives; requestPermissionSuccess clears it after saving.
     */
    private String mDownloadUrl;
    /**
     * Linear-list adapter used when list_type is 0. Every header is added to both adapters, but
     * only the one matching list_type is attached to rvList.
     */
    private ActiveCommonListAdapter mActiveCommonListAdapter;
    private StageActiveListAdapter mActiveStageListAdapter;
    /**
     * Header item views, recreated by createHeaders on every setHomeModule. Each one inflates
     * lazily and reads its module field at creation time, so that field must be set before the
     * header is added.
     */
    private RecyclerArrayAdapter.ItemView headerTopBannerView;
    private RecyclerArrayAdapter.ItemView headerMenuView;
    private RecyclerArrayAdapter.ItemView headerMenuView2;
    private RecyclerArrayAdapter.ItemView headerAdHListView;
    private RecyclerArrayAdapter.ItemView headerAiView;
    private RecyclerArrayAdapter.ItemView headerTrainView;
    private RecyclerArrayAdapter.ItemView headerOtherTrainView;
    private RecyclerArrayAdapter.ItemView headerShopChannelView;
    private RecyclerArrayAdapter.ItemView headerShopThemeView;
    private RecyclerArrayAdapter.ItemView headerVenueView;
    private RecyclerArrayAdapter.ItemView headerMoreActiveView;
    private RecyclerArrayAdapter.ItemView headerAdView;
    private RecyclerArrayAdapter.ItemView headerDaziView;
    /**
     * Views of the "more activities" header, bound only when that header is inflated, so they stay
     * null while is_hide_title hides it.
     */
    private LinearLayout llTodayViews;
    private TextView tvSeeActiveMore;
    private TextView tvActiveMoreTitle;


    /**
     * Share data parsed from the page's shareclick JSON and read later by showShareUrlDlg on the
     * UI thread.
     */
    private H5ShareBean mH5Share;
    private NewShareDialog mShareBitmapDialog;
    private NewShareDialog mShareUrlDialog;
    /**
     * URL of the x_type 7 module. It is loaded into the WebView and used as the reference host
     * when links are clicked.
     */
    private String mUrl;
    /**
     * Last module of each kind seen in setHomeModule. Header views read these when the adapter
     * creates them.
     */
    private HomeModuleResultBean moduleMenuData;
    private HomeModuleResultBean moduleShopChannelData;
    private HomeModuleResultBean moduleActiveData;
    private HomeModuleResultBean moduleAiData;
    private HomeModuleResultBean moduleTrainData;
    private HomeModuleResultBean moduleOtherTrainData;
    private HomeModuleResultBean moduleShopTheme;
    private HomeModuleResultBean moduleAdData;
    private HomeModuleResultBean moduleMenu2Data;
    private HomeModuleResultBean moduleAdHData;
    private HomeModuleResultBean modelVenueData;
    private List<HomeModuleResultBean> mHomeModuleList;
    /**
     * Type given by the last downloadFiles call; only 2 leads to a local save in
     * requestPermissionSuccess.
     */
    private int mDownloadType;
    /**
     * True once the channel's own list is exhausted: is_limit is 1, or a page came back shorter
     * than limit or empty. From then on, load-more asks for recommendation pages, and ads whose
     * slot lies past the list end are appended.
     */
    private boolean alreadyRequestAll;
    /**
     * channel_id, is_limit and limit come from the x_type 2 module. is_limit 1 makes the first
     * page the whole list, and limit is the page size that each returned page is compared against.
     */
    private int channel_id;
    private int is_limit;
    private int limit;
    /**
     * Makes sure that at most one recommendation tip row is added per recommendation round. It is
     * cleared when a new round starts.
     */
    private boolean isAddRecommendTip;
    /**
     * 0 while paging the channel's own list, then raised by one in each requestRecommend call.
     * Channel 1 stops after round 1, and other channels stop after round 2.
     */
    private int recommend_type;
    /**
     * Area code and coordinates sent with every activity request, refreshed by getLatLon before
     * each first-page request.
     */
    private String currentAreaCode;
    private double lat;
    private double lon;
    /**
     * 0 selects the linear list and adapter, and 1 selects the two-column staggered grid. It is
     * read from the x_type 2 module and keeps its old value when the module list has none.
     */
    private int list_type;
    /**
     * 0 adds the "more activities" title header above the activity items; any other value leaves
     * it out.
     */
    private int is_hide_title;
    /**
     * Height of the first real activity row, measured once while scrolling. Until it is non-zero,
     * no play position is chosen.
     */
    private int itemHeight;
    /**
     * Ads of x_type 6 with detail_type 2, rebuilt and sorted for each module list. insert_sort is
     * each ad's slot counted among non-ad rows.
     */
    private List<ActiveADBean> otherADBeans;
    /**
     * Number of ad rows already placed in the list. It converts between positions counted with and
     * without ads.
     */
    private int alreadyInsertAdCount;
    /**
     * Current scroll offset, from the list's first row top or from the WebView's vertical scroll.
     * It is broadcast through changeParentViews and returned by getScrollY.
     */
    private int mScrollY;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_model;
    }

    /**
     * 显示的时候才加载数据
     */
    @Override
    public void inVisiableLoad() {
        // Flagging visibility first lets initData issue the request itself when it runs later.
        // requestData uses the presenter that initData creates.
        visiable = true;
        requestData();
    }

    /**
     * Binds the views, builds both adapters and the list decoration, reads the location, and
     * creates the first set of header views, which setHomeModule rebuilds later.
     */
    @Override
    public void init() {
        mRefreshlayout = getView().findViewById(R.id.reshlayout);
        ivTopBg = getView().findViewById(R.id.ivTopBg);
        tvTopBg = getView().findViewById(R.id.tvTopBg);
        mWebView = getView().findViewById(R.id.web_view);
        rvList = getView().findViewById(R.id.rvList);
        otherADBeans = new ArrayList<>();
        // The refresh layout's top margin is margin_80 plus the status bar height. For example,
        // 240 px plus 72 px gives 312 px, so the list starts below the parent's top bar.
        int margin80 = getResources().getDimensionPixelSize(R.dimen.margin_80);
        margin80 += StatusBarUtils.getStatusBarHeight(requireContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams();
        layoutParams.topMargin = margin80;

        mActiveCommonListAdapter = new ActiveCommonListAdapter(getContext(), 8);
        // Both adapters share the same no-more footer layout, shown once paging reports no further
        // data.
        mActiveCommonListAdapter.setNoMore(R.layout.view_common_nomore);
        mActiveStageListAdapter = new StageActiveListAdapter(getContext());
        mActiveStageListAdapter.setNoMore(R.layout.view_common_nomore);


        // The decoration is added to the RecyclerView and not to an adapter, so it stays in place
        // when setHomeModule swaps the layout manager and the adapter.
        StaggeredGridSpaceItemDecoration staggeredGridSpaceItemDecoration = new StaggeredGridSpaceItemDecoration(2,
                getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),
                getContext().getResources().getDimensionPixelSize(R.dimen.margin_10),
                0
        );
        rvList.addItemDecoration(staggeredGridSpaceItemDecoration);
        //去掉动画
        rvList.setItemAnimator(null);
        // Created here because requestActiveData and the load-more listeners use it before any
        // module list arrives.
        mGetActivePresenter = new GetActivePresenter(this);

        // Reads the location before the first activity request; alreadyRequestAll starts false so
        // load-more begins with the channel's own list.
        getLatLon();
        alreadyRequestAll = false;


        // Header objects must exist before setHomeModule adds them; setHomeModule calls this again
        // to get fresh ones.
        createHeaders();

    }

    @Override
    public void initData() {
        // getArguments must hold title_id; it selects which tab's modules requestData fetches.
        title_id = getArguments().getInt("title_id");
        blurBmpMap = new HashMap<>();
        topBannerList = new ArrayList<>();
        WebviewUtil.hideWebViewZoomControls(mWebView);
        WebviewUtil.loadWebView(mWebView, requireActivity());
        // Exposes ModelJS to page scripts as the global object "Android", so each
        // @JavascriptInterface method can be called from the page.
        mWebView.addJavascriptInterface(new ModelJS(requireActivity()), "Android");
        mWebView.setWebViewClient(new WebViewClient() {
            // On API 23 and above the request-based overload below calls super, and the default
            // WebViewClient forwards main-frame errors to this legacy method. Returning early
            // there keeps the error page from being loaded twice.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                //解决4.x不执行 onReceivedError(WebView view,WebResourceRequest request,WebResourceError error)
                super.onReceivedError(webView, i, s, s1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //在6以上支持onReceivedError(WebView view,WebResourceRequest request,WebResourceError error)
                    return;
                }
                // This asset URL is also what refreshWebView looks for to decide between going
                // back and reloading.
                webView.loadUrl("file:android_asset/net_work_error.html");
            }

            // Keeps the default WebViewClient handling of certificate errors, which cancels the
            // load.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            // Every branch returns true, so the WebView never navigates on its own. tel: links
            // open the dialer, links on the same host as mUrl load in this WebView, and any other
            // link goes to an external ACTION_VIEW handler. A failed start is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        WillLogger.e("调用系统电话", "" + e.getMessage());
                    }
                } else if (WebviewUtil.isSameHost(url, mUrl)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        WillLogger.e("打开外部链接", "" + e.getMessage());
                    }
                }
                return true;
            }

            // Errors of sub-resources such as images or scripts are ignored. Only a failed main
            // document swaps in the local error page.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //展示错误页面
                if (request.isForMainFrame()) {
                    view.loadUrl("file:android_asset/net_work_error.html");
                }
            }
        });
        // Created after the WebView is set up. If the lazy-visible callback has already run, the
        // module request is made now.
        mHomeModulePresenter = new HomeModulePresenter(this);
        if (visiable) {
            requestData();
        }
    }

    /**
     * Starts from the current location and overrides it with the selected city when the app is set
     * to use that city. If neither applies, lat, lon and currentAreaCode keep their previous
     * values, which start at 0 and null.
     */
    private void getLatLon() {
        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
        if (location != null) {
            lat = location.lat;
            lon = location.lon;
            currentAreaCode = location.id;
        }
        if (BaseApplication.instance().isUseSelectedCity()) {
            if (selectedLocation != null) {
                lat = selectedLocation.lat;
                lon = selectedLocation.lon;
                currentAreaCode = selectedLocation.id;
            }
        }
    }

    /**
     * Wires pull-to-refresh, load-more for both adapters, list scrolling with video selection, and
     * WebView scrolling.
     */
    @Override
    public void initEvent() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes after 1000 ms whatever the request outcome. Web mode
                // reloads the page, while list mode fetches the modules again, which resets the
                // lists.
                refreshLayout.finishRefresh(1000);
                if (mWebView.getVisibility() == View.VISIBLE) {
                    refreshWebView();
                } else {
                    requestData();
                }
            }
        });
        // With is_limit 1 the first page is the whole list, so no request is made and null is
        // handed to add in place of a page. Otherwise the next page comes from the channel list,
        // or from the current recommendation round once alreadyRequestAll is true.
        mActiveCommonListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (is_limit != 1) {
                    if (alreadyRequestAll) {
                        requestRecommendActive();
                    } else {
                        requestActiveData();
                    }
                } else {
                    mActiveCommonListAdapter.add(null);
                }
            }
        });
        // Same paging rules as the linear adapter, applied to the grid adapter.
        mActiveStageListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (is_limit != 1) {
                    if (alreadyRequestAll) {
                        requestRecommendActive();
                    } else {
                        requestActiveData();
                    }
                } else {
                    mActiveStageListAdapter.add(null);
                }
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The video row changes only when scrolling stops, using the position chosen
                // during onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any exception here is printed and dropped so a layout race cannot crash
                // scrolling. isAdded guards the requireContext calls after detach.
                try {
                    if (!isAdded()) {
                        return;
                    }
                    // Adapter position 0 is the first header, or the first item when there are
                    // none. mScrollY follows its top only while it is laid out, so it keeps its
                    // last value once that row scrolls off.
                    if (list_type == 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        View firstViewInList = layoutManager.findViewByPosition(0); // 获取列表第0个位置的View
                        if (firstViewInList != null) {
                            int top = firstViewInList.getTop();
                            mScrollY = Math.abs(top);
                        }
                        int margin10 = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                        // For example, with margin_10 at 30 px and the first row's top at -15,
                        // mScrollY is 15 and alpha is 0.5.
                        float alpha = mScrollY / (margin10 * 1.0f);
                        tvTopBg.setAlpha(alpha);
                        changeParentViews();
                        Rect rect = new Rect();
                        recyclerView.getGlobalVisibleRect(rect);
                        int firstPosition1 = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition1 = layoutManager.findLastVisibleItemPosition();
                        // Midpoint of the visible range, shifted to a data index. For example,
                        // first 4 and last 10 with 3 headers give (4 + 10) / 2 - 3 = 4. A negative
                        // result means the middle still falls within the headers.
                        int middlePosition = (firstPosition1 + lastPosition1) / 2;
                        middlePosition = middlePosition - mActiveCommonListAdapter.getHeaderCount();
                        if (middlePosition >= 0) {
                            // Measured once: the first data entry with activity_id > 0 counts as a
                            // real row, and the child view at that same index supplies the height.
                            // Tip rows and ads are skipped by that test.
                            if (itemHeight == 0) {
                                for (int i = 0; i < mActiveCommonListAdapter.getAllData().size(); i++) {
                                    boolean realItem = mActiveCommonListAdapter.getAllData().get(i).activity_id > 0;
                                    if (realItem) {
                                        View viewByPosition = rvList.getChildAt(i);
                                        if (viewByPosition != null) {
                                            itemHeight = viewByPosition.getHeight();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // Only a middle item with a video_url becomes the play candidate;
                        // otherwise the previous candidate is kept.
                        if (itemHeight > 0 && middlePosition >= 0) {
                            ActiveCommonListBean addActiveCommonListBean = mActiveCommonListAdapter.getItem(middlePosition);
                            if (!TextUtils.isEmpty(addActiveCommonListBean.video_url)) {
                                currentPlayPosition = middlePosition;
                            }
                        }
                        if (middlePosition >= 0) {
                            WillLogger.d("middlePosition", middlePosition + "，title，" + mActiveCommonListAdapter.getItem(middlePosition).title);
                        }
                    }
                    // Grid mode uses the same offset and alpha rules. Passing null lets the layout
                    // manager allocate the per-span arrays, and only the first span's positions
                    // are used.
                    if (list_type == 1) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        View firstViewInList = layoutManager.findViewByPosition(0); // 获取列表第0个位置的View
                        if (firstViewInList != null) {
                            int top = firstViewInList.getTop();
                            mScrollY = Math.abs(top);
                        }
                        int margin10 = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                        float alpha = mScrollY / (margin10 * 1.0f);
                        tvTopBg.setAlpha(alpha);
                        changeParentViews();
                        if (llTodayViews != null) {
                            System.out.println("mScrollY:" + llTodayViews.getTop() + "，" + llTodayViews.getHeight());
                        }
                        Rect rect = new Rect();
                        recyclerView.getGlobalVisibleRect(rect);
                        int firstPosition1 = 0;
                        int[] firstPositions1 = layoutManager.findFirstVisibleItemPositions(null);
                        if (firstPositions1 != null && firstPositions1.length > 0) {
                            firstPosition1 = firstPositions1[0];
                        }
                        int lastPosition1 = 0;
                        int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                        if (lastPositions != null && lastPositions.length > 0) {
                            lastPosition1 = lastPositions[0];
                        }
                        // For example, a first position of 2 and a last of 9 with 2 headers give
                        // (2 + 9) / 2 - 2 = 3.
                        int middlePosition = (firstPosition1 + lastPosition1) / 2;
                        middlePosition = middlePosition - mActiveStageListAdapter.getHeaderCount();
                        if (middlePosition >= 0) {
                            if (itemHeight == 0) {
                                for (int i = 0; i < mActiveStageListAdapter.getAllData().size(); i++) {
                                    boolean realItem = mActiveStageListAdapter.getAllData().get(i).activity_id > 0;
                                    if (realItem) {
                                        View viewByPosition = rvList.getChildAt(i);
                                        if (viewByPosition != null) {
                                            itemHeight = viewByPosition.getHeight();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        if (itemHeight > 0 && middlePosition >= 0) {
                            ActiveCommonListBean addActiveCommonListBean = mActiveStageListAdapter.getItem(middlePosition);
                            if (!TextUtils.isEmpty(addActiveCommonListBean.video_url)) {
                                currentPlayPosition = middlePosition;
                            }
                        }
                        if (middlePosition >= 0) {
                            WillLogger.d("middlePosition", middlePosition + "，title，" + mActiveStageListAdapter.getItem(middlePosition).title);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pull-to-refresh is enabled only while the page sits within margin_10 of its top, so a
        // downward swipe inside a scrolled page scrolls the page rather than starting a refresh.
        mWebView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (!isAdded()) {
                    return;
                }
                if (t <= requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10)) {
                    mRefreshlayout.setEnabled(true);
                } else {
                    mRefreshlayout.setEnabled(false);
                }
                mScrollY = t;
                changeParentViews();
                int margin10 = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                float alpha = mScrollY / (margin10 * 1.0f);
                tvTopBg.setAlpha(alpha);
            }
        });
    }

    /**
     * Only a tab that has loaded and is showing to the user posts its offset, so hidden tabs do
     * not drive the top bar through ChangeTopScrollEventBus.
     */
    private void changeParentViews() {
        if (visiable && isVisibleToUser) {
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    /**
     * Each ItemView inflates its layout in onCreateView and reads its module field at that moment,
     * while onBindView only prints. setHomeModule sets the module field before it adds the
     * matching header, so the data is in place when the adapter first creates the view.
     */
    private void createHeaders() {
        headerTopBannerView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======1");

                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_top_banner, null);
                mCommonTopBanner = view.findViewById(R.id.mBanner);
                // Posted so the banner is sized after the header view is attached. The height is
                // (screen width - 2 * margin_14) * 0.565; for example, (1080 - 84) * 0.565 =
                // 562.74 gives 562 px. The banner data is set only when topBannerList has entries.
                mRefreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommonTopBanner.getLayoutParams();
                        layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_14) * 2) * 0.565f);
                        mCommonTopBanner.setLayoutParams(layoutParams);
                        if (mCommonTopBanner != null && topBannerList.size() > 0) {
                            mCommonTopBanner.setBannerData(topBannerList);
                        }
                    }
                });

                // Switches the background to the page's blurred bitmap if loadTopBgImg has
                // finished it. Otherwise the background stays as it is until that page's blur
                // callback finds it current.
                mCommonTopBanner.setOnBannerPageChangeListener(new CommonTopBanner.OnBannerPageChangeListener() {
                    @Override
                    public void onPageChange(int position) {
                        if (blurBmpMap.get(position) != null) {
                            ivTopBg.setImageBitmap(blurBmpMap.get(position));
                        }
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======2");
            }
        };
        headerMenuView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======5");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeMenuView homeMenuView = new HomeMenuView(requireContext());
                llViews.addView(homeMenuView);
                // Reads moduleMenuData, which setHomeModule sets for x_type 1 just before adding
                // this header.
                homeMenuView.setMenuData(moduleMenuData.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======6");
            }
        };
        headerMenuView2 = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======7");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeMenuView2 homeMenuView2 = new HomeMenuView2(getContext());
                llViews.addView(homeMenuView2);
                // Reads moduleMenu2Data, set for x_type 10 before this header is added.
                homeMenuView2.setMenuData(moduleMenu2Data.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======8");
            }
        };
        headerAdHListView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======9");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAdHListView homeAdHListView = new HomeAdHListView(getContext());
                // The horizontal ad list gets margin_14 padding on the sides and margin_12 on top;
                // its entries come from the x_type 11 module.
                homeAdHListView.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.margin_14),
                        getResources().getDimensionPixelSize(R.dimen.margin_12),
                        getResources().getDimensionPixelSize(R.dimen.margin_14),
                        0
                );
                llViews.addView(homeAdHListView);
                homeAdHListView.setAdData(moduleAdHData.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======10");
            }
        };
        headerAiView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======11");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAiView homeAiView = new HomeAiView(getContext());
                llViews.addView(homeAiView);
                // Receives the whole x_type 3 module, not only its mark_arr.
                homeAiView.setAiData(moduleAiData);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======12");
            }
        };
        headerTrainView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======13");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeTrainView homeTrainView = new HomeTrainView(getContext());
                llViews.addView(homeTrainView);
                // Receives the whole x_type 4 module.
                homeTrainView.setHomeTrainData(moduleTrainData);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======14");
            }
        };
        headerOtherTrainView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======15");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeOtherTrainView homeOtherTrainView = new HomeOtherTrainView(getContext());
                llViews.addView(homeOtherTrainView);
                // Gets no module data from here and loads its own content through
                // getOtherTrainData.
                homeOtherTrainView.getOtherTrainData();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======16");
            }
        };
        headerShopChannelView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======17");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeShopChannelView homeShopChannelView = new HomeShopChannelView(getContext());
                llViews.addView(homeShopChannelView);
                // Receives the x_type 5 module and requests its shop content from it.
                homeShopChannelView.requestShop(moduleShopChannelData);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======18");
            }
        };
        headerShopThemeView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======19");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeShopThemeView homeShopThemeView = new HomeShopThemeView(getContext());
                // Gets no module data: moduleShopTheme is stored for x_type 8 but not passed to
                // this view.
                llViews.addView(homeShopThemeView);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======20");
            }
        };
        if (headerVenueView != null) {
            headerVenueView = null;
        }
        headerVenueView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======110");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeVenueView homeVenueView = new HomeVenueView(getContext());
                // Receives the x_type 12 module before the view is added to the container.
                homeVenueView.setVenueData(modelVenueData);
                llViews.addView(homeVenueView);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======20");
            }
        };
        headerAdView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======21");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAdView homeAdView = new HomeAdView(getContext());
                llViews.addView(homeAdView);
                // Shows its title, with the x_type 6 detail_type 1 module and the value 15 passed
                // to setAdData.
                homeAdView.setNeedShowTitle(true);
                homeAdView.setAdData(moduleAdData, 15);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======22");
            }
        };
        headerAdHListView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======23");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAdHListView homeAdHListView = new HomeAdHListView(getContext());
                homeAdHListView.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.margin_14),
                        getResources().getDimensionPixelSize(R.dimen.margin_12),
                        getResources().getDimensionPixelSize(R.dimen.margin_14),
                        0
                );
                llViews.addView(homeAdHListView);
                homeAdHListView.setAdData(moduleAdHData.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======24");
            }
        };
        headerMoreActiveView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======25");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_today_model_active_more, null);
                llTodayViews = view.findViewById(R.id.llTodayViews);
                tvSeeActiveMore = view.findViewById(R.id.tvSeeActiveMore);
                tvActiveMoreTitle = view.findViewById(R.id.tvActiveMoreTitle);
                // Shows the title of the x_type 2 module. Only added when is_hide_title is 0.
                tvActiveMoreTitle.setText(moduleActiveData.title);
                tvSeeActiveMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the host, through ChangeToActiveTabEvent, to switch to the activity
                        // tab for this channel; channel_id is read at click time.
                        EventBus.getDefault().post(new ChangeToActiveTabEvent(channel_id));
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======26");
            }
        };
        if (headerDaziView != null) {
            headerDaziView = null;
        }
        headerDaziView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======27");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeDaZiView homeDaZiView = new HomeDaZiView(requireContext());
                llViews.addView(homeDaZiView);
                // Starts its own data request when inflated; setHomeModule passes it no module
                // data.
                homeDaZiView.requestData();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======28");
            }
        };
    }

    /**
     * Posted to the UI thread because the page's refresh call arrives on the JavaScript bridge
     * thread. When the error page is showing, it goes back in history instead of reloading the
     * error page itself.
     */
    private void refreshWebView() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                WillLogger.d("网页地址-自定义频道", mUrl);
                if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().contains("android_asset/net_work_error.html")) {
                    mWebView.goBack();
                } else {
                    mWebView.reload();
                }
            }
        });
    }

    /**
     * Shows PermissionReasonDialog before the system prompt. A permanent denial only shows a toast
     * instead of opening settings. Only a result with every permission granted continues to
     * requestPermissionSuccess; partial grants do nothing.
     */
    private void reqPermission(String... permissions) {
        if (!isAdded()) {
            return;
        }
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope explainScope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            explainScope.showRequestReasonDialog(new PermissionReasonDialog(requireActivity(), 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope forwardScope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    /**
     * Lets the host read this tab's offset, for example to restore the top bar when switching
     * tabs.
     */
    public int getScrollY() {
        return mScrollY;
    }

    /**
     * Builds one blurred background per banner image, adding the default image first when the list
     * is empty. Each image loads through Glide on a pool thread, and the result is stored under
     * its index and shown at once if that page is current.
     */
    private void loadTopBgImg() {
        if (topBannerList.size() == 0) {
            HomeModuleListBean homeModuleListBean = new HomeModuleListBean();
            homeModuleListBean.img = "https://images.example/20231201/%E8%83%8C%E6%99%AF%E5%9B%BE.jpg";
            topBannerList.add(homeModuleListBean);
        }
        for (int i = 0; i < topBannerList.size(); i++) {
            final int position = i;
            final String bannerImg = topBannerList.get(i).img;
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The list can be replaced by setHomeModule before the task runs, so a
                    // position past the current size is dropped.
                    if (position >= topBannerList.size()) {
                        return;
                    }
                    // Loads through the application context, so the request is not tied to this
                    // fragment's lifecycle. That is why the callback checks isAdded before using
                    // requireContext.
                    Glide.with(AppUtils.getApp())
                            .asBitmap()
                            .load(bannerImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Bitmap thumbBitmap = BitmapUtils.compressMatrix(resource, 0.2f);
                                    thumbBitmap = BitmapUtils.addAlpha(thumbBitmap, 10);
                                    Bitmap blurBitmap = BlurUtils.blur(requireContext(), thumbBitmap, 25);
                                    blurBmpMap.put(position, blurBitmap);
                                    // Posted to the UI thread. Only the page currently shown is
                                    // painted now; other pages are picked up by the banner's
                                    // page-change listener.
                                    rvList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mCommonTopBanner != null) {
                                                if (position == mCommonTopBanner.getCurrentPosition()) {
                                                    ivTopBg.setImageBitmap(blurBitmap);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                }
            });
        }
    }

    /**
     * Stops the banner and the module presenter, and drops the cached blurred bitmaps along with
     * the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCommonTopBanner != null) {
            mCommonTopBanner.onDestroy();
        }
        if (mHomeModulePresenter != null) {
            mHomeModulePresenter.onDestroy();
        }
        blurBmpMap.clear();
    }

    /**
     * The first pass finds the x_type 2 module to pick list_type and is_hide_title before the
     * adapter is chosen. Both adapters are then emptied and given fresh headers, and a second pass
     * adds a header per module in list order, starts activity paging and ad setup for x_type 2,
     * and switches to web mode for x_type 7. Any exception ends processing where it happened and
     * is only printed.
     */
    @Override
    public void setHomeModule(List<HomeModuleResultBean> datas) {
        try {
            System.out.println("=========重构=======0");
            for (HomeModuleResultBean data :
                    datas) {
                if (data.x_type == 2) {
                    list_type = data.mark_obj.list_type;
                    is_hide_title = data.mark_obj.is_hide_title;
                }
            }
            if (list_type == 0) {
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvList.setAdapter(mActiveCommonListAdapter);
            }
            if (list_type == 1) {
                rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                rvList.setAdapter(mActiveStageListAdapter);
            }
            // Saved before the second pass because the x_type 2 branch scans the whole list for
            // ads, including modules listed after it.
            mHomeModuleList = datas;
            mActiveCommonListAdapter.removeAllHeader();
            mActiveCommonListAdapter.clear();
            mActiveStageListAdapter.removeAllHeader();
            mActiveStageListAdapter.clear();
            // Both adapters are cleared, so any earlier play index no longer points at a flagged
            // item.
            lastPlayPosition = -1;
            createHeaders();
            boolean showWebIndex = false;
            List<Integer> detailIds = new ArrayList<>();
            if (datas.size() > 0) {
                for (HomeModuleResultBean data :
                        datas) {
                    // The banner header is added only when the module has images; its images
                    // replace topBannerList, which the header reads when it is created.
                    if (data.x_type == 0) {
                        if (data.mark_arr != null && data.mark_arr.size() > 0) {
                            topBannerList.clear();
                            topBannerList.addAll(data.mark_arr);
                            mActiveCommonListAdapter.addHeader(headerTopBannerView);
                            mActiveStageListAdapter.addHeader(headerTopBannerView);
                        }
                    }
                    if (data.x_type == 1) {
                        moduleMenuData = data;
                        mActiveCommonListAdapter.addHeader(headerMenuView);
                        mActiveStageListAdapter.addHeader(headerMenuView);
                    }
                    // Resets all paging state for a new list: recommendation round 0, no tip row
                    // yet, no ads placed, and presenter page 1. The ad list is rebuilt before the
                    // first page is requested so setActiveList can place the ads as soon as rows
                    // arrive.
                    if (data.x_type == 2) {
                        moduleActiveData = data;
                        if (is_hide_title == 0) {
                            mActiveCommonListAdapter.addHeader(headerMoreActiveView);
                            mActiveStageListAdapter.addHeader(headerMoreActiveView);
                        }
                        HomeModuleObjBean markObj = moduleActiveData.mark_obj;
                        channel_id = markObj.channel_id;
                        is_limit = markObj.is_limit;
                        limit = markObj.limit;

                        alreadyRequestAll = false;
                        isAddRecommendTip = false;
                        alreadyInsertAdCount = 0;
                        recommend_type = 0;
                        mGetActivePresenter.setCommonPage(1);
                        otherADBeans.clear();
                        for (HomeModuleResultBean datum :
                                mHomeModuleList) {
                            // Only x_type 6 modules with detail_type 2 become in-list ads;
                            // detail_type 1 becomes the header ad below. insert_sort is taken from
                            // the module's position.
                            if (datum.x_type == 6 && datum.detail_type == 2) {
                                ActiveADBean adBean = new ActiveADBean();
                                adBean.type = 4;
                                adBean.insert_sort = datum.position;
                                adBean.sort = datum.sort;
                                adBean.show_type = datum.mark_obj.show_type;
                                adBean.detail = datum.mark_obj.detail;
                                ActiveCommonListBean activity_info = datum.mark_obj.activity_info;
                                // The activity itself is attached only when the ad has ad_type 2
                                // and activity_info is present.
                                if (activity_info != null && datum.mark_obj.ad_type == 2) {
                                    adBean.activity_info = activity_info;
                                    adBean.ad_type = 2;
                                }
                                otherADBeans.add(adBean);
                            }
                        }
                        Collections.sort(otherADBeans);
                        requestActiveData();
                    }
                    if (data.x_type == 3) {
                        moduleAiData = data;
                        mActiveCommonListAdapter.addHeader(headerAiView);
                        mActiveStageListAdapter.addHeader(headerAiView);
                    }
                    if (data.x_type == 4) {
                        moduleTrainData = data;
                        mActiveCommonListAdapter.addHeader(headerTrainView);
                        mActiveStageListAdapter.addHeader(headerTrainView);
                    }
                    if (data.x_type == 5) {
                        moduleShopChannelData = data;
                        mActiveCommonListAdapter.addHeader(headerShopChannelView);
                        mActiveStageListAdapter.addHeader(headerShopChannelView);
                    }
                    // Every x_type 6 module adds its id to the statistics list, whatever its
                    // detail_type.
                    if (data.x_type == 6 && data.detail_type == 1) {
                        moduleAdData = data;
                        mActiveCommonListAdapter.addHeader(headerAdView);
                        mActiveStageListAdapter.addHeader(headerAdView);
                    }
                    if (data.x_type == 8) {
                        moduleShopTheme = data;
                        mActiveCommonListAdapter.addHeader(headerShopThemeView);
                        mActiveStageListAdapter.addHeader(headerShopThemeView);
                    }
                    if (data.x_type == 9) {
                        moduleOtherTrainData = data;
                        mActiveCommonListAdapter.addHeader(headerOtherTrainView);
                        mActiveStageListAdapter.addHeader(headerOtherTrainView);
                    }
                    if (data.x_type == 10) {
                        moduleMenu2Data = data;
                        mActiveCommonListAdapter.addHeader(headerMenuView2);
                        mActiveStageListAdapter.addHeader(headerMenuView2);
                    }
                    if (data.x_type == 11) {
                        moduleAdHData = data;
                        mActiveCommonListAdapter.addHeader(headerAdHListView);
                        mActiveStageListAdapter.addHeader(headerAdHListView);
                    }
                    if (data.x_type == 12) {
                        modelVenueData = data;
                        mActiveCommonListAdapter.addHeader(headerVenueView);
                        mActiveStageListAdapter.addHeader(headerVenueView);
                    }
                    if (data.x_type == 13) {
                        mActiveCommonListAdapter.addHeader(headerDaziView);
                        mActiveStageListAdapter.addHeader(headerDaziView);
                    }
                    if (data.x_type == 6) {
                        if (data.mark_obj != null) {
                            detailIds.add(data.mark_obj.id);
                        }
                    }
                    // Web mode: the list and the banner are hidden and the WebView is shown with a
                    // transparent background so the blurred top image stays visible behind it.
                    if (data.x_type == 7) {
                        showWebIndex = true;
                        rvList.setVisibility(View.GONE);
                        if (mCommonTopBanner != null) {
                            mCommonTopBanner.setVisibility(View.GONE);
                        }
                        mWebView.setVisibility(View.VISIBLE);
                        mRefreshlayout.removeView(mRefreshlayout);
                        mUrl = data.mark_obj.url;
                        mWebView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                // For example, ids 12 and 40 give "12,40". With no x_type 6 modules the text is
                // empty and no statistics call is made.
                String detailIds1 = TextUtils.join(",", detailIds);
                if (!TextUtils.isEmpty(detailIds1)) {
                    // 请求统计接口
                    new StatisticsPresenter(null).statisticsData(5, "1", detailIds1);
                }
                // List mode keeps the WebView hidden. Web mode loads mUrl after a 200 ms delay on
                // the refresh layout's queue.
                if (!showWebIndex) {
                    rvList.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mRefreshlayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WillLogger.d("网页地址-自定义频道", mUrl);
                            mWebView.loadUrl(mUrl);
                        }
                    }, 200);
                }
                // Runs for every non-empty module list, web mode included, so a default background
                // is loaded when no banner module supplied images.
                loadTopBgImg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one page of activities or recommendations. It adds tip rows and ends paging as
     * needed, marks the list complete, then places any ads whose slot has been reached. Distance
     * is hidden on every row when a chosen city is in use, since the request location is then not
     * the user's.
     */
    @Override
    public void setActiveList(List<ActiveCommonListBean> data) {
        if (BaseApplication.instance().isUseSelectedCity()) {
            for (ActiveCommonListBean datum : data) {
                datum.hideDistance = true;
            }
        }
        // Linear mode: a non-empty page during a recommendation round hides the divider of the
        // current last row and adds one tip row per round. Channel 1 always gets the nearby-cities
        // text, channel 2 gets no tip, and other channels get the same-city text in round 1 and
        // the nearby text after.
        if (list_type == 0) {
            if (data.size() > 0) {
                if (recommend_type > 0) {
                    if (mActiveCommonListAdapter.getCount() > 0) {
                        mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                    if (channel_id == 1 && !isAddRecommendTip) {
                        isAddRecommendTip = true;
                        ActiveCommonListBean rTip = new ActiveCommonListBean();
                        rTip.activity_type = 0;
                        rTip.recommendTip = "更多周边城市活动";
                        mActiveCommonListAdapter.add(rTip);
                    } else if (channel_id != 2 && !isAddRecommendTip) {
                        isAddRecommendTip = true;
                        ActiveCommonListBean rTip = new ActiveCommonListBean();
                        rTip.activity_type = 0;
                        rTip.recommendTip = recommend_type == 1 ? "更多同城活动" : "更多周边城市活动";
                        mActiveCommonListAdapter.add(rTip);
                    }
                }

            } else {
                // An empty page of the channel list marks it complete and starts recommendations.
                // Channel 1 allows one round and other channels allow two; for example, channel 3
                // goes from round 0 to 1 and then to 2, after which an empty page only hides the
                // last divider.
                if (recommend_type == 0) {
                    alreadyRequestAll = true;
                }
                if (channel_id == 1) {
                    if (recommend_type < 1) {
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
            // The page is appended even when empty, which gives the adapter's load-more its
            // response.
            mActiveCommonListAdapter.addAll(data);
        }
        // Grid mode follows the same round limits but adds no tip rows and hides no dividers.
        if (list_type == 1) {
            if (data.size() == 0) {
                if (recommend_type == 0) {
                    alreadyRequestAll = true;
                }
                if (channel_id == 1) {
                    if (recommend_type < 1) {
                        isAddRecommendTip = false;
                        requestRecommend();
                    }
                } else {
                    if (recommend_type < 2) {
                        requestRecommend();
                        isAddRecommendTip = false;
                    }
                }
            }
            mActiveStageListAdapter.addAll(data);
        }

        // For example, with limit 10, a page of 7 rows marks the list complete. The check also
        // runs for recommendation pages, whose later pages are still requested by load-more.
        if (is_limit == 1) {
            alreadyRequestAll = true;
        } else {
            if (data.size() < limit) {
                alreadyRequestAll = true;
            }
        }


        // Ads go into the list that shows: the grid for list type 1, else the linear list.
        RecyclerArrayAdapter<ActiveCommonListBean> listAdapter = list_type == 1 ? mActiveStageListAdapter : mActiveCommonListAdapter;
        // insert_sort counts rows without ads, and getCount minus alreadyInsertAdCount gives that
        // count. For example, 12 rows with 1 ad placed give 11: an ad with slot 5 goes to index 6,
        // slot 11 is appended, and slot 20 waits until alreadyRequestAll before being appended at
        // the end. Each ad is placed at most once.
        if (otherADBeans.size() > 0) {
            for (ActiveADBean otherADBean : otherADBeans) {
                if (!otherADBean.alreadyAdd) {
                    if (otherADBean.insert_sort < listAdapter.getCount() - alreadyInsertAdCount) {
                        ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                        activeCommonListBean.isAd = true;
                        activeCommonListBean.adBean = otherADBean;
                        otherADBean.alreadyAdd = true;
                        int addLocation = otherADBean.insert_sort + alreadyInsertAdCount;
                        listAdapter.insert(activeCommonListBean, addLocation);
                        alreadyInsertAdCount++;
                    } else if (otherADBean.insert_sort == listAdapter.getCount() - alreadyInsertAdCount) {
                        ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                        activeCommonListBean.isAd = true;
                        activeCommonListBean.adBean = otherADBean;
                        otherADBean.alreadyAdd = true;
                        listAdapter.add(activeCommonListBean);
                        alreadyInsertAdCount++;
                    } else {
                        if (alreadyRequestAll) {
                            ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                            activeCommonListBean.isAd = true;
                            activeCommonListBean.adBean = otherADBean;
                            otherADBean.alreadyAdd = true;
                            listAdapter.add(activeCommonListBean);
                            alreadyInsertAdCount++;
                        }
                    }
                }
            }
        }

        // An empty linear list under is_limit 1 counts as complete.
        if (mActiveCommonListAdapter.getCount() == 0) {
            if (is_limit == 1) {
                alreadyRequestAll = true;
            }
        }
    }

    /**
     * A failed page changes no paging state and shows nothing.
     */
    @Override
    public void setActiveListFailed() {

    }

    /**
     * Needs mHomeModulePresenter from initData; the reply arrives in setHomeModule.
     */
    private void requestData() {
        mHomeModulePresenter.getModuleInfo(title_id);
    }

    /**
     * 获取活动
     */
    private void requestActiveData() {
        // Location is read again for each page so a changed city applies. The page number is kept
        // by GetActivePresenter.
        getLatLon();
        mGetActivePresenter.getHomeModelActiveList(channel_id, currentAreaCode, lat, lon, limit);
    }

    /**
     * 获取推荐
     */
    private void requestRecommend() {
        // Starts the next recommendation round and resets the presenter page to 1 before
        // requesting its first page.
        recommend_type++;
        mGetActivePresenter.setCommonPage(1);
        requestRecommendActive();
    }

    /**
     * 获取推荐
     */
    private void requestRecommendActive() {
        // Requests the next page of the current round; the round number tells the presenter which
        // recommendations to return.
        mGetActivePresenter.getRecommendActive(channel_id, currentAreaCode, lat, lon, recommend_type);
    }


    /**
     * Moves the needPlayVideo flag from the last item to the current candidate, provided they
     * differ and the candidate has a video. Adapter positions add the header count; for example,
     * data index 4 with 3 headers refreshes adapter position 7. Any exception is logged and the
     * flags stay as they were.
     */
    private void toPlayVideo() {
        try {
            if (list_type == 0) {
                if (currentPlayPosition < 0 || currentPlayPosition >= mActiveCommonListAdapter.getAllData().size()) {
                    return;
                }
                ActiveCommonListBean playData = mActiveCommonListAdapter.getItem(currentPlayPosition);
                if (currentPlayPosition != lastPlayPosition) {
                    if (!TextUtils.isEmpty(playData.video_url)) {
                        mActiveCommonListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                        mActiveCommonListAdapter.notifyItemChanged(currentPlayPosition + mActiveCommonListAdapter.getHeaderCount());
                        if (lastPlayPosition >= 0) {
                            mActiveCommonListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                            mActiveCommonListAdapter.notifyItemChanged(lastPlayPosition + mActiveCommonListAdapter.getHeaderCount());
                        }
                        lastPlayPosition = currentPlayPosition;
                        WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + mActiveCommonListAdapter.getItem(currentPlayPosition).title);
                    }
                }
            }
            if (list_type == 1) {
                if (currentPlayPosition < 0 || currentPlayPosition >= mActiveStageListAdapter.getAllData().size()) {
                    return;
                }
                ActiveCommonListBean playData = mActiveStageListAdapter.getItem(currentPlayPosition);
                if (currentPlayPosition != lastPlayPosition) {
                    if (!TextUtils.isEmpty(playData.video_url)) {
                        mActiveStageListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                        mActiveStageListAdapter.notifyItemChanged(currentPlayPosition + mActiveStageListAdapter.getHeaderCount());
                        if (lastPlayPosition >= 0) {
                            mActiveStageListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                            mActiveStageListAdapter.notifyItemChanged(lastPlayPosition + mActiveStageListAdapter.getHeaderCount());
                        }
                        lastPlayPosition = currentPlayPosition;
                        WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + mActiveStageListAdapter.getItem(currentPlayPosition).title);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放", e.getMessage());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (mWebView != null) {
            try {
                if (isVisibleToUser) {
                    mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                WillLogger.e(WebViewActivity.class.getSimpleName(), "硬件加速失败");
            }
        }
    }

    /**
     * Refetches the modules only after the tab has loaded once. setHomeModule then restarts
     * paging, and getLatLon reads the new city.
     */
    public void updateCurrentCity() {
        if (visiable) {
            requestData();
        }
    }


    /**
     * Methods called by page scripts through the "Android" object. They run on the WebView's
     * JavaScript thread, not the UI thread, so UI work is posted, and most check isAdded first.
     */
    public class ModelJS {
        private Context context;

        public ModelJS(Context obj) {
            this.context = obj;
        }

        @JavascriptInterface
        public void openwebview(final String url) {
            if (!TextUtils.isEmpty(url)) {
                if (!isAdded()) {
                    return;
                }
                WebViewActivity.startFromOutside(requireActivity(), url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        @JavascriptInterface
        public void copy(final String content) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    CopyUtils.copyTextToClipBoard(requireActivity(), content, "已复制");
                }
            });
        }

        @JavascriptInterface
        public void openNewWebView(final String url) {
            if (!TextUtils.isEmpty(url)) {
                if (!isAdded()) {
                    return;
                }
                WebViewActivity.startFromOutside(requireActivity(), url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        @JavascriptInterface
        public void openAlertView(final String title, final String message, final String cancelTitle, final String confimTitle, final String actionCode, final String webUrl) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (actionCode.equals("goto_searchVC")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(
                                title, message, confimTitle, cancelTitle
                        ));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
                            }
                        });
                        dlg.show();
                    }

                    if (actionCode.equals("goto_web")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(
                                title, message, confimTitle, cancelTitle
                        ));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                // Uses the Context given to this bridge at construction, the
                                // fragment's activity from initData.
                                WebViewActivity.startFromInside(context, webUrl, "", "");
                            }
                        });
                        dlg.show();
                    }

                    if (actionCode.equals("goto_none")) {
                        CommonPromptDialog promptDialog = new CommonPromptDialog();
                        promptDialog.initData(new CommonPromptDialog.InitBean(title, message, confimTitle));
                        promptDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void touchmove(int dy) {

        }

        @JavascriptInterface
        public void shareImg(final String result) {
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareBitmapDlg(result);
                }
            });
        }

        @JavascriptInterface
        public void shareclick(final String json) {
            if (!TextUtils.isEmpty(json)) {
                mH5Share = WillJsonParseUtils.fromJson(json, H5ShareBean.class);
                if (mH5Share != null) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            showShareUrlDlg();
                        }
                    });

                }
            }
        }

        @JavascriptInterface
        public void pageLoadFinished() {

        }

        @JavascriptInterface
        public void downloadFiles(final int type, final String shareImgStr, final String url) {
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDownloadType = type;
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    if (mDownloadType == 2) {
                        mDownloadUrl = shareImgStr;
                        reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        EventBus.getDefault().post(new DownloadFilesEvent(type, shareImgStr, url));

                    }
                }
            });
        }

        @JavascriptInterface
        public void setBgImg(String url) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    HomeModuleListBean homeModuleListBean = new HomeModuleListBean();
                    homeModuleListBean.img = url;
                    topBannerList.add(homeModuleListBean);
                    loadTopBgImg();
                }
            });
        }

        @JavascriptInterface
        public void searchCompany() {
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
        }

        @JavascriptInterface
        public void refresh() {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            refreshWebView();
        }

        @JavascriptInterface
        public void openCompany(int id) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity", new StartRunGroupDetailActivity(id));
        }

        @JavascriptInterface
        public void openWeChatKeFu(String url) {
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenWeChatCorpUtils.openWeChatCorp(requireActivity(), url);
                }
            });
        }
    }

    /**
     * Called once every requested permission is granted. A pending type 2 image is decoded from
     * Base64, saved to the gallery and cleared, with a toast for success or failure; without one,
     * only the failure toast shows.
     */
    public void requestPermissionSuccess() {
        if (mDownloadType == 2 && !TextUtils.isEmpty(mDownloadUrl)) {
            if (!isAdded()) {
                return;
            }
            boolean save = SaveBitmapToPhoto.saveImageToGallery(requireContext(), SaveBitmapToPhoto.base64ToBitmap(mDownloadUrl));
            if (save) {
                ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "保存到相册失败");
            }
            mDownloadUrl = null;
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }
    }

    /**
     * Debounced. Decoding sits inside the try so bad Base64 is logged instead of crashing, and the
     * dialog is built with share type 2 around the bitmap.
     */
    private void showShareBitmapDlg(String result) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        try {
            Bitmap bitmap = SaveBitmapToPhoto.base64ToBitmap(result);
            NewShareBean shareBean = new NewShareBean(2, bitmap);
            if (!isAdded()) {
                return;
            }
            mShareBitmapDialog = new NewShareDialog(requireActivity(), shareBean);
            mShareBitmapDialog.show();

        } catch (Exception e) {
            WillLogger.e("showShareBitmapDlg", "分享失败");
            WillLogger.e("分享图片", "数据异常" + e.getMessage());
        }
    }

    /**
     * Debounced. A missing share object or title shows a failure toast; otherwise a type 1 link
     * share is built from title, content, icon and link.
     */
    private void showShareUrlDlg() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (mH5Share == null || mH5Share.title == null) {
            WillLogger.e("showShareUrlDlg", "分享失败");
            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
            return;
        }
        NewShareBean shareBean = new NewShareBean(1, mH5Share.title, mH5Share.content, mH5Share.icon, mH5Share.link);
        if (!isAdded()) {
            return;
        }
        mShareUrlDialog = new NewShareDialog(requireActivity(), shareBean);
        mShareUrlDialog.show();
    }

}
