package com.calvoria.home.train.main.today;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.main.MainHomeFragment;
import com.calvoria.home.train.main.today.bean.AddHealthStepBean;
import com.calvoria.home.train.main.today.bean.PickIntegralResultBean;
import com.calvoria.home.train.main.today.presenter.AddHealthStepPresenter;
import com.calvoria.home.train.main.today.presenter.PickTaskRewardPresenter;
import com.calvoria.home.train.main.today.presenter.TaskRewardPresenter;
import com.calvoria.home.train.main.today.view.IAddHealthStep;
import com.calvoria.home.train.main.today.view.IPickTaskReward;
import com.calvoria.home.train.main.today.view.ITaskReward;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.active.StageActiveListAdapter;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.adapter.CommonTopBannerAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.HomeStepCustomBean;
import com.calvoria.zbase.bean.HomeStepResBean;
import com.calvoria.zbase.bean.HomeUnReadEventBus;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.bean.ThirdHealthStep;
import com.calvoria.zbase.bean.ThirdRunBindBean;
import com.calvoria.zbase.bean.eventbus.AddRecordsEvent;
import com.calvoria.zbase.bean.eventbus.AddStepFinishEvent;
import com.calvoria.zbase.bean.eventbus.ChangeBannerStateEvent;
import com.calvoria.zbase.bean.eventbus.ChangeToActiveTabEvent;
import com.calvoria.zbase.bean.eventbus.EventHideSkeleton;
import com.calvoria.zbase.bean.eventbus.FreshStepCardThemeEvent;
import com.calvoria.zbase.bean.eventbus.OpenStepThemeEvent;
import com.calvoria.zbase.bean.eventbus.PickInteralEvent;
import com.calvoria.zbase.bean.eventbus.RefreshLocalRecordsEvent;
import com.calvoria.zbase.bean.eventbus.RestoreWeChatStepEvent;
import com.calvoria.zbase.bean.eventbus.StepCardThemeShowEvent;
import com.calvoria.zbase.data.StartAccountActivity;
import com.calvoria.zbase.data.StartDataSourceActivity;
import com.calvoria.zbase.data.StartLocalRecordsActivity;
import com.calvoria.zbase.data.StartStepCardThemeActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpaceItemDecoration;
import com.calvoria.zbase.run.thirdrunbind.IThirdRunBindView;
import com.calvoria.zbase.run.thirdrunbind.ThirdRunBindPresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.CheckOtherHealthApp;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.IntentUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.OpenNoSleepUtil;
import com.calvoria.zbase.utils.RandomUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.ViewGrayUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.commontopbanner.CommonTopBanner;
import com.calvoria.zbase.widget.commontopbanner.HomeModulePresenter;
import com.calvoria.zbase.widget.commontopbanner.IHomeModuleView;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog2;
import com.calvoria.zbase.widget.dialog.WechatStepTipDialog1;
import com.calvoria.zbase.widget.dialog.WechatStepTipDialog2;
import com.calvoria.zbase.widget.dialog.WechatStepTipDialog3;
import com.calvoria.zbase.widget.guideview.HomeStepCardGuideView;
import com.calvoria.zbase.widget.homeviews.HomeAdHListView;
import com.calvoria.zbase.widget.homeviews.HomeAdView;
import com.calvoria.zbase.widget.homeviews.HomeAiView;
import com.calvoria.zbase.widget.homeviews.HomeDaZiView;
import com.calvoria.zbase.widget.homeviews.HomeMenuView;
import com.calvoria.zbase.widget.homeviews.HomeMenuView2;
import com.calvoria.zbase.widget.homeviews.HomeOtherTrainView;
import com.calvoria.zbase.widget.homeviews.HomeShopChannelView;
import com.calvoria.zbase.widget.homeviews.HomeShopThemeView;
import com.calvoria.zbase.widget.homeviews.HomeTrainView;
import com.calvoria.zbase.widget.homeviews.HomeVenueView;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopBean;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class TodayFragment extends BaseLazyFragment implements IAddHealthStep, View.OnClickListener, ITaskReward,
        IPickTaskReward, IHomeModuleView, IGetActiveView, IThirdRunBindView {

    /**
     * Besides pull-to-refresh, this layout serves as the main-thread handler for nearly every post
     * and postDelayed in the fragment. init shifts its top margin down.
     */
    private SmartRefreshLayout mRefreshlayout;
    private RecyclerView rvList;
    private ImageView ivTopBg;

    //积分领取和双倍积分
    private int task_id = 0;
    /**
     * Gold amount from the last claim result. It is multiplied by multi to give the figure shown
     * in the video dialog, and both values are sent to taskDoubleReward once the ad has been
     * watched.
     */
    private int receive_gold = 0;
    private int multi = 0;


    //----步数
    private boolean showStepSuccessFlg;
    /**
     * Device steps plus treadmill steps, capped by setMaxLimitStep. This value is compared against
     * a restored WeChat value but is not one of the candidates for upload.
     */
    private int mTotalStep;
    /**
     * Read from the step service in getStepCount and clamped to 0..98800.
     */
    private int mPhoneStep;
    /**
     * Accepted WeChat steps, persisted under "wechat_step". The value only changes after the user
     * confirms WeChatStepTipDialog2, and restoreStep resets it at a day change.
     */
    private int mWechatStep;
    /**
     * Raw value delivered by RestoreWeChatStepEvent. checkWechatStepData compares it before it can
     * become mWechatStep.
     */
    private int mTempWechatStep;
    /**
     * Reloaded from SharedPreferences on every onResume. An empty value makes openMiniProgram show
     * the bind-account dialog instead of launching the mini program.
     */
    private String wxOpenid = "";
    private String wxUnionid = "";
    /**
     * Unionid reported together with a restored WeChat step count. If it differs from wxUnionid,
     * the restore is rejected.
     */
    private String minUnionid = "";
    /**
     * Last step count confirmed by the server, cached under KEY_TODAY_CURRENT_STEP so that it
     * survives restarts within the same day.
     */
    private int mServerStep;
    /**
     * True when the activity-recognition permission is missing on Android Q and later. While it is
     * true, the step card's refresh button asks for the permission instead of reading steps.
     */
    private boolean needShowPermission;
    /**
     * Set by RestoreWeChatStepEvent so that the next onResume runs checkWechatStepData instead of
     * calcSteps. The check clears it when it starts.
     */
    private boolean isRestoreWechat;
    private int mTreadmillIncreasedStep;
    /**
     * Step count from the third-party health pull, set in setOtherHealthApp and capped at
     * mMaxStepLimit.
     */
    private int mThirdPlatfromStep;
    /**
     * Last value the server accepted, persisted as LAST_SEND_STEP. It is included in the max in
     * getStepCount so that an upload never goes below a number already confirmed.
     */
    private int mLastSendStep;
    /**
     * Milliseconds of the last server request_time. getStepCount uses it to detect a day change,
     * and sendStepToServer uses it to throttle uploads.
     */
    private long mLastSendStepTime;
    /**
     * Set only by setBinds. It decides whether getStep first pulls third-party steps before
     * reading the service.
     */
    private boolean hasOtherHealthApp;
    /**
     * Binder proxy to the step service. It stays null until onServiceConnected runs, and while it
     * is null getStepCount goes to the permission/binding path.
     */
    private ISportStepInterface iSportStepInterface;
    private ServiceConnection mServiceConnection;
    private boolean isFirstInit;//是否是首次初始化，用以首次强制上传
    /**
     * Cap applied to the total, WeChat and third-party steps and to the step shown on the banner.
     * mPhoneStep is clamped to the same literal value.
     */
    private  int mMaxStepLimit = 98800;
    /**
     * 是否能发送步数请求，避免服务器同时接收多次请求。请求返回后重置为true
     */
    private boolean isCanSendStep;


    /**
     * Reused across calls, so only one unionid-mismatch dialog is ever shown at a time.
     */
    private WechatStepTipDialog1 mWechatStepTipDialog1;
    /**
     * Replaced for each abnormal-step response. showingStepError prevents a second one while the
     * first is open.
     */
    private WechatStepTipDialog1 mWechatStepTipDialog2;

    //-----权限提醒
    private TextView m_sport_record_upload;
    /**
     * These three buttons and their rows exist only after the tips header view has been inflated,
     * so the code that touches them checks for null first.
     */
    private TextView step_permission_upload;
    private TextView huawei_permission_upload;
    private RelativeLayout m_rl_sport_record;
    private TextView m_sport_record_text;
    private TextView tvUnReadTip1;

    private RelativeLayout rl_step_permission;
    private RelativeLayout rl_huawei_permission;
    /**
     * Gives access to locally stored sport records that have not been uploaded yet.
     * getLocalRecordsCount counts them.
     */
    private SportRecordDataDao mSportRecordDataDao;
    /**
     * Read from the fragment arguments and sent with every getModuleInfo request.
     */
    private int title_id;


    //--------banner
    private CommonTopBanner mCommonTopBanner;
    /**
     * Step card page with type 999, built in initBanner. hasAddStepBanner ensures it is put at
     * index 0 of topBannerList only once per module load.
     */
    private HomeModuleListBean mStepBanner;//步数栏
    /**
     * Replaced by the mark_arr of the x_type 0 module in setHomeModule. Index 0 is then the step
     * card, and positions here match the keys of blurBmpMap.
     */
    private List<HomeModuleListBean> topBannerList;//滚动栏

    /**
     * Created fresh for each doubled-reward attempt and destroyed, then set to null, once the ad
     * is closed, abandoned or fails.
     */
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;
    /**
     * Last cache state reported by the ad helper: 0 means not ready, 1 means playable and 3
     * abandons the attempt. checkShowVideoAD acts only on values greater than 0.
     */
    private int adPrepareLoadState;//广告资源加载状态
    /**
     * Set when the VideoADCachedDialog countdown finishes. Both this flag and a positive
     * adPrepareLoadState are needed before the ad is shown.
     */
    private boolean adCountDownState;//倒计时状态
    /**
     * Set when the reward video has been watched to the end. closeRewardVideo requests the doubled
     * reward only while it is true, then clears it.
     */
    private boolean completeState;//完播状态


    /**
     * Header row factories. createHeaders rebuilds all of them for each module list, and each one
     * inflates its view only when the adapter asks for it.
     */
    private RecyclerArrayAdapter.ItemView headerTopBannerView;
    private RecyclerArrayAdapter.ItemView headerOthersTipView;
    private RecyclerArrayAdapter.ItemView headerMoreActiveView;
    private RecyclerArrayAdapter.ItemView headerMenuView;
    private RecyclerArrayAdapter.ItemView headerMenuView2;
    private RecyclerArrayAdapter.ItemView headerDaziView;
    private RecyclerArrayAdapter.ItemView headerOtherTrainView;
    private RecyclerArrayAdapter.ItemView headerAiView;
    private RecyclerArrayAdapter.ItemView headerTrainView;
    private RecyclerArrayAdapter.ItemView headerShopChannelView;
    private RecyclerArrayAdapter.ItemView headerShopThemeView;
    private RecyclerArrayAdapter.ItemView headerVenueView;
    private RecyclerArrayAdapter.ItemView headerAdView;
    private RecyclerArrayAdapter.ItemView headerAdHListView;

    private TextView tvActiveMoreTitle;
    private TextView tvSeeActiveMore;
    private LinearLayout llTodayViews;
    /**
     * Height of the first real activity row, measured once. While it is 0 the scroll listener
     * never picks a video to autoplay.
     */
    private int itemHeight;

    /**
     * Absolute top offset of adapter position 0. It sets the top-bar alpha and is sent to the
     * parent in ChangeTopScrollEventBus.
     */
    private int mScrollY;//滑动的距离
    private TextView tvTopBg;

    private HomeStepResBean homeStepResBean;
    private HomeStepCustomBean customBean;

    private ActiveCommonListAdapter mActiveCommonListAdapter;
    private StageActiveListAdapter mActiveStageListAdapter;

    private AddHealthStepPresenter mAddHealthStepPresenter;
    private TaskRewardPresenter mTaskRewardPresenter;
    private PickTaskRewardPresenter mPickTaskRewardPresenter;

    /**
     * Taken from the active-list module's mark_obj. Channel 1 allows one recommendation tier and
     * most others allow two; channel 2 never gets a recommendation tip row.
     */
    private int channel_id;

    private double lat;
    private double lon;

    private GetActivePresenter mGetActivePresenter;
    private HomeModulePresenter mHomeModulePresenter;
    private ThirdRunBindPresenter mThirdRunBindPresenter;
    private List<HomeModuleResultBean> mHomeModuleList;
    /**
     * Becomes true once inVisiableLoad has run. initData and updateCurrentCity request module data
     * only after that.
     */
    private boolean visiable;
    /**
     * Mirrors setUserVisibleHint. Both the scroll broadcast and the theme guide require it.
     */
    private boolean isVisibleToUser;
    /**
     * True while the step-card theme guide is pending or on screen. During that time banner
     * autoplay is held stopped.
     */
    private boolean hasShowTheme;
    /**
     * Ensures that at most one recommendation tip row is added for each recommendation round.
     */
    private boolean isAddRecommendTip;
    /**
     * Guards the step card so it is prepended to topBannerList only once. setHomeModule clears it
     * when the banner list is replaced.
     */
    private boolean hasAddStepBanner;
    /**
     * Once true, load-more asks for recommendations instead of the next regular page, and unplaced
     * ads are appended at the end.
     */
    private boolean alreadyRequestAll;
    /**
     * Delivered by StepCardThemeShowEvent. If it is still true when the banner header is inflated,
     * the guide is shown from there.
     */
    private boolean showingGuide;
    private boolean showingStepError;
    private HomeModuleResultBean moduleAiData;
    private HomeModuleResultBean moduleTrainData;
    private HomeModuleResultBean moduleShopChannelData;
    private HomeModuleResultBean modelVenueData;
    private HomeModuleResultBean moduleAdData;
    private HomeModuleResultBean moduleAdHData;
    private HomeModuleResultBean moduleMenuData;
    private HomeModuleResultBean moduleMenu2Data;
    private HomeModuleResultBean moduleActiveData;
    private String uid;
    /**
     * 0 selects the linear list with ActiveCommonListAdapter. 1 selects the two-column staggered
     * grid with StageActiveListAdapter.
     */
    private int list_type;
    /**
     * 0 means regular pages. Each call to requestRecommend moves to the next tier and requests
     * page 1 of it.
     */
    private int recommend_type;
    /**
     * Number of ad rows already placed in the list. Subtracting it from the adapter count gives
     * the number of activity rows, which is what insert_sort is measured against.
     */
    private int alreadyInsertAdCount;//已经插入的广告
    /**
     * Ads that go inside the list, collected from x_type 6 / detail_type 2 modules and sorted.
     * Each ad's alreadyAdd flag keeps it from being placed twice across pages.
     */
    private List<ActiveADBean> otherADBeans;
    private int is_hide_title;
    /**
     * A value of 1 means the server gives a single fixed batch, so load-more fetches nothing
     * further.
     */
    private int is_limit;
    /**
     * Page size from the module. A page that returns fewer items than this marks the list as
     * complete.
     */
    private int limit;
    private String currentAreaCode;
    private VideoADCachedDialog mVideoADCachedDialog;
    /**
     * Data index of the row chosen for playback, not counting headers. The scroll listener updates
     * it, and toPlayVideo acts on it when scrolling stops.
     */
    private int currentPlayPosition;
    /**
     * Data index of the row currently flagged to play. -1 means none, and setHomeModule resets it
     * to -1.
     */
    private int lastPlayPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today;
    }

    /**
     * Returns the offset last computed in onScrolled. If position 0 has scrolled out of view, the
     * value stays at what it was when position 0 was last seen.
     */
    public int getScrollY() {
        return mScrollY;
    }

    /**
     * Marks the fragment as visible-loaded. From then on, initData and updateCurrentCity may call
     * requestData themselves.
     */
    @Override
    public void inVisiableLoad() {
        visiable = true;
        requestData();
    }

    /**
     * Starts the two requests that run independently. The module list comes back in setHomeModule,
     * and the third-party step pull comes back in setOtherHealthApp or setOtherHealthAppFailed,
     * both of which continue into updateStep.
     */
    private void requestData() {
        mHomeModulePresenter.getModuleInfo(title_id);
        getStepFromOtherHealthApp();
    }


    /**
     * Binds the static views. With no root view the app is relaunched instead of continuing
     * without one.
     */
    @Override
    public void init() {
        try {
            if (getView() == null) {
                ActivityUtils.relaunchApp();
                return;
            }
            if (BaseApplication.instance().getNeedViewGray()) {
                ViewGrayUtils.setViewGray(mRootView);
            }
            mRefreshlayout = getView().findViewById(R.id.reshlayout);
            ivTopBg = getView().findViewById(R.id.ivTopBg);
            tvTopBg = getView().findViewById(R.id.tvTopBg);
            rvList = getView().findViewById(R.id.rvList);
            // Two spans, with margin_14 and margin_10 passed as the spacing values, so the same
            // decoration serves both the linear layout and the grid.
            StaggeredGridSpaceItemDecoration mSpaceItemDecoration = new StaggeredGridSpaceItemDecoration(2, getContext().getResources().getDimensionPixelSize(R.dimen.margin_14), getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
            rvList.addItemDecoration(mSpaceItemDecoration);
            // Pushes the refresh layout below the status bar plus margin_80. For example, with a
            // 72 px status bar and margin_80 at 240 px the list starts 312 px from the top.
            int offsetHeight = StatusBarUtils.getStatusBarHeight(requireContext()) + getResources().getDimensionPixelSize(R.dimen.margin_80);
            ((RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams()).topMargin = offsetHeight;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("首页",e.getMessage());
        }
    }

    /**
     * Reads the arguments and creates the presenters before anything can call back into them.
     * Failures inside the try block are only logged, while the active-list presenter and location
     * are set up after it regardless of those failures.
     */
    @Override
    public void initData() {
        try {
            WillLogger.d("打开页面顺序","3");
            // If the arguments are missing, this line throws, and everything after it in the try
            // block is skipped.
            title_id = getArguments().getInt("title_id");
            homeStepResBean = getArguments().getParcelable("HomeStepResBean");
            customBean = getArguments().getParcelable("HomeStepCustomBean");
            mStepBanner = new HomeModuleListBean();
            topBannerList = new ArrayList<>();
            // Created before any banner image can load, because loadTopBgImg and the page-change
            // listener both read this map.
            blurBmpMap = new HashMap<>();
            uid = SharedPreferencesUtil.getInstance().getString("UID", "0");
            otherADBeans = new ArrayList<>();
            mAddHealthStepPresenter = new AddHealthStepPresenter(this);
            mTaskRewardPresenter = new TaskRewardPresenter(this);
            mPickTaskRewardPresenter = new PickTaskRewardPresenter(this);
            EventBusUtil.registerEventBus(this);
            mSportRecordDataDao = DatabaseManager.getInstance().getSportRecordDataDao();
            // The first upload after creation skips the time throttle in sendStepToServer.
            isFirstInit = true;
            isCanSendStep = true;
            mHomeModulePresenter = new HomeModulePresenter(this);
            mThirdRunBindPresenter = new ThirdRunBindPresenter(this);
            // If inVisiableLoad has already run, data is requested here.
            if (visiable) {
                requestData();
            }


            // The linear list adapter, which load-more and the scroll logic use when list_type is
            // 0.
            mActiveCommonListAdapter = new ActiveCommonListAdapter(getContext(), 8);
            mActiveCommonListAdapter.setNoMore(R.layout.view_common_nomore);

            mActiveStageListAdapter = new StageActiveListAdapter(getContext());
            mActiveStageListAdapter.setNoMore(R.layout.view_common_nomore);

            // With no item animator, the notifyItemChanged calls toPlayVideo makes when switching
            // the playing row rebind the row without an animation.
            rvList.setItemAnimator(null);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("首页",e.getMessage());
        }
        mGetActivePresenter = new GetActivePresenter(this);
        getLatLon();
        alreadyRequestAll = false;
    }

    /**
     * 获取定位经纬度，使用选择城市时以选择城市为准
     */
    private void getLatLon() {
        // If neither location is available, lat, lon and currentAreaCode keep whatever they held
        // before.
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
        if (currentLocation != null) {
            lat = currentLocation.lat;
            lon = currentLocation.lon;
            currentAreaCode = currentLocation.id;
        }
        if (BaseApplication.instance().isUseSelectedCity() && selectedLocation != null) {
            lat = selectedLocation.lat;
            lon = selectedLocation.lon;
            currentAreaCode = selectedLocation.id;
        }
    }

    /**
     * Reads the location again on every page, so a city change takes effect on the next load-more.
     */
    private void requestActiveData() {
        getLatLon();
        mGetActivePresenter.getHomeModelActiveList(channel_id, currentAreaCode, lat, lon, limit);
    }

    /**
     * Moves to the next recommendation tier and resets paging to page 1 of it. setActiveList
     * decides how many tiers a channel gets.
     */
    private void requestRecommend() {
        recommend_type++;
        mGetActivePresenter.setCommonPage(1);
        requestRecommendActive();
    }

    /**
     * Requests the current page of the current recommendation tier. It is called for load-more
     * once alreadyRequestAll is true.
     */
    private void requestRecommendActive() {
        mGetActivePresenter.getRecommendActive(channel_id, currentAreaCode, lat, lon, recommend_type);
    }


    /**
     * Creates one ItemView per header kind. Each onCreateView reads the module field that
     * setHomeModule assigns (moduleMenuData, moduleAdHData and so on), so those fields must be set
     * before the adapter inflates the header.
     */
    private void createHeaders() {
        if (headerTopBannerView != null) {
            headerTopBannerView = null;
        }
        headerTopBannerView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======1");
                // Inflated without a parent, so the banner's height is set afterwards in code
                // rather than taken from layout params.
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_top_banner, null);
                mCommonTopBanner = view.findViewById(R.id.mBanner);
                // Runs after layout. It sizes the banner to 0.565 of the width inside margin_14 on
                // both sides. For example, a 1080 px screen with a 42 px margin gives (1080 − 84)
                // × 0.565 = 562 px.
                mRefreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) mCommonTopBanner.getLayoutParams();
                        tvParams.height = (int) (0.565f * (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_14) * 2));
                        mCommonTopBanner.setLayoutParams(tvParams);

                        // A guide request that arrived before the banner existed is carried out
                        // now that the banner exists.
                        if (showingGuide) {
                            showStepCardThemeTip();
                        }
                    }
                });
                mCommonTopBanner.setOnBannerPageChangeListener(new CommonTopBanner.OnBannerPageChangeListener() {
                    @Override
                    public void onPageChange(int position) {
                        // Bitmaps are blurred asynchronously. A page whose bitmap is not ready yet
                        // leaves the previous background in place.
                        if (blurBmpMap.get(position) != null) {
                            ivTopBg.setImageBitmap(blurBmpMap.get(position));
                        }
                    }
                });
                mCommonTopBanner.setOnTopBannerClick(new CommonTopBannerAdapter.OnTopBannerClick() {
                    @Override
                    public void onPopClick(TaskRewardPopListBean listBean) {
                        // Remembers the task being claimed so that a later doubled reward goes to
                        // the same task.
                        task_id = listBean.task_id;
                        mPickTaskRewardPresenter.pickTaskReward(listBean.task_id, listBean.gold_switch);
                    }

                    @Override
                    public void onRestoreWeChatStep() {
                        openMiniProgram();
                    }

                    @Override
                    public void onStepCardClick(boolean isTheme) {
                        if (isTheme) {
                            openStepTheme();
                        } else {
                            WillUriRouter.startAct(getLifecycleActivity(), "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                        }
                    }

                    @Override
                    public void onStepRefreshClick() {
                        // A refresh started by the user sets this flag so that a success or
                        // throttle toast is shown once.
                        showStepSuccessFlg = true;
                        if (needShowPermission) {
                            requestStepPermission();
                        } else {

                            // With the permission already handled, this reads and uploads steps.
                            getStep();
                        }
                    }
                });
                // The banner view now exists, so the step card can be added and banner data pushed
                // into it.
                initBanner();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======2-TopBanner");
            }
        };

        if (headerOthersTipView != null) {
            headerOthersTipView = null;
        }
        headerOthersTipView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======3");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_today_othes_tip, null);
                m_rl_sport_record = view.findViewById(R.id.rl_sport_record);
                m_sport_record_text = view.findViewById(R.id.sport_record_text);
                m_sport_record_upload = view.findViewById(R.id.sport_record_upload);
                tvUnReadTip1 = view.findViewById(R.id.tvUnReadTip1);

                rl_step_permission = view.findViewById(R.id.rl_step_permission);
                step_permission_upload = view.findViewById(R.id.step_permission_upload);
                rl_huawei_permission = view.findViewById(R.id.rl_huawei_permission);
                huawei_permission_upload = view.findViewById(R.id.huawei_permission_upload);

                // Runs on every inflation of the tips header, because the rows it shows or hides
                // belong to this view.
                checkOtherHealthApp();
                otherPermissionBtnOnClick();

                // Shows the pending-upload row and its count as soon as the header is inflated.
                getLocalRecordsCount();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======4-OthersTip");

            }
        };

        if (headerMenuView != null) {
            headerMenuView = null;
        }
        headerMenuView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======5");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeMenuView mMenuView = new HomeMenuView(requireContext());
                llViews.addView(mMenuView);
                // Reads the data of the x_type 1 module, which setHomeModule stores before adding
                // this header.
                mMenuView.setMenuData(moduleMenuData.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======6-MenuView");

            }
        };

        if (headerMenuView2 != null) {
            headerMenuView2 = null;
        }
        headerMenuView2 = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======7");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeMenuView2 mMenuView2 = new HomeMenuView2(getContext());
                llViews.addView(mMenuView2);
                mMenuView2.setMenuData(moduleMenu2Data.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======8-MenuView2");

            }
        };

        if (headerAdHListView != null) {
            headerAdHListView = null;
        }
        headerAdHListView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======9");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAdHListView mAdView = new HomeAdHListView(getContext());
                // requireParentFragment must return a MainHomeFragment, otherwise the cast throws.
                // The horizontal ad list is given that fragment's view pager.
                mAdView.setParentViewPager(((MainHomeFragment) requireParentFragment()).getParentViewPager());
                mAdView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), getResources().getDimensionPixelSize(R.dimen.margin_12), getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                llViews.addView(mAdView);
                mAdView.setAdData(moduleAdHData.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======10");

            }
        };

        if (headerAiView != null) {
            headerAiView = null;
        }
        headerAiView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======11");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAiView mMenuView = new HomeAiView(getContext());
                llViews.addView(mMenuView);
                mMenuView.setAiData(moduleAiData);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======12");

            }
        };

        if (headerTrainView != null) {
            headerTrainView = null;
        }
        headerTrainView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======13");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeTrainView mHomeTrainView = new HomeTrainView(getContext());
                llViews.addView(mHomeTrainView);
                mHomeTrainView.setHomeTrainData(moduleTrainData);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======14");

            }
        };

        if (headerOtherTrainView != null) {
            headerOtherTrainView = null;
        }
        headerOtherTrainView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======15");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeOtherTrainView mOtherTrainView = new HomeOtherTrainView(getContext());
                llViews.addView(mOtherTrainView);
                // The other-training view loads its own data, so this header needs no module
                // field.
                mOtherTrainView.getOtherTrainData();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======16");

            }
        };

        if (headerShopChannelView != null) {
            headerShopChannelView = null;
        }
        headerShopChannelView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======17");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeShopChannelView mHomeShopChannelView = new HomeShopChannelView(getContext());
                llViews.addView(mHomeShopChannelView);
                // Gives the x_type 5 module to the view, which makes its own shop request.
                mHomeShopChannelView.requestShop(moduleShopChannelData);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======18");

            }
        };

        if (headerShopThemeView != null) {
            headerShopThemeView = null;
        }
        headerShopThemeView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======19");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeShopThemeView mHomeShopChannelView = new HomeShopThemeView(getContext());
                llViews.addView(mHomeShopChannelView);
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
                HomeVenueView mHomeTrainView = new HomeVenueView(getContext());
                // Venue data is set before the view is attached.
                mHomeTrainView.setVenueData(modelVenueData);
                llViews.addView(mHomeTrainView);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======20");

            }
        };

        if (headerAdView != null) {
            headerAdView = null;
        }
        headerAdView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======21");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAdView mAdView = new HomeAdView(getContext());
                llViews.addView(mAdView);
                mAdView.setNeedShowTitle(true);
                // Ad module with a title, passed 15 as the second argument.
                mAdView.setAdData(moduleAdData, 15);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======22");

            }
        };

        if (headerAdHListView != null) {
            headerAdHListView = null;
        }
        headerAdHListView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======23");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_home_model_common, null);
                LinearLayout llViews = view.findViewById(R.id.llViews);
                HomeAdHListView mAdView = new HomeAdHListView(getContext());
                mAdView.setParentViewPager(((MainHomeFragment) requireParentFragment()).getParentViewPager());
                mAdView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), getResources().getDimensionPixelSize(R.dimen.margin_12), getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                llViews.addView(mAdView);
                mAdView.setAdData(moduleAdHData.mark_arr);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======24");

            }
        };

        if (headerMoreActiveView != null) {
            headerMoreActiveView = null;
        }
        headerMoreActiveView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                System.out.println("=========重构=======25");
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_today_model_active_more, null);
                llTodayViews = view.findViewById(R.id.llTodayViews);
                tvSeeActiveMore = view.findViewById(R.id.tvSeeActiveMore);
                tvActiveMoreTitle = view.findViewById(R.id.tvActiveMoreTitle);
                // Title text from the x_type 2 module.
                tvActiveMoreTitle.setText(moduleActiveData.title);
                tvSeeActiveMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "See more" posts the current channel_id in ChangeToActiveTabEvent.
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
                HomeDaZiView mHomeDaZiView = new HomeDaZiView(requireContext());
                llViews.addView(mHomeDaZiView);
                // The view starts its own data request.
                mHomeDaZiView.requestData();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                System.out.println("=========重构=======28");

            }
        };
    }

    /**
     * Wires pull-to-refresh, load-more for both adapters and the scroll listener. Any exception
     * during this setup is only logged.
     */
    @Override
    public void initEvent() {
        try {
            mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The indicator is closed after one second no matter whether the requests
                    // below have finished.
                    refreshLayout.finishRefresh(1000);
                    WillLogger.e("WillGo-步数上传", "onRefresh");
                    showStepSuccessFlg = true;
                    // A pull re-reads steps, refreshes the reward card and reloads the module
                    // list, which rebuilds all headers and the activity list.
                    getStep();
                    getReward();
                    mHomeModulePresenter.getModuleInfo(title_id);
                }
            });
            mActiveCommonListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // With is_limit 1 nothing more is requested and the adapter is only given
                    // add(null). Otherwise alreadyRequestAll chooses between the next regular page
                    // and the next recommendation page.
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
            // The grid adapter's load-more, with the same branching as the linear one.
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
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        if (!isAdded()) {
                            return;
                        }
                        if (list_type == 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            View firstVisibleItemView = layoutManager.findViewByPosition(0);
                            if (firstVisibleItemView != null) {
                                int itemTop = firstVisibleItemView.getTop();
                                // Position 0 is the first header. Its top is negative once it has
                                // scrolled, so the absolute value is the scrolled distance.
                                mScrollY = Math.abs(itemTop);
                            }

                            int topDp = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                            // Alpha is the scrolled distance divided by margin_10. For example,
                            // with margin_10 at 30 px, a 15 px scroll gives alpha 0.5.
                            float percent = mScrollY / (topDp * 1.0f);
                            tvTopBg.setAlpha(percent);
                            changeParentViews();

                            Rect bound = new Rect();
                            recyclerView.getGlobalVisibleRect(bound);

                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            // Midpoint of the visible adapter range minus the header rows, which
                            // converts it to a data index. For example, visible positions 3..9
                            // with 4 headers give 6 − 4 = 2.
                            int middlePosition = (firstVisibleItem + lastVisibleItem) / 2 - mActiveCommonListAdapter.getHeaderCount();

                            if (middlePosition >= 0) {
                                // Measured only once, using the first data item with activity_id >
                                // 0, and never recalculated after that.
                                if (itemHeight == 0) {
                                    View itemView;
                                    for (int i = 0; i < mActiveCommonListAdapter.getAllData().size(); i++) {
                                        if (mActiveCommonListAdapter.getAllData().get(i).activity_id > 0) {
                                            itemView = rvList.getChildAt(i);
                                            if (itemView != null) {
                                                itemHeight = itemView.getHeight();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            if (itemHeight > 0 && middlePosition >= 0) {
                                // Only a row that has a video becomes the candidate. Other rows
                                // leave the previous candidate in place.
                                if (!TextUtils.isEmpty(mActiveCommonListAdapter.getItem(middlePosition).video_url)) {
                                    currentPlayPosition = middlePosition;
                                }
                            }

                            if (middlePosition >= 0) {
                                WillLogger.d("middlePosition", middlePosition + "，title，" + mActiveCommonListAdapter.getItem(middlePosition).title);
                            }

                        }
                        if (list_type == 1) {
                            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                            View firstVisibleItemView = layoutManager.findViewByPosition(0);
                            if (firstVisibleItemView != null) {
                                int itemTop = firstVisibleItemView.getTop();
                                mScrollY = Math.abs(itemTop);
                            }

                            int topDp = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                            float percent = mScrollY / (topDp * 1.0f);
                            tvTopBg.setAlpha(percent);
                            changeParentViews();


                            if (llTodayViews != null) {
                                System.out.println("mScrollY:" + llTodayViews.getTop() + "，" + llTodayViews.getHeight());
                            }

                            Rect bound = new Rect();
                            recyclerView.getGlobalVisibleRect(bound);
                            int firstVisibleItem;
                            int lastVisibleItem;
                            // Only span 0's first and last positions are used. A missing or empty
                            // array falls back to 0.
                            int[] mFirst = layoutManager.findFirstVisibleItemPositions(null);
                            if (mFirst != null && mFirst.length > 0) {
                                firstVisibleItem = mFirst[0];
                            } else {
                                firstVisibleItem = 0;
                            }
                            int[] mLast = layoutManager.findLastVisibleItemPositions(null);
                            if (mLast != null && mLast.length > 0) {
                                lastVisibleItem = mLast[0];
                            } else {
                                lastVisibleItem = 0;
                            }
                            // Here the header count is reduced by one before it is subtracted. For
                            // example, visible 2..8 with 5 headers gives 5 − 4 = 1.
                            int middlePosition = (firstVisibleItem + lastVisibleItem) / 2 - (mActiveStageListAdapter.getHeaderCount() - 1);

                            if (middlePosition >= 0) {
                                if (itemHeight == 0) {
                                    View itemView;
                                    for (int i = 0; i < mActiveStageListAdapter.getAllData().size(); i++) {
                                        if (mActiveStageListAdapter.getAllData().get(i).activity_id > 0) {
                                            itemView = rvList.getChildAt(i);
                                            if (itemView != null) {
                                                itemHeight = itemView.getHeight();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            if (itemHeight > 0 && middlePosition >= 0) {
                                if (!TextUtils.isEmpty(mActiveStageListAdapter.getItem(middlePosition).video_url)) {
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

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The playback switch is done once scrolling stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        toPlayVideo();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("首页",e.getMessage());
        }
    }


    /**
     * 滑动到中间位置的视频自动播放
     */
    private void toPlayVideo() {
        // Flags the candidate row to play and clears the previous one. Adapter positions add the
        // header count, so with 4 headers, data rows 3 and 1 are notified at positions 7 and 5.
        try {
            if (list_type == 0) {
                // An index outside the current data, for example after the list has shrunk, is
                // ignored.
                if (currentPlayPosition < 0 || currentPlayPosition >= mActiveCommonListAdapter.getAllData().size()) {
                    return;
                }
                ActiveCommonListBean bean = mActiveCommonListAdapter.getItem(currentPlayPosition);
                // If the candidate has not changed, nothing is rebound.
                if (currentPlayPosition != lastPlayPosition) {
                    if (!TextUtils.isEmpty(bean.video_url)) {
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
                ActiveCommonListBean bean = mActiveStageListAdapter.getItem(currentPlayPosition);
                if (currentPlayPosition != lastPlayPosition) {
                    if (!TextUtils.isEmpty(bean.video_url)) {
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
        }catch (Exception e){
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放",e.getMessage());
        }

    }


    /**
     * Sends the scroll offset to the parent only while this tab is loaded and showing.
     */
    private void changeParentViews() {
        if (visiable && isVisibleToUser) {
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    /**
     * Only stores the restored value and its unionid. Validation waits for the next onResume,
     * which calls checkWechatStepData.
     */
    @Subscribe
    public void onEvent(RestoreWeChatStepEvent event) {
        WillLogger.d("WillGo-步数", "微信返回" + event.step);
        mTempWechatStep = 0;
        mTempWechatStep = event.step;
        minUnionid = event.unionid;
        isRestoreWechat = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 是否显示首页步数引导更换主题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepCardThemeShowEvent stepCardThemeShowEvent) {
        // After a one-second delay, the guide is shown at once if the tab is visible. Otherwise
        // showingGuide stays true so that inflating the banner header shows it later.
        mRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showingGuide = stepCardThemeShowEvent.showingGuide;
                System.out.println("=========显示====tip-11-" + showingGuide);
                if (showingGuide && isVisibleToUser) {
                    showingGuide = false;
                    System.out.println("=========显示====tip-1");
                    showStepCardThemeTip();
                }
            }
        }, 1000L);
    }

    /**
     * 步数卡片更换主题引导
     */
    private void showStepCardThemeTip() {
        // hasShowTheme blocks a second guide while one is pending. It is cleared only when the
        // guide is dismissed.
        if (hasShowTheme) {
            return;
        }
        System.out.println("=========显示====tip-2");
        hasShowTheme = true;
        // The guide appears after 500 ms, and the banner is stopped at 1000 ms so that it stays on
        // the highlighted step card.
        mRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder()
                        .setTargetView(mCommonTopBanner)
                        .setAlpha(150)
                        .setHighTargetCorner(SizeUtils.dp2px(14f))
                        .setHighTargetPaddingRight(-getResources().getDimensionPixelSize(R.dimen.margin_14))
                        .setHighTargetPaddingLeft(-getResources().getDimensionPixelSize(R.dimen.margin_14));
                builder.addComponent(new HomeStepCardGuideView());
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        // On dismissal the stored show-guide flag is turned off and banner
                        // autoplay resumes.
                        hasShowTheme = false;
                        SharedPreferencesUtil.getInstance().putBoolean("KEY_TODAY_SHOW_STEP_CARD", false);
                        mCommonTopBanner.start();
                    }
                });
                builder.createGuide().show(requireActivity());
                System.out.println("=========显示====tip-3");
            }
        }, 500L);
        mRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCommonTopBanner.stop();
            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The step service connection lives as long as the fragment, not its view, so it is
        // released here rather than in onDestroyView.
        cancelService();
    }

    /**
     * 解绑步数服务
     */
    private void cancelService() {
        // Unbinding is skipped when the fragment has no activity. Failures while unbinding are
        // only logged.
        if (mServiceConnection != null) {
            // Nothing is unbound unless createStepListener has set up a connection.
            try {
                if (getActivity() == null) {
                    return;
                }
                getActivity().unbindService(mServiceConnection);
            } catch (Exception e) {
                WillLogger.e("cancelService", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unregistering here stops EventBus deliveries once the views and presenters they use
            // have been torn down.
            EventBusUtil.unRegisterEventBus(this);
            if (mAddHealthStepPresenter != null) {
                mAddHealthStepPresenter.onDestroy();
            }

            if (mTaskRewardPresenter != null) {
                mTaskRewardPresenter.onDestroy();
            }
            if (mPickTaskRewardPresenter != null) {
                mPickTaskRewardPresenter.onDestroy();
            }
            if (mCommonTopBanner != null) {
                mCommonTopBanner.onDestroy();
            }

            if (mHomeModulePresenter != null) {
                mHomeModulePresenter.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("首页",e.getMessage());
        }
    }

    /**
     * Maps a banner position to its blurred background. Worker threads in loadTopBgImg write to
     * it, and the page listener reads it.
     */
    private Map<Integer, Bitmap> blurBmpMap;

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Builds the step card page (type 999). Its background comes from the custom theme when
        // is_set_self is 1, otherwise from homeStepResBean. It is then prepended once and pushed
        // to the banner.
        WillLogger.d("首页步数","1111111");
        mStepBanner.type = 999;
        if (homeStepResBean != null) {
            mStepBanner.homeStepResBean = homeStepResBean;
            mStepBanner.img = homeStepResBean.bg_url;
        }
        if (customBean != null) {
            mStepBanner.customBean = customBean;
            if (customBean.is_set_self == 1) {
                mStepBanner.img = customBean.bg_url;
            } else {
                // This branch reads homeStepResBean without a null check.
                mStepBanner.img = homeStepResBean.bg_url;
            }
        }
        if (!hasAddStepBanner) {
            topBannerList.add(0, mStepBanner);
            hasAddStepBanner = true;
        }

        // The banner view exists only after its header has been inflated. Before then only the
        // list is prepared.
        if (mCommonTopBanner != null) {
            mCommonTopBanner.setBannerData(topBannerList);
            checkBannerState();
        }
        // Reloads every page's blurred background, including the step card's, because it may have
        // just changed.
        loadTopBgImg();
    }

    private void loadTopBgImg() {
        // Starts one Glide bitmap load per banner page from the thread pool. Each load is keyed by
        // its position, so results that finish out of order still land in the right slot.
        for (int i = 0; i < topBannerList.size(); i++) {
            int position = i;
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String url = topBannerList.get(position).img;
                    Glide.with(AppUtils.getApp())
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Scales the image to 20%, applies addAlpha with 10 and blurs
                                    // it with radius 25. Shrinking first keeps the blur cheap.
                                    Bitmap blurBmp = BitmapUtils.compressMatrix(resource,0.2f);
                                    blurBmp = BitmapUtils.addAlpha(blurBmp,10);
                                    // Checked before requireContext, which would throw once the
                                    // fragment is detached.
                                    if (!isAdded()){
                                        return;
                                    }
                                    blurBmp = BlurUtils.blur(requireContext(), blurBmp, 25);
                                    blurBmpMap.put(position, blurBmp);
                                    // Only the page currently shown updates the background right
                                    // away. Other pages wait for their page-change callback.
                                    if (mCommonTopBanner != null && position == mCommonTopBanner.getCurrentPosition()) {
                                        Bitmap finalBlurBmp = blurBmp;
                                        mRefreshlayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ivTopBg.setImageBitmap(finalBlurBmp);
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WeChat ids are reloaded on every resume, so binding an account elsewhere takes
        // effect when the user returns.
        wxOpenid = SharedPreferencesUtil.getInstance().getString("KEY_WEIXIN", "");
        wxUnionid = SharedPreferencesUtil.getInstance().getString("KEY_WEIXIN_UNIONID", "");
        WillLogger.d("步数请求","步数请求222222222222");
        // The reward card refresh is delayed by 200 ms.
        mRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getReward();
            }
        }, 200L);
        // After a WeChat restore the step read goes through validation. Otherwise steps are
        // re-read and uploaded.
        if (isRestoreWechat) {
            checkWechatStepData();
        } else {
            calcSteps();
        }
        // Rechecks the bound health platforms, so the rl_huawei_permission row follows binding
        // changes made on other screens.
        checkOtherHealthApp();

        if (NetworkUtils.isWifiProxy()) {
            ToastUtil.showLong(AppUtils.getApp(), "为了数据安全，请您关闭网络代理！");
        }
    }


    /**
     * Runs two seconds later and decides whether to accept a restored WeChat count. If the unionid
     * differs from the account's, it is rejected. A value at least as high as both the local total
     * and the server step is offered for confirmation. A lower value is declined with an
     * explanation.
     */
    private void checkWechatStepData() {
        if (!isAdded()) {
            return;
        }
        mRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRestoreWechat = false;
                // The unionid comparison runs only when both ids are non-empty. If either is
                // missing, the step comparison is reached directly.
                if (!TextUtils.isEmpty(wxUnionid) && !TextUtils.isEmpty(minUnionid)) {
                    WillLogger.d("微信wxOpenid：", wxOpenid);
                    WillLogger.d("微信Unionid：", wxUnionid);
                    WillLogger.d("微信minUnionid：", minUnionid);
                    if (!wxUnionid.equals(minUnionid)) {
                        if (mWechatStepTipDialog1 == null) {
                            if (!isAdded()) {
                                return;
                            }
                            mWechatStepTipDialog1 = new WechatStepTipDialog1(requireContext());
                            mWechatStepTipDialog1.initData(new WechatStepTipDialog1.InitBean(3, "同步微信步数失败", "同步的微信号和趣动WillGo账号\n绑定的微信号必须相同", "我知道了"));
                        }
                        if (!mWechatStepTipDialog1.isShowing()) {
                            mWechatStepTipDialog1.show();
                        }
                        return;
                    }
                }
                // For example, a restored 8000 against a local total of 6500 and a server value of
                // 7000 passes, because 8000 ≥ max(6500, 7000).
                if (mTempWechatStep >= Math.max(mTotalStep, mServerStep)) {
                    if (!isAdded()) {
                        showStepSuccessFlg = true;
                        isCanSendStep = true;
                        isFirstInit = true;
                        SharedPreferencesUtil.getInstance().putInt("wechat_step", mWechatStep);
                        calcSteps();
                        return;
                    }
                    mWechatStep = mTempWechatStep;
                    if (!isAdded()) {
                        return;
                    }
                    WechatStepTipDialog2 mWechatStepDlg2 = new WechatStepTipDialog2(requireContext());
                    mWechatStepDlg2.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On confirmation the new WeChat step is persisted and both upload
                            // gates are reopened, and isFirstInit is set so that the throttle is
                            // skipped and the new value goes up at once.
                            showStepSuccessFlg = true;
                            isCanSendStep = true;
                            isFirstInit = true;
                            SharedPreferencesUtil.getInstance().putInt("wechat_step", mWechatStep);
                            calcSteps();
                            mWechatStepDlg2.dismiss();
                        }
                    });
                    // The dialog is given the accepted WeChat step and the larger of the server
                    // and local counts.
                    mWechatStepDlg2.initData(new WechatStepTipDialog2.InitBean(mWechatStep, Math.max(mServerStep, mTotalStep)));
                    mWechatStepDlg2.show();
                } else {
                    if (!isAdded()) {
                        return;
                    }
                    WechatStepTipDialog1 mWechatStepDlg1 = new WechatStepTipDialog1(requireContext());
                    mWechatStepDlg1.initData(new WechatStepTipDialog1.InitBean(1, "同步提醒", "趣动WillGo步数大于微信步数\n将为你保留趣动WillGo步数", "我知道了"));
                    mWechatStepDlg1.show();
                }
            }
        }, 2000L);
    }

    /**
     * 打开小程序同步微信步数，未绑定微信时提示去绑定
     */
    private void openMiniProgram() {
        // Without a stored openid the user is sent to the account screen through a dialog instead
        // of to the mini program.
        if (TextUtils.isEmpty(wxOpenid)) {
            if (!isAdded()) {
                return;
            }
            WechatStepTipDialog3 mWechatStepDlg3 = new WechatStepTipDialog3(requireContext());
            mWechatStepDlg3.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.will.account.AccountActivity", new StartAccountActivity());
                    mWechatStepDlg3.dismiss();
                }
            });
            mWechatStepDlg3.show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getLifecycleActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // 2为体验版，0为正式版
        if (AppUtils.isDebug()) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;
        }
        // The mini-program page receives the stored login key, the account unionid and the app
        // version as query parameters.
        req.path = "pages/activity/activity?token=" + SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "")
                + "&unionid=" + wxUnionid + "&appVersion=" + AppInfo.getVersionName();
        api.sendReq(req);
    }

    /**
     * Posts getStep to the main thread, so it is safe to call from any thread.
     */
    private void calcSteps() {
        try {
            mRefreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    WillLogger.e("WillGo-步数上传", "calcSteps");
                    getStep();
                }
            });
        } catch (Exception e) {
            WillLogger.e("WillGo-步数", e.getMessage() + "");
        }

    }

    /**
     * Entry point for reading and uploading steps. With a bound health platform, a worker thread
     * either uses a pending restored WeChat value or pulls third-party steps, and that result
     * continues into updateStep. Without one, updateStep runs at once.
     */
    private void getStep() {
        if (AppUtils.isDebug()) {
            WillLogger.d("运动健康", OpenNoSleepUtil.getMobileType() + "");
            WillLogger.d("运动健康", (Build.VERSION.SDK_INT > 23) + "");
        }

        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasOtherHealthApp) {
                        try {
                            // This runs on a WillThreadPools thread; getStepCount reached from
                            // here is posted back to the main thread.
                            WillThreadPools.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    WillLogger.d("WillGo-步数", "从运动健康-获取数据");
                                    // A pending restored value is cleared here and the third-party
                                    // pull is skipped for this round.
                                    if (mTempWechatStep > 0) {
                                        mTempWechatStep = 0;
                                        mRefreshlayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateStep();
                                            }
                                        });
                                    } else {
                                        getStepFromOtherHealthApp();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            WillLogger.e("WillGo-步数", "从运动健康-获取数据异常\n" + e.getMessage());
                            updateStep();
                        }
                    } else {
                        try {
                            updateStep();
                        } catch (Exception e) {
                            e.printStackTrace();
                            WillLogger.e("WillGo-步数", "步数获取异常" + e.getMessage());
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    WillLogger.e("WillGo-步数", "步数获取异常" + e.getMessage());
                }

            }
        });
    }

    /**
     * 获取步数
     */
    private void getStepCount() {
        // Without the service proxy, the permission check runs and then the binding. The service
        // connection later calls updateStep again, so this read is effectively retried.
        if (iSportStepInterface == null) {
            requestStepCounter();
            return;
        }
        if (mRefreshlayout != null) {
            mLastSendStepTime = SharedPreferencesUtil.getInstance().getLong("LAST_SEND_STEP_TIME", 0L);
            // A last send on an earlier day triggers a reset of the daily counters and a retry
            // after 500 ms. restoreStep stamps the current time, so the retry passes this check.
            if (mLastSendStepTime != 0 && !TimeUtils.isToday(mLastSendStepTime)) {
                WillLogger.e("WillGo-步数上传", "跨天");
                restoreStep();
                mRefreshlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getStep();
                    }
                }, 500);

                return;
            }
            // The first run ever gets a timestamp so that later day-change checks have something
            // to compare.
            if (mLastSendStepTime == 0) {
                SharedPreferencesUtil.getInstance().putLong("LAST_SEND_STEP_TIME", TimeUtils.getNowMills());
            }
            mTreadmillIncreasedStep = SharedPreferencesUtil.getInstance().getInt("step_treadmill_increased", 0);
            mServerStep = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
            mWechatStep = SharedPreferencesUtil.getInstance().getInt("wechat_step", 0);
            mLastSendStep = SharedPreferencesUtil.getInstance().getInt("LAST_SEND_STEP", 0);

            try {
                if (iSportStepInterface != null) {
                    mPhoneStep = iSportStepInterface.getCurrentTimeSportStep();
                    // Clamps the service value to 0..98800 before it is combined with anything.
                    if (mPhoneStep < 0) {
                        mPhoneStep = 0;
                    }
                    if (mPhoneStep > 98800) {
                        mPhoneStep = 98800;
                    }
                }
            } catch (RemoteException e) {
                WillLogger.e("WillGo-步数-获取失败", e.getMessage() + "");
            }
            mTotalStep = mPhoneStep + mTreadmillIncreasedStep;
            WillLogger.d("WillGo-步数", "获取步数，mTotalStep " + mTotalStep);
            WillLogger.d("WillGo-步数", "获取步数，mPhoneStep " + mPhoneStep);
            WillLogger.d("WillGo-步数", "获取步数，mWechatStep " + mWechatStep);
            WillLogger.d("WillGo-步数", "获取步数，mThirdPlatfromStep " + mThirdPlatfromStep);
            WillLogger.d("WillGo-步数", "获取步数，mTreadmillIncreasedStep " + mTreadmillIncreasedStep);
            WillLogger.d("WillGo-步数", "获取步数，mServerStep " + mServerStep);
            WillLogger.d("WillGo-步数", "获取步数，mLastSendStep " + mLastSendStep);
            setMaxLimitStep();

            String interruptedData = SharedPreferencesUtil.getInstance().getString("KEY_RUN_INTERRUPTED_DATA", "");
            String courseInterruptData = SharedPreferencesUtil.getInstance().getString("COURSE_INTERRUPT_DATA", "");
            String interruptAiData = SharedPreferencesUtil.getInstance().getString("KEY_AI_INTERRUPTED_DATA", "");
            // Any unfinished run, course or AI session data waiting to be saved blocks the upload.
            if (TextUtils.isEmpty(interruptedData) && TextUtils.isEmpty(courseInterruptData) && TextUtils.isEmpty(interruptAiData)) {
                // Uploads the largest of the device, third-party, WeChat and last-confirmed
                // counts. For example, 5200, 6100, 0 and 5900 upload 6100.
                sendStepToServer(Math.max(mPhoneStep, Math.max(mThirdPlatfromStep, Math.max(mWechatStep, mLastSendStep))));
            } else {
                WillLogger.d("WillGo-步数上传", "未上传的运动数据阻断上传步数");
            }

        }

    }

    private void setMaxLimitStep() {
        // Caps the values in place at mMaxStepLimit, so a later upload or dialog never sees more
        // than 98800.
        if (mTotalStep > mMaxStepLimit) {
            mTotalStep = mMaxStepLimit;
        }
        if (mWechatStep > mMaxStepLimit) {
            mWechatStep = mMaxStepLimit;
        }
        if (mThirdPlatfromStep > mMaxStepLimit) {
            mThirdPlatfromStep = mMaxStepLimit;
        }
    }

    /**
     * 恢复步数数据为0
     */
    private void restoreStep() {
        // Besides zeroing today's counters, this resets KEY_ADV_FEED_TODAY_COUNT and stamps the
        // current time, so the day-change checks do not fire again at once.
        SharedPreferencesUtil.getInstance().putLong("LAST_SEND_STEP_TIME", TimeUtils.getNowMills());
        SharedPreferencesUtil.getInstance().putInt("step_treadmill_increased", 0);
        SharedPreferencesUtil.getInstance().putInt("phone_server_step_increased", 0);
        SharedPreferencesUtil.getInstance().putInt("huawei_server_step_increased", 0);
        SharedPreferencesUtil.getInstance().putInt("KEY_TODAY_CURRENT_STEP", 0);
        SharedPreferencesUtil.getInstance().putInt("wechat_step", 0);
        SharedPreferencesUtil.getInstance().putInt("LAST_SEND_STEP", 0);
        SharedPreferencesUtil.getInstance().putInt("KEY_ADV_FEED_TODAY_COUNT", 0);
        WillLogger.d("WillGo-步数上传", "restoreStep");

        mTreadmillIncreasedStep = 0;
        mWechatStep = 0;
        mTempWechatStep = 0;
        mServerStep = 0;
        mThirdPlatfromStep = 0;
        mLastSendStep = 0;
        mTotalStep = 0;
        // The step card shows 0 until the next server response arrives.
        mStepBanner.step = 0;
        if (mCommonTopBanner != null) {
            mCommonTopBanner.setBannerData(topBannerList);
            checkBannerState();
        }
    }

    /**
     * 权限提醒栏按钮点击
     */
    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == huawei_permission_upload) {
            WillUriRouter.startAct(requireContext(), "com.calvoria.mine.archives.main.DataSourceActivity", new StartDataSourceActivity());
        }
        if (v == m_sport_record_upload) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.LocalRecordsActivity", new StartLocalRecordsActivity());
        }
        if (v == step_permission_upload) {
            requestStepPermission();
        }
    }

    /**
     * 运动-其他类型按钮点击事件
     */
    private void otherPermissionBtnOnClick() {
        // All three buttons go through onClick, which tells them apart by view identity.
        m_sport_record_upload.setOnClickListener(this);
        step_permission_upload.setOnClickListener(this);
        huawei_permission_upload.setOnClickListener(this);
    }

    /**
     * 检查是否绑定第三方步数，否则隐藏运动健康权限提醒
     */
    private void checkOtherHealthApp() {
        // Only when a health app is found does it ask the server for bindings, and setBinds then
        // shows or hides the row. Without one, the row is hidden at once.
        boolean hasHealthApp = CheckOtherHealthApp.hasHealthApp();
        if (hasHealthApp) {
            mThirdRunBindPresenter.bindings();
        } else {
            hideOtherHealthAppPermission();
        }
    }

    /**
     * 请求权限
     */
    private void requestStepPermission() {
        // Shows an explanation before the system prompt. Confirming requests ACTIVITY_RECOGNITION
        // with code 1111. Declining shows the permission row and still uploads the values already
        // held.
        if (!isAdded()) {
            return;
        }
        PermissionReasonDialog2 reasonDialog = new PermissionReasonDialog2(requireContext());
        reasonDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1111);
                reasonDialog.dismiss();
            }
        });
        reasonDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_step_permission != null) {
                    rl_step_permission.setVisibility(View.VISIBLE);
                }
                reasonDialog.dismiss();
                sendToServerWhenExcept();
            }
        });
        reasonDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1111 is the request code requestStepPermission uses.
        if (requestCode == 1111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                needShowPermission = false;
                requestPermissionSuccess();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isAdded()) {
                        return;
                    }
                    // A false rationale after a denial means the system will not ask again, so the
                    // user is sent to the app's settings page.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)) {
                        if (!isAdded()) {
                            return;
                        }
                        startActivity(new Intent(IntentUtils.getAppDetailsSettingsIntent(requireContext().getPackageName())));
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 申请权限成功后监听步数变化
     */
    private void requestPermissionSuccess() {
        // Hides the permission row and starts the step service on the main thread.
        if (rl_step_permission != null) {
            rl_step_permission.setVisibility(View.GONE);
        }
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                createStepListener();
            }
        });
    }


    /**
     * 检查计步权限，已授权则开始监听步数
     */
    private void requestStepCounter() {
        // Activity recognition is a runtime permission only from Android Q onward. Older versions
        // go straight to the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isAdded()) {
                return;
            }
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                if (rl_step_permission != null) {
                    rl_step_permission.setVisibility(View.VISIBLE);
                }
                // Even without the permission, an upload is attempted with the values already
                // held.
                sendToServerWhenExcept();
                needShowPermission = true;
            } else {
                needShowPermission = false;
                requestPermissionSuccess();
            }
        } else {
            requestPermissionSuccess();
        }
    }

    /**
     * 获取运动数据数量
     */
    private void getLocalRecordsCount() {
        // The tips header may not exist yet. In that case nothing is counted and the next
        // inflation does it.
        if (m_rl_sport_record == null) {
            return;
        }
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                // These database reads run on the main thread through post.
                int runningCount = mSportRecordDataDao.getRunningDataFromLocal().size();
                int huaweiCount = mSportRecordDataDao.getHuaWeiDataFromLocal(12).size();
                int totalCount = runningCount + huaweiCount;
                if (totalCount > 0) {
                    m_rl_sport_record.setVisibility(View.VISIBLE);
                    tvUnReadTip1.setVisibility(View.VISIBLE);
                    m_sport_record_text.setText("待上传记录(" + totalCount + ")");
                    // The parent gets the pending count in HomeUnReadEventBus, or 0 when there is
                    // nothing left to upload.
                    EventBus.getDefault().post(new HomeUnReadEventBus(totalCount));
                } else {
                    m_rl_sport_record.setVisibility(View.GONE);
                    tvUnReadTip1.setVisibility(View.GONE);
                    EventBus.getDefault().post(new HomeUnReadEventBus(0));
                }
            }
        });

    }

    /**
     * Runs on the main thread and does nothing if the tips header has not been inflated.
     */
    private void hideOtherHealthAppPermission() {
        if (rl_huawei_permission == null) {
            return;
        }
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                if (rl_huawei_permission.getVisibility() == View.VISIBLE) {
                    rl_huawei_permission.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on the main thread and does nothing if the tips header has not been inflated.
     */
    private void showOtherHealthAppPermission() {
        if (rl_huawei_permission == null) {
            return;
        }
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                rl_huawei_permission.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 获取第三方步数
     */
    private void getStepFromOtherHealthApp() {
        // The result arrives in setOtherHealthApp or setOtherHealthAppFailed, and both continue
        // into updateStep.
        WillLogger.d("WillGo-步数", "获取运动健康步数");
        mAddHealthStepPresenter.pull_step();
    }

    /**
     * Starts the step service and binds to it. When the connection arrives, the proxy is stored
     * and a step read and upload begins. If binding throws, the upload falls back to the values
     * already held.
     */
    private void createStepListener() {
        try {
            TodayStepManager.startTodayStepService(getLifecycleActivity());
            Intent intent = new Intent(getLifecycleActivity(), TodayStepService.class);
            if (!isAdded()) {
                return;
            }
            requireActivity().startService(intent);
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                    updateStep();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            // BIND_AUTO_CREATE creates the service if it is not running yet. The connection field
            // is what cancelService later unbinds.
            requireActivity().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            WillLogger.e("步数-绑定步数服务", "" + e.getMessage());
            sendToServerWhenExcept();
        }
    }

    /**
     * Any failure while reading steps still produces an upload through sendToServerWhenExcept.
     */
    private void updateStep() {
        try {
            getStepCount();
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("WillGo-步数", "步数获取异常" + e.getMessage());
            sendToServerWhenExcept();
        }
    }


    /**
     * 在异常情况下上传步数
     */
    private void sendToServerWhenExcept() {
        // Recomputes the total and applies the caps without reading SharedPreferences or the
        // service, then uploads the same four-way max as getStepCount.
        mTotalStep = mPhoneStep + mTreadmillIncreasedStep;
        WillLogger.d("WillGo-步数", "获取步数，mTotalStep " + mTotalStep);
        WillLogger.d("WillGo-步数", "获取步数，mPhoneStep " + mPhoneStep);
        WillLogger.d("WillGo-步数", "获取步数，mWechatStep " + mWechatStep);
        WillLogger.d("WillGo-步数", "获取步数，mHuaWeiStep " + mThirdPlatfromStep);
        WillLogger.d("WillGo-步数", "获取步数，mTreadmillIncreasedStep " + mTreadmillIncreasedStep);
        WillLogger.d("WillGo-步数", "获取步数，mServerStep " + mServerStep);
        setMaxLimitStep();
        sendStepToServer(Math.max(mPhoneStep, Math.max(mThirdPlatfromStep, Math.max(mWechatStep, mLastSendStep))));

    }


    /**
     * 发送步数到服务端
     */
    private void sendStepToServer(int step) {
        // Uploads step under three gates: a network connection, no request in flight, and either
        // the first upload or enough time since the last one.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (isCanSendStep) {
            if (isFirstInit) {
                WillLogger.d("WillGo-步数上传", "第一次打开app上传步数，" + step);
                isCanSendStep = false;
                // The first upload after creation or after a WeChat confirmation skips the time
                // throttle.
                mAddHealthStepPresenter.addStep(step, mPhoneStep, mWechatStep, mThirdPlatfromStep, mServerStep);
            } else {
                // The minimum gap is (getRandomFrom(1, 5) + 3) seconds. For example, a draw of 2
                // requires 5000 ms since mLastSendStepTime.
                long curSendDeltaTime = (RandomUtil.getRandomFrom(1, 5) + 3) * 1000L;
                if (Math.abs(TimeUtils.getNowMills() - mLastSendStepTime) >= curSendDeltaTime) {
                    isCanSendStep = false;
                    WillLogger.d("WillGo-步数上传", "上传步数，" + step);
                    mAddHealthStepPresenter.addStep(step, mPhoneStep, mWechatStep, mThirdPlatfromStep, mServerStep);
                } else {
                    WillLogger.d("WillGo-步数上传", "步数上传频繁");
                    // A blocked user-initiated refresh gets one "too frequent" toast.
                    if (showStepSuccessFlg) {
                        showStepSuccessFlg = false;
                        ToastUtil.showShort(AppUtils.getApp(), "步数上传频繁，请稍后再试");
                    }
                }
            }
        } else {
            WillLogger.d("WillGo-步数上传", "等待上次接口返回");
            if (showStepSuccessFlg) {
                showStepSuccessFlg = false;
                ToastUtil.showShort(AppUtils.getApp(), "步数上传频繁，请稍后再试");
            }
        }
    }


    /**
     * 领取积分
     */
    @Override
    public void pickTaskReward(int rewardType, PickIntegralResultBean intgralResultBean) {
        // Stores the gold and multiplier for a possible doubling. rewardType 1 opens the
        // full-screen dialog, whose ad flow can double the reward, while any other type only shows
        // a toast. The reward card is refreshed either way.
        receive_gold = intgralResultBean.gold;
        multi = intgralResultBean.gold_multi;
        if (rewardType == 1) {
            showAdDlg(1, intgralResultBean.reward, intgralResultBean.gold_count, receive_gold, intgralResultBean.gold_money, multi, intgralResultBean.task_name);
        } else {
            ToastUtil.showVerticalShort(AppUtils.getApp(), R.drawable.icon_top_vertical_toast, "恭喜你\n获得" + intgralResultBean.reward + "积分");
        }
        getReward();
    }


    /**
     * Builds the gold summary and shows the full-screen ad dialog. For type 1, a click starts the
     * doubling flow with receive_gold × multi, so 50 × 2 shows 100. Type 2 only closes the ad.
     */
    private void showAdDlg(int type, int integral, int totalGolds, int golds, String money, int multiple, String task_name) {
        NewShowGoldsBean newShowGoldsBean = new NewShowGoldsBean();
        newShowGoldsBean.type = type;
        newShowGoldsBean.integral = integral;
        newShowGoldsBean.totalGolds = totalGolds;
        newShowGoldsBean.golds = golds;
        newShowGoldsBean.money = money;
        newShowGoldsBean.multiple = multiple;
        newShowGoldsBean.task_name = task_name;
        newShowGoldsBean.from = 1;

        GMFullAdViewHelper2.showGMFullAd("YOUR_FULL_AD_UNIT_ID", requireActivity(), newShowGoldsBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    showAwardADDlg(receive_gold * multi);
                } else {
                    GMFullAdViewHelper2.destroyAD();
                }

            }
        });
    }

    private void setTotalIntegral(int from, int to) {
        // Animates an integer from from to to over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 1.0f) {
                    System.out.println();
                }
            }
        });
        animator.start();
    }

    //领取-双倍积分回调
    @Override
    public void doubleTaskReward(PickIntegralResultBean intgralResultBean) {
        // Shows the result of the doubled claim as a type 2 dialog. Its click only closes the ad
        // and does not start another doubling.
        showAdDlg(2, 0, intgralResultBean.gold_count, intgralResultBean.gold, intgralResultBean.gold_money, 0, "");
    }

    @Override
    public void pickTaskRewardFailed() {

    }

    @Override
    public void doubleTaskRewardFailed() {

    }

    /**
     * Appends a page of activities and decides what loads next. An empty regular page moves to
     * recommendations, up to one tier for channel 1 and two for other channels. A short page or
     * is_limit 1 marks the list as complete, and list ads whose position has been reached are
     * placed.
     */
    @Override
    public void setActiveList(List<ActiveCommonListBean> activeList) {
        // With a chosen city instead of the device location, distances would be misleading, so
        // they are hidden.
        if (BaseApplication.instance().isUseSelectedCity()) {
            for (ActiveCommonListBean activeCommonListBean : activeList) {
                activeCommonListBean.hideDistance = true;
            }
        }
        if (list_type == 0) {
            if (activeList.size() > 0) {
                // The first non-empty recommendation page closes off the last existing row and
                // adds one tip row before the new items.
                if (recommend_type > 0) {
                    if (mActiveCommonListAdapter.getCount() > 0) {
                        mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                    if (channel_id == 1) {
                        if (!isAddRecommendTip) {
                            isAddRecommendTip = true;
                            ActiveCommonListBean activeBean = new ActiveCommonListBean();
                            activeBean.activity_type = 0;
                            activeBean.recommendTip = "更多周边城市活动";
                            mActiveCommonListAdapter.add(activeBean);
                        }
                    } else {
                        if (channel_id != 2) {
                            if (!isAddRecommendTip) {
                                isAddRecommendTip = true;
                                ActiveCommonListBean activeBean = new ActiveCommonListBean();
                                activeBean.activity_type = 0;
                                activeBean.recommendTip = recommend_type == 1 ? "更多同城活动" : "更多周边城市活动";
                                mActiveCommonListAdapter.add(activeBean);
                            }
                        }
                    }
                }
            } else {
                // An empty page while still on regular data means the regular list has ended.
                if (recommend_type == 0) {
                    alreadyRequestAll = true;
                }
                if (channel_id == 1) {
                    // Channel 1 tries one recommendation tier, and the other channels try two.
                    // Once the tiers are used up, the last row's divider is hidden.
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
            mActiveCommonListAdapter.addAll(activeList);
        }

        if (list_type == 1) {
            if (activeList.size() == 0) {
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
            mActiveStageListAdapter.addAll(activeList);
        }

        // For example, with limit 10, a page of 7 ends paging, and the next load-more switches to
        // recommendations.
        if (is_limit == 1) {
            alreadyRequestAll = true;
        } else {
            if (activeList.size() < limit) {
                alreadyRequestAll = true;
            }
        }


        if (otherADBeans.size() > 0) {
            for (ActiveADBean adBean : otherADBeans) {
                if (list_type == 0) {
                    if (!adBean.alreadyAdd) {
                        // insert_sort counts activity rows only. With 12 rows of which 1 is an ad,
                        // an ad at insert_sort 5 goes to index 5 + 1 = 6.
                        if (adBean.insert_sort < mActiveCommonListAdapter.getCount() - alreadyInsertAdCount) {
                            ActiveCommonListBean commonListBean = new ActiveCommonListBean();
                            commonListBean.isAd = true;
                            commonListBean.adBean = adBean;
                            commonListBean.adSource = 1;
                            adBean.alreadyAdd = true;
                            int finalPosition = adBean.insert_sort + alreadyInsertAdCount;
                            mActiveCommonListAdapter.insert(commonListBean, finalPosition);
                            alreadyInsertAdCount++;
                            continue;
                        }
                        // An ad whose position is exactly the current end of the list is appended.
                        if (adBean.insert_sort == mActiveCommonListAdapter.getCount() - alreadyInsertAdCount) {
                            ActiveCommonListBean commonListBean = new ActiveCommonListBean();
                            commonListBean.isAd = true;
                            commonListBean.adBean = adBean;
                            commonListBean.adSource = 1;
                            adBean.alreadyAdd = true;
                            mActiveCommonListAdapter.add(commonListBean);
                            alreadyInsertAdCount++;
                            continue;
                        }
                        // Once no more pages will come, any ad whose position was never reached is
                        // appended at the end.
                        if (alreadyRequestAll) {
                            ActiveCommonListBean commonListBean = new ActiveCommonListBean();
                            commonListBean.isAd = true;
                            commonListBean.adBean = adBean;
                            commonListBean.adSource = 1;
                            adBean.alreadyAdd = true;
                            mActiveCommonListAdapter.add(commonListBean);
                            alreadyInsertAdCount++;
                            continue;
                        }
                    }

                }
                if (list_type == 1) {
                    if (!adBean.alreadyAdd) {
                        if (adBean.insert_sort < mActiveStageListAdapter.getCount() - alreadyInsertAdCount) {
                            ActiveCommonListBean commonListBean = new ActiveCommonListBean();
                            commonListBean.isAd = true;
                            commonListBean.adBean = adBean;
                            commonListBean.adSource = 1;
                            adBean.alreadyAdd = true;
                            int finalPosition = adBean.insert_sort + alreadyInsertAdCount;
                            mActiveStageListAdapter.insert(commonListBean, finalPosition);
                            alreadyInsertAdCount++;
                            continue;
                        }
                        if (adBean.insert_sort == mActiveStageListAdapter.getCount() - alreadyInsertAdCount) {
                            ActiveCommonListBean commonListBean = new ActiveCommonListBean();
                            commonListBean.isAd = true;
                            commonListBean.adBean = adBean;
                            commonListBean.adSource = 1;
                            adBean.alreadyAdd = true;
                            mActiveStageListAdapter.add(commonListBean);
                            alreadyInsertAdCount++;
                            continue;
                        }
                        if (alreadyRequestAll) {
                            ActiveCommonListBean commonListBean = new ActiveCommonListBean();
                            commonListBean.isAd = true;
                            commonListBean.adBean = adBean;
                            commonListBean.adSource = 1;
                            adBean.alreadyAdd = true;
                            mActiveStageListAdapter.add(commonListBean);
                            alreadyInsertAdCount++;
                            continue;
                        }
                    }
                }

            }
        }

        // An empty list under is_limit 1 is treated as complete.
        if (list_type == 0) {
            if (mActiveCommonListAdapter.getCount() == 0) {
                if (is_limit == 1) {
                    alreadyRequestAll = true;
                }
            }
        }
        if (list_type == 1) {
            if (mActiveStageListAdapter.getCount() == 0) {
                if (is_limit == 1) {
                    alreadyRequestAll = true;
                }
            }
        }
    }

    @Override
    public void setActiveListFailed() {

    }

    /**
     * Reopens the upload gates whatever the result. With code 0, a day change seen in the stored
     * or returned time resets the counters. An abnormal flag only shows a dialog. Otherwise the
     * server's step is stored and shown on the card, capped at 98800.
     */
    @Override
    public void sendStepSuccess(int code, AddHealthStepBean addHealthStepBean) {
        isFirstInit = false;
        isCanSendStep = true;
        if (code == 0) {
            WillLogger.d("WillGo-步数", "服务器返回最新步数" + addHealthStepBean.step);
            long lastSendStepTime = SharedPreferencesUtil.getInstance().getLong("LAST_SEND_STEP_TIME", 0L);

            // request_time is in seconds, so it is multiplied by 1000. The check needs a stored
            // time and a positive request time, and it fires when either of them falls on a day
            // other than today.
            if (lastSendStepTime > 0 && !(addHealthStepBean.request_time <= 0) && (!TimeUtils.isToday(lastSendStepTime) || !TimeUtils.isToday(addHealthStepBean.request_time * 1000L))) {
                WillLogger.d("WillGo-步数", "跨天");
                restoreStep();
                return;
            }

            getReward();
            // The server's time becomes the reference for both the throttle and the day-change
            // checks.
            SharedPreferencesUtil.getInstance().putLong("LAST_SEND_STEP_TIME", addHealthStepBean.request_time * 1000L);
            WillLogger.d("abnormal_msg", addHealthStepBean.is_abnormal + "," + addHealthStepBean.abnormal_msg);
            // When the step is flagged abnormal, only the message dialog appears. The server value
            // is neither stored nor shown.
            if (addHealthStepBean.is_abnormal > 0 && !showingStepError) {
                try {
                    showingStepError = true;
                    mWechatStepTipDialog2 = new WechatStepTipDialog1(ActivityUtils.getLatestActivity());
                    mWechatStepTipDialog2.initData(new WechatStepTipDialog1.InitBean(2, "步数数据异常提示", addHealthStepBean.abnormal_msg + "\n\n如有其他疑问，可在【我的-设置-帮助与反馈】将问题描述给我们〜", "我知道了"));
                    mWechatStepTipDialog2.setOnExitListenerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showingStepError = false;
                            mWechatStepTipDialog2.dismiss();
                        }
                    });
                    mWechatStepTipDialog2.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            //刷新步数显示
            mServerStep = addHealthStepBean.step;
            SharedPreferencesUtil.getInstance().putInt("KEY_TODAY_CURRENT_STEP", mServerStep);
            // The confirmed value is also stored as LAST_SEND_STEP, so later uploads never go
            // below it.
            SharedPreferencesUtil.getInstance().putInt("LAST_SEND_STEP", mServerStep);
            WillLogger.d("WillGo-步数上传", "保存服务器步数，" + mServerStep);
            if (mServerStep > mMaxStepLimit) {
                mStepBanner.step = mMaxStepLimit;
            } else {
                mStepBanner.step = mServerStep;
            }
            if (mCommonTopBanner != null) {
                // If the banner exists but the step card was not added yet, it is added here
                // before the update.
                if (!hasAddStepBanner) {
                    topBannerList.add(0, mStepBanner);
                    hasAddStepBanner = true;
                }
                mCommonTopBanner.setBannerData(topBannerList);
                checkBannerState();
            }
        }

        if (showStepSuccessFlg) {
            showStepSuccessFlg = false;
            ToastUtil.showShort(AppUtils.getApp(), "步数上传成功");
        }

        // AddStepFinishEvent is posted after every response, including failed codes.
        EventBus.getDefault().post(new AddStepFinishEvent());
    }

    @Override
    public void sendStepFailed() {
        // Reopens the gate so that the next read can try again. Finish listeners are still
        // notified.
        isCanSendStep = true;
        EventBus.getDefault().post(new AddStepFinishEvent());
    }

    /**
     * Loads a reward video for the doubling. The ad is shown only when both the countdown and the
     * cache are ready. Closing it after a full view requests the doubled reward with task_id,
     * receive_gold and multi, and the helper is released either way.
     */
    private void requestVideoAd() {
        if (!isAdded()) {
            return;
        }
        adPrepareLoadState = 0;
        adCountDownState = false;
        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(requireActivity(), "YOUR_REWARD_VIDEO_AD_UNIT_ID", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void cachedRewardVideoState(int state) {
                adPrepareLoadState = state;
                checkShowVideoAD();
            }

            @Override
            public void closeRewardVideo() {
                // In debug builds, closing the ad counts as a full view.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                }
                if (completeState) {
                    completeState = false;
                    mPickTaskRewardPresenter.taskDoubleReward(task_id, receive_gold, multi);
                }
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
                adPrepareLoadState = 0;
            }

            @Override
            public void seeRewardVideoComplete() {
                completeState = true;
                GMFullAdViewHelper2.destroyAD();
            }
        });
        mGMAdRewardVideoHelper.requestRewardVideo();
    }


    /**
     * 倒计时和资源均完成时再展示广告
     */
    private void checkShowVideoAD() {
        // State 1 shows the ad and closes the countdown dialog. State 3 closes the dialog and
        // drops the helper. Any other positive state only closes the full-screen ad.
        if (adCountDownState && adPrepareLoadState > 0) {
            if (mGMAdRewardVideoHelper != null) {
                if (adPrepareLoadState == 1) {
                    mGMAdRewardVideoHelper.showRewardAD();
                    if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                        mVideoADCachedDialog.dismiss();
                        mVideoADCachedDialog = null;
                    }
                } else {
                    if (adPrepareLoadState == 3) {
                        if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                            mVideoADCachedDialog.dismiss();
                            mVideoADCachedDialog = null;
                        }
                        if (mGMAdRewardVideoHelper != null) {
                            mGMAdRewardVideoHelper.destroy();
                            mGMAdRewardVideoHelper = null;
                        }
                    } else {
                        GMFullAdViewHelper2.destroyAD();
                    }

                }

            }
        }
    }

    /**
     * 展示广告
     */
    private void showAwardADDlg(int uiGolds) {
        // Starts loading the ad straight away so that it caches while the countdown dialog runs.
        // The dialog is shown only on a live, non-finishing activity.
        try {
            requestVideoAd();
            Activity topActivity = ActivityUtils.getLatestActivity();
            mVideoADCachedDialog = new VideoADCachedDialog(topActivity, 1, uiGolds, new VideoADCachedDialog.CountDownFinished() {
                @Override
                public void onCountDownFinished() {
                    adCountDownState = true;
                    checkShowVideoAD();
                }

                @Override
                public void onCashClose() {
                    // Closing the countdown dialog abandons the ad and resets the cache state.
                    adPrepareLoadState = 0;
                    if (mGMAdRewardVideoHelper != null) {
                        mGMAdRewardVideoHelper.destroy();
                        mGMAdRewardVideoHelper = null;
                    }
                }
            });
            if (topActivity != null && !topActivity.isDestroyed() && !topActivity.isFinishing()) {
                mVideoADCachedDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("showAwardADDlg",e.getMessage());
        }
    }

    @Override
    public void getTaskReward(TaskRewardPopBean taskRewardPopBean) {
        if (taskRewardPopBean == null) {
            return;
        }
        if (mStepBanner == null) {
            return;
        }
        mStepBanner.list = taskRewardPopBean.list;
        mStepBanner.integral = taskRewardPopBean.integral;
        BaseApplication.instance().setIntegral(taskRewardPopBean.integral);
        mStepBanner.gold = taskRewardPopBean.gold;
        if (mCommonTopBanner != null) {
            mCommonTopBanner.setBannerData(topBannerList);
            checkBannerState();
        }
    }

    @Override
    public void getTaskRewardFailed() {

    }

    /**
     * 获取奖励
     */
    private void getReward() {
        // The result arrives in getTaskReward.
        mTaskRewardPresenter.getTaskReward();
    }

    /**
     * setBannerData may restart paging, so while the guide is active the banner is stopped again
     * 500 ms later.
     */
    private void checkBannerState() {
        if (hasShowTheme) {
            if (mCommonTopBanner != null) {
                mCommonTopBanner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCommonTopBanner.stop();
                    }
                }, 500L);
            }
        }
    }

    /**
     * 打开主题
     */
    private void openStepTheme() {
        // Reattaches the latest theme beans to the step card before opening the theme screen with
        // its step, gold and theme data.
        if (mStepBanner != null && homeStepResBean != null && customBean != null) {
            mStepBanner.homeStepResBean = homeStepResBean;
            mStepBanner.customBean = customBean;
        }
        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.train.main.today.StepCardThemeActivity", new StartStepCardThemeActivity(mStepBanner.step, mStepBanner.gold, mStepBanner.homeStepResBean, mStepBanner.customBean));
    }

    /**
     * 步数卡片主题更新后刷新步数卡片样式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FreshStepCardThemeEvent freshStepCardThemeEvent) {
        // Applies the new theme to the step card. initBanner does not add the card a second time
        // because hasAddStepBanner is set, and it reloads the backgrounds. needStop keeps the
        // banner still 500 ms later.
        if (mCommonTopBanner != null) {
            customBean = freshStepCardThemeEvent.customBean;
            mStepBanner.customBean = customBean;
            // customBean comes from the event, and if it is null this line throws.
            if (customBean.is_set_self == 1) {
                mStepBanner.img = customBean.bg_url;
            } else {
                mStepBanner.img = homeStepResBean.bg_url;
            }
            mCommonTopBanner.setBannerData(topBannerList);
            checkBannerState();
            initBanner();
            if (freshStepCardThemeEvent.needStop) {
                mCommonTopBanner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCommonTopBanner.stop();
                    }
                }, 500L);
            }
        }
    }

    @Subscribe
    public void onEvent(PickInteralEvent bindEvent) {
    }


    @Subscribe
    public void onEvent(ChangeBannerStateEvent bindEvent) {
    }

    @Subscribe
    public void onEvent(AddRecordsEvent event) {
        WillLogger.e("WillGo-步数上传", "AddRecordsEvent");
        // New sport records may change the step count, so steps are read and uploaded again.
        getStep();
    }

    @Subscribe
    public void onEvent(RefreshLocalRecordsEvent event) {
        // Refreshes the pending-upload row and the parent's unread count.
        getLocalRecordsCount();
    }

    @Subscribe
    public void onEvent(GoFinishEventBus event) {
        // Only x_type 1 or 80 reopens the upload gate. It then reads steps directly, skipping the
        // post and the third-party pull that getStep does.
        if (event.x_type == 1 || event.x_type == 80) {
            isCanSendStep = true;
            getStepCount();
        }
    }

    @Subscribe
    public void onEvent(OpenStepThemeEvent event) {
        // Opens the theme screen as if the step card had been tapped.
        openStepTheme();
    }

    @Override
    public void setOtherHealthAppFailed() {
        // A failed third-party pull still leads to a read and upload, with mThirdPlatfromStep
        // unchanged.
        updateStep();
    }

    @Override
    public void setOtherHealthApp(ThirdHealthStep thirdHealthStep) {
        // The new value becomes one of the upload candidates and is capped by setMaxLimitStep.
        mThirdPlatfromStep = thirdHealthStep.step;
        updateStep();
    }

    @Override
    public void setBinds(List<ThirdRunBindBean> thirdRunBindBean) {
        // Any binding with bind_status 1 and auth_step 1 counts. An empty list leaves the flag
        // false and shows the rl_huawei_permission row.
        hasOtherHealthApp = false;
        for (ThirdRunBindBean bindBean : thirdRunBindBean) {
            if (bindBean.bind_status == 1 && bindBean.auth_step == 1) {
                hasOtherHealthApp = true;
                break;
            }
        }
        if (!hasOtherHealthApp) {
            showOtherHealthAppPermission();
        } else {
            hideOtherHealthAppPermission();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoadDataCompleted comes from the base class. Autoplay runs only once data is loaded,
        // the tab is visible and no guide is pending. Otherwise the banner is stopped.
        this.isVisibleToUser = isVisibleToUser;
        if (mCommonTopBanner != null) {
            if (isLoadDataCompleted && isVisibleToUser && !hasShowTheme) {
                mCommonTopBanner.start();
            } else {
                mCommonTopBanner.stop();
            }
        }
    }


    /**
     * Reloads the modules and third-party steps after a city change, but only once the tab has
     * been visible-loaded.
     */
    public void updateCurrentCity() {
        if (visiable) {
            requestData();
        }
    }

    /**
     * Rebuilds the whole list from the module list. A first pass takes list_type and is_hide_title
     * from the x_type 2 module, where the last one wins. Then both adapters are cleared and
     * headers are added in module order. The x_type 2 module resets paging, collects its list ads
     * and requests page 1. The ids of all x_type 6 modules are reported, and the skeleton is
     * hidden.
     */
    @Override
    public void setHomeModule(List<HomeModuleResultBean> homeModuleResultList) {
        try {
            System.out.println("=========重构=======0");
            for (HomeModuleResultBean moduleResultBean : homeModuleResultList) {
                if (moduleResultBean.x_type == 2) {
                    list_type = moduleResultBean.mark_obj.list_type;
                    is_hide_title = moduleResultBean.mark_obj.is_hide_title;
                }
            }

            // The adapter that matches list_type is attached. Headers are added to both adapters
            // so either can be shown.
            if (list_type == 0) {
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvList.setAdapter(mActiveCommonListAdapter);
            }
            if (list_type == 1) {
                StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvList.setLayoutManager(mStaggeredGridLayoutManager);
                mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                rvList.setAdapter(mActiveStageListAdapter);
            }

            mHomeModuleList = homeModuleResultList;
            mActiveCommonListAdapter.removeAllHeader();
            mActiveCommonListAdapter.clear();
            mActiveStageListAdapter.removeAllHeader();
            mActiveStageListAdapter.clear();
            // Playback tracking restarts because all data rows are cleared.
            currentPlayPosition = 0;
            lastPlayPosition = -1;
            createHeaders();
            List<Integer> adModuleIDs = new ArrayList<>();
            for (HomeModuleResultBean item : homeModuleResultList) {
                if (item.x_type == 0) {
                    // The banner list is replaced, so the step card must be prepended again when
                    // initBanner runs from the banner header.
                    hasAddStepBanner = false;
                    topBannerList.clear();
                    topBannerList.addAll(item.mark_arr);
                    mActiveCommonListAdapter.addHeader(headerTopBannerView);
                    mActiveCommonListAdapter.addHeader(headerOthersTipView);

                    mActiveStageListAdapter.addHeader(headerTopBannerView);
                    mActiveStageListAdapter.addHeader(headerOthersTipView);

                }
                if (item.x_type == 1) {
                    moduleMenuData = item;
                    mActiveCommonListAdapter.addHeader(headerMenuView);

                    mActiveStageListAdapter.addHeader(headerMenuView);
                }
                if (item.x_type == 2) {
                    moduleActiveData = item;
                    if (is_hide_title == 0) {
                        mActiveCommonListAdapter.addHeader(headerMoreActiveView);
                        mActiveStageListAdapter.addHeader(headerMoreActiveView);
                    }

                    // Paging state is reset for the new channel before page 1 is requested.
                    channel_id = moduleActiveData.mark_obj.channel_id;
                    is_limit = moduleActiveData.mark_obj.is_limit;
                    limit = moduleActiveData.mark_obj.limit;
                    alreadyRequestAll = false;
                    isAddRecommendTip = false;
                    alreadyInsertAdCount = 0;
                    recommend_type = 0;
                    mGetActivePresenter.setCommonPage(1);
                    otherADBeans.clear();
                    for (HomeModuleResultBean adBean : mHomeModuleList) {
                        // Ad modules with detail_type 2 become in-list ads. Activity or goods info
                        // is attached only when ad_type is 2 or 3 respectively.
                        if (adBean.x_type == 6 && adBean.detail_type == 2) {
                            ActiveADBean bean = new ActiveADBean();
                            bean.type = 4;
                            bean.insert_sort = adBean.position;
                            bean.sort = adBean.sort;
                            HomeModuleObjBean markObj = adBean.mark_obj;
                            bean.show_type = markObj.show_type;
                            int adObjType = markObj.ad_type;
                            bean.detail = markObj.detail;
                            ActiveCommonListBean activity_info = markObj.activity_info;
                            if (activity_info != null && adObjType == 2) {
                                bean.activity_info = activity_info;
                                bean.activity_info.show_type_str = markObj.show_type_str;
                            }
                            NewGoodsBean goods_info = markObj.goods_info;
                            if (goods_info != null && adObjType == 3) {
                                bean.goods_info = goods_info;
                                bean.show_type_str = markObj.show_type_str;
                            }
                            bean.ad_type = adObjType;
                            otherADBeans.add(bean);
                        }
                    }
                    // Sorted with ActiveADBean's natural ordering, and setActiveList places them
                    // in this order.
                    Collections.sort(otherADBeans);
                    requestActiveData();
                }
                if (item.x_type == 3) {
                    moduleAiData = item;
                    mActiveCommonListAdapter.addHeader(headerAiView);

                    mActiveStageListAdapter.addHeader(headerAiView);
                }
                if (item.x_type == 4) {
                    moduleTrainData = item;
                    mActiveCommonListAdapter.addHeader(headerTrainView);

                    mActiveStageListAdapter.addHeader(headerTrainView);
                }
                if (item.x_type == 5) {
                    moduleShopChannelData = item;
                    mActiveCommonListAdapter.addHeader(headerShopChannelView);

                    mActiveStageListAdapter.addHeader(headerShopChannelView);
                }
                // Ad modules with detail_type 1 become a header row.
                if (item.x_type == 6 && item.detail_type == 1) {
                    moduleAdData = item;
                    mActiveCommonListAdapter.addHeader(headerAdView);

                    mActiveStageListAdapter.addHeader(headerAdView);
                }
                if (item.x_type == 8) {
                    mActiveCommonListAdapter.addHeader(headerShopThemeView);

                    mActiveStageListAdapter.addHeader(headerShopThemeView);
                }
                if (item.x_type == 9) {
                    mActiveCommonListAdapter.addHeader(headerOtherTrainView);

                    mActiveStageListAdapter.addHeader(headerOtherTrainView);
                }
                if (item.x_type == 10) {
                    moduleMenu2Data = item;
                    mActiveCommonListAdapter.addHeader(headerMenuView2);

                    mActiveStageListAdapter.addHeader(headerMenuView2);
                }
                if (item.x_type == 11) {
                    moduleAdHData = item;
                    mActiveCommonListAdapter.addHeader(headerAdHListView);

                    mActiveStageListAdapter.addHeader(headerAdHListView);
                }

                if (item.x_type == 12) {
                    modelVenueData = item;
                    // The venue header is added to the linear adapter only, so it appears when
                    // list_type is 0.
                    mActiveCommonListAdapter.addHeader(headerVenueView);
                }
                if (item.x_type == 13) {

                    mActiveCommonListAdapter.addHeader(headerDaziView);

                    mActiveStageListAdapter.addHeader(headerDaziView);
                }

                if (item.x_type == 6 && item.mark_obj != null) {
                    adModuleIDs.add(item.mark_obj.id);
                }
            }

            // For example, ad modules with ids 7 and 9 are reported as "7,9". With no ad modules
            // nothing is sent.
            String adModuleId = TextUtils.join(",", adModuleIDs);
            if (!TextUtils.isEmpty(adModuleId)) {
                StatisticsPresenter statisticsPresenter = new StatisticsPresenter(null);
                statisticsPresenter.statisticsData(5, "1", adModuleId);
            }

            mRefreshlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The skeleton is hidden one second after the rebuild. If an exception occurs
                    // it is hidden at once, so it cannot stay on screen.
                    EventBus.getDefault().post(new EventHideSkeleton(1));
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EventHideSkeleton(1));
        }

    }

}
