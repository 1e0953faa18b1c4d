/*
 * Runs a group's season activity screen: today's and this week's power targets with claimable
 * rewards, two task lists, up to six floating reward bubbles, an honor report, and a company rank
 * list filtered by region, period and scale. Every resume calls requestTask, which asks the
 * presenters for top info, tasks, report and region. The region response then opens and issues the
 * first rank request. Claims from bubbles, target icons and task-list events all go through the
 * presenter's receiveTask; a successful claim refreshes everything 1.5 s later and may open a gold
 * dialog, a reward video and a doubled-reward claim. initView must run before initData, because
 * initData uses the views that initView finds.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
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
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupDetailPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankLikePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorReportPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupRegionPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.INewRungroupTaskView;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupDetailView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorRankView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorReportView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankLikeView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupRegionView;
import com.calvoria.rungroup.rungroupmain.widget.RungroupHonorMultiView;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.NewRunGroupTaskList;
import com.calvoria.zbase.bean.NewRungroupTask;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.EventClickRunGroupTask;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.bluepop.BluePopView;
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
 * Acts as the view for six presenters: each callback below takes one response and updates only its
 * own section. Failure callbacks do no more than reveal the report and rank sections or re-enable
 * rank requests and bubble claims. Like taps on rank rows arrive through OnLikeClickListener, and
 * task-list taps arrive through an EventBus subscription.
 */
public class SeasonActiveActivity extends BaseActivity implements INewRungroupTaskView, View.OnClickListener, IRungroupHonorReportView, IRungroupRegionView, IRungroupPersonHonorRankLikeView, IRunGroupDetailView, IRungroupHonorRankView, OnLikeClickListener {

    private ImageView ivClose;

    private ImageView ivShare;

    private TextView tvRule;

    private NestedScrollView mScrollView;

    private ConstraintLayout title_view;

    private ImageView ivPopScore;

    private LottieAnimationView ivPopTip;

    private BluePopView pop1;

    private BluePopView pop2;

    private BluePopView pop3;

    private BluePopView pop4;

    private BluePopView pop5;

    private BluePopView pop6;

    private RecyclerView rvTask1;

    private RecyclerView rvTask2;

    private TextView tvAdSwitch;

    private TextView tvTodayScore;

    private TextView tvNextScore;

    private TextView tvTodayPower;

    private TextView tvTodayPowerTarget;

    private TextView tvWeekPower;

    private TextView tvWeek500Target;

    private TextView tvWeek1000Target;

    private ImageView ivTodayFinishLight;

    private ImageView ivTodayFinish;

    private ImageView ivTodayFinishTip;

    private ImageView ivWeek500Light;

    private ImageView ivWeek500;

    private ImageView ivWeek500Tip;

    private ImageView ivWeek1000Light;

    private ImageView ivWeek1000;

    private ImageView ivWeek1000Tip;

    private TextView tvMoreRank1;

    private TextView tvMoreRank2;

    private TextView tvPortWeekPower;

    private TextView tvTotalPower;

    private TextView tvPersonTotal;

    private TextView tvCountryRank;

    private TextView tvCity;

    private TextView tvCityRank;

    private TextView tvArea;

    private TextView tvAreaRank;

    private TextView tvRankScale;

    private HImageProgressBar pbToday;

    private HImageProgressBar pbWeek;

    private MarqueeView mvMultiTxt;

    private TextView tvPersonRank;

    private RadioGroup rgRankRegion;

    private RadioGroup rgDate;

    private ImageView ivPrevious;

    private ImageView ivNext;

    private RecyclerView rvHonorRank;

    private LinearLayout llRegion;

    private LinearLayout llCity;

    private LinearLayout llArea;

    private TextView tvReginProv;

    private TextView tvDate;

    private TextView tvReginCity;

    private TextView tvReginArea;

    private LinearLayout llPort;

    private LinearLayout llRank;

    private TextView tvHelp;

    private RatioImageView ivCompanyWeek;

    private RatioImageView ivCompanyYear;

    private TextView tvTitle1;

    private TextView tvTitle2;

    /**
     * Group whose activity is shown, read from the launch extra. Zero is treated as no group:
     * onResume then falls back to the stored JOIN_COMPANY_ID value, and requestRank sends nothing
     * while this stays zero.
     */
    private int company_id;

    /**
     * Inviting user from the launch extra. requestTask sends it with the next top-info request and
     * then clears it to 0, so it goes out once per launch or onNewIntent.
     */
    private int inviteUser;

    private NewRungroupTaskPresenter mNewRungroupTaskPresenter;

    private RunGroupDetailPresenter mRunGroupDetailPresenter;

    /**
     * Limits the group detail request to one per activity instance, although requestTask runs on
     * every resume.
     */
    private boolean hasRequestCompanyInfo;

    private RungroupHonorRankAdapter2 mRungroupHonorRankAdapter;

    /**
     * Header row holding this group's own rank entry. It is built once in initData and added to
     * the rank adapter the first time a rank response carries a company name.
     */
    private RecyclerArrayAdapter.ItemView mHeaderMe;

    /**
     * This group's own entry from the latest rank response. The header binding reads it, and like
     * updates keep its count in step when the liked company is this group.
     */
    private RungroupHonorCompanyList my;

    /**
     * Header views, null until the header's onCreateView runs; initHeaderData checks iv_pic to
     * tell whether they exist yet.
     */
    private SimpleDraweeView iv_pic;

    private TextView tv_rank;

    private ImageView iv_rank;

    private TextView tv_name;

    private TextView tv_score;

    private ImageView iv_like;

    private TextView tv_like_str;

    private TextView tv_like_num;

    private RungroupHonorReportPresenter mRungroupHonorReportPresenter;

    private RungroupHonorRankPresenter mRungroupHonorRankPresenter;

    private RungroupHonorRankLikePresenter mRungroupHonorRankLikePresenter;

    private RungroupRegionPresenter mRungroupRegionPresenter;

    private RungroupRegionBean mRungroupRegionBean;

    private NewRunGroupTaskItemAdapter mTaskAdapter1;

    private NewRunGroupTaskItemAdapter mTaskAdapter2;

    /**
     * Rank scope sent with rank requests: 1 (with pid 0) when rbCounty is checked, otherwise 2, 3
     * or 4, as chosen by setPid from the province, city or area code.
     */
    private int rank_type;

    /**
     * Period of the rank list, as set by rgDate: 2 for week, 3 for month, 4 for year. It also
     * picks which start field changeTime moves and requestRank sends.
     */
    private int time_type;

    /**
     * Start of the requested period in epoch seconds. requestRank copies it from the week, month
     * or year field, and onLikeClick reuses it so that a like refers to the period on screen.
     */
    private int start_time;

    /**
     * Scale filter sent with rank requests: 0 after the scale picker's first entry is chosen,
     * otherwise originalScaleType.
     */
    private int scale_type;

    private int prov_code;

    private int city_code;

    private int area_code;

    /**
     * Region code that goes with rank_type: 0 for the rank_type 1 scope, otherwise the province,
     * city or area code chosen by setPid.
     */
    private int pid;

    private String provStr = "";

    private String cityStr = "";

    /**
     * Starts with the same text as the first entry of the area picker list, so the label shows the
     * unset choice until an area is picked.
     */
    private String areaStr = "不设置";

    private String scaleStr = "";

