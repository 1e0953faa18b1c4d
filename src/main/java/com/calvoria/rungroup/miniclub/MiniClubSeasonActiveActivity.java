/*
 * Shows a team's club season page: floating reward bubbles and progress bars for today's and this
 * week's points, two task lists, a team report, a paged ranking, and a club card with a follow
 * button. requestTask sends five requests across four presenters, and it runs from onResume,
 * onActivityResult, after a claim and after a follow change. The presenters call back into this
 * class, which fills the views and stores the state later clicks read, such as
 * mRungroupTaskTopInfo, mRungroupRegionBean and mClubInfoBean. Ranking requests start only after
 * the region response arrives and go out one at a time; time_type, rank_type and pid choose the
 * period and scope. A claim goes through receiveTask, then optionally a full-screen ad, a
 * countdown and a reward video, and finishing the video triggers receiveTaskDouble. Task click
 * events arrive over EventBus and are routed by their sportType.
 */
package com.calvoria.rungroup.miniclub;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.JoinMiniClubPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.view.IJoinMiniClubView;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.RungroupHonorDetailActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupHonorRankCompanyActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupHonorRankPersonActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupHonorReportActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupTaskSwitchAdActivity;
import com.calvoria.rungroup.rungroupmain.main.adapter.NewRunGroupTaskItemAdapter;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupHonorRankAdapter2;
import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskDoubleReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyList;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorReportBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfo;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfoPowerUserList;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfoTodayList;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfoWeekList;
import com.calvoria.rungroup.rungroupmain.main.presenter.NewRungroupTaskPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankLikePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorReportPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupRegionPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.INewRungroupTaskView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorRankView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorReportView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankLikeView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupRegionView;
import com.calvoria.rungroup.rungroupmain.widget.RungroupHonorMultiView;
import com.calvoria.rungroup.rungroupmain.widget.RungroupHonorMultiView2;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.NewRunGroupTaskList;
import com.calvoria.zbase.bean.NewRunGroupTaskListBean;
import com.calvoria.zbase.bean.NewRungroupTask;
import com.calvoria.zbase.bean.eventbus.EventClickRunGroupTask;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniclubSeasonActiveActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.statistics.TodayShareTaskPresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.bluepop.BluePopView2;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.multiview.MultiTypeBean;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.progress.HImageProgressBar;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter below is built with this instance as its view, so its result callbacks, like the
 * adapter's like clicks, run on this activity against its fields.
 */
