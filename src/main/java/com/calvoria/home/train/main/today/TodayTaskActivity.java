/*
 * Builds a daily task screen with a point balance, a sign-in grid, a list of reward videos, a
 * general task list and a floating timer box. Presenters fetch the data and call back into the
 * view methods, which fill the adapters and views, and onResume refreshes them all through
 * requestData. A click on this screen, or an EventClickTodayTask arriving over EventBus, either
 * opens another screen or sets task_id and gold_switch and then claims through onPickClick.
 * Claiming and doubling share the reward fields and the isSeeVideoTask, videoAllFinish and
 * isVideoDouble flags, which decide which request runs when a reward video closes. A reward video
 * plays only once the ad has cached and the dialog countdown has ended.
 */
package com.calvoria.home.train.main.today;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.adapter.NewTodayTaskAdapter;
import com.calvoria.home.train.main.today.adapter.NewTodayVideoTaskAdapter;
import com.calvoria.home.train.main.today.adapter.TodaySingAdapter;
import com.calvoria.home.train.main.today.bean.IntegralInfoBean;
import com.calvoria.home.train.main.today.bean.PickIntegralResultBean;
import com.calvoria.home.train.main.today.bean.TodaySignListBean;
import com.calvoria.home.train.main.today.presenter.GetIntegralInfoPresenter;
import com.calvoria.home.train.main.today.presenter.PickTaskRewardPresenter;
import com.calvoria.home.train.main.today.presenter.TodayTaskPresenter;
import com.calvoria.home.train.main.today.view.IGetIntegralInfo;
import com.calvoria.home.train.main.today.view.IPickTaskReward;
import com.calvoria.home.train.main.today.view.ITodayTask;
import com.calvoria.zbase.ad.AdUtils;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.NewTodayTaskBean;
import com.calvoria.zbase.bean.NewTodayTaskListBean;
import com.calvoria.zbase.bean.NewTodayTaskListItemBean;
import com.calvoria.zbase.bean.SeeNextEventBus;
import com.calvoria.zbase.bean.eventbus.EventClickTodayTask;
import com.calvoria.zbase.bean.eventbus.PickInteralEvent;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.data.StartGoldsWithdrawActivity;
import com.calvoria.zbase.data.StartIntegralGoldActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.data.StartTodayTaskSwitchAdActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayTaskActivity extends BaseActivity implements ITodayTask, IGetIntegralInfo, IPickTaskReward, View.OnClickListener {

    private ConstraintLayout clGold, clCash;
    private LinearLayout llSign, llDaTi, llChouJiang, llShop;
    private TodayTaskPresenter mTodayTaskPresenter;
    private PickTaskRewardPresenter mPickTaskRewardPresenter;
    private GetIntegralInfoPresenter mGetIntegralInfoPresenter;
    private NewTodayTaskAdapter mTodayTaskAdapter;
    private RecyclerView Hrv;
    private TodaySingAdapter mTodaySingAdapter;
    /**
     * Reward context of the task being claimed or doubled. Each is set just before a pick or a
     * video and read later by the video close callback, so a new click in between overwrites them.
     */
    private int receive_gold, task_id, gold_switch, multi;
    /**
     * Blocks overlapping claim requests. onPickClick sets it, and both pickTaskReward and
     * pickTaskRewardFailed clear it.
     */
    private boolean isRequesting;
    private int inviteUser;
    private RecyclerView rvTask;
    private ImageView mClose;
    private NestedScrollView mScrollView;
    /**
     * Scroll distance over which the title bar fades from transparent to opaque white. initData
     * sets it from a dimension resource.
     */
    private int mScrollHeight;
    private TextView tvContinueDays, totalGolds, toMoney;
    private RelativeLayout rlSign;
    private ConstraintLayout title_view;
    private ImageView ivBg, ivShop, ivChouJiang, ivDaTi, ivSign, ivFloatTask;
    private TextView btnSwitch, tvFloatCountDown, tvSeeVideo, tvMaxVideo;
    private LinearLayout llFloatTask;
    /**
     * First entry of the timer box list. When it is non-null it also supplies gold_switch for
     * video tasks.
     */
    private NewTodayTaskListBean timerBoxBean;
    /**
     * Running countdown of the floating box. It is replaced on each refresh and cancelled in
     * onDestroy.
     */
    private CountDownTimer mBoxTimer;
    private VideoADCachedDialog mVideoADCachedDialog;
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;
    /**
     * Cache state reported by the reward video helper. 0 means reset or waiting, 1 ready and 3
     * failed; checkShowVideoAD acts only once it is above 0.
     */
    private int adPrepareLoadState;
    /**
     * Becomes true when the cached-ad dialog's countdown ends. It is the second gate for showing
     * the video.
     */
    private boolean adCountDownState;
    private RecyclerView rvVideoTask;
    private NewTodayVideoTaskAdapter mVideoTaskAdapter;
    private RelativeLayout rlVideo;
    private List<NewTodayTaskListBean> videoTaskList;
    /**
     * videoAllFinish is true when no video task has pick_status 0. isVideoDouble marks a doubling
     * started from a video task's result dialog. isSeeVideoTask marks a flow that began in the
     * video section.
     */
    private boolean videoAllFinish, isVideoDouble, isSeeVideoTask;
    /**
     * Adapter position of the video task in progress. It is compared with the list size to tell
     * whether more videos follow.
     */
    private int currentVideoIndex;
    /**
     * Set when a reward video has been watched to the end. closeRewardVideo consumes and resets
     * it, so one completed view grants one reward request.
     */
    private boolean completeState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_task;
    }

    @Override
    public void initData() {
        // The launching intent must carry a StartTodayTaskActivity under "data". Its inviteUser is
        // sent with every getTodayTask request.
        StartTodayTaskActivity startTodayTaskActivity = getIntent().getParcelableExtra("data");
        inviteUser = startTodayTaskActivity.inviteUser;
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);

        mTodayTaskAdapter = new NewTodayTaskAdapter(this);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setAdapter(mTodayTaskAdapter);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        rvTask.setNestedScrollingEnabled(false);

        // Seven columns, so the sign-in items wrap onto a new row after every seven.
        int span = 7;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, span);
        Hrv.setLayoutManager(gridLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(5));
        // Spacing is 5dp between items only, with no padding on the edges or at the start.
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        Hrv.addItemDecoration(itemDecoration);
        mTodaySingAdapter = new TodaySingAdapter(this);
        Hrv.setAdapter(mTodaySingAdapter);
        Hrv.setNestedScrollingEnabled(false);

        mTodayTaskPresenter = new TodayTaskPresenter(this);
        mPickTaskRewardPresenter = new PickTaskRewardPresenter(this);
        mGetIntegralInfoPresenter = new GetIntegralInfoPresenter(this);

        BuriedPointUtils.buriedPoint(59);

        // Animated images for the four entry icons and the floating box are loaded from fixed
        // URLs.
        GlideUtils.loadOriginalImageView(this,
                ivShop,
                "https://cdn.example/gif/%E7%A7%AF%E5%88%86%E7%AD%BE%E5%88%B0.gif");
        GlideUtils.loadOriginalImageView(this,
                ivChouJiang,
                "https://cdn.example/gif/%E7%A7%AF%E5%88%86%E6%8A%BD%E5%A5%962.gif");
        GlideUtils.loadOriginalImageView(this,
                ivDaTi,
                "https://cdn.example/gif/%E7%9F%A5%E8%AF%86%E7%AD%94%E9%A2%982.gif");
        GlideUtils.loadOriginalImageView(this,
                ivSign,
                "https://cdn.example/gif/%E7%8E%B0%E9%87%91%E7%AD%BE%E5%88%B02.gif");
        GlideUtils.loadOriginalImageView(this,
                ivFloatTask,
                "https://cdn.example/gif/%E9%A2%86%E5%8F%96%E5%A5%96%E5%8A%B1%E6%BC%82%E6%B5%AE2.gif");
        // Registering here lets the @Subscribe handlers below receive events; onDestroy
        // unregisters.
        EventBusUtil.registerEventBus(this);

        mVideoTaskAdapter = new NewTodayVideoTaskAdapter(this);
        rvVideoTask.setAdapter(mVideoTaskAdapter);
        videoTaskList = new ArrayList<>();

        // The sign-in list is requested only when ads may be shown, because its callback can claim
        // a reward on its own.
        if (AdUtils.canShowAD()) {
            mTodayTaskPresenter.getTodaySignList();
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        Hrv = findViewById(R.id.hRv);
        rvTask = findViewById(R.id.rvTask);
        mClose = findViewById(R.id.close);
        mScrollView = findViewById(R.id.scroll_view);
        tvContinueDays = findViewById(R.id.tvContinueDays);
        title_view = findViewById(R.id.title_view);
        // The status bar background is hidden, so the title bar is padded by the status bar height
        // to keep its content below it.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        totalGolds = findViewById(R.id.totalGolds);
        toMoney = findViewById(R.id.toMoney);
        btnSwitch = findViewById(R.id.btnSwitch);
        ivBg = findViewById(R.id.ivBg);
        ivShop = findViewById(R.id.ivShop);
        ivChouJiang = findViewById(R.id.ivChouJiang);
        ivDaTi = findViewById(R.id.ivDaTi);
        ivSign = findViewById(R.id.ivSign);
        clGold = findViewById(R.id.clGold);
        clCash = findViewById(R.id.clCash);
        llSign = findViewById(R.id.llSign);
        llDaTi = findViewById(R.id.llDaTi);
        llChouJiang = findViewById(R.id.llChouJiang);
        llShop = findViewById(R.id.llShop);
        rlSign = findViewById(R.id.rlSign);
        tvFloatCountDown = findViewById(R.id.tvFloatCountDown);
        ivFloatTask = findViewById(R.id.ivFloatTask);
        llFloatTask = findViewById(R.id.llFloatTask);
        tvMaxVideo = findViewById(R.id.tvMaxVideo);
        tvSeeVideo = findViewById(R.id.tvSeeVideo);
        rvVideoTask = findViewById(R.id.rvVideoTask);
        rlVideo = findViewById(R.id.rlVideo);
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
        clGold.setOnClickListener(this);
        clCash.setOnClickListener(this);
        llSign.setOnClickListener(this);
        llDaTi.setOnClickListener(this);
        llChouJiang.setOnClickListener(this);
        llShop.setOnClickListener(this);
        ivFloatTask.setOnClickListener(this);
        tvSeeVideo.setOnClickListener(this);
        setScrollListener();
        // Once every video is picked, tapping an item offers to double that item. Otherwise any
        // tap starts the first unpicked video, whatever position was tapped.
        mVideoTaskAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (videoAllFinish) {
                    seeDoubleVideo(position);
                } else {
                    seeFirstVideo();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a view matches only one of the fields, so each click runs
        // one branch.
        if (v == mClose) {
            finish();
        }
        if (v == btnSwitch) {
            WillUriRouter.startAct(getActivity(), "train.main.today.TodayTasKSwitchAdActivity", new StartTodayTaskSwitchAdActivity());
        }
        if (v == clGold) {
            WillUriRouter.startAct(this, "com.calvoria.will.mine.wallet.IntegralGoldActivity", new StartIntegralGoldActivity(2));
        }
        if (v == clCash) {
            WillUriRouter.startAct(getActivity(), "mine.wallet.GoldsWithdrawActivity", new StartGoldsWithdrawActivity());
        }
        if (v == llSign) {
            WillUriRouter.startActByScheme(getActivity(), "rdhywill://goldsign");
        }
        if (v == llDaTi) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_DAY_ASK, "#5D51CB", "");
        }
        if (v == llChouJiang) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_WHEEL_DRAW, "#F92E40", "");
        }
        if (v == llShop) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEW_INTEGRAL_SHOP, "", "");
        }
        // The floating box claim uses the reward settings of timerBoxBean, which getTimerBoxTask
        // fills before it makes this icon visible.
        if (v == ivFloatTask) {
            if (!AdUtils.canShowAD()) {
                return;
            }
            task_id = timerBoxBean.task_id;
            gold_switch = timerBoxBean.gold_switch;

            onPickClick();
        }

        if (v == tvSeeVideo) {
            seeFirstVideo();
        }
    }

    /**
     * Opens the home activity if none is alive, so an event that routes through home has a
     * receiver.
     */
    private void checkHomeExit() {
        if (!ActivityUtils.activityIsExit(HomeMainActivity.class)) {
            HomeMainActivity.startAct(this);
        }
    }

    /**
     * Refreshes on every return, so the balance and task states reflect what was done on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * Sends three independent requests: balance, task list (with inviteUser) and timer box. Each
     * lands in its own view callback.
     */
    private void requestData() {
        mGetIntegralInfoPresenter.getIntegralInfo();
        mTodayTaskPresenter.getTodayTask(inviteUser);
        mTodayTaskPresenter.getTimerBoxTask();
    }

    /**
     * Clearing isSeeVideoTask makes a later video close use the doubling request. For example,
     * when a timer box claim returns status 1 and the user picks doubling, the close calls
     * taskDoubleReward.
     */
    public void onPickClick() {
        if (!isRequesting) {
            isSeeVideoTask = false;
            isRequesting = true;
            mPickTaskRewardPresenter.pickTaskReward(task_id, gold_switch);
        }
    }

    /**
     * Both show gates are reset and a fresh helper is created for each request, so state from an
     * earlier video cannot trigger this one.
     */
    private void requestVideoAd() {
        adPrepareLoadState = 0;
        adCountDownState = false;
        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(this,
                "YOUR_REWARD_VIDEO_AD_UNIT_ID", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void cachedRewardVideoState(int state) {
                // Each cache report re-checks the gates, so whichever of cache and countdown
                // finishes last starts the video.
                adPrepareLoadState = state;
                checkShowVideoAD();
            }

            @Override
            public void closeRewardVideo() {
                // In debug builds, closing the video counts as completing it, so reward requests
                // can be exercised without watching to the end.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                }
                if (completeState) {
                    completeState = false;
                    // A video task that is not yet picked is claimed with pickTaskReward. A video
                    // task being doubled, or any task once all videos are done, goes to
                    // taskDoubleReward. A non-video task always doubles, because its first claim
                    // already happened through onPickClick.
                    if (isSeeVideoTask) {
                        if (videoAllFinish || isVideoDouble) {
                            mPickTaskRewardPresenter.taskDoubleReward(task_id, receive_gold, multi);
                        } else {
                            mPickTaskRewardPresenter.pickTaskReward(task_id, gold_switch);
                        }
                    } else {
                        mPickTaskRewardPresenter.taskDoubleReward(task_id, receive_gold, multi);
                    }
                }

                // The helper is single-use. It is dropped after each close, and the next reward
                // dialog builds a new one.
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
     * This runs from both the cache callback and the countdown callback. State 1 plays the ad and
     * closes the waiting dialog. State 3 closes the dialog and drops the helper, so nothing plays.
     * Any other positive state only tears down the full-screen ad. Exceptions are printed and
     * swallowed.
     */
    private void checkShowVideoAD() { //需要两个条件，广告已经缓存好了和倒计时到了
        try {
            if (adCountDownState && adPrepareLoadState > 0) {
                if (mGMAdRewardVideoHelper != null) {
                    if (adPrepareLoadState == 1) {    //准备好了
                        mGMAdRewardVideoHelper.showRewardAD();
                        if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                            mVideoADCachedDialog.dismiss();
                            mVideoADCachedDialog = null;
                        }
                    } else if (adPrepareLoadState == 3) {        //加载广告失败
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tasks with multi_status 0 can be doubled. gold_switch comes from timerBoxBean, or from
     * the task while the timer box has no task. Example: bonus 50 with multi 2 shows 100 in the
     * dialog.
     */
    private void seeDoubleVideo(int position) {
        NewTodayTaskListBean newTodayTaskListBean = mVideoTaskAdapter.getAllData().get(position);
        if (newTodayTaskListBean.multi_status == 0) {
            isSeeVideoTask = true;
            // The position is stored so doubleTaskReward and showAdDlg can tell whether later
            // videos remain.
            currentVideoIndex = position;
            task_id = newTodayTaskListBean.task_id;
            receive_gold = newTodayTaskListBean.bonus;
            multi = newTodayTaskListBean.multi;
            gold_switch = timerBoxBean != null ? timerBoxBean.gold_switch : newTodayTaskListBean.gold_switch;
            // With the reward switch off, a toast is shown and no ad is requested.
            if (gold_switch == 0) {
                ToastUtil.showShort("请打开激励设置再来领取奖励");
                return;
            }
            int showCash = newTodayTaskListBean.bonus * newTodayTaskListBean.multi;
            showAwardADDlg(showCash);
        }
    }

    /**
     * Looks for the item flagged videoCurrent, which getTodayTask puts on the first unpicked
     * video; if there is none, nothing happens. For example, with pick_status 1,1,0,0 the item at
     * index 2 is chosen, its plain bonus is shown, and the list scrolls to it. isVideoDouble is
     * reset so that closing this video claims rather than doubles.
     */
    private void seeFirstVideo() {
        isVideoDouble = false;
        currentVideoIndex = 0;
        for (int i = 0; i < mVideoTaskAdapter.getAllData().size(); i++) {
            NewTodayTaskListBean newTodayTaskListBean = mVideoTaskAdapter.getAllData().get(i);
            if (newTodayTaskListBean.videoCurrent == 1) {
                currentVideoIndex = i;
                isSeeVideoTask = true;
                task_id = newTodayTaskListBean.task_id;
                gold_switch = timerBoxBean != null ? timerBoxBean.gold_switch : newTodayTaskListBean.gold_switch;
                if (gold_switch == 0) {
                    ToastUtil.showShort("请打开激励设置再来领取奖励");
                    return;
                }
                int showCash = newTodayTaskListBean.bonus;
                showAwardADDlg(showCash);
                rvVideoTask.scrollToPosition(currentVideoIndex);
                return;
            }
        }
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background image moves up exactly as far as the content scrolls.
                ivBg.setTranslationY(-scrollY);
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY < mScrollHeight) {
                    // Alpha grows linearly with scroll. For example, if the dimension resolves to
                    // 60px, a scrollY of 30 gives 0.5 × 255 = 127.5, which is drawn as 127.
                    float scale = (float) scrollY / mScrollHeight;//算出滑动距离比例
                    float alpha = (255 * scale);//得到透明度
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
    }

    @Override
    public void getTodayTask(List<NewTodayTaskBean> list) {
        // The first group typed "video_bonus_tasks" is taken out. Its sub-lists are flattened into
        // videoTaskList and the group is removed from list, so the general adapter never shows it.
        // The break right after the removal stops the loop from iterating over the changed list.
        videoTaskList.clear();
        //取出视频任务，并从任务列表中移除
        for (NewTodayTaskBean newTodayTaskBean : list) {
            if (newTodayTaskBean.type.equals("video_bonus_tasks")) {
                tvMaxVideo.setText(newTodayTaskBean.bonus_max + "");
                if (newTodayTaskBean.tasks != null) {
                    for (NewTodayTaskListItemBean itemBean : newTodayTaskBean.tasks) {
                        videoTaskList.addAll(itemBean.task_list);
                    }
                }
                list.remove(newTodayTaskBean);
                break;
            }
        }
        //填充视频任务
        mVideoTaskAdapter.clear();
        // This starts true and turns false only when an unpicked video is found, so an empty video
        // list also counts as finished. Only the first unpicked video gets videoCurrent.
        videoAllFinish = true;
        if (videoTaskList != null) {
            for (NewTodayTaskListBean listBean : videoTaskList) {
                if (listBean.pick_status == 0) {
                    listBean.videoCurrent = 1;
                    videoAllFinish = false;
                    break;
                }
            }
            mVideoTaskAdapter.addAll(videoTaskList);
            // When everything is picked, the see-video button switches to a grey done style.
            if (videoAllFinish) {
                tvSeeVideo.setText("明日再来");
                tvSeeVideo.setTextColor(Color.parseColor("#848493"));
                tvSeeVideo.setBackgroundResource(R.drawable.bg_today_task_go_state4);
            }
            rlVideo.setVisibility(View.VISIBLE);
        } else {
            rlVideo.setVisibility(View.GONE);
        }

        //填充其余任务
        mTodayTaskAdapter.clear();
        mTodayTaskAdapter.addAll(list);

        // The sign-in block and the switch button stay hidden until the first task list arrives.
        rlSign.setVisibility(View.VISIBLE);
        btnSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setIntegralInfo(IntegralInfoBean goldInfoBean) {
        totalGolds.setText(goldInfoBean.gold_count + "");
        toMoney.setText(goldInfoBean.gold_money + "");
    }

    @Override
    public void setIntegralInfoFailed() {

    }

    @Override
    public void pickTaskReward(int status, PickIntegralResultBean integralResultBean) {
        // Status 1 means a video can raise the reward. gold and gold_multi are stored as
        // receive_gold and multi for the later taskDoubleReward, and a type 1 dialog offers
        // doubling. Any other status is a direct claim and only shows a toast.
        if (status == 1) {  //看视频领取更多
            receive_gold = integralResultBean.gold;
            multi = integralResultBean.gold_multi;
            int cash = integralResultBean.gold;
            showAdDlg(1, integralResultBean.reward, integralResultBean.gold_count, cash, integralResultBean.gold_money, integralResultBean.gold_multi, integralResultBean.task_name);
        } else {//直接领取
            ToastUtil.showVerticalShort(AppUtils.getApp(), R.drawable.icon_top_vertical_toast, "恭喜你\n获得" + integralResultBean.reward + "积分");
        }

        // Other screens are told that points changed, and this screen reloads everything before it
        // accepts another claim.
        EventBus.getDefault().post(new PickInteralEvent());

        requestData();
        isRequesting = false;
    }

    @Override
    public void pickTaskRewardFailed() {
        isRequesting = false;
    }

    @Override
    public void doubleTaskReward(PickIntegralResultBean integralResultBean) {
        // Type 13 is used when a video task finishes, more videos follow and not all are done, so
        // the dialog's click starts the next video. Otherwise type 2 just closes. For example,
        // with 5 videos and index 2, 2 < 4 gives type 13; at index 4 it is type 2.
        int afterSee = 2;
        if (isSeeVideoTask && currentVideoIndex < mVideoTaskAdapter.getAllData().size() - 1 && !videoAllFinish) {
            afterSee = 13;
        }

        showAdDlg(afterSee, 0, integralResultBean.gold_count, integralResultBean.gold, integralResultBean.gold_money, 0, "");
        // A plain doubling only refreshes the balance. A video task reloads everything, so the
        // next video gets the videoCurrent flag.
        if (!isSeeVideoTask) {
            mGetIntegralInfoPresenter.getIntegralInfo();
        } else {
            requestData();
        }

    }

    @Override
    public void doubleTaskRewardFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTodayTaskPresenter != null) {
            mTodayTaskPresenter.onDestroy();
        }
        if (mGetIntegralInfoPresenter != null) {
            mGetIntegralInfoPresenter.onDestroy();
        }
        if (mPickTaskRewardPresenter != null) {
            mPickTaskRewardPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
        // Cancelling stops onTick from updating views after the activity is gone.
        if (mBoxTimer != null) {
            mBoxTimer.cancel();
            mBoxTimer = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventClickTodayTask eventClickTodayTask) {
        // Every task click is ignored while ads may not be shown. Handling then runs in this
        // order: sign tasks, the timer award, claimable tasks, fully picked tasks, then navigation
        // by tag, and each branch returns.
        if (!AdUtils.canShowAD()) {
            return;
        }
        NewTodayTaskListBean mCurrentTask = eventClickTodayTask.taskListBean;
        task_id = mCurrentTask.task_id;
        gold_switch = mCurrentTask.gold_switch;
        String task_tag = mCurrentTask.task_tag;

        if (task_tag.equals("up_sign") || task_tag.equals("sleep_sign")) {  //起床签到/睡觉签到，可以直接领取和打开签到页签到
            if (mCurrentTask.finish_status == 1 && mCurrentTask.pick_status == 0) {
                onPickClick();
            } else if (task_tag.equals("up_sign")) {
                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_WAKE_UP, "#46C4FF", "");
            } else {
                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_sleep_UP, "#679EFF", "");
            }
            return;
        }

        //限时模块，倒计时结束后才可领取
        if (task_tag.equals("timer_award")) {
            // Only a finished countdown claims; a tap while the countdown is running does nothing.
            if (mCurrentTask.count_down_seconds == 0) {
                onPickClick();
            }
            return;
        }

        if (mCurrentTask.finish_status == 1 && mCurrentTask.pick_status == 0) {  //可领取的
            // An invite task that is claimable but has no picks left today opens sharing instead
            // of claiming.
            if (task_tag.equals("invite_user") && mCurrentTask.today_remain_pick == 0) {
                shareInvite(mCurrentTask);
            } else {
                onPickClick();
            }
            return;

        } else if (mCurrentTask.finish_status == 1 && mCurrentTask.pick_status == 1) { //全部领完
            return;
        }

        if (task_tag.equals("view_miniclub")) {
            //跑团模块
            WillUriRouter.startAct(this, "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
            return;
        }
        if (task_tag.equals("view_miniclub_act") || task_tag.equals("join_miniclub_act") || task_tag.equals("share_miniclub_act")) {
            //活动模块
            checkHomeExit();
            // After making sure home exists, GoFinishEventBus(8) is posted for its subscribers to
            // act on.
            GoFinishEventBus goFinishEventBus = new GoFinishEventBus(8);
            EventBus.getDefault().post(goFinishEventBus);
            return;
        }

        if (task_tag.equals("follow_miniclub") || task_tag.equals("share_miniclub")) {
            WillUriRouter.startAct(this, "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
            return;
        }

        if (task_tag.equals("money_sign")) {
            WillUriRouter.startActByScheme(this, "rdhywill://goldsign");
            return;
        }
        if (task_tag.equals("day_user_ask")) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_DAY_ASK, "#5D51CB", "");
            return;
        }
        if (task_tag.equals("wheel_draw")) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_WHEEL_DRAW, "#F92E40", "");
            return;
        }
        if (task_tag.equals("browse_award")) {
            String jumUrl = mCurrentTask.jump_url;
            int count_down_seconds = mCurrentTask.count_down_seconds;
            // The countdown parameters are appended as a query string. For example, task 7 with 30
            // seconds adds "?show_count_down=1&task_id=7&count_down_seconds=30".
            jumUrl += "?show_count_down=1&task_id=" + mCurrentTask.task_id + "&count_down_seconds=" + count_down_seconds;
            WebViewActivity.startFromInside(this, jumUrl, "", "");
            return;
        }
        if (task_tag.equals("invite_user")) {
            shareInvite(mCurrentTask);
            return;
        }
        if (task_tag.equals("browse_common")) {
            WebViewActivity.startFromInside(this, mCurrentTask.jump_url, "", "");
            // The browse task is reported as finished one second after the page opens, posted
            // through the handler of the totalGolds view.
            totalGolds.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTodayTaskPresenter.finishBrowseTask(mCurrentTask.task_id);
                }
            }, 1000);

            return;
        }
        if (task_tag.equals("share_sport")) {
            WillUriRouter.startAct(this, "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("step"));
            return;
        }
        if (task_tag.equals("drink_water")) {
            WillUriRouter.startAct(getActivity(), "train.main.today.DrinkWaterActivity", new StartDrinkWaterTaskActivity());
            return;
        }
    }

    /**
     * Builds a share dialog with a fixed title, text and image, and uses the task's jump_url as
     * the shared link.
     */
    private void shareInvite(NewTodayTaskListBean mCurrentTask) {
        NewShareBean shareBean = new NewShareBean(1, "趣动WillGo | 速来跟我一起领金币",
                "金币可提现，这个福利太棒了！快来跟我一起每日运动打卡赚金币吧~",
                "https://cdn.example/20240617/4e5f52cc445c4ae428e724f42f206cd7.png",
                mCurrentTask.jump_url);
        NewShareDialog shareDialog = new NewShareDialog(getActivity(), shareBean);
        shareDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeeNextEventBus event) {
        // From value 2 matches what showAdDlg sets on the dialog bean when a video task has more
        // videos after it.
        if (event.from == 2) { //视频任务看完后继续看下一个
            seeFirstVideo();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only inviteUser is updated here; onResume's requestData then sends the new value.
        StartTodayTaskActivity startTodayTaskActivity = intent.getParcelableExtra("data");
        inviteUser = startTodayTaskActivity.inviteUser;
    }

    /**
     * Packs the values into a NewShowGoldsBean and shows the full-screen result dialog. The type
     * decides the click: 1 opens a doubling video worth golds × multiple (for example 20 × 3 =
     * 60), 13 moves to the next video, and anything else closes the ad and clears isVideoDouble.
     */
    private void showAdDlg(int type, int integral, int totalGolds, int golds, String money, int multiple, String
            task_name) {
        NewShowGoldsBean showGoldsBean = new NewShowGoldsBean();
        showGoldsBean.type = type;
        showGoldsBean.integral = integral;
        showGoldsBean.totalGolds = totalGolds;
        showGoldsBean.golds = golds;
        showGoldsBean.money = money;
        showGoldsBean.multiple = multiple;
        showGoldsBean.task_name = task_name;
        if (isSeeVideoTask && currentVideoIndex < mVideoTaskAdapter.getAllData().size() - 1 && !videoAllFinish) { //当前是视频任务，并且不是最后一个
            showGoldsBean.from = 2;
        }

        GMFullAdViewHelper2.showGMFullAd("YOUR_FULL_SCREEN_AD_UNIT_ID", this, showGoldsBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {    //看视频翻倍领取
                    if (isSeeVideoTask) {
                        isVideoDouble = true;
                    }
                    int showCash = golds * multiple;
                    showAwardADDlg(showCash);
                } else if (type == 13) {
                    seeFirstVideo();
                } else {
                    GMFullAdViewHelper2.destroyAD();
                    isVideoDouble = false;
                }
            }
        });
    }

    /**
     * The ad request and the countdown dialog start together; checkShowVideoAD plays the video
     * only when both are done. Closing the dialog early drops the helper and resets the load
     * state, so a late cache callback cannot play it. The dialog is attached to the most recent
     * activity, and any exception is logged rather than thrown.
     */
    private void showAwardADDlg(int showCash) {
        try {
            requestVideoAd(); //请求视频广告
            mVideoADCachedDialog = new VideoADCachedDialog(ActivityUtils.getLatestActivity(), 1,
                    showCash, new VideoADCachedDialog.CountDownFinished() {
                @Override
                public void onCashClose() {
                    adPrepareLoadState = 0;
                    if (mGMAdRewardVideoHelper != null) {
                        mGMAdRewardVideoHelper.destroy();
                        mGMAdRewardVideoHelper = null;
                    }
                }

                @Override
                public void onCountDownFinished() {
                    adCountDownState = true;
                    checkShowVideoAD();
                }
            });
            mVideoADCachedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("showAwardADDlg", e.getMessage());
        }
    }

    @Override
    public void getTodayTaskFailed() {

    }

    @Override
    public void getTimerBoxTask(NewTodayTaskListItemBean data) {
        // Any earlier countdown is cancelled first, because this runs on every refresh and two
        // timers would otherwise write to the same text.
        if (mBoxTimer != null) {
            mBoxTimer.cancel();
            mBoxTimer = null;
        }
        if (data != null && data.task_list != null && data.task_list.size() != 0) {
            timerBoxBean = data.task_list.get(0);
            tvFloatCountDown.setText(TimeUtils.convertSecondsToMS(timerBoxBean.count_down_seconds));
            // While seconds remain, the countdown label is shown and the tap icon is hidden. For
            // example, 90 seconds becomes a 90000 ms timer ticking every 1000 ms, and at the end
            // the two views swap. A zero countdown shows the icon at once. With no box task, both
            // are hidden.
            if (timerBoxBean.count_down_seconds > 0) {
                llFloatTask.setVisibility(View.VISIBLE);
                ivFloatTask.setVisibility(View.GONE);
                CountDownTimer timer = new CountDownTimer(timerBoxBean.count_down_seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int countDown = (int) (millisUntilFinished / 1000);
                        tvFloatCountDown.setText(TimeUtils.convertSecondsToMS(countDown));
                    }

                    @Override
                    public void onFinish() {
                        llFloatTask.setVisibility(View.GONE);
                        ivFloatTask.setVisibility(View.VISIBLE);
                    }
                };
                mBoxTimer = timer;
                timer.start();
            } else {
                llFloatTask.setVisibility(View.GONE);
                ivFloatTask.setVisibility(View.VISIBLE);
            }
        } else {
            ivFloatTask.setVisibility(View.GONE);
            llFloatTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTodaySignList(TodaySignListBean data) {
        mTodaySingAdapter.clear();
        mTodaySingAdapter.addAll(data.user_sign_list);
        tvContinueDays.setText(data.continue_days + "");

        // When today is signed but its reward is not picked, the reward is claimed automatically
        // using the sign task's own id and switch.
        if (data.today_sign_status == 1 && data.today_pick_status == 0) { //已签到，并且当日没有领取，就领取
            task_id = data.task_id;
            gold_switch = data.gold_switch;
            onPickClick();
        }
    }
}