    /**
     * Launch time in milliseconds. It is the base of the initial period starts and the limit for
     * paging forward in changeTime.
     */
    private long today;

    /**
     * Period starts are kept as int epoch seconds. Every conversion back to milliseconds
     * multiplies by 1000L, so the product is computed as a long and cannot overflow int.
     */
    private int weekStartTime;

    /**
     * Week end shown in the date label. It is always derived from weekStartTime, by the same call
     * in initData and in changeTime.
     */
    private int weekEndTime;

    private int monteStartTime;

    private int yearStartTime;

    private List<String> cityNameList;

    private List<String> areaNameList;

    private List<String> scaleNameList;

    /**
     * Scale type from the last region response. It is restored when the scale picker's second
     * entry is chosen after scale_type was set to 0.
     */
    private int originalScaleType;

    /**
     * Gate for requestRank: false until the first region response arrives, and false again while a
     * rank request is pending.
     */
    private boolean isCanRequestRank;

    /**
     * Rows for the scrolling contributor marquee, rebuilt from power_user_list on each top-info
     * response.
     */
    private List<MultiTypeBean> multiTypeBeans;

    private RungroupTaskTopInfo mRungroupTaskTopInfo;

    /**
     * The six reward bubbles, in fixed order. getNewRungroupTask fills them front to back, so at
     * most six unclaimed rewards are shown at once.
     */
    private List<BluePopView> popViews;

    private List<NewRunGroupTaskList> allTaskData;

    /**
     * Task ids already given a bubble in the current task response. It is cleared at the start of
     * each getNewRungroupTask, so an id that appears twice in one response gets only one bubble.
     */
    private List<Integer> mAlreadyAddTaskRewardIDList;

    /**
     * Set when a reward video reports completion. closeRewardVideo consumes it to request the
     * doubled reward once.
     */
    private boolean completeState;

    /**
     * True from a bubble tap until the claim returns or fails. While it is true, further bubble
     * taps are ignored, so only one bubble claim is sent at a time.
     */
    private boolean receivingPopFlg;

    /**
     * Task of the latest claim; the doubled-reward request after a reward video reuses it.
     */
    private int taskId;

    private boolean isNeedDismissPop;

    private BluePopView mBluePopView;

    /**
     * Dialog type passed to showAdDlg: 1 for a normal claim, 4 after the doubled-reward request.
     * For types 2 and 4 the dialog's button closes the ad instead of offering a video.
     */
    private int dlgType;

    private TextView view6;

    /**
     * True once the countdown of the video wait dialog has finished. It is one of the two
     * conditions checkShowVideoAD waits for.
     */
    private boolean adCountDownState;

    /**
     * Load state reported by the reward-video helper, with 0 meaning nothing reported yet.
     * checkShowVideoAD shows the video on 1 and gives up on 3.
     */
    private int adPrepareLoadState;

    private VideoADCachedDialog mVideoADCachedDialog;

    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;

    /**
     * Combined ad switch from the task response: 1 only when the group and user switches are both
     * 1. The tvAdSwitch tap passes it to the switch screen.
     */
    private int switchAd;

    private int zhanBaoPositionY;

    private int dianFengRankPositionY;

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque.
     */
    private int mScrollHeight;

    private ImageView ivZhanBao;

    private ImageView ivDianFengRank;

    /**
     * Set from the group detail response and passed to the detail screen when the score icon is
     * tapped.
     */
    private boolean showAdminReward;

    @Override
    public int getLayoutId() {
        return R.layout.activity_season_active;
    }

    @Override
    public void initData() {
        // Turns the KEY_ADV_NEED_LIMIT flag off for as long as this screen exists; onDestroy turns
        // it back on.
        SharedPreferencesUtil.getInstance().putBoolean("KEY_ADV_NEED_LIMIT",false);
        StartSeasonActiveActivity activity = getIntent().getParcelableExtra("data");
        company_id = activity.companyId;
        inviteUser = activity.inviteUser;
        allTaskData = new ArrayList<>();
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        multiTypeBeans = new ArrayList<>();
        mAlreadyAddTaskRewardIDList = new ArrayList<>();
        popViews = new ArrayList<>();
        today = TimeUtils.getNowMills();
        // Initial rank query: the week period and the rank_type 1 scope with pid 0.
        time_type = 2;
        rank_type = 1;
        // Current week, month and year starts, in seconds. The week end is derived from the week
        // start through the same call that changeTime uses, so the two always stay paired.
        weekStartTime = (int) (TimeChaneUtils.getStartTimeOfWeek(today) / 1000);
        weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        monteStartTime = (int) (TimeChaneUtils.getStartTimeOfMonth(today) / 1000);
        yearStartTime = (int) (TimeChaneUtils.getStartTimeOfYear(today) / 1000);
        scale_type = 0;
        pid = 0;
        cityNameList = new ArrayList<>();
        areaNameList = new ArrayList<>();
        scaleNameList = new ArrayList<>();
        // Bubbles are registered in order with dismiss durations rising from 400 ms to 1000 ms;
        // showDismissPop uses each as that bubble's flight time to the score icon. pop1 to pop6
        // must already have been found by initView at this point.
        popViews.add(pop1);
        pop1.setDismissDuration(400);
        popViews.add(pop2);
        pop2.setDismissDuration(600);
        popViews.add(pop3);
        pop3.setDismissDuration(600);
        popViews.add(pop4);
        pop4.setDismissDuration(800);
        popViews.add(pop5);
        pop5.setDismissDuration(800);
        popViews.add(pop6);
        pop6.setDismissDuration(1000);
        // Each bubble gets a bob animator stored in its tag but not started; getNewRungroupTask
        // starts it once the bubble is shown.
        for (BluePopView view : popViews) {
            createRepeatAnim(view, 1500L);
        }
        mTaskAdapter1 = new NewRunGroupTaskItemAdapter(this);
        // Nested scrolling is turned off so the list lays out inside the page's NestedScrollView
        // and scrolls with the page.
        rvTask1.setNestedScrollingEnabled(false);
        rvTask1.setLayoutManager(new LinearLayoutManager(this));
        rvTask1.setAdapter(mTaskAdapter1);
        mTaskAdapter2 = new NewRunGroupTaskItemAdapter(this);
        rvTask2.setNestedScrollingEnabled(false);
        rvTask2.setLayoutManager(new LinearLayoutManager(this));
        rvTask2.setAdapter(mTaskAdapter2);
        mNewRungroupTaskPresenter = new NewRungroupTaskPresenter(this);
        mRungroupHonorReportPresenter = new RungroupHonorReportPresenter(this);
        mRungroupHonorRankPresenter = new RungroupHonorRankPresenter(this);
        mRungroupHonorRankLikePresenter = new RungroupHonorRankLikePresenter(this);
        mRungroupRegionPresenter = new RungroupRegionPresenter(this);
        // The activity is passed twice: once as the context and once as the OnLikeClickListener
        // that receives like taps.
        mRungroupHonorRankAdapter = new RungroupHonorRankAdapter2(this, this);
        rvHonorRank.setNestedScrollingEnabled(false);
        rvHonorRank.setLayoutManager(new LinearLayoutManager(this));
        rvHonorRank.setAdapter(mRungroupHonorRankAdapter);
        // Only builds the header object; getRungroupHonorRank attaches it to the adapter.
        createHeaderRankMe();
        // Registration lets onEvent receive task-list taps; onDestroy unregisters.
        EventBusUtil.registerEventBus(this);
        mRunGroupDetailPresenter = new RunGroupDetailPresenter(this);
    }