public class MiniClubSeasonActiveActivity extends BaseActivity implements INewRungroupTaskView, View.OnClickListener, IRungroupHonorReportView, IRungroupRegionView
        , IRungroupPersonHonorRankLikeView, IRungroupHonorRankView, OnLikeClickListener, IMiniClubInfoView, IJoinMiniClubView {

    //Presenter
    private RungroupRegionPresenter mRungroupRegionPresenter;
    private RungroupHonorRankPresenter mRungroupHonorRankPresenter;
    private RungroupHonorRankLikePresenter mRungroupHonorRankLikePresenter;
    private RungroupHonorReportPresenter mRungroupHonorReportPresenter;
    /**
     * Ranking list: an optional header row for the caller's own team followed by at most ten
     * ranked entries. Like positions are indices into its data, not adapter positions.
     */
    private RungroupHonorRankAdapter2 mRungroupHonorRankAdapter;
    /**
     * Last region response. The city and area pickers copy their codes back from it when the user
     * picks the real entry instead of the placeholder.
     */
    private RungroupRegionBean mRungroupRegionBean;
    /**
     * Adapters for the first and second task groups of the task response. Their combined data
     * decides which tasks get reward bubbles.
     */
    private NewRunGroupTaskItemAdapter mTaskAdapter1;
    private NewRunGroupTaskItemAdapter mTaskAdapter2;
    private NewRungroupTaskPresenter mNewRungroupTaskPresenter;

    /**
     * Header row for the caller's own team. It is built once in createHeaderRankMe and added to
     * the ranking adapter the first time a response carries a team.
     */
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    /**
     * Own team's entry from the latest ranking response. The header binder reads it, and a like
     * aimed at the own team increments its count.
     */
    private RungroupHonorCompanyList my;

    //View
    private NestedScrollView mScrollView;
    private ConstraintLayout title_view;
    private ImageView ivClose;
    private ImageView tvShare;
    private ImageView ivPopScore;
    private LottieAnimationView ivPopTip;
    /**
     * Six floating reward bubbles, held in popViews in this order. Each keeps its float animator
     * in its tag, and a used bubble takes its task id as its view id.
     */
    private BluePopView2 pop1, pop2, pop3, pop4, pop5, pop6;
    private RecyclerView rvTask1;
    private RecyclerView rvTask2;
    private RecyclerView rvHonorRank;

    private TextView
            tvTitle1, tvTitle2, tvAdSwitch, tvTodayScore, tvNextScore, tvTodayPower
            , tvTodayPowerTarget, tvWeekPower, tvWeek500Target, tvWeek1000Target
            , view6, tvPersonTotal, tvPersonRank, tvReginProv, tvReginCity, tvReginArea
            , tvDate, tvCity, tvCityRank, tvArea, tvAreaRank, tvRankScale;
    private TextView tvPortWeekPower;
    private TextView tvTotalPower;
    private TextView tvCountryRank;
    private TextView tvMoreRank1;
    private TextView tvMoreRank2;
    private TextView tvJoinStatus;

    private ImageView ivTodayFinishLight;
    private ImageView ivTodayFinish;
    private ImageView ivTodayFinishTip;
    private ImageView ivWeek500Light;
    private ImageView ivWeek500;
    private ImageView ivWeek500Tip;
    private ImageView ivWeek1000Light;
    private ImageView ivWeek1000;
    private ImageView ivWeek1000Tip;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private RatioImageView ivCompanyWeek, ivCompanyYear;
    private HImageProgressBar pbToday;
    private HImageProgressBar pbWeek;
    private MarqueeView mvMultiTxt, mvMultiTxt2;
    private RadioGroup rgRankRegion;
    private RadioGroup rgDate;
    private LinearLayout llRegion;
    private LinearLayout llCity;
    private LinearLayout llArea;
    private LinearLayout llDianFengRank;
    private LinearLayout llZhanBao;

    /**
     * Header row views, null until the header's onCreateView runs. initHeaderData and the like
     * callback check for null before using them.
     */
    private SimpleDraweeView iv_pic;
    private TextView
            tv_rank, tv_name, tv_score, tv_like_str, tv_like_num;
    private ImageView iv_like, iv_rank;
    /**
     * Kind of gold dialog: 1 after a normal claim, 4 after a doubled claim. In showAdDlg, types 2
     * and 4 make the full-screen ad close on click instead of offering the reward video.
     */
    private int dlgType;
    private LinearLayout llPort;
    private LinearLayout llRank;
    private LinearLayout llHelp;
    private ImageView tvRule;
    private RelativeLayout rlTopMQ;
    private RelativeLayout rlClubBg;
    private ImageView ivBg;
    private ImageView ivClubLogo;
    private TextView tvClubName;
    private TextView tvClubDesc;
    /**
     * True once the reward video countdown dialog has finished. checkShowVideoAD needs this and a
     * positive load state before it acts.
     */
    private boolean adCountDownState;
    /**
     * Load state from the reward video helper. 0 means reset, 1 means ready to show, and 3 makes
     * checkShowVideoAD tear the helper down.
     */
    private int adPrepareLoadState;
    /**
     * Set when the reward video has been watched to the end. closeRewardVideo consumes it to
     * request the doubled reward.
     */
    private boolean completeState;

    //Value
    private int company_id, time_type, rank_type, prov_code, city_code, area_code, start_time, monteStartTime, weekStartTime, weekEndTime, yearStartTime, pid, club_id, is_admin, auth, joinStatus;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque.
     */
    private int mScrollHeight;
    /**
     * Region and scale labels. areaStr starts as the same placeholder that heads each picker list,
     * so the area picker first opens on entry 0.
     */
    private String provStr = "", cityStr = "", areaStr = "不设置", scaleStr = "";
    /**
     * Milliseconds at creation. The period start fields derived from it are epoch seconds, and
     * they limit how far ivNext can page forward.
     */
    private long today;
    /**
     * Rebuilt for each award dialog. It is destroyed and nulled when the video closes, when the
     * load state is 3, or when the countdown dialog is closed.
     */
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;
    private VideoADCachedDialog mVideoADCachedDialog;
    /**
     * Latest top info. The three reward icons read their lists from it when tapped.
     */
    private RungroupTaskTopInfo mRungroupTaskTopInfo;
    private int zhanBaoPositionY;
    private int dianFengRankPositionY;
    /**
     * Task id of the claim in flight. receiveTaskDouble reuses it after the reward video.
     */
    private int taskId;
    /**
     * Bubble whose claim is in flight; showDismissPop flies this one to the score icon.
     */
    private BluePopView2 mBluePopView;

    /**
     * Tasks from both adapters in display order. It is rebuilt on each task response to decide
     * which tasks get bubbles.
     */
    private List<NewRunGroupTaskList> allTaskData;
    /**
     * Ids that already have a bubble in the current task response, so a task listed twice gets
     * only one bubble.
     */
    private List<Integer> mAlreadyAddTaskRewardIDList;
    private List<BluePopView2> popViews;
    /**
     * True while a bubble claim is waiting. Further bubble taps are ignored until the claim
     * returns, fails, or its fly-out animation ends.
     */
    private boolean receivingPopFlg;
    /**
     * True only for claims started from a bubble, so receiveTask plays the fly-out only then.
     * Icon, list and event claims set it false.
     */
    private boolean isNeedDismissPop;
    /**
     * Picker entries: a placeholder followed by the single name from the region response.
     */
    private List<String> areaNameList;
    private List<String> cityNameList;
    private List<String> scaleNameList;
    /**
     * Starts false, so no ranking request is sent until getRungroupRegion has filled the codes.
     * Radio changes made before that are dropped.
     */
    private boolean isCanRequestRank;
    /**
     * Sent with the next top info request and then reset to 0. Only the first such request after
     * entry carries a nonzero value.
     */
    private int inviteUser;//是否从分享进入
    private int switchAd;
    /**
     * Club info from the last response. The share task with sportType 121 reads its name and
     * pictures from it.
     */
    private MiniClubInfoBean mClubInfoBean;

    private MiniClubInfoPresenter mMiniClubInfoPresenter;
    private JoinMiniClubPresenter mJoinMiniClubPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_season_active;
    }

    @Override
    public void initData() {
        // Set false on entry and true again in onDestroy, so the shared flag is false for as long
        // as this screen exists.
        SharedPreferencesUtil.getInstance().putBoolean("KEY_ADV_NEED_LIMIT", false);
        // The intent must carry this parcel under the key "data". The team id, invite flag and
        // club id are read from it.
        StartMiniclubSeasonActiveActivity parcelableExtra = getIntent().getParcelableExtra("data");
        company_id = parcelableExtra.companyId;
        inviteUser = parcelableExtra.inviteUser;
        club_id = parcelableExtra.clubId;
        allTaskData = new ArrayList<>();
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        // Created before any response can arrive, because getNewRungroupTaskTopInfo clears these
        // lists.
        multiTypeBeans1 = new ArrayList<>();
        multiTypeBeans2 = new ArrayList<>();
        mAlreadyAddTaskRewardIDList = new ArrayList<>();
        popViews = new ArrayList<>();

        today = TimeUtils.getNowMills();
        // Ranking starts on the week period (time_type 2) at country scope (rank_type 1, pid 0).
        time_type = 2;
        rank_type = 1;
        // Period bounds are stored as int seconds; this one is the start of the week containing
        // today.
        weekStartTime = (int) (TimeChaneUtils.getStartTimeOfWeek(today) / 1000);
        // End of the shown week, derived from its start with an offset of 6. Multiplying by 1000L
        // works in long, so converting seconds to milliseconds cannot overflow int.
        weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        monteStartTime = (int) (TimeChaneUtils.getStartTimeOfMonth(today) / 1000);
        yearStartTime = (int) (TimeChaneUtils.getStartTimeOfYear(today) / 1000);
        pid = 0;

        cityNameList = new ArrayList<>();
        areaNameList = new ArrayList<>();
        scaleNameList = new ArrayList<>();

        // The pops are read here, so initView must already have run. Durations rise with list
        // position, so later bubbles take longer to fly to the score icon.
        popViews.add(pop1);
        pop1.setDismissDuration(400L);
        popViews.add(pop2);
        pop2.setDismissDuration(600L);
        popViews.add(pop3);
        pop3.setDismissDuration(600L);
        popViews.add(pop4);
        pop4.setDismissDuration(800L);
        popViews.add(pop5);
        pop5.setDismissDuration(800L);
        popViews.add(pop6);
        pop6.setDismissDuration(1000L);
        // Each bubble gets a 1500 ms float animator in its tag. None of them starts until a task
        // response shows that bubble.
        for (BluePopView2 view : popViews) {
            createRepeatAnim(view, 1500);
        }

        mTaskAdapter1 = new NewRunGroupTaskItemAdapter(this, 1);
        // Nested scrolling is off so the lists move with the outer NestedScrollView instead of
        // scrolling on their own.
        rvTask1.setNestedScrollingEnabled(false);
        rvTask1.setLayoutManager(new LinearLayoutManager(this));
        rvTask1.setAdapter(mTaskAdapter1);

        mTaskAdapter2 = new NewRunGroupTaskItemAdapter(this, 1);
        rvTask2.setNestedScrollingEnabled(false);
        rvTask2.setLayoutManager(new LinearLayoutManager(this));
        rvTask2.setAdapter(mTaskAdapter2);

        mNewRungroupTaskPresenter = new NewRungroupTaskPresenter(this);
        mRungroupHonorReportPresenter = new RungroupHonorReportPresenter(this);
        mRungroupHonorRankPresenter = new RungroupHonorRankPresenter(this);
        mRungroupHonorRankLikePresenter = new RungroupHonorRankLikePresenter(this);
        mRungroupRegionPresenter = new RungroupRegionPresenter(this);

        mRungroupHonorRankAdapter = new RungroupHonorRankAdapter2(this, this);
        rvHonorRank.setNestedScrollingEnabled(false);
        rvHonorRank.setLayoutManager(new LinearLayoutManager(this));
        rvHonorRank.setAdapter(mRungroupHonorRankAdapter);
        // The header ItemView is prepared now but is added to the adapter only when a ranking
        // response includes the own team.
        createHeaderRankMe();

        // Registered here and unregistered in onDestroy, so onEvent receives task click events
        // only while this screen lives.
        EventBusUtil.registerEventBus(this);
        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
        mJoinMiniClubPresenter = new JoinMiniClubPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mScrollView = findViewById(R.id.scroll);
        title_view = findViewById(R.id.title_view);
        // The title bar is padded by the status bar height. The llZhanBao and llDianFengRank
        // scroll targets subtract this padded height.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = findViewById(R.id.ivClose);
        tvShare = findViewById(R.id.tvShare);
        ivPopScore = findViewById(R.id.ivPopScore);
        ivPopTip = findViewById(R.id.ivPopTip);
        pop1 = findViewById(R.id.pop1);
        pop2 = findViewById(R.id.pop2);
        pop2.setPopImg(R.drawable.icon_miniclub_new_power_pop2);
        pop3 = findViewById(R.id.pop3);
        pop3.setPopImg(R.drawable.icon_miniclub_new_power_pop2);
        pop4 = findViewById(R.id.pop4);
        pop5 = findViewById(R.id.pop5);
        pop6 = findViewById(R.id.pop6);
        pop6.setPopImg(R.drawable.icon_miniclub_new_power_pop2);

        rvTask1 = findViewById(R.id.rvTask1);
        rvTask2 = findViewById(R.id.rvTask2);
        tvAdSwitch = findViewById(R.id.tvAdSwitch);
        tvTodayScore = findViewById(R.id.tvTodayScore);
        tvNextScore = findViewById(R.id.tvNextScore);
        tvTodayPower = findViewById(R.id.tvTodayPower);
        tvTodayPowerTarget = findViewById(R.id.tvTodayPowerTarget);
        tvWeekPower = findViewById(R.id.tvWeekPower);
        tvWeek500Target = findViewById(R.id.tvWeek500Target);
        tvWeek1000Target = findViewById(R.id.tvWeek1000Target);

        ivTodayFinishLight = findViewById(R.id.ivTodayFinishLight);
        ivTodayFinish = findViewById(R.id.ivTodayFinish);
        ivTodayFinishTip = findViewById(R.id.ivTodayFinishTip);
        ivWeek500Light = findViewById(R.id.ivWeek500Light);
        ivWeek500 = findViewById(R.id.ivWeek500);
        ivWeek500Tip = findViewById(R.id.ivWeek500Tip);
        ivWeek1000Light = findViewById(R.id.ivWeek1000Light);
        ivWeek1000 = findViewById(R.id.ivWeek1000);
        ivWeek1000Tip = findViewById(R.id.ivWeek1000Tip);

        tvMoreRank1 = findViewById(R.id.tvMoreRank1);
        tvMoreRank2 = findViewById(R.id.tvMoreRank2);
        tvPortWeekPower = findViewById(R.id.tvPortWeekPower);
        tvTotalPower = findViewById(R.id.tvTotalPower);
        tvPersonTotal = findViewById(R.id.tvPersonTotal);
        tvCountryRank = findViewById(R.id.tvCountryRank);
        tvCity = findViewById(R.id.tvCity);
        tvCityRank = findViewById(R.id.tvCityRank);
        tvArea = findViewById(R.id.tvArea);
        tvAreaRank = findViewById(R.id.tvAreaRank);
        tvRankScale = findViewById(R.id.tvRankScale);

        pbToday = findViewById(R.id.pbToday);
        pbWeek = findViewById(R.id.pbWeek);
        mvMultiTxt = findViewById(R.id.mvMultiTxt);
        mvMultiTxt2 = findViewById(R.id.mvMultiTxt2);
        tvPersonRank = findViewById(R.id.tvPersonRank);
        rgRankRegion = findViewById(R.id.rgRankRegion);
        rgDate = findViewById(R.id.rgDate);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        rvHonorRank = findViewById(R.id.rvHonorRank);
        llRegion = findViewById(R.id.llRegion);
        llCity = findViewById(R.id.llCity);
        llArea = findViewById(R.id.llArea);
        tvReginProv = findViewById(R.id.tvReginProv);
        tvDate = findViewById(R.id.tvDate);
        tvCity = findViewById(R.id.tvCity);
        tvReginArea = findViewById(R.id.tvReginArea);
        tvReginCity = findViewById(R.id.tvReginCity);
        llPort = findViewById(R.id.llPort);
        llRank = findViewById(R.id.llRank);
        llHelp = findViewById(R.id.llHelp);
        tvRule = findViewById(R.id.tvRule);
        ivCompanyWeek = findViewById(R.id.ivCompanyWeek);
        ivCompanyYear = findViewById(R.id.ivCompanyYear);
        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        llZhanBao = findViewById(R.id.llZhanBao);
        llDianFengRank = findViewById(R.id.llDianFengRank);
        view6 = findViewById(R.id.view6);
        rlTopMQ = findViewById(R.id.rlTopMQ);
        rlClubBg = findViewById(R.id.rlClubBg);
        // Rounds the club card corners by 13 dp through the outline provider. setClipToOutline
        // makes its children, including the blurred background, follow that outline.
        rlClubBg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(13)));
        rlClubBg.setClipToOutline(true);
        ivBg = findViewById(R.id.ivBg);
        ivClubLogo = findViewById(R.id.ivClubLogo);
        tvJoinStatus = findViewById(R.id.tvJoinStatus);
        tvClubName = findViewById(R.id.tvClubName);
        tvClubDesc = findViewById(R.id.tvClubDesc);
    }

    @Override
    public void initEvent() {
        setScrollListener();
        ivClose.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        tvAdSwitch.setOnClickListener(this);
        tvMoreRank1.setOnClickListener(this);
        tvMoreRank2.setOnClickListener(this);
        tvPersonRank.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);

        llCity.setOnClickListener(this);
        llArea.setOnClickListener(this);
        tvRankScale.setOnClickListener(this);

        ivPopScore.setOnClickListener(this);

        ivTodayFinish.setOnClickListener(this);
        ivWeek500.setOnClickListener(this);
        ivWeek1000.setOnClickListener(this);

        ivCompanyWeek.setOnClickListener(this);
        ivCompanyYear.setOnClickListener(this);

        llZhanBao.setOnClickListener(this);
        llDianFengRank.setOnClickListener(this);

        tvJoinStatus.setOnClickListener(this);
        rlClubBg.setOnClickListener(this);

        // Tapping a ranking entry opens that entry's club page by route name, using the entry's
        // club_id.
        mRungroupHonorRankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                        new StartMiniClubInfoActivity(mRungroupHonorRankAdapter.getItem(position).club_id));
            }
        });

        rgRankRegion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Country scope hides the region row and clears pid. The city option keeps
                // whatever codes the pickers left and lets setPid choose the narrowest one.
                if (checkedId == R.id.rbCounty) {
                    llRegion.setVisibility(View.GONE);
                    rank_type = 1;
                    pid = 0;
                } else if (checkedId == R.id.rbCity) {
                    llRegion.setVisibility(View.VISIBLE);
                    setPid();
                }
                // Dropped if a ranking request is still pending, as described on requestRank.
                requestRank();
            }
        });
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Period codes passed to the ranking presenter: 2 for week, 3 for month, 4 for
                // year. requestRank maps each to its start field.
                if (checkedId == R.id.rbWeek) {
                    time_type = 2;
                } else if (checkedId == R.id.rbMonth) {
                    time_type = 3;
                } else if (checkedId == R.id.rbYear) {
                    time_type = 4;
                }
                requestRank();
            }
        });
        // Every bubble shares this handler. The task id comes from the view id that
        // getNewRungroupTask assigned.
        for (BluePopView2 popView : popViews) {
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only one bubble claim runs at a time. The flag is set before the request and
                    // cleared by the response, a failure, or the end of the fly-out.
                    if (!receivingPopFlg) {
                        receivingPopFlg = true;
                        isNeedDismissPop = true;
                        mBluePopView = (BluePopView2) view;
                        taskId = popView.getId();
                        dlgType = 1;
                        mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                    }
                }
            });
        }
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 1F107F
                int alpha = 0;
                // Only the alpha changes. The RGB channels of this fixed colour are reused in
                // every branch.
                int parseColor = Color.parseColor("#1F107F");
                // Alpha grows linearly with scroll. For example, with mScrollHeight 40 px and
                // scrollY 10, scale is 0.25 and alpha 63. At or beyond mScrollHeight alpha stays
                // 255.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    title_view.setBackgroundColor(Color.argb(alpha, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
                } else if (scrollY < mScrollHeight) { //滑动距离小于mScrollHeight时，背景透明度渐变
                    float scale = (float) scrollY / mScrollHeight;
                    float alphaF = 255 * scale;
                    title_view.setBackgroundColor(Color.argb((int) alphaF, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
                }
            }
        });
    }

    /**
     * 创建上下浮动的动画效果
     *
     * @param view     需要添加上下浮动动画的控件对象
     * @param duration 需要动画的时长
     */
    public void createRepeatAnim(View view, long duration) {
        //设置向上移动的动画   注意此处的translationY参数，它是相对于当前位置，也就是动画起始位置的偏移量。
        ObjectAnimator upAnim = ObjectAnimator.ofFloat(view, "translationY", -10f, 10f, -10f);
        //设置动画执行模式为反向执行
        upAnim.setRepeatMode(ObjectAnimator.REVERSE);
        //设置需要循环执行的总次数为一直循环
        upAnim.setRepeatCount(ObjectAnimator.INFINITE);
        //动画执行时长，毫秒
        upAnim.setDuration(duration);
        // The animator is kept in the view tag. getNewRungroupTask starts it after a random delay,
        // and showDismissPop pauses it.
        view.setTag(upAnim);
    }

    @Override
    public void getNewRungroupTask(NewRungroupTask task) {
        // Both sections are shown on success and on failure, so the page is not left hidden when
        // tasks fail to load.
        llPort.setVisibility(View.VISIBLE);
        llRank.setVisibility(View.VISIBLE);
        // Each group fills its adapter only if the response has that many groups. Otherwise the
        // adapter stays empty after the clear.
        mTaskAdapter1.clear();
        List<NewRunGroupTaskListBean> task_info = task.task_info;
        if (task_info != null && task_info.size() > 0) {
            mTaskAdapter1.addAll(task.task_info.get(0).task_list);
            tvTitle1.setText(task.task_info.get(0).name);
        }
        mTaskAdapter2.clear();
        List<NewRunGroupTaskListBean> task_info1 = task.task_info;
        if (task_info1 != null && task_info1.size() > 1) {
            mTaskAdapter2.addAll(task.task_info.get(1).task_list);
            tvTitle2.setText(task.task_info.get(1).name);
        }

        //处理气泡
        mAlreadyAddTaskRewardIDList.clear();
        // All bubbles are reset first, so tasks claimed since the last response lose their bubble.
        for (BluePopView2 view : popViews) {
            view.setUsed(false);
            view.setVisibility(View.GONE);
        }
        allTaskData.clear();
        allTaskData.addAll(mTaskAdapter1.getAllData());
        allTaskData.addAll(mTaskAdapter2.getAllData());
        if (allTaskData.size() > 0) {
            for (NewRunGroupTaskList list : allTaskData) {
                // A bubble goes to each task that is complete (1) but not yet received (2). With
                // more than six such tasks, the extra ones get none because no unused bubble
                // remains.
                if (list.is_compelete == 1 && list.is_receive == 2 && !mAlreadyAddTaskRewardIDList.contains(list.id)) {
                    //有需要执行的任务
                    if (!SharedPreferencesUtil.getInstance().getBoolean("KEY_POP_TIP", false)) {
                        // The Lottie hint stays visible until a successful claim stores
                        // KEY_POP_TIP.
                        ivPopTip.setVisibility(View.VISIBLE);
                    } else {
                        ivPopTip.cancelAnimation();
                        ivPopTip.setVisibility(View.GONE);
                    }
                    // Takes the first unused bubble in popViews order and stops, so bubbles fill
                    // pop1, pop2 and onward in task order.
                    for (BluePopView2 popView : popViews) {
                        if (!popView.getUsed()) {
                            mAlreadyAddTaskRewardIDList.add(list.id);
                            // The task id is stored as the view id, and the shared click handler
                            // reads it back as taskId.
                            popView.setId(list.id);
                            popView.setData(list.power + "");
                            popView.setUsed(true);
                            popView.setVisibility(View.VISIBLE);
                            // Starts the float after 100 to 1099 ms, because nextInt(1000) returns
                            // 0 to 999, so the bubbles bob out of step.
                            popView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((ObjectAnimator) popView.getTag()).start();
                                }
                            }, new Random().nextInt(1000) + 100);
                            break;
                        }
                    }
                }
            }
        }

        // The two shortcut buttons appear one second after the tasks arrive.
        tvTodayScore.postDelayed(new Runnable() {
            @Override
            public void run() {
                llZhanBao.setVisibility(View.VISIBLE);
                llDianFengRank.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    /**
     * Refreshes the whole page. Each response updates its own part of the page independently.
     */
    private void requestTask() {
        mNewRungroupTaskPresenter.getNewRungroupTaskTopInfo(company_id, inviteUser);
        // Cleared right after sending, so later refreshes send 0.
        inviteUser = 0;
        mNewRungroupTaskPresenter.getClubTask(company_id);
        mRungroupHonorReportPresenter.getRungroupHonorReport(company_id);
        mRungroupRegionPresenter.getRungroupRegion(company_id);
        mMiniClubInfoPresenter.getMiniClubInfo(club_id);
    }

    @Override
    public void getNewRungroupTaskTopInfo(RungroupTaskTopInfo mRungroupTaskTopInfo) {
        this.mRungroupTaskTopInfo = mRungroupTaskTopInfo;

        tvPersonTotal.setText(mRungroupTaskTopInfo.other.user_total_power + "");
        tvTodayScore.setText(mRungroupTaskTopInfo.other.user_today_power + "");
        tvTodayPower.setText(mRungroupTaskTopInfo.other.user_today_power + "");
        tvWeekPower.setText(mRungroupTaskTopInfo.other.user_week_power + "");

        // The hint shows the points left to the next unmet target: today's target if today is
        // open, else the first weekly target, else the second. Negatives clamp to 0, so a 500
        // target with 320 earned this week shows 180.
        if (mRungroupTaskTopInfo.today_list.get(0).is_complete == 1) {
            if (mRungroupTaskTopInfo.week_list.get(0).is_complete == 1) {
                int power = mRungroupTaskTopInfo.week_list.get(1).target - mRungroupTaskTopInfo.other.user_week_power;
                tvNextScore.setText((power > 0 ? power : 0) + "点");
            } else {
                int power = mRungroupTaskTopInfo.week_list.get(0).target - mRungroupTaskTopInfo.other.user_week_power;
                tvNextScore.setText((power > 0 ? power : 0) + "点");
            }
            view6.setText("本周再获得");
        } else {
            view6.setText("今日再获得");
            int power = mRungroupTaskTopInfo.today_list.get(0).target - mRungroupTaskTopInfo.other.user_today_power;
            tvNextScore.setText((power > 0 ? power : 0) + "点");
        }

        List<RungroupTaskTopInfoTodayList> today_list = mRungroupTaskTopInfo.today_list;
        if (today_list != null && today_list.size() > 0) {
            int target = mRungroupTaskTopInfo.today_list.get(0).target;
            int user_power = mRungroupTaskTopInfo.today_list.get(0).user_power;
            pbToday.setMaxProgress(target);
            // Progress above 0 but under 10% of the target is drawn as 10%, so target 100 with
            // power 3 draws 10. A zero target gives an infinite float ratio, so this floor is
            // skipped.
            if (user_power > 0 && user_power * 1.0f / target < 0.1f) {
                user_power = (int) (target * 0.1f);
            }
            pbToday.setProgress(user_power);
            tvTodayPowerTarget.setText("" + target);
            // Complete and not yet received (2) lights the icon and starts an endless shake.
            // Complete and received shows the done image and stops the shake.
            if (mRungroupTaskTopInfo.today_list.get(0).is_complete == 1) {
                //完成
                if (mRungroupTaskTopInfo.today_list.get(0).is_receive == 2) {
                    ivTodayFinishLight.setVisibility(View.VISIBLE);
                    ivTodayFinishTip.setVisibility(View.VISIBLE);
                    ivTodayFinish.setImageResource(R.drawable.icon_rungroup_task_power_doneing);
                    tvTodayPowerTarget.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished2);
                    // The null check stops repeated refreshes from stacking a second shake
                    // animator on the same icon.
                    if (animator1 == null) {
                        animator1 = WillAnimationUtil.shake(ivTodayFinish, 3, 2);
                        animator1.setRepeatMode(ObjectAnimator.RESTART);
                        animator1.setRepeatCount(ObjectAnimator.INFINITE);
                        animator1.start();
                    }

                } else {
                    ivTodayFinish.setImageResource(R.drawable.icon_rungroup_task_power_done);
                    ivTodayFinishLight.setVisibility(View.GONE);
                    ivTodayFinishTip.setVisibility(View.GONE);
                    // reverse then cancel stops the shake, and nulling the field lets a later
                    // unreceived state start a fresh one.
                    if (animator1 != null) {
                        animator1.reverse();
                        animator1.cancel();
                        animator1 = null;
                    }
                }
            } else {
                tvTodayPowerTarget.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished2);
            }
        }

        List<RungroupTaskTopInfoWeekList> week_list = mRungroupTaskTopInfo.week_list;
        // The weekly bar needs both targets. Its maximum is the second target and its floor is 5%,
        // so target 1000 with power 20 draws 50.
        if (week_list != null && week_list.size() >= 2) {
            int target = mRungroupTaskTopInfo.week_list.get(1).target;
            int user_power = mRungroupTaskTopInfo.week_list.get(1).user_power;
            pbWeek.setMaxProgress(target);
            if (user_power > 0 && user_power * 1.0f / target < 0.05f) {
                user_power = (int) (target * 0.05f);
            }
            pbWeek.setProgress(user_power);
            // The first weekly target labels the middle marker, and the second labels the bar's
            // end.
            tvWeek500Target.setText("" + (mRungroupTaskTopInfo.week_list.get(0).target));
            tvWeek1000Target.setText("" + target);
            //周500
            if (mRungroupTaskTopInfo.week_list.get(0).is_complete == 1) {
                if (mRungroupTaskTopInfo.week_list.get(0).is_receive == 2) {
                    ivWeek500Light.setVisibility(View.VISIBLE);
                    ivWeek500Tip.setVisibility(View.VISIBLE);
                    ivWeek500.setImageResource(R.drawable.icon_rungroup_task_power_doneing);
                    tvWeek500Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished2);
                    if (animator2 == null) {
                        animator2 = WillAnimationUtil.shake(ivWeek500, 3, 2);
                        animator2.setRepeatMode(ObjectAnimator.RESTART);
                        animator2.setRepeatCount(ObjectAnimator.INFINITE);
                        animator2.start();
                    }
                } else {
                    ivWeek500Light.setVisibility(View.GONE);
                    ivWeek500Tip.setVisibility(View.GONE);
                    ivWeek500.setImageResource(R.drawable.icon_rungroup_task_power_done);
                    tvWeek500Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_unfinished);
                    if (animator2 != null) {
                        animator2.reverse();
                        animator2.cancel();
                        animator2 = null;
                    }
                }
                target = mRungroupTaskTopInfo.week_list.get(1).target;
                user_power = mRungroupTaskTopInfo.other.user_week_power;
            } else {
                target = mRungroupTaskTopInfo.week_list.get(0).target;
                user_power = mRungroupTaskTopInfo.other.user_week_power;
                tvWeek500Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished2);
            }
            //周1000
            if (mRungroupTaskTopInfo.week_list.get(1).is_complete == 1) {
                if (mRungroupTaskTopInfo.week_list.get(1).is_receive == 2) {
                    ivWeek1000Light.setVisibility(View.VISIBLE);
                    ivWeek1000Tip.setVisibility(View.VISIBLE);
                    ivWeek1000.setImageResource(R.drawable.icon_rungroup_task_power_doneing);
                    tvWeek1000Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished2);
                    if (animator3 == null) {
                        animator3 = WillAnimationUtil.shake(ivWeek1000, 3, 2);
                        animator3.setRepeatMode(ObjectAnimator.RESTART);
                        animator3.setRepeatCount(ObjectAnimator.INFINITE);
                        animator3.start();
                    }
                } else {
                    ivWeek1000Light.setVisibility(View.GONE);
                    ivWeek1000Tip.setVisibility(View.GONE);
                    ivWeek1000.setImageResource(R.drawable.icon_rungroup_task_power_done);
                    if (animator3 != null) {
                        animator3.reverse();
                        animator3.cancel();
                        animator3 = null;
                    }
                }
            } else {
                tvWeek1000Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished2);
            }
        }

        // Recent contributors feed both marquees from the same bean objects, which are rebuilt and
        // restarted on each response.
        if (mRungroupTaskTopInfo.other.power_user_list != null) {
            rlTopMQ.setVisibility(View.VISIBLE);
            multiTypeBeans1.clear();
            multiTypeBeans2.clear();
            for (RungroupTaskTopInfoPowerUserList list : mRungroupTaskTopInfo.other.power_user_list) {
                MultiTypeBean bean = new MultiTypeBean(1, list.username, "刚刚贡献了" + list.power + "分", list.face);
                multiTypeBeans1.add(bean);
                multiTypeBeans2.add(bean);
            }
            initMultiView();
        }
    }

    @Override
    public void getNewRungroupTaskTopInfoFailed() {

    }

    @Override
    public void receiveTask(NewRungroupTaskReciveBean bean) {
        // Any successful claim hides the Lottie hint for good by storing KEY_POP_TIP.
        SharedPreferencesUtil.getInstance().putBoolean("KEY_POP_TIP", true);
        ivPopTip.cancelAnimation();
        ivPopTip.setVisibility(View.GONE);
        receivingPopFlg = false;
        // Only bubble claims fly the bubble to the score icon.
        if (isNeedDismissPop) {
            showDismissPop();
        }
        // The refresh waits one second, so it lands after the longest fly-out of 1000 ms before
        // getNewRungroupTask resets the bubbles.
        ivClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestTask();
            }
        }, 1000);
        // The gold and ad dialog appears only when both the team switch and the user switch are 1.
        // Otherwise a toast reports the points gained.
        if (bean.team_adv_switch == 1 && bean.user_adv_switch == 1) {
            showAdDlg(dlgType, bean.power, bean.gold_total, bean.gold, bean.gold_to_money, bean.adv_gold, bean.adv_multiple, bean.title);
        } else {
            ToastUtil.showVerticalShort(AppUtils.getApp(), R.drawable.icon_top_vertical_toast, "恭喜你\n获得" + bean.power + "荣誉分");
        }
    }

    @Override
    public void receiveTaskDouble(NewRungroupTaskDoubleReciveBean bean) {
        // The doubled claim shows the gold dialog as type 4 with zero points, ad gold and
        // multiple. Type 4 makes its click close the ad instead of offering another video.
        showAdDlg(dlgType, 0, bean.gold_total, bean.now_gold, bean.gold_to_money, 0, 0, "");
    }

    private void showDismissPop() {
        // The float animator is paused rather than cancelled, so its current translation is held
        // during the flight.
        ObjectAnimator objectAnimator = (ObjectAnimator) (mBluePopView.getTag());
        objectAnimator.pause();

        // The layout positions of the bubble and the score icon define a straight path. X and Y
        // follow it linearly over the bubble's dismiss duration.
        int fromX = mBluePopView.getLeft();
        int fromY = mBluePopView.getTop();
        int toX = ivPopScore.getLeft();
        int toY = ivPopScore.getTop();

        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.lineTo(toX, toY);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mBluePopView, View.X, View.Y, path);
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator1.setDuration(mBluePopView.getDismissDuration());
        objectAnimator1.start();
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // At the end the bubble is hidden and snapped back to its start with a zero-length
                // animation, ready for reuse in the next task response.
                mBluePopView.setVisibility(View.GONE);
                //回到起始位置
                Path path1 = new Path();
                path1.moveTo(fromX, fromY);
                ObjectAnimator resetAnimator = ObjectAnimator.ofFloat(mBluePopView, View.X, View.Y, path1);
                resetAnimator.setInterpolator(new LinearInterpolator());
                resetAnimator.setDuration(0);
                resetAnimator.start();
                receivingPopFlg = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void receiveTaskFailed() {
        // A failed claim only releases the bubble guard; the bubble stays visible where it is.
        receivingPopFlg = false;
    }

    @Override
    public void getNewRungroupTaskFailed() {
        llPort.setVisibility(View.VISIBLE);
        llRank.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRungroupHonorReport(RungroupHonorReportBean bean) {
        tvPortWeekPower.setText(bean.week_power + "");
        tvTotalPower.setText(bean.year_power + "");
        // Each rank shows its number in colour through setRedText when ranked (1); otherwise it
        // shows the unranked text.
        if (bean.is_rank == 1) {
            tvCountryRank.setText("第" + bean.rank + "名");
            setRedText(tvCountryRank);
        } else {
            tvCountryRank.setText("未上榜");
        }
        if (bean.is_city_rank == 1) {
            tvCityRank.setText("第" + bean.city_rank + "名");
            setRedText(tvCityRank);
        } else {
            tvCityRank.setText("未上榜");
        }
        if (bean.is_area_rank == 1) {
            tvAreaRank.setText("第" + bean.area_rank + "名");
            setRedText(tvAreaRank);
        } else {
            tvAreaRank.setText("未上榜");
        }
    }

    /**
     * Colours every character except the first and last. For "第12名" the span covers indices 1 to
     * 3, which is the digits 12. The text needs at least two characters for a valid range.
     */
    private void setRedText(TextView view) {
        String str = view.getText().toString();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#143DDE"));
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(redSpan, 1, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    @Override
    public void getRungroupHonorReportFailed() {

    }

    @Override
    public void getRungroupRegion(RungroupRegionBean mRungroupRegionBean) {
        tvCity.setText(mRungroupRegionBean.city_name);
        tvArea.setText(mRungroupRegionBean.area_name);
        this.mRungroupRegionBean = mRungroupRegionBean;
        prov_code = mRungroupRegionBean.prov_code;
        city_code = mRungroupRegionBean.city_code;
        scaleStr = mRungroupRegionBean.scale_str;

        provStr = mRungroupRegionBean.prov_name;
        cityStr = mRungroupRegionBean.city_name;
        // Each picker list becomes the placeholder plus the one name from this response.
        setCityList(mRungroupRegionBean.city_name);
        setAreaList(mRungroupRegionBean.area_name);

        setScaleList(scaleStr);
        // Ranking requests are first allowed here, and changeRegion then sends the first one.
        isCanRequestRank = true;
        changeRegion();
    }

    private void changeRegion() {
        tvReginProv.setText(provStr);
        tvReginCity.setText(cityStr);
        tvReginArea.setText(areaStr);
        tvRankScale.setText(scaleStr);
        requestRank();
    }

    @Override
    public void getRungroupRegionFailed() {

    }

    @Override
    public void getRungroupHonorRank(RungroupHonorCompanyBean bean) {
        // Any ranking response re-enables requests before the list is refilled.
        isCanRequestRank = true;
        mRungroupHonorRankAdapter.clear();
        my = bean.my;
        if (my != null && my.company_name != null) {
            // The header is added once. Later responses rebind its existing views directly through
            // initHeaderData.
            if (mRungroupHonorRankAdapter.getHeaderCount() == 0) {
                mRungroupHonorRankAdapter.addHeader(mHeaderMe);
            } else {
                initHeaderData();
            }
        }
        if (bean.list != null) {
            // Only the first ten entries are shown, so a list of 25 shows indices 0 to 9.
            if (bean.list.size() > 10) {
                mRungroupHonorRankAdapter.addAll(bean.list.subList(0, 10));
            } else {
                mRungroupHonorRankAdapter.addAll(bean.list);
            }
        }
    }

    @Override
    public void getRungroupHonorRankFailed() {
        isCanRequestRank = true;
    }

    /**
     * Sends one rank request at a time. isCanRequestRank is cleared here and set again by a rank
     * response, successful or failed, or a region response. Calls made while a request is pending
     * are dropped, not queued.
     */
    private void requestRank() {
        // Nothing is sent without a team id, even when the guard allows it.
        if (isCanRequestRank && company_id != 0) {
            // start_time and the date label follow time_type: the week shows start and end dates,
            // the month its month, the year its year, all taken from second values.
            if (time_type == 2) {
                start_time = weekStartTime;
                tvDate.setText(TimeUtils.mil2YMD(weekStartTime) + "-" + TimeUtils.mil2YMD(weekEndTime));
            }
            if (time_type == 3) {
                start_time = monteStartTime;
                tvDate.setText(TimeUtils.mil2YM(start_time));
            }
            if (time_type == 4) {
                start_time = yearStartTime;
                tvDate.setText(TimeUtils.mil2Y(start_time));
            }
            isCanRequestRank = false;
            // pid carries the region code chosen by setPid, or 0 at country scope.
            mRungroupHonorRankPresenter.getRungroupHonorRank(company_id, rank_type, time_type, start_time, 0, pid);
        }
    }

    @Override
    public void onLikeClick(int position) {
        // The position indexes the adapter's data, which excludes the header. The like callback
        // adds 1 when the header is present.
        int toCompanyId = mRungroupHonorRankAdapter.getAllData().get(position).company_id;
        mRungroupHonorRankLikePresenter.rungroupHonorRankLike(position, company_id, rank_type, time_type, start_time, toCompanyId, 0);
    }

    @Override
    public void rungroupPersonHonorRankLikeSuccess(int like_position) {
        // Bounds are checked against the current data, because the list may have been replaced
        // since the like was sent.
        if (mRungroupHonorRankAdapter != null && mRungroupHonorRankAdapter.getAllData() != null && like_position < mRungroupHonorRankAdapter.getAllData().size()) {
            mRungroupHonorRankAdapter.getAllData().get(like_position).is_like = 1;
            mRungroupHonorRankAdapter.getAllData().get(like_position).like_count++;
            // A like on the own team's entry also bumps the header's count.
            if (my != null && my.company_id == mRungroupHonorRankAdapter.getAllData().get(like_position).company_id) {
                my.like_count++;
            }
            if (tv_like_num != null) {
                if (my != null) tv_like_num.setText(my.like_count + "");
                // Converts a data index to an adapter position: with the header present, liking
                // entry 2 refreshes row 3.
                if (mRungroupHonorRankAdapter.getHeaderCount() == 1) {
                    like_position += 1;
                }
            }
            mRungroupHonorRankAdapter.notifyItemChanged(like_position);
        }
    }

    private void createHeaderRankMe() {
        // The header inflates its own row layout and keeps its views in fields, so initHeaderData
        // can refill them after later responses.
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rungroup_honor_rank2, null);
                ImageView ivHeadItemBg = itemView.findViewById(R.id.ivHeadItemBg);
                ivHeadItemBg.setImageResource(R.drawable.bg_head_rank3);
                ivHeadItemBg.setVisibility(View.VISIBLE);
                iv_pic = itemView.findViewById(R.id.iv_pic);
                tv_rank = itemView.findViewById(R.id.tv_rank);
                iv_rank = itemView.findViewById(R.id.iv_rank);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_score = itemView.findViewById(R.id.tv_score);
                iv_like = itemView.findViewById(R.id.iv_like);
                tv_like_str = itemView.findViewById(R.id.tv_like_str);
                tv_like_num = itemView.findViewById(R.id.tv_like_num);
                return itemView;
            }

            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }
        };
    }

    private void initHeaderData() {
        // Fills the header only when both the own team and its views exist.
        if (my != null && iv_pic != null) {
            FrescoUtil.load(my.logo, iv_pic, 200, 200);
            tv_name.setText(my.company_name);
            tv_score.setText(my.power + "");
            tv_score.setTextColor(Color.parseColor("#292931"));
            tv_like_num.setText(my.like_count + "");
            tv_rank.setVisibility(View.VISIBLE);
            iv_rank.setVisibility(View.GONE);
            tv_rank.setTextSize(8);
            // Rank 0 means unranked. Otherwise the number is enlarged to 16 dp: for rank 7 the
            // string has 6 characters and the span covers index 5 only.
            if (my.rank == 0) {
                tv_rank.setText("我的团队\n未上榜");
            } else {
                String str = "我的团队\n" + my.rank;
                SpannableString sp = new SpannableString(str);
                sp.setSpan(new AbsoluteSizeSpan(16, true), str.length() - String.valueOf(my.rank).length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_rank.setText(sp);
            }
            iv_like.setVisibility(View.GONE);
            tv_like_str.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child screen triggers a full refresh.
        requestTask();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs before onResume, so the refresh in onResume uses these new ids.
        setIntent(intent);
        StartMiniclubSeasonActiveActivity parcelableExtra = getIntent().getParcelableExtra("data");
        inviteUser = parcelableExtra.inviteUser;
        company_id = parcelableExtra.companyId;
        club_id = parcelableExtra.clubId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground refreshes the page through requestTask.
        requestTask();
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view by identity. Only one can match, so the chain of
        // ifs acts like a switch.
        if (view == ivClose) {
            finish();
        }
        if (view == tvShare) {
            shareInvite();
        }
        if (view == tvRule) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEWS_4072, "", company_id + "");
        }
        if (view == llHelp) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_DIANFENG_RULE, "", company_id + "");
        }
        if (view == tvAdSwitch) {
            RungroupTaskSwitchAdActivity.startAct(getActivity(), switchAd);
        }
        if (view == tvMoreRank1) {
            RungroupHonorReportActivity.startAct(getActivity(), company_id, 1);
        }
        if (view == tvMoreRank2) {
            RungroupHonorRankCompanyActivity.startAct(this, company_id, 1, 2);
        }
        if (view == tvPersonRank) {
            RungroupHonorRankPersonActivity.startAct(this, company_id, 1, 2);
        }
        if (view == ivPopScore) {
            // The detail screen gets whether the club info's auth equals 1. auth stays 0 until
            // club info arrives.
            RungroupHonorDetailActivity.startAct(this, company_id, 1, auth == 1);
        }
        if (view == ivPrevious) {
            // Pages the ranking period back (-1) or forward (+1) by one step.
            changeTime(-1);
        }
        if (view == ivNext) {
            changeTime(1);
        }
        if (view == tvRankScale) {
            showScalePicker();
        }
        if (view == llCity) {
            showCityPicker();
        }
        if (view == llArea) {
            // The area picker opens only once a city code is set; otherwise a toast asks for the
            // city first.
            if (city_code > 0) {
                showAreaPicker();
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请先设置城市");
            }
        }
        if (view == ivTodayFinish) {
            List<RungroupTaskTopInfoTodayList> today_list = mRungroupTaskTopInfo.today_list;
            if (today_list != null && today_list.size() > 0) {
                RungroupTaskTopInfoTodayList list = mRungroupTaskTopInfo.today_list.get(0);
                // Icon claims need complete (1) and not received (2), and they skip the bubble
                // animation.
                if (list.is_complete == 1 && list.is_receive == 2) {
                    dlgType = 1;
                    taskId = list.id;
                    isNeedDismissPop = false;
                    mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                }
            }
        }
        if (view == ivWeek500) {
            List<RungroupTaskTopInfoWeekList> week_list = mRungroupTaskTopInfo.week_list;
            if (week_list != null && week_list.size() > 0) {
                // ivWeek500 uses week_list entry 0 and ivWeek1000 uses entry 1, the same entries
                // that drive the bars and markers.
                RungroupTaskTopInfoWeekList list = mRungroupTaskTopInfo.week_list.get(0);
                if (list.is_complete == 1 && list.is_receive == 2) {
                    dlgType = 1;
                    taskId = list.id;
                    isNeedDismissPop = false;
                    mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                }
            }
        }
        if (view == ivWeek1000) {
            List<RungroupTaskTopInfoWeekList> week_list = mRungroupTaskTopInfo.week_list;
            if (week_list != null && week_list.size() > 1) {
                RungroupTaskTopInfoWeekList list = mRungroupTaskTopInfo.week_list.get(1);
                if (list.is_complete == 1 && list.is_receive == 2) {
                    dlgType = 1;
                    taskId = list.id;
                    isNeedDismissPop = false;
                    mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                }
            }
        }

        if (view == ivCompanyWeek) {
            RungroupHonorRankCompanyActivity.startAct(this, company_id, 1, 2);
        }
        if (view == ivCompanyYear) {
            RungroupHonorRankCompanyActivity.startAct(this, company_id, 1, 4);
        }

        if (view == llZhanBao) {
            // Scrolls so the section's top lands just below the title bar. The on-screen y minus
            // the title height is the remaining distance.
            int[] location = new int[2];
            llPort.getLocationOnScreen(location);
            zhanBaoPositionY = location[1] - title_view.getHeight();
            mScrollView.smoothScrollBy(0, zhanBaoPositionY);
        }
        if (view == llDianFengRank) {
            int[] location = new int[2];
            llRank.getLocationOnScreen(location);
            dianFengRankPositionY = location[1] - title_view.getHeight();
            mScrollView.smoothScrollBy(0, dianFengRankPositionY);
        }
        if (view == tvJoinStatus) {
            // A user who does not follow sends a follow. A follower who is an admin only sees a
            // notice, and other followers confirm before unfollowing.
            if (joinStatus == 0) {
                mJoinMiniClubPresenter.joinMiniClub(club_id, 1, 0);
            } else {
                if (is_admin == 1) {
                    CommonPromptDialog dialog = new CommonPromptDialog();
                    dialog.initData(new CommonPromptDialog.InitBean(
                            "温馨提示"
                            , "您当前为俱乐部管理员，不可取消关注"
                            , "我知道了"));
                    dialog.show();
                } else {
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean(
                            "取消关注"
                            , "确定要取消关注该俱乐部吗？"
                            , "确定", "再想想"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unfollow sends 0 as the second argument, where follow sends 1.
                            mJoinMiniClubPresenter.joinMiniClub(club_id, 0, 0);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        }

        if (view == rlClubBg) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                    new StartMiniClubInfoActivity(club_id));
        }
    }

    /**
     * Moves the period for the current time_type only, then requests the ranking again. The other
     * period fields keep their own offsets.
     */
    private void changeTime(int direction) {
        //direction < 0左移
        if (time_type == 2) {
            // A forward step is refused when the next period would start after the period
            // containing today, so paging cannot pass the current period.
            if (direction > 0 && (TimeChaneUtils.startTimeOfWeek(weekStartTime * 1000L, direction) > TimeChaneUtils.getStartTimeOfWeek(today))) {
                return;
            }
            // Seconds are widened to long before multiplying by 1000, so the millisecond value
            // cannot overflow int. The result is then cast back to seconds.
            weekStartTime = (int) (TimeChaneUtils.startTimeOfWeek((weekStartTime * 1000L), direction) / 1000);
            // The week end is recomputed from the new start, so the date label follows the new
            // week.
            weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        }
        if (time_type == 3) {
            if (direction > 0 && (TimeChaneUtils.startTimeOfMonth(monteStartTime * 1000L, direction) > TimeChaneUtils.getStartTimeOfMonth(today))) {
                return;
            }
            monteStartTime = (int) (TimeChaneUtils.startTimeOfMonth((monteStartTime * 1000L), direction) / 1000);
        }
        if (time_type == 4) {
            if (direction > 0 && (TimeChaneUtils.startTimeOfYear(yearStartTime * 1000L, direction) > TimeChaneUtils.getStartTimeOfYear(today))) {
                return;
            }
            yearStartTime = (int) (TimeChaneUtils.startTimeOfYear((yearStartTime * 1000L), direction) / 1000);
        }
        requestRank();
    }

    /**
     * Picks the narrowest set region: an area gives rank_type 4, a city 3, a province 2, with pid
     * as that code. For example, city 3201 with no area gives 3 and 3201. With no code set,
     * rank_type and pid keep their values.
     */
    private void setPid() {
        if (area_code > 0) {
            rank_type = 4;
            pid = area_code;
        } else if (city_code > 0) {
            rank_type = 3;
            pid = city_code;
        } else if (prov_code > 0) {
            rank_type = 2;
            pid = prov_code;
        }

    }

    private void showCityPicker() {
        if (cityNameList == null) return;
        OneViewPicker oneViewPicker = new OneViewPicker(getActivity(), cityNameList.toArray(new String[]{}), "");
        oneViewPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                cityStr = item;
                // Any city choice resets the area to the placeholder with code 0.
                area_code = 0;
                areaStr = "不设置";
                // Entry 0 is the placeholder and clears the city code. Entry 1 restores the code
                // from the region response.
                if (position == 0) {//省平均
                    city_code = 0;
                } else {
                    city_code = mRungroupRegionBean.city_code;
                }
                setPid();
                changeRegion();
            }
        });
        // Preselects the entry matching the current city label.
        oneViewPicker.setSelectedItem(cityStr);
    }

    private void showAreaPicker() {
        if (areaNameList == null) return;
        OneViewPicker oneViewPicker = new OneViewPicker(getActivity(), areaNameList.toArray(new String[]{}), "");
        oneViewPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                areaStr = item;
                // Entry 0 clears the area code. Entry 1 restores it from the region response, then
                // setPid and changeRegion re-scope the ranking.
                if (position == 0) {
                    area_code = 0;
                } else {
                    area_code = mRungroupRegionBean.area_code;
                }
                setPid();
                changeRegion();
            }
        });
        oneViewPicker.setSelectedItem(areaStr);
    }

    /**
     * Each list holds two entries: the placeholder, then the name from the region response.
     */
    private void setCityList(String city) {
        cityNameList.clear();
        cityNameList.add("不设置");
        cityNameList.add(city);
    }

    private void setAreaList(String area) {
        areaNameList.clear();
        areaNameList.add("不设置");
        areaNameList.add(area);
    }

    private void setScaleList(String scale) {
        scaleNameList.clear();
        scaleNameList.add("不设置");
        scaleNameList.add(scale);
    }

    private void showScalePicker() {
        if (scaleNameList == null) return;
        OneViewPicker oneViewPicker = new OneViewPicker(getActivity(), scaleNameList.toArray(new String[]{}), "");
        oneViewPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                scaleStr = item;
                // Picking the placeholder adds a prefix to the label, while the real entry is
                // shown as it is. The scale only changes the label, never the ranking request.
                if (position == 0) {
                    scaleStr = "规模:" + scaleStr;
                }
                changeRegion();
            }
        });
        oneViewPicker.setSelectedItem(scaleStr);
    }

    private void requestVideoAd() {
        // Resets the load and countdown state and builds a new helper whose callbacks drive
        // checkShowVideoAD.
        adPrepareLoadState = 0;
        adCountDownState = false;
        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(getActivity(), "REWARD_VIDEO_AD_ID", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void cachedRewardVideoState(int state) {
                adPrepareLoadState = state;
                checkShowVideoAD();
            }

            @Override
            public void closeRewardVideo() {//视频关闭
                // In debug builds, closing the video counts as a completed view.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                }
                adPrepareLoadState = 0;
                // A watched video claims the doubled reward once, with dlgType 4 so the follow-up
                // dialog only closes.
                if (completeState) {
                    completeState = false;
                    dlgType = 4;
                    mNewRungroupTaskPresenter.receiveTaskDouble(company_id, taskId);
                }
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            }

            @Override
            public void seeRewardVideoComplete() {
                // Marks the reward earned; the claim itself waits for closeRewardVideo.
                completeState = true;
                GMFullAdViewHelper2.destroyAD();
            }
        });
        mGMAdRewardVideoHelper.requestRewardVideo();
    }

    private void checkShowVideoAD() {
        // Acts only when the countdown has ended and the helper has reported a state. Whichever of
        // the two arrives second triggers it.
        if (adCountDownState && adPrepareLoadState > 0) {
            if (mGMAdRewardVideoHelper == null) return;
            // Ready (1) shows the video and closes the countdown dialog.
            if (adPrepareLoadState == 1) {//拉起视频
                mGMAdRewardVideoHelper.showRewardAD();
                if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                    mVideoADCachedDialog.dismiss();
                    mVideoADCachedDialog = null;
                }
            } else if (adPrepareLoadState == 3) {
                // State 3 closes the dialog and discards the helper without showing anything.
                if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                    mVideoADCachedDialog.dismiss();
                    mVideoADCachedDialog = null;
                }
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            } else {//其他状态
                // Any other state only removes the full-screen ad.
                GMFullAdViewHelper2.destroyAD();
            }
        }
    }

    private void shareInvite() {
        // The shared link carries the stored user id plus the club and team ids. Debug builds use
        // another host and carry only the user id.
        String id = SharedPreferencesUtil.getInstance().getString("UID", "");
        String url = "https://h5.clubapp.example/#/club_match/" + id + "/" + club_id + "/" + company_id;
        if (AppUtils.isDebug()) {
            url = "https://testm.clubapp.example/#/club_match/" + id;
        }
        NewShareBean shareBean = new NewShareBean(1, "邀你参与俱乐部打卡赛", "金币可提现，这个福利太棒了！关注俱乐部跟我一起每日打卡赚金币吧~",
                "https://img.clubapp.example/20250211/f7f01fe95683e370effa3f54b5aa3431.png", url);
        NewShareDialog dialog = new NewShareDialog(getActivity(), shareBean);
        // The same share dialog serves the share button and the task with sportType 114.
        dialog.show();
    }

    /**
     * Fills the gold bean for the full-screen ad view. adv_num does not go into the bean; it
     * reaches the award dialog only through the click handler.
     */
    private void showAdDlg(int dlgType, int power, int totalGolds, int golds, String money, int adv_num, int multiple, String task_name) {
        NewShowGoldsBean bean = new NewShowGoldsBean();
        bean.type = dlgType;
        bean.power = power;
        bean.totalGolds = totalGolds;
        bean.golds = golds;
        bean.money = money;
        bean.multiple = multiple;
        bean.task_name = task_name;
        GMFullAdViewHelper2.showGMFullAd("FULL_VIDEO_AD_ID", this, bean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 2 and 4 just close the ad. Other types open the reward video countdown
                // with adv_num.
                if (dlgType == 2 || dlgType == 4) {
                    GMFullAdViewHelper2.destroyAD();
                } else {
                    showAwardADDlg(adv_num);
                }
            }
        });
    }

    private void showAwardADDlg(int adv_num) {
        try {
            // The video is requested before the countdown dialog appears, so loading overlaps the
            // countdown.
            requestVideoAd();
            // The dialog attaches to the latest activity. Any exception here is logged and the
            // award flow stops.
            mVideoADCachedDialog = new VideoADCachedDialog(ActivityUtils.getLatestActivity(), 1, adv_num, new VideoADCachedDialog.CountDownFinished() {
                @Override
                public void onCountDownFinished() {//倒计时结束
                    adCountDownState = true;
                    checkShowVideoAD();
                }

                @Override
                public void onCashClose() {//弹窗关闭
                    // Closing the countdown dialog early drops the pending video and its helper.
                    adPrepareLoadState = 0;
                    if (mGMAdRewardVideoHelper != null) {
                        mGMAdRewardVideoHelper.destroy();
                        mGMAdRewardVideoHelper = null;
                    }
                }
            });
            mVideoADCachedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("showAwardADDlg", e.getMessage());
        }
    }

    /**
     * Runs on the main thread for task click events. The task's state and sportType decide between
     * claiming and opening a target screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventClickRunGroupTask event) {
        NewRunGroupTaskList taskListBean = event.taskListBean;
        // Complete and not received claims at once without the bubble animation. Incomplete (2)
        // routes by sportType, and other states do nothing.
        if (taskListBean.is_compelete == 1 && taskListBean.is_receive == 2) {
            dlgType = 1;
            taskId = taskListBean.id;
            isNeedDismissPop = false;
            mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
        } else if (taskListBean.is_compelete == 2) {
            // Each sportType value below opens its own screen, web page, share or request.
            int sportType = taskListBean.sportType;
            if (sportType == 104 || sportType == 116) {
                // These two types open their page only when no countdown is pending.
                if (taskListBean.next_receive_time <= 0) {//非倒计时状态
                    WebViewActivity.startFromInside(getActivity(), sportType == 104 ? WebViewUrls.URL_WAKE_UP
                            : WebViewUrls.URL_sleep_UP, "#FFFFFF", company_id + "");
                }
            } else if (sportType == 105 || sportType == 106) {
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                        new StartMiniClubInfoActivity(club_id));
            } else if (sportType == 115) {
                WillUriRouter.startActByScheme(this, "rdhywill://goldsign");
            } else if (sportType == 107) {
                WebViewActivity.startFromInside(this, WebViewUrls.URL_DAY_ASK, "#5D51CB", company_id + "");
            } else if (sportType == 109) {
                WebViewActivity.startFromInside(this, WebViewUrls.URL_WHEEL_DRAW, "#F92E40", company_id + "");
            } else if (sportType == 102) {
                String link = taskListBean.link_info.link;
                int target = taskListBean.target;
                // A positive target opens the link with a countdown of target seconds and the task
                // id in the query. Otherwise the link opens plain and the task is claimed a second
                // later.
                if (target > 0) {//倒计时
                    WebViewActivity.startFromInside(this, link + "?show_count_down=1&task_id=" + taskListBean.id + "&count_down_seconds=" + target, "", company_id + "");
                } else {//浏览
                    WebViewActivity.startFromInside(this, link, "", company_id + "");
                    tvTodayScore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dlgType = 1;
                            taskId = taskListBean.id;
                            isNeedDismissPop = false;
                            mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                        }
                    }, 1000);
                }
            } else if (sportType == 110) {
                WebViewActivity.startFromInside(this, WebViewUrls.URL_NEW_INTEGRAL_SHOP + "?show_count_down=1&task_id="
                        + taskListBean.id + "&count_down_seconds=5&task_type=2", "", company_id + "");
            } else if (sportType == 114) {
                shareInvite();//分享
            } else if (sportType == 117) {
                WillUriRouter.startAct(getActivity(), "train.main.today.DrinkWaterActivity",
                        new StartDrinkWaterTaskActivity());
            } else if (sportType == 121) {
                // Needs club info already loaded. It shares the first club picture, falling back
                // to default_pic, then reports the share against the task.
                MiniClubInfoBean clubInfoBean = mClubInfoBean;
                String pic = clubInfoBean.default_pic;
                List<String> piclist = clubInfoBean.piclist;
                if (piclist != null && piclist.size() > 0) {
                    pic = mClubInfoBean.piclist.get(0);
                }
                ShareMiniProgramUtils.shareMiniProgram(getActivity(), mClubInfoBean.name, "", pic,
                        "WECHAT_MINI_PROGRAM_ID", "/packageMiniClub/pages/club/index?id=" + club_id);
                //更新任务进度
                new TodayShareTaskPresenter(null).miniClubShare(company_id, taskListBean.id);
            } else if (sportType == 125) {//活动记录数据
                WillUriRouter.startAct(this, "com.calvoria.home.sportstatistics.RunSportDataActivity",
                        new StartRunSportDataActivity("step"));
            } else if (sportType == 119) {//加入俱乐部
                // Follows the club; joinMiniClubSuccess then updates the button and refreshes the
                // page.
                mJoinMiniClubPresenter.joinMiniClub(club_id, 1, 0);
            }
        }
    }

    /**
     * Builds fresh adapters on each call and restarts both marquees. The second marquee shows the
     * same beans with a different item view.
     */
    private void initMultiView() {
        MultiItemTypeAdapter multiTypeAdapter = new MultiItemTypeAdapter<MultiTypeBean>(this, multiTypeBeans1);
        multiTypeAdapter.addItemViewDelegate(new RungroupHonorMultiView(this));
        mvMultiTxt.setAdapter(multiTypeAdapter);
        mvMultiTxt.startFlip();

        MultiItemTypeAdapter multiTypeAdapter2 = new MultiItemTypeAdapter<MultiTypeBean>(this, multiTypeBeans2);
        multiTypeAdapter2.addItemViewDelegate(new RungroupHonorMultiView2(this));
        mvMultiTxt2.setAdapter(multiTypeAdapter2);
        mvMultiTxt2.startFlip();
    }

    /**
     * Marquee data, cleared and refilled by each top info response.
     */
    private List<MultiTypeBean> multiTypeBeans1;
    private List<MultiTypeBean> multiTypeBeans2;
    /**
     * Shake animators for the today icon and the first and second weekly icons. Each is non-null
     * while getNewRungroupTaskTopInfo has that icon shaking.
     */
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    private ObjectAnimator animator3;

    @Override
    public void setMiniCLubInfo(MiniClubInfoBean clubInfoBean) {
        // Stores the bean for the share task and copies the join, admin and auth flags that the
        // click handlers use.
        this.mClubInfoBean = clubInfoBean;
        GlideUtils.loadCircleImage(this, ivClubLogo, clubInfoBean.logo);
        tvClubName.setText(clubInfoBean.name);
        tvClubDesc.setText(clubInfoBean.desc);
        joinStatus = clubInfoBean.is_join;
        is_admin = clubInfoBean.is_admin;
        auth = clubInfoBean.auth;
        changFollowStatus();
        String defaultUrl = clubInfoBean.default_pic;
        List<String> piclist = clubInfoBean.piclist;
        if (piclist != null && piclist.size() > 0) {
            defaultUrl = clubInfoBean.piclist.get(0);
        }
        // The first picture, or default_pic when there is none, becomes the blurred background.
        setBlurImg(defaultUrl);

    }

    /**
     * 关注状态
     */
    private void changFollowStatus() {
        // 1 shows the followed style; any other value shows the follow prompt.
        if (joinStatus == 1) {
            tvJoinStatus.setText("已关注");
            tvJoinStatus.setBackgroundResource(R.drawable.stoke_fff_99);
            tvJoinStatus.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvJoinStatus.setText("关注");
            tvJoinStatus.setBackgroundResource(R.drawable.bg_77f89b_round99);
            tvJoinStatus.setTextColor(Color.parseColor("#292931"));
        }
    }

    @Override
    public void joinMiniClubSuccess(int isFocus, int isClick) {
        // isFocus is the new state: 1 after a follow, 0 after an unfollow.
        joinStatus = isFocus;
        changFollowStatus();
        // Posts the change so other EventBus subscribers can update their follow state for this
        // club.
        EventBus.getDefault().post(new FollowStateChangeEventBus(club_id, isFocus));
        // A full refresh follows, so the task list reflects the new follow state.
        requestTask();
    }

    /**
     * 设置背景图模糊化
     *
     * @param imgUrl 背景图地址
     */
    private void setBlurImg(String imgUrl) {
        Glide.with(AppUtils.getApp()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Scales the image to 0.3, applies alpha 10, then blurs it with radius 25 before
                // display. Loading through the application context ties the request to the app
                // rather than this screen.
                Bitmap newBitmap = BitmapUtils.compressMatrix(resource, 0.3f);
                newBitmap = BitmapUtils.addAlpha(newBitmap, 10);
                newBitmap = BlurUtils.blur(getActivity(), newBitmap, 25);
                ivBg.setImageBitmap(newBitmap);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the shared flag cleared in initData, releases each presenter, then unregisters
        // from EventBus.
        SharedPreferencesUtil.getInstance().putBoolean("KEY_ADV_NEED_LIMIT", true);
        if (mNewRungroupTaskPresenter != null) mNewRungroupTaskPresenter.onDestroy();
        if (mRungroupHonorReportPresenter != null) mRungroupHonorReportPresenter.onDestroy();
        if (mRungroupHonorRankPresenter != null) mRungroupHonorRankPresenter.onDestroy();
        if (mRungroupHonorRankLikePresenter != null) mRungroupHonorRankLikePresenter.onDestroy();
        if (mRungroupRegionPresenter != null) mRungroupRegionPresenter.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }
}