    /**
     * Bobs the view 10 px up and down around its place: -10 to 10 to -10 over the given time,
     * repeated forever in reverse mode. The animator is kept as the view's tag, and
     * getNewRungroupTask and showDismissPop cast the tag back, so these views must not be given
     * another tag.
     */
    public void createRepeatAnim(View view, long time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -10, 10, -10);
        animator.setRepeatMode(ValueAnimator.REVERSE);//往返执行
        animator.setRepeatCount(ObjectAnimator.INFINITE);//动画无限循环
        animator.setDuration(time);
        view.setTag(animator);

    }

    @Override
    public void initView() {
        // The status bar background is hidden and the title bar is padded by the status bar's
        // height, so the title content sits below the status bar while the bar's colour shows
        // behind it.
        StatusBarUtils.hideStatusBarBackground(this);
        mScrollView = findViewById(R.id.scroll);
        title_view = findViewById(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = findViewById(R.id.ivClose);
        ivShare = findViewById(R.id.ivShare);
        ivPopScore = findViewById(R.id.ivPopScore);
        ivPopTip = findViewById(R.id.ivPopTip);
        pop1 = findViewById(R.id.pop1);
        pop2 = findViewById(R.id.pop2);
        pop3 = findViewById(R.id.pop3);
        pop4 = findViewById(R.id.pop4);
        pop5 = findViewById(R.id.pop5);
        pop6 = findViewById(R.id.pop6);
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
        tvHelp = findViewById(R.id.tvHelp);
        tvRule = findViewById(R.id.tvRule);
        ivCompanyWeek = findViewById(R.id.ivCompanyWeek);
        ivCompanyYear = findViewById(R.id.ivCompanyYear);
        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        ivZhanBao = findViewById(R.id.ivZhanBao);
        ivDianFengRank = findViewById(R.id.ivDianFengRank);
        view6 = findViewById(R.id.view6);
    }

    @Override
    public void initEvent() {
        // Every tap target uses this activity as its listener; onClick tells them apart by
        // identity.
        setScrollListener();
        ivClose.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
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
        ivZhanBao.setOnClickListener(this);
        ivDianFengRank.setOnClickListener(this);
        rgRankRegion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rbCounty clears the region filter to rank_type 1 and pid 0 and hides the region
                // row. rbCity shows the row and derives the scope from the chosen codes. Either
                // way a rank request follows, which requestRank drops if one is still pending.
                if (i == R.id.rbCounty) {
                    llRegion.setVisibility(View.GONE);
                    rank_type = 1;
                    pid = 0;
                } else if (i == R.id.rbCity) {
                    llRegion.setVisibility(View.VISIBLE);
                    setPid();
                }
                requestRank();
            }
        });
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only time_type changes here. The start of the new period comes from the field
                // kept for that type, so switching back to week returns to the week last paged to.
                if (i == R.id.rbWeek) {
                    time_type = 2;
                } else if (i == R.id.rbMonth) {
                    time_type = 3;
                } else if (i == R.id.rbYear) {
                    time_type = 4;
                }
                requestRank();
            }
        });
        for (BluePopView popView : popViews) {
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bubble is hidden at once. Its view id, which getNewRungroupTask set to a
                    // task id, names the task to claim. Later taps wait until receiveTask or
                    // receiveTaskFailed clears receivingPopFlg.
                    if (!receivingPopFlg) {
                        receivingPopFlg = true;
                        isNeedDismissPop = true;
                        mBluePopView = (BluePopView) v;
                        taskId = popView.getId();
                        dlgType = 1;
                        v.setVisibility(View.GONE);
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
                // Title bar alpha follows the scroll position: 0 at the top, a linear ramp up to
                // mScrollHeight, then fully opaque. With mScrollHeight 60 and scrollY 30, scale is
                // 0.5 and alpha is (int)(0.5 * 255) = 127.
                int color = Color.parseColor("#B5B1FC");
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color),
                            Color.blue(color)));
                } else if (scrollY < mScrollHeight) {
                    float scale = (float) scrollY / mScrollHeight;
                    title_view.setBackgroundColor(Color.argb((int) (scale * 255), Color.red(color), Color.green(color),
                            Color.blue(color)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color),
                            Color.blue(color)));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result, whatever its codes, reloads all sections.
        super.onActivityResult(requestCode, resultCode, data);
        requestTask();
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs rather than else-ifs, but each compares against a different
        // view, so only one branch runs per tap.
        if (view == ivClose) {
            finish();
        }
        if (view == ivShare) {
            shareInvite();
        }
        if (view == tvRule) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEWS_1997, "", "" + company_id);
        }
        if (view == tvHelp) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_DIANFENG_RULE, "", "" + company_id);
        }
        if (view == tvAdSwitch) {
            RungroupTaskSwitchAdActivity.startAct(getActivity(), switchAd);
        }
        if (view == tvMoreRank1) {
            RungroupHonorReportActivity.startAct(getActivity(), company_id, 0);
        }
        if (view == tvMoreRank2) {
            RungroupHonorRankCompanyActivity.startAct(this, company_id, 0, 2);
        }
        if (view == tvPersonRank) {
            RungroupHonorRankPersonActivity.startAct(this, company_id, 0, 2);
        }
        if (view == ivPopScore) {
            RungroupHonorDetailActivity.startAct(this, company_id, 0,showAdminReward);
        }
        if (view == ivPrevious) {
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
            if (city_code > 0) {
                showAreaPicker();
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请先设置城市");
            }
        }
        // The three target icons claim only when their entry has is_complete 1 and is_receive 2,
        // the state in which getNewRungroupTaskTopInfo shows the lit, shaking icon; otherwise the
        // tap does nothing. ivWeek1000 reads week_list index 1 and so needs at least two entries.
        if (view == ivTodayFinish) {
            if (mRungroupTaskTopInfo != null && mRungroupTaskTopInfo.today_list != null && mRungroupTaskTopInfo.today_list.size() > 0) {
                RungroupTaskTopInfoTodayList bean = mRungroupTaskTopInfo.today_list.get(0);
                if (bean.is_complete == 1 && bean.is_receive == 2) {
                    dlgType = 1;
                    taskId = bean.id;
                    isNeedDismissPop = false;
                    mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                }
            }
        }
        if (view == ivWeek500) {
            if (mRungroupTaskTopInfo != null && mRungroupTaskTopInfo.week_list != null && mRungroupTaskTopInfo.week_list.size() > 0) {
                RungroupTaskTopInfoWeekList bean = mRungroupTaskTopInfo.week_list.get(0);
                if (bean.is_complete == 1 && bean.is_receive == 2) {
                    dlgType = 1;
                    taskId = bean.id;
                    isNeedDismissPop = false;
                    mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                }
            }
        }
        if (view == ivWeek1000) {
            if (mRungroupTaskTopInfo != null && mRungroupTaskTopInfo.week_list != null && mRungroupTaskTopInfo.week_list.size() > 1) {
                RungroupTaskTopInfoWeekList bean = mRungroupTaskTopInfo.week_list.get(1);
                if (bean.is_complete == 1 && bean.is_receive == 2) {
                    dlgType = 1;
                    taskId = bean.id;
                    isNeedDismissPop = false;
                    mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
                }
            }
        }
        if (view == ivCompanyWeek) {
            RungroupHonorRankCompanyActivity.startAct(SeasonActiveActivity.this, company_id, 0, 2);
        }
        if (view == ivCompanyYear) {
            RungroupHonorRankCompanyActivity.startAct(SeasonActiveActivity.this, company_id, 0, 4);
        }
        // Scrolls so the report section's top lands just under the title bar. With the section at
        // screen y 1400 and a 200 px title bar, the page scrolls by 1200. The scroll is relative
        // to the current position, which is why the on-screen position is read at tap time.
        if (view == ivZhanBao) {
            int []location = new int[2];
            llPort.getLocationOnScreen(location);
            zhanBaoPositionY = location[1] - title_view.getHeight();
            mScrollView.smoothScrollBy(0,zhanBaoPositionY);
        }
        // Same offset rule, applied to the rank section.
        if (view == ivDianFengRank) {
            int []location = new int[2];
            llRank.getLocationOnScreen(location);
            dianFengRankPositionY = location[1] - title_view.getHeight();
            mScrollView.smoothScrollBy(0,dianFengRankPositionY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the flag cleared in initData, then releases each presenter created there.
        SharedPreferencesUtil.getInstance().putBoolean("KEY_ADV_NEED_LIMIT",true);
        if (mNewRungroupTaskPresenter != null) {
            mNewRungroupTaskPresenter.onDestroy();
        }
        if (mRungroupHonorReportPresenter != null) {
            mRungroupHonorReportPresenter.onDestroy();
        }
        if (mRungroupHonorRankPresenter != null) {
            mRungroupHonorRankPresenter.onDestroy();
        }
        if (mRungroupHonorRankLikePresenter != null) {
            mRungroupHonorRankLikePresenter.onDestroy();
        }
        if (mRungroupRegionPresenter != null) {
            mRungroupRegionPresenter.onDestroy();
        }
        if (mRunGroupDetailPresenter != null) {
            mRunGroupDetailPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void getNewRungroupTaskTopInfo(RungroupTaskTopInfo bean) {
        // Keeps the response so that later target-icon taps can check claim state against it.
        mRungroupTaskTopInfo = bean;
        tvPersonTotal.setText(bean.other.user_total_power + "");
        tvTodayScore.setText(bean.other.user_today_power + "");
        tvTodayPower.setText(bean.other.user_today_power + "");
        tvWeekPower.setText(bean.other.user_week_power + "");
        // Next-goal text. While today's target is unmet, it shows the gap to today's target. Once
        // today's target is met, it shows the gap to the second weekly target if the first is met,
        // otherwise the gap to the first. Gaps clamp at 0: with the first weekly target met, a
        // second target of 1000 and week power of 720, it shows 280.
        if (bean.today_list != null && bean.today_list.size() > 0 && bean.today_list.get(0).is_complete == 1) {
            if (bean.week_list != null && bean.week_list.size() >= 2 && bean.week_list.get(0).is_complete == 1) {
                int nextScore = bean.week_list.get(1).target - bean.other.user_week_power;
                nextScore = nextScore <= 0 ? 0 : nextScore;
                tvNextScore.setText(nextScore + "点");
            } else if (bean.week_list != null && bean.week_list.size() > 0) {
                int nextScore = bean.week_list.get(0).target - bean.other.user_week_power;
                nextScore = nextScore <= 0 ? 0 : nextScore;
                tvNextScore.setText(nextScore + "点");
            }
            view6.setText("本周再获得");
        } else if (bean.today_list != null && bean.today_list.size() > 0) {
            view6.setText("今日再获得");
            int nextScore = bean.today_list.get(0).target - bean.other.user_today_power;
            nextScore = nextScore <= 0 ? 0 : nextScore;
            tvNextScore.setText(nextScore + "点");
        }
        if (bean.today_list != null && bean.today_list.size() > 0) {
            int target = bean.today_list.get(0).target;
            int progress = bean.today_list.get(0).user_power;
            // Progress above 0 but under 10% of the target is drawn as 10%: target 200 and
            // progress 5 give 0.025, so the bar shows 20. Zero progress stays empty.
            pbToday.setMaxProgress(target);
            // 进度过小时至少显示目标的10%
            if (progress > 0) {
                float progressScale = (float) progress * 1.0f / target;
                if (progressScale < 0.1f) {
                    progress = (int) (target * 0.1f);
                }
            }
            pbToday.setProgress(progress);
            tvTodayPowerTarget.setText(target + "");
            if (bean.today_list.get(0).is_complete == 1) {
                if (bean.today_list.get(0).is_receive == 2) {
                    ivTodayFinishLight.setVisibility(View.VISIBLE);
                    ivTodayFinishTip.setVisibility(View.VISIBLE);
                    ivTodayFinish.setImageResource(R.drawable.icon_rungroup_task_power_doneing);
                    tvTodayPowerTarget.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished);
                    // The shake starts once and runs until a later response finds the reward no
                    // longer in the claimable state. The null check keeps each refresh from
                    // starting a second animator.
                    if (animator1 == null) {
                        animator1 = WillAnimationUtil.shake(ivTodayFinish, 3f, 2);
                        animator1.setRepeatMode(ValueAnimator.RESTART);//设置重新从头开始执行
                        animator1.setRepeatCount(ObjectAnimator.INFINITE);//动画无限循环
                        animator1.start();
                    }
                } else {
                    ivTodayFinish.setImageResource(R.drawable.icon_rungroup_task_power_done);
                    ivTodayFinishLight.setVisibility(View.GONE);
                    ivTodayFinishTip.setVisibility(View.GONE);
                    if (animator1 != null) {
                        animator1.reverse();
                        animator1.cancel();
                        animator1 = null;
                    }
                }
            } else {
                tvTodayPowerTarget.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished);
            }
        }
        if (bean.week_list != null && bean.week_list.size() >= 2) {
            // The weekly bar's maximum is the second weekly target, so both milestones sit on one
            // bar. Its 5% floor works like today's: a maximum of 1000 and progress of 30 give
            // 0.03, drawn as 50.
            int targetMax = bean.week_list.get(1).target;
            int progress = bean.week_list.get(1).user_power;
            pbWeek.setMaxProgress(targetMax);
            // 进度过小时至少显示目标的5%
            if (progress > 0) {
                float score = (float) progress * 1.0f / targetMax;
                if (score < 0.05f) {
                    progress = (int) (targetMax * 0.05f);
                }
            }
            pbWeek.setProgress(progress);
            tvWeek500Target.setText(bean.week_list.get(0).target + "");
            tvWeek1000Target.setText(targetMax + "");
            // First weekly milestone: it uses the same lit, shaking state as today's icon while
            // its reward is claimable, and animator2 follows the same start-once rule.
            if (bean.week_list.get(0).is_complete == 1) {
                if (bean.week_list.get(0).is_receive == 2) {
                    ivWeek500Light.setVisibility(View.VISIBLE);
                    ivWeek500Tip.setVisibility(View.VISIBLE);
                    ivWeek500.setImageResource(R.drawable.icon_rungroup_task_power_doneing);
                    tvWeek500Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished);
                    if (animator2 == null) {
                        animator2 = WillAnimationUtil.shake(ivWeek500, 3f, 2);
                        animator2.setRepeatMode(ValueAnimator.RESTART);//设置重新从头开始执行
                        animator2.setRepeatCount(ObjectAnimator.INFINITE);//动画无限循环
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
                targetMax = bean.week_list.get(1).target;
                progress = bean.other.user_week_power;
            } else {
                targetMax = bean.week_list.get(0).target;
                progress = bean.other.user_week_power;
                tvWeek500Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished);
            }
            // Second weekly milestone, handled the same way with animator3.
            if (bean.week_list.get(1).is_complete == 1) {
                if (bean.week_list.get(1).is_receive == 2) {
                    ivWeek1000Light.setVisibility(View.VISIBLE);
                    ivWeek1000Tip.setVisibility(View.VISIBLE);
                    ivWeek1000.setImageResource(R.drawable.icon_rungroup_task_power_doneing);
                    tvWeek1000Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished);
                    if (animator3 == null) {
                        animator3 = WillAnimationUtil.shake(ivWeek1000, 3f, 2);
                        animator3.setRepeatMode(ValueAnimator.RESTART);//设置重新从头开始执行
                        animator3.setRepeatCount(ObjectAnimator.INFINITE);//动画无限循环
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
                tvWeek1000Target.setBackgroundResource(R.drawable.bg_rungrouptask_powernumber_finished);
            }
        }
        // The marquee is rebuilt only when the list is present; a null list leaves the previous
        // rows running.
        if (bean.other.power_user_list != null) {
            multiTypeBeans.clear();
            for (RungroupTaskTopInfoPowerUserList id : bean.other.power_user_list) {
                MultiTypeBean userBean = new MultiTypeBean(1, id.realname, "刚刚贡献了" + id.power + "分", id.face);
                multiTypeBeans.add(userBean);
            }
            initMultiView();
        }
    }

    private void initMultiView() {
        // Each call sets a new adapter and restarts flipping, so the marquee always shows the
        // latest rows.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(this, multiTypeBeans);
        adapter.addItemViewDelegate(new RungroupHonorMultiView(this));
        mvMultiTxt.setAdapter(adapter);
        mvMultiTxt.startFlip();
    }

    @Override
    public void getRungroupHonorReport(RungroupHonorReportBean bean) {
        // Each rank appears as '第N名' with the number coloured by setRedText when the matching
        // is_rank flag is 1; otherwise a fixed unranked text is shown.
        tvPortWeekPower.setText(bean.week_power + "");
        tvTotalPower.setText(bean.year_power + "");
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

    @Override
    public void getRungroupRegion(RungroupRegionBean bean) {
        // Each region response resets the province, city and scale state to the server's values
        // and rebuilds the two-entry picker lists. It then reopens rank requests and issues one
        // through changeRegion. area_code, areaStr, rank_type and pid are not touched here.
        tvCity.setText(bean.city_name);
        tvArea.setText(bean.area_name);
        mRungroupRegionBean = bean;
        prov_code = bean.prov_code;
        city_code = bean.city_code;
        scale_type = bean.scale_type;
        originalScaleType = scale_type;
        scaleStr = bean.scale_str;
        provStr = bean.prov_name;
        cityStr = bean.city_name;
        setCityList(cityStr);
        setAreaList(bean.area_name);
        setScaleList(bean.scale_str);
        isCanRequestRank = true;
        changeRegion();
    }

    @Override
    public void getRungroupHonorRank(RungroupHonorCompanyBean bean) {
        // Reopens rank requests, then replaces the list. The own-group header is added only once,
        // when a response has a company name and no header exists yet; later responses just refill
        // its views. At most the first 10 entries are shown, so a list of 25 shows entries 0 to 9.
        isCanRequestRank = true;
        mRungroupHonorRankAdapter.clear();
        my = bean.my;
        if (my != null) {
            if (my.company_name != null) {
                if (mRungroupHonorRankAdapter.getHeaderCount() == 0) {
                    mRungroupHonorRankAdapter.addHeader(mHeaderMe);
                } else {
                    initHeaderData();
                }
            }
        }
        if (bean.list != null) {
            if (bean.list.size() > 10) {
                mRungroupHonorRankAdapter.addAll(bean.list.subList(0, 10));
            } else {
                mRungroupHonorRankAdapter.addAll(bean.list);
            }
        }
    }

    private void changeRegion() {
        // Pushes the current province, city, area and scale labels to the filter row, then
        // requests the rank list with the current fields.
        tvReginProv.setText(provStr);
        tvReginCity.setText(cityStr);
        tvReginArea.setText(areaStr);
        tvRankScale.setText(scaleStr);
        requestRank();
    }

    // 按当前周期类型前后翻页，不允许翻到当前周期之后
    private void changeTime(int type) {
        // type is -1 or +1. Only forward steps are checked: if the shifted start would lie after
        // the start of the period containing today, nothing changes and no request is sent.
        // Backward steps are unlimited, so from the current week +1 returns at once while -1 moves
        // to the week before.
        if (time_type == 2) {
            if (type > 0 && TimeChaneUtils.startTimeOfWeek(weekStartTime * 1000L, type) >
                    TimeChaneUtils.getStartTimeOfWeek(today)) {
                return;
            }
            weekStartTime = (int) (TimeChaneUtils.startTimeOfWeek(weekStartTime * 1000L, type) / 1000);
            // The week end is taken again from the new start, so the date label keeps a full
            // week range.
            weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        }
        if (time_type == 3) {
            if (type > 0 && TimeChaneUtils.startTimeOfMonth(monteStartTime * 1000L, type) >
                    TimeChaneUtils.getStartTimeOfMonth(today)) {
                return;
            }
            monteStartTime = (int) (TimeChaneUtils.startTimeOfMonth(monteStartTime * 1000L, type) / 1000);
        }
        if (time_type == 4) {
            if (type > 0 && TimeChaneUtils.startTimeOfYear(yearStartTime * 1000L, type) >
                    TimeChaneUtils.getStartTimeOfYear(today)) {
                return;
            }
            yearStartTime = (int) (TimeChaneUtils.startTimeOfYear(yearStartTime * 1000L, type) / 1000);
        }
        requestRank();
    }

    /**
     * Only one rank request is in flight at a time. isCanRequestRank stays false until
     * getRungroupRegion or a rank response, successful or failed, sets it again, so tab or picker
     * changes made while a request is pending update the fields but are not sent. No request is
     * made before the region has loaded, or while company_id is 0.
     */
    private void requestRank() {
        if (isCanRequestRank && company_id != 0) {
            // start_time and the date label come from the start field of the selected period; the
            // label shows the week range, the month or the year.
            if (time_type == 2) {
                start_time = weekStartTime;
                tvDate.setText(TimeUtils.mil2YMD(weekStartTime) + "-" + TimeUtils.mil2YMD(weekEndTime));
            }
            if (time_type == 3) {
                start_time = monteStartTime;
                tvDate.setText(TimeUtils.mil2YM(monteStartTime));
            }
            if (time_type == 4) {
                start_time = yearStartTime;
                tvDate.setText(TimeUtils.mil2Y(yearStartTime));
            }
            // The gate is closed before the call and reopened by the rank response, its failure
            // callback or a region response.
            isCanRequestRank = false;
            mRungroupHonorRankPresenter.getRungroupHonorRank(company_id, rank_type, time_type, start_time, scale_type, pid);
        }
    }

    @Override
    public void rungroupPersonHonorRankLikeSuccess(int position) {
        // position indexes the adapter's data, not its rows. The liked row is marked as liked with
        // one more like, and the header's count follows when the liked company is this group. When
        // the header is present, the row index is shifted by one because the header comes before
        // the data rows, so data position 3 becomes row 4.
        if (mRungroupHonorRankAdapter != null) {
            if (mRungroupHonorRankAdapter.getAllData() != null
                    && position < mRungroupHonorRankAdapter.getAllData().size()) {
                mRungroupHonorRankAdapter.getAllData().get(position).is_like = 1;
                mRungroupHonorRankAdapter.getAllData().get(position).like_count += 1;
                if (my != null && my.company_id ==
                        mRungroupHonorRankAdapter.getAllData().get(position).company_id) {
                    my.like_count += 1;
                }
                if (tv_like_num != null) {
                    if (my != null) {
                        tv_like_num.setText(my.like_count + "");
                    }
                    if (mRungroupHonorRankAdapter.getHeaderCount() == 1) {
                        position++;
                    }
                }
                mRungroupHonorRankAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void getNewRungroupTask(NewRungroupTask bean) {
        // The report and rank sections become visible on the first task response or on its
        // failure.
        llPort.setVisibility(View.VISIBLE);
        llRank.setVisibility(View.VISIBLE);
        mTaskAdapter1.clear();
        // Only the first two task groups are used, one per list; a missing group leaves its list
        // empty.
        if (bean.task_info != null && bean.task_info.size() > 0) {
            mTaskAdapter1.addAll(bean.task_info.get(0).task_list);
            tvTitle1.setText(bean.task_info.get(0).name);
        }
        mTaskAdapter2.clear();
        if (bean.task_info != null && bean.task_info.size() > 1) {
            mTaskAdapter2.addAll(bean.task_info.get(1).task_list);
            tvTitle2.setText(bean.task_info.get(1).name);
        }
        // switchAd is 1 only when both switches are 1. The switch button is hidden only when the
        // group switch is 2; in every other case it stays visible, including when the user switch
        // is off.
        if (bean.company_task_switch == 1 && bean.company_user_task_switch == 1) {
            switchAd = 1;
            tvAdSwitch.setVisibility(View.VISIBLE);
        } else {
            switchAd = 0;
            if (bean.company_task_switch == 2) {
                tvAdSwitch.setVisibility(View.GONE);
            } else {
                tvAdSwitch.setVisibility(View.VISIBLE);
            }
        }
        // All bubbles are freed and hidden before reassignment, so each response starts from an
        // empty set.
        mAlreadyAddTaskRewardIDList.clear();
        for (BluePopView popView : popViews) {
            popView.setUsed(false);
            popView.setVisibility(View.GONE);
        }
        allTaskData.clear();
        allTaskData.addAll(mTaskAdapter1.getAllData());
        allTaskData.addAll(mTaskAdapter2.getAllData());
        if (allTaskData.size() > 0) {
            for (NewRunGroupTaskList id : allTaskData) {
                // Each claimable task (is_compelete 1, is_receive 2) takes the first unused
                // bubble, which gets the task id as its view id and the power as its text. Tasks
                // beyond the sixth find no free bubble and are not shown. The hint animation stays
                // visible until KEY_POP_TIP is stored, which happens on the first successful
                // claim.
                if (id.is_compelete == 1 && id.is_receive == 2 && !mAlreadyAddTaskRewardIDList.contains(id.id)) {
                    boolean showPopTip = SharedPreferencesUtil.getInstance()
                            .getBoolean("KEY_POP_TIP", false);
                    if (!showPopTip) {
                        ivPopTip.setVisibility(View.VISIBLE);
                    } else {
                        ivPopTip.cancelAnimation();
                        ivPopTip.setVisibility(View.GONE);
                    }
                    for (BluePopView popView : popViews) {
                        if (!popView.getUsed()) {
                            mAlreadyAddTaskRewardIDList.add(id.id);
                            popView.setId(id.id);
                            popView.setData(id.power + "");
                            popView.setUsed(true);
                            popView.setVisibility(View.VISIBLE);
                            // Each bob starts after a random delay of 100 to 1099 ms, so the
                            // bubbles do not move in step.
                            popView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ObjectAnimator animator = (ObjectAnimator) popView.getTag();
                                    animator.start();
                                }
                            }, new Random().nextInt(1000) + 100);
                            break;
                        }
                    }
                }
            }
        }
        // Shortcut icons to the report and rank sections appear 1 s after each task response.
        tvTodayScore.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivZhanBao.setVisibility(View.VISIBLE);
                ivDianFengRank.setVisibility(View.VISIBLE);
            }
        },1000);
    }

    @Override
    public void getNewRungroupTaskFailed() {
        llPort.setVisibility(View.VISIBLE);
        llRank.setVisibility(View.VISIBLE);
    }

    @Override
    public void receiveTask(NewRungroupTaskReciveBean bean) {
        // A successful claim stores KEY_POP_TIP so the bubble hint stays hidden from then on,
        // reopens bubble taps, and reloads all sections 1.5 s later.
        SharedPreferencesUtil.getInstance()
                .putBoolean("KEY_POP_TIP", true);
        ivPopTip.cancelAnimation();
        ivPopTip.setVisibility(View.GONE);
        receivingPopFlg = false;
        ivClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestTask();
            }
        }, 1500);
        // The gold dialog, and through it the reward video, appears only when both the team and
        // user ad switches are 1; otherwise a toast reports the power gained.
        if (bean.team_adv_switch == 1 && bean.user_adv_switch == 1) {
            showAdDlg(dlgType, bean.power, bean.gold_total, bean.gold, bean.gold_to_money,
                    bean.adv_gold, bean.adv_multiple, bean.title);
        } else {
            ToastUtil.showVerticalShort(AppUtils.getApp(), R.drawable.icon_top_vertical_toast,
                    "恭喜你\n获得" + bean.power + "荣誉分");
        }
    }

    @Override
    public void receiveTaskFailed() {
        receivingPopFlg = false;
    }

    @Override
    public void receiveTaskDouble(NewRungroupTaskDoubleReciveBean bean) {
        // Shows the result dialog with dlgType 4, which closeRewardVideo set before the request,
        // so the dialog's button closes the ad rather than offering another video.
        showAdDlg(dlgType, 0, bean.gold_total, bean.now_gold, bean.gold_to_money, 0, 0, "");
    }

    @Override
    public void getNewRungroupTaskTopInfoFailed() {

    }

    @Override
    public void getRungroupHonorReportFailed() {

    }

    @Override
    public void getRungroupHonorRankFailed() {
        // Reopens rank requests so that the next tab or picker change is sent.
        isCanRequestRank = true;
    }

    @Override
    public void getRungroupRegionFailed() {

    }

    private void requestTask() {
        // inviteUser goes out with this request only and is then cleared, so later refreshes do
        // not send it again. The group detail is fetched once per instance.
        mNewRungroupTaskPresenter.getNewRungroupTaskTopInfo(company_id, inviteUser);
        inviteUser = 0;
        mNewRungroupTaskPresenter.getNewRungroupTask(company_id);
        mRungroupHonorReportPresenter.getRungroupHonorReport(company_id);
        mRungroupRegionPresenter.getRungroupRegion(company_id);
        if (!hasRequestCompanyInfo) {
            hasRequestCompanyInfo = true;
            mRunGroupDetailPresenter.getRunGroupMain(company_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventClickRunGroupTask event) {
        // Task-list taps arrive here on the main thread. A claimable task is claimed straight
        // away. An incomplete task (is_compelete 2) opens a screen chosen by sportType. Any other
        // sportType or state does nothing.
        NewRunGroupTaskList item = event.taskListBean;
        if (item.is_compelete == 1 && item.is_receive == 2) {
            dlgType = 1;
            taskId = item.id;
            isNeedDismissPop = false;
            mNewRungroupTaskPresenter.receiveTask(company_id, taskId);
        } else if (item.is_compelete == 2) {
            if (item.sportType == 104 || item.sportType == 116) {
                // Types 104 and 116 open their page only when next_receive_time is 0 or less.
                if (item.next_receive_time <= 0) {
                    WebViewActivity.startFromInside(getActivity(), item.sportType == 104 ?
                            WebViewUrls.URL_WAKE_UP : WebViewUrls.URL_sleep_UP, "#FFFFFF", "" + company_id);
                }
            } else if (item.sportType == 105 || item.sportType == 106) {
                EventBus.getDefault().post(new GoFinishEventBus(8));
            } else if (item.sportType == 115) {
                WillUriRouter.startActByScheme(this, "rdhywill://goldsign");
            } else if (item.sportType == 107) {
                WebViewActivity.startFromInside(this, WebViewUrls.URL_DAY_ASK, "#5D51CB", "" + company_id);
            } else if (item.sportType == 109) {
                WebViewActivity.startFromInside(this, WebViewUrls.URL_WHEEL_DRAW, "#F92E40", "" + company_id);
            } else if (item.sportType == 102) {
                String url = item.link_info.link;
                int target = item.target;
                // With a positive target, the link opens with the task id and the target as
                // countdown query values. Without one, the page opens and the claim is sent 1 s
                // later, without waiting for the page.
                if (target > 0) {
                    WebViewActivity.startFromInside(this, url + "?show_count_down=1&task_id="
                            + item.id + "&count_down_seconds=" + target, "", "" + company_id);
                } else {
                    WebViewActivity.startFromInside(this, url, "", "" + company_id);
                    tvTodayScore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dlgType = 1;
                            taskId = item.id;
                            isNeedDismissPop = false;
                            mNewRungroupTaskPresenter.receiveTask(company_id, item.id);
                        }
                    }, 1000);
                }
            } else if (item.sportType == 114) {
                shareInvite();
            } else if (item.sportType == 117) {
                WillUriRouter.startAct(getActivity(), "train.main.today.DrinkWaterActivity", new StartDrinkWaterTaskActivity());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only inviteUser is taken from the new intent, and company_id stays as it was. The
        // refresh in the onResume that follows sends it.
        setIntent(intent);
        StartSeasonActiveActivity bean = getIntent().getParcelableExtra("data");
        inviteUser = bean.inviteUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the launch extra gave no group, the stored JOIN_COMPANY_ID is used. Every resume
        // then reloads all sections.
        if (company_id == 0) {
            company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        }
        requestTask();
    }

    // 首尾字符之外的内容标为高亮色
    private void setRedText(TextView tv) {
        // The span covers all but the first and last characters, so in '第12名' it colours '12'.
        // Callers pass texts of at least two characters; a shorter text would put the span's end
        // before its start.
        String aString = tv.getText().toString();
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#6672FE"));
        SpannableStringBuilder mSpannableString = new SpannableStringBuilder(aString);
        mSpannableString.setSpan(mForegroundColorSpan, 1, aString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(mSpannableString);
    }

    /**
     * Opens a share dialog built from a fixed title, text, image and link.
     */
    private void toShare() {
        NewShareBean shareBean = new NewShareBean(1, "全国单位巅峰赛事火热进行中~",
                "示例App 邀您一起为单位贡献荣誉",
                "https://img.app.example/h5-img" +
                "/%E5%B7%85%E5%B3%B0%E8%B5%9B%E4%BA%8B/%E5%B7%85%E5%B3%B0%E8%B5%9B%E4%BA%8B%E6%94%BB%E7%95%A5%E7%BC%" +
                "A9%E7%95%A5%E5%9B%BE.jpg",
                "https://h5.app.example/#/peakRule");
        NewShareDialog dialog = new NewShareDialog(this, shareBean);
        dialog.show();
    }

    private void shareInvite() {
        String uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        // The share link ends with the stored UID; debug builds use the test host instead.
        String web_url = "https://h5.app.example/#/peak/" + uid;
        if (AppUtils.isDebug()) {
            web_url = "https://testm.app.example/#/peak/" + uid;
        }
        NewShareBean shareBean = new NewShareBean(1, "邀你参与单位巅峰赛事",
                "金币可提现，这个福利太棒了！加入运动团跟我一起每日运动打卡赚金币吧~",
                "https://img.app.example/20240701/f36cfea18e956c74521da1ee4961be8e.png",
                web_url);
        NewShareDialog dialog = new NewShareDialog(getActivity(), shareBean);
        dialog.show();
    }

    private void showCityPicker() {
        if (cityNameList == null) {
            return;
        }
        // Picker entries come from setCityList. Index 0 clears the city filter, and index 1
        // restores the city code from the last region response. Either pick also clears the area
        // choice, then setPid and changeRegion send the new scope; clearing the city with a
        // province code present gives rank_type 2.
        OneViewPicker picker = new OneViewPicker(getActivity(), cityNameList.toArray(new String[0]), "");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                cityStr = item;
                area_code = 0;
                areaStr = "不设置";
                if (index == 0) {
                    city_code = 0;
                } else {
                    city_code = mRungroupRegionBean.city_code;
                }
                setPid();
                changeRegion();
            }
        });
        picker.setSelectedItem(cityStr);
    }

    private void showAreaPicker() {
        if (areaNameList == null) {
            return;
        }
        OneViewPicker picker = new OneViewPicker(getActivity(), areaNameList.toArray(new String[0]), "");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Follows the same two-entry rule for the area. The tap handler opens this picker
                // only when city_code is positive.
                areaStr = item;
                if (index == 0) {
                    area_code = 0;
                } else {
                    area_code = mRungroupRegionBean.area_code;
                }
                setPid();
                changeRegion();
            }
        });
        picker.setSelectedItem(areaStr);
    }

    private void showScalePicker() {
        if (scaleNameList == null) {
            return;
        }
        OneViewPicker picker = new OneViewPicker(getActivity(), scaleNameList.toArray(new String[0]), "");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Index 0 sets scale_type to 0 and prefixes the label with '规模:'; index 1 restores
                // originalScaleType. The region scope does not change, so setPid is not called.
                scaleStr = item;
                if (index == 0) {
                    scale_type = 0;
                    scaleStr = "规模:" + scaleStr;
                } else {
                    scale_type = originalScaleType;
                }
                changeRegion();
            }
        });
        picker.setSelectedItem(scaleStr);
    }

    private void setCityList(String city) {
        // Each picker list has exactly two entries: the unset choice first and the group's own
        // value second. The pickers' index checks rely on this order.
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

    // 以已选的最小区域作为排行范围
    private void setPid() {
        // Area takes precedence over city, and city over province. If all three codes are 0,
        // rank_type and pid keep their previous values. With area 0 and a positive city code, the
        // result is rank_type 3 with the city code as pid.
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

    private void createHeaderRankMe() {
        // onCreateView keeps the header's views in fields so that like updates and later responses
        // can reach them; onBindView refills them from my.
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_rungroup_honor_rank2, null);
                ImageView ivHeadItemBg = view.findViewById(R.id.ivHeadItemBg);
                ivHeadItemBg.setVisibility(View.VISIBLE);
                iv_pic = view.findViewById(R.id.iv_pic);
                tv_rank = view.findViewById(R.id.tv_rank);
                iv_rank = view.findViewById(R.id.iv_rank);
                tv_name = view.findViewById(R.id.tv_name);
                tv_score = view.findViewById(R.id.tv_score);
                iv_like = view.findViewById(R.id.iv_like);
                tv_like_str = view.findViewById(R.id.tv_like_str);
                tv_like_num = view.findViewById(R.id.tv_like_num);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }

        };
    }

    private void initHeaderData() {
        if (my != null && iv_pic != null) {
            // Fills the header only when my and the header views both exist. It runs on bind and
            // on each rank response after the header has been added.
            FrescoUtil.load(my.logo, iv_pic, 200, 200);
            tv_name.setText(my.company_name);
            tv_score.setText(my.power + "");
            tv_like_num.setText(my.like_count + "");
            tv_rank.setVisibility(View.VISIBLE);
            iv_rank.setVisibility(View.GONE);
            tv_rank.setTextSize(8f);
            // Rank 0 shows the unranked text. Otherwise the number after the line break is
            // enlarged to 16 dp; for rank 12, the span covers the last two characters.
            if (my.rank == 0) {
                tv_rank.setText("我的团队\n未上榜");
            } else {
                String rankStr = "我的团队\n" + my.rank;
                SpannableString spannableString = new SpannableString(rankStr);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(16, true);
                spannableString.setSpan(span, rankStr.length() - String.valueOf(my.rank).length(),
                        rankStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_rank.setText(spannableString);
            }
            iv_like.setVisibility(View.GONE);
            tv_like_str.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLikeClick(int position) {
        // position indexes the adapter's data. The local company_id is the liked company, and
        // this.company_id is the viewing group. The period and scope sent are those of the list on
        // screen.
        RungroupHonorCompanyList companyBean = mRungroupHonorRankAdapter.getAllData().get(position);
        int company_id = companyBean.company_id;
        mRungroupHonorRankLikePresenter.rungroupHonorRankLike(position, this.company_id, rank_type,
                time_type, start_time, company_id, 0);
    }

    private void showAdDlg(int dlgType, int power, int totalGolds, int golds, String money,
                           int adv_num, int multiple, String task_name) {
        // For types 2 and 4, the dialog's button closes the ad; for other types it opens the video
        // wait dialog with adv_num.
        NewShowGoldsBean bean = new NewShowGoldsBean();
        bean.type = dlgType;
        bean.power = power;
        bean.totalGolds = totalGolds;
        bean.golds = golds;
        bean.money = money;
        bean.multiple = multiple;
        bean.task_name = task_name;
        GMFullAdViewHelper2.showGMFullAd("YOUR_FULL_SCREEN_AD_ID", this, bean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlgType == 2 || dlgType == 4) {
                    GMFullAdViewHelper2.destroyAD();
                } else {
                    showAwardADDlg(adv_num);
                }
            }
        });
    }

    private void showAwardADDlg(int advNum) {
        try {
            // The video ad is requested before the wait dialog shows, so loading overlaps the
            // countdown. Closing the wait dialog resets the load state and frees the helper. Any
            // exception here is logged, and the flow ends.
            requestVideoAd();
            mVideoADCachedDialog = new VideoADCachedDialog(ActivityUtils.getLatestActivity(), 1, advNum, new VideoADCachedDialog.CountDownFinished() {
                @Override
                public void onCountDownFinished() {
                    adCountDownState = true;
                    checkShowVideoAD();
                }

                @Override
                public void onCashClose() {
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

    private void requestVideoAd() {
        // Resets both readiness flags, so checkShowVideoAD waits for the new countdown and the new
        // load report.
        adPrepareLoadState = 0;
        adCountDownState = false;
        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(getActivity(), "YOUR_REWARD_VIDEO_AD_ID", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void cachedRewardVideoState(int state) {
                adPrepareLoadState = state;
                checkShowVideoAD();
            }

            @Override
            public void closeRewardVideo() {
                // In debug builds, a closed video counts as completed.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                }
                adPrepareLoadState = 0;
                // A completed video leads to one doubled-reward request for the last claimed task,
                // sent with dlgType 4 so its dialog ends the flow.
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
                completeState = true;
                GMFullAdViewHelper2.destroyAD();
            }
        });
        mGMAdRewardVideoHelper.requestRewardVideo();
    }

    // 倒计时结束且广告已加载后再展示激励视频
    private void checkShowVideoAD() {
        // Called from both the countdown callback and the load callback; whichever fires second
        // acts. State 1 shows the video and closes the wait dialog. State 3 closes the dialog and
        // frees the helper. Any other positive state closes the full-screen ad.
        if (adCountDownState && adPrepareLoadState > 0 && mGMAdRewardVideoHelper != null) {
            if (adPrepareLoadState == 1) {
                mGMAdRewardVideoHelper.showRewardAD();
                if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                    mVideoADCachedDialog.dismiss();
                    mVideoADCachedDialog = null;
                }
            } else if (adPrepareLoadState == 3) {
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

    /**
     * Shake animators for the three target icons; each is null while its shake is not running.
     * getNewRungroupTaskTopInfo creates and clears them.
     */
    private ObjectAnimator animator2;

    private ObjectAnimator animator3;

    private ObjectAnimator animator1;

    private void showDismissPop() {
        // Pauses the bob and flies the tapped bubble in a straight line from its layout position
        // to the score icon, over its own dismiss duration. At the end it hides the bubble, moves
        // it back in zero time and reopens bubble taps.
        ObjectAnimator objectAnimator = (ObjectAnimator) mBluePopView.getTag();
        objectAnimator.pause();
        final int fromX = mBluePopView.getLeft();
        final int fromY = mBluePopView.getTop();
        int toX = ivPopScore.getLeft();
        int toY = ivPopScore.getTop();
        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.lineTo(toX, toY);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mBluePopView, View.X, View.Y, path);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(mBluePopView.getDismissDuration());
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBluePopView.setVisibility(View.GONE);
                Path path1 = new Path();
                path1.moveTo(fromX, fromY);
                ObjectAnimator anim = ObjectAnimator.ofFloat(mBluePopView, View.X, View.Y, path1);
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(0);
                anim.start();
                receivingPopFlg = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Admin reward is turned on for the detail screen only when my_auth is 3 and
     * open_gold_stimulate is 1.
     */
    @Override
    public void setRunGroupMain(RunGroupDetailBean bean) {
        if (bean.my_auth == 3 && bean.open_gold_stimulate == 1) {
            showAdminReward = true;
        } else {
            showAdminReward = false;
        }
    }

    @Override
    public void setRunGroupMainFail(int code) {

    }
}
