/*
 * Shows the result page of one AI workout: heading, user, duration, calories, counts, a
 * score-over-time line chart, a mood rating, challenge history, PK ranking and a two-player score
 * panel. The intent's "data" parcel drives the flow through its `from` value. With 2, the finished
 * workout is uploaded through AddAISportPresenter and back is blocked until the save succeeds.
 * With 1 or 3 and a positive challenge log id, onResume reloads the record, and the presenter
 * callbacks rebuild mAITrainTotalBean before createData redraws the views. After a task workout is
 * saved, a ten-second animator opens the next task unless cancelled; onStop and sharing pause it,
 * and onResume resumes it.
 */
package com.calvoria.ai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.adapter.AIChallengeAdapter;
import com.calvoria.ai.adapter.AIPkPersonRankAdapter;
import com.calvoria.ai.presenter.AddAISportPresenter;
import com.calvoria.ai.presenter.GetAIDetailPresenter;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.ai.view.IAddAISportView;
import com.calvoria.ai.view.IGetAIDetailView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.AddAISportResponse;
import com.calvoria.zbase.bean.AiExtraBean;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.bean.AiTaskInfo;
import com.calvoria.zbase.bean.AiYuanDiPaoChanllegeBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;
import com.calvoria.zbase.bean.eventbus.AddAISportFinishEvent;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartCardPicShareActivity;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AITaskUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.charting.charts.LineChart;
import com.calvoria.zbase.widget.charting.components.AxisBase;
import com.calvoria.zbase.widget.charting.components.Legend;
import com.calvoria.zbase.widget.charting.components.XAxis;
import com.calvoria.zbase.widget.charting.components.YAxis;
import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.data.LineData;
import com.calvoria.zbase.widget.charting.data.LineDataSet;
import com.calvoria.zbase.widget.charting.formatter.IAxisValueFormatter;
import com.calvoria.zbase.widget.charting.interfaces.datasets.ILineDataSet;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.WechatStepTipDialog1;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 统计页面
 */
public class AITrainCountActivity extends BaseActivity implements View.OnClickListener, IAddAISportView, IGetAIDetailView {
    /**
     * lastValue1 is the last integer the y-axis formatter printed, used to blank repeats; xLeft1
     * and xLeft2 hold the x values labelled first and in the middle, so a later label with the
     * same integer is left blank.
     */
    private int lastValue1, xLeft1, xLeft2;
    private TextView lineChartUnit;
    private ImageView iv_finish, iv_back, iv_select, iv_share;
    private RelativeLayout title_view, v_center, rl_mood_result, challengeRecord;
    private LinearLayout easy, ok, hard, ll_abnormal;
    private TextView times, name, date, content, tv_duration, tv_calorie, nickName;
    private TextView tv_count, tv_speed, tv_feed, tv_mood2, tv_select_tip;
    private TextView unit3, unit4, tv_count5, tv_count6, tv_abnormal;
    private TextView totalChallenge, challengeEmpty;
    private RecyclerView rvChallenge;
    private LineChart scoreChart;
    private SimpleDraweeView head, mIvBg;
    private NestedScrollView mScrollView;
    /**
     * Scroll distance over which the title bar fades from transparent to opaque white; initData
     * reads it from the margin_20 dimension.
     */
    private int mScrollHeight;
    private RelativeLayout rl_score_chart;
    private TextView mBtnSave;
    private LinearLayout feedBack;
    private TextView tvToChallenge, tvTip;
    private ImageView iv_3, iv_4;
    private RelativeLayout llData3, llData4, llData5, llData6;
    /**
     * isAiVideo and isYuanDiPao pick the presenter endpoints, share type and stat layout;
     * isNextAiCancel turns true once the countdown animator is cancelled, and that blocks the jump
     * to the next task.
     */
    private boolean isAiVideo, isYuanDiPao, isNextAiCancel;
    private View ivMengBan;
    /**
     * The next task read after a successful save; while it is non-null, the end of the countdown
     * may open that task.
     */
    private AiTaskInfo mAiTaskInfo;
    private RelativeLayout rlNextAiTask;     //提示下一句训练
    private TextView tvNextAiName;
    private ProgressBar pbNextAitask; //下一句训练进度
    private TextView tvNextAitask;    //下一句训练提示
    /**
     * Stays null unless startNextAiCountDown has run, which is why pause, resume and destroy check
     * or guard it.
     */
    private ValueAnimator mNextAiAnim; //动画
    private LinearLayout llPkViews; //PK赛
    private ImageView ivAiPkRankHead;
    private TextView tvAiPkRank, tvPkRankTip;
    private LinearLayout llPkRank; //PK赛赛况
    private RecyclerView rvPkOtherPersons; //PK赛赛况
    /**
     * Detail of the next task from GetAIDetailPresenter; the countdown end needs it to build the
     * next training launch, and shows a toast if it has not arrived yet.
     */
    private AITypeListBean mAITypeListBean;
    private SmartRefreshLayout mSwipeRefreshLayout; //下拉刷新
    private RelativeLayout rlDoublePeople;   //双人运动AI
    private TextView tvDoubleTitle, tvScoreA, tvScoreB, tvDoublePeopleTime;
    private ImageView ivA, ivB;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_traincount;
    }

    @Override
    public void initView() {
        // Binds each view field once; initData, the listeners and the presenter callbacks all
        // write into these references.
        StatusBarUtils.hideStatusBarBackground(this);
        ivAiPkRankHead = findViewById(R.id.ivAiPkRankHead);
        tvAiPkRank = findViewById(R.id.tvAiPkRank);
        llPkViews = findViewById(R.id.llPkViews);
        llPkRank = findViewById(R.id.llPkRank);
        tvPkRankTip = findViewById(R.id.tvPkRankTip);
        rvPkOtherPersons = findViewById(R.id.rvPkOtherPersons);
        rlNextAiTask = findViewById(R.id.rlNextAiTask);
        tvNextAitask = findViewById(R.id.tvNextAitask);
        tvNextAiName = findViewById(R.id.tvNextAiName);
        pbNextAitask = findViewById(R.id.pbNextAitask);
        rl_score_chart = findViewById(R.id.rl_score_chart);
        v_center = findViewById(R.id.v_center);
        mScrollView = findViewById(R.id.scroll);
        iv_back = findViewById(R.id.iv_back);
        iv_finish = findViewById(R.id.iv_finish);
        iv_share = findViewById(R.id.iv_share);
        mIvBg = findViewById(R.id.bg);
        head = findViewById(R.id.head);
        times = findViewById(R.id.times);
        name = findViewById(R.id.name);
        content = findViewById(R.id.content);
        nickName = findViewById(R.id.nickName);
        date = findViewById(R.id.date);
        tv_duration = findViewById(R.id.tv_duration);
        tv_calorie = findViewById(R.id.tv_calorie);
        tv_count = findViewById(R.id.tv_count);
        tv_speed = findViewById(R.id.tv_speed);
        llData3 = findViewById(R.id.llData3);
        llData4 = findViewById(R.id.llData4);
        easy = findViewById(R.id.easy);
        ok = findViewById(R.id.ok);
        hard = findViewById(R.id.hard);
        title_view = findViewById(R.id.title_view);
        tv_mood2 = findViewById(R.id.tv_mood2);
        tv_select_tip = findViewById(R.id.tv_select_tip);
        tv_feed = findViewById(R.id.tv_feed);
        iv_select = findViewById(R.id.iv_select);
        rl_mood_result = findViewById(R.id.rl_mood_result);
        challengeRecord = findViewById(R.id.challengeRecord);
        scoreChart = findViewById(R.id.chart);
        mBtnSave = findView(R.id.btn_save);
        feedBack = findView(R.id.feedBack);
        tvTip = findView(R.id.tip);
        tvToChallenge = findView(R.id.tvToChallenge);
        totalChallenge = findView(R.id.totalChallenge);
        challengeEmpty = findView(R.id.challengeEmpty);
        rvChallenge = findView(R.id.rvChallenge);
        ll_abnormal = findViewById(R.id.ll_abnormal);
        tv_abnormal = findViewById(R.id.tv_abnormal);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        unit3 = findViewById(R.id.unit3);
        unit4 = findViewById(R.id.unit4);
        tv_count5 = findViewById(R.id.tv_count5);
        tv_count6 = findViewById(R.id.tv_count6);
        lineChartUnit = findViewById(R.id.lineChartUnit);
        llData5 = findViewById(R.id.llData5);
        llData6 = findViewById(R.id.llData6);
        mSwipeRefreshLayout = findViewById(R.id.reshlayout);
        ivMengBan = findViewById(R.id.ivMengBan);

        rlDoublePeople = findViewById(R.id.rlDoublePeople);
        tvDoubleTitle = findViewById(R.id.tvDoubleTitle);
        tvScoreA = findViewById(R.id.tvScoreA);
        tvScoreB = findViewById(R.id.tvScoreB);
        tvDoublePeopleTime = findViewById(R.id.tvDoublePeopleTime);
        ivA = findViewById(R.id.ivA);
        ivB = findViewById(R.id.ivB);
    }

    /**
     * A positive challenge_log_id switches the page to reloading from the server; stand_id is
     * passed with the in-place running calls.
     */
    private int challenge_log_id, stand_id;
    /**
     * source comes from the parcel's `from` field and picks the save flow (2) or the reload flows
     * (1 and 3); mood_type holds the pressed rating, 1, 2 or 3.
     */
    private int source, mood_type;
    private AddAISportData mAITrainTotalBean;
    private AddAISportPresenter mAddAISportPresenter;
    private AILogIdResultData mAILogIdResultData;
    private AiYuanDiPaoChanllegeBean mAiYuanDiPaoChanllegeBean;
    /**
     * savedFlg turns true only in addAISport, and onBackPressed keeps a source-2 page open until
     * then.
     */
    private boolean savedFlg, isPk;
    /**
     * PK participants in ranking order; showPkData numbers them by position and removes the
     * current user's entry from this same list.
     */
    private List<AiPkRoomPersonBean> pkPersons;
    private AIPkPersonRankAdapter mAIPkPersonRankAdapter;

    @Override
    public void initData() {
        // Converts the dimension to pixels, so the fade distance scales with screen density.
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        StartAITrainCountActivity startAITrainCountActivity = getIntent().getParcelableExtra("data");
        // Without the parcel or its workout data there is nothing to show, so the activity closes
        // before any presenter is created.
        if (startAITrainCountActivity == null || startAITrainCountActivity.mAddAISportData == null) {
            finish();
            return;
        }
        source = startAITrainCountActivity.from;
        mAITrainTotalBean = startAITrainCountActivity.mAddAISportData;
        isPk = mAITrainTotalBean.isPk;
        pkPersons = mAITrainTotalBean.pkPersons;
        isAiVideo = mAITrainTotalBean.isAiVideo;
        isYuanDiPao = mAITrainTotalBean.isYuanDiPao;

        mAddAISportPresenter = new AddAISportPresenter(this);
        // Fresh workout: upload it at once when online; otherwise reveal the save button, whose
        // click retries through onClick. The finish icon replaces the back arrow, and both still
        // go through the unsaved guard.
        if (source == 2) {
            if (NetworkUtils.isConnected()) {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "数据上传中");
                saveRecord();

            } else {
                mBtnSave.setVisibility(View.VISIBLE);
            }
            showPkData();
            iv_finish.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
        } else {
            // Viewing an existing record: hide the mood picker, show the earlier rating if one was
            // stored, and show the abnormal-data banner if the record was flagged.
            v_center.setVisibility(View.GONE);
            if (mAITrainTotalBean.comment_type > 0) {
                mood_type = mAITrainTotalBean.comment_type;
                setSelect();
            }
            if (mAITrainTotalBean.is_abnormal > 0) {
                ll_abnormal.setVisibility(View.VISIBLE);
            }
        }
        challenge_log_id = mAITrainTotalBean.challenge_log_id;
        stand_id = mAITrainTotalBean.stand_id;
        // The challenge list adapter is created only in this branch; onResume starts the request,
        // and getDataByLogId or getYuanDiPaoDataByLogId fill the page and this list.
        if (challenge_log_id > 0 && source == 1) {
            mAIChallengeAdapter = new AIChallengeAdapter(this);
            rvChallenge.setLayoutManager(new LinearLayoutManager(this));
            rvChallenge.setAdapter(mAIChallengeAdapter);
        } else if (challenge_log_id > 0 && source == 3) {
            //数据在onResume中按记录id加载
        } else {
            // Every other case renders the passed data directly, with the locally stored user name
            // and face. This is also the only place GetAIDetailPresenter is created, and
            // addAISport uses it to fetch the next task.
            createData(SharedPreferencesUtil.getInstance().getUserName(), SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));
            mGetAIDetailPresenter = new GetAIDetailPresenter(this);
            if (AiUtils.isDoublePeople(mAITrainTotalBean.module_type)) {
                //双人PK
                AiExtraBean aiExtraBean = WillJsonParseUtils.fromJson(mAITrainTotalBean.other, AiExtraBean.class);
                if (aiExtraBean == null) return;
                rlDoublePeople.setVisibility(View.VISIBLE);
                head.setVisibility(View.GONE);
                nickName.setVisibility(View.GONE);
                date.setVisibility(View.GONE);
                tvToChallenge.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);

                tvDoubleTitle.setText(mAITrainTotalBean.name);
                // start_time is in seconds; the long literal keeps the multiplication in 64 bits,
                // because a seconds value near 1,700,000,000 times 1000 would overflow an int.
                tvDoublePeopleTime.setText(TimeUtils.milToDate4(mAITrainTotalBean.start_time * 1000L));
                // Only extra type 1 fills the scores. Module types 28 and 30 compare score and 29
                // compares number; the higher side gets the win icon and a tie shows both plain.
                // Example: score 12 against otherScore 9 gives A the win icon and the texts "12"
                // and "9".
                if (aiExtraBean.type == 1) {
                    if (mAITrainTotalBean.module_type == 28 || mAITrainTotalBean.module_type == 30) {
                        //计分类型
                        if (mAITrainTotalBean.score > aiExtraBean.otherScore) {
                            ivA.setImageResource(R.drawable.icon_ai_record_a_win);
                            ivB.setImageResource(R.drawable.icon_ai_record_b);
                        } else if (mAITrainTotalBean.score < aiExtraBean.otherScore) {
                            ivA.setImageResource(R.drawable.icon_ai_record_a);
                            ivB.setImageResource(R.drawable.icon_ai_record_b_win);
                        } else {
                            ivA.setImageResource(R.drawable.icon_ai_record_a);
                            ivB.setImageResource(R.drawable.icon_ai_record_b);
                        }
                        tvScoreA.setText(mAITrainTotalBean.score + "");
                        tvScoreB.setText(aiExtraBean.otherScore + "");
                    }

                    if (mAITrainTotalBean.module_type == 29) {
                        if (mAITrainTotalBean.number > aiExtraBean.otherNumber) {
                            ivA.setImageResource(R.drawable.icon_ai_record_a_win);
                            ivB.setImageResource(R.drawable.icon_ai_record_b);
                        } else if (mAITrainTotalBean.number < aiExtraBean.otherNumber) {
                            ivA.setImageResource(R.drawable.icon_ai_record_a);
                            ivB.setImageResource(R.drawable.icon_ai_record_b_win);
                        } else {
                            ivA.setImageResource(R.drawable.icon_ai_record_a);
                            ivB.setImageResource(R.drawable.icon_ai_record_b);
                        }
                        tvScoreA.setText(mAITrainTotalBean.number + "");
                        tvScoreB.setText(aiExtraBean.otherNumber + "");
                    }


                }


            }


        }

    }

    @Override
    public void initEvent() {
        easy.setOnClickListener(this);
        ok.setOnClickListener(this);
        hard.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        tv_feed.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        tvToChallenge.setOnClickListener(this);
        tv_abnormal.setOnClickListener(this);
        // Registered last, once the views it moves exist; it couples the background, overlay and
        // title bar to the scroll position and to the refresh drag.
        setScrollListener();
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moving the background and overlay up by the scroll offset keeps them in step
                // with the content above them.
                mIvBg.setTranslationY(-scrollY);
                ivMengBan.setTranslationY(-scrollY);
                int c = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {   //设置标题的背景颜色
                    title_view.setBackgroundColor(Color.argb(0, Color.red(c), Color.green(c), Color.blue(c)));
                } else if (scrollY < mScrollHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Alpha grows linearly with scroll: with mScrollHeight 60 px and scrollY 30,
                    // scale is 0.5, alpha is 127.5, and the cast gives 127.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(c), Color.green(c), Color.blue(c)));
                } else if (scrollY >= mScrollHeight) {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(c), Color.green(c), Color.blue(c)));
                }
            }
        });

        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);
                if (!isDragging && offset == 0) {
                    //下拉刷新
                    System.out.println("下拉刷新");
                }
                // Zooms the background as the refresh header is pulled: percent 0.6 gives a scale
                // of 1.2, and percent 0 returns it to 1.
                mIvBg.setScaleX(percent / 3 + 1);
                mIvBg.setScaleY(percent / 3 + 1);

                ivMengBan.setScaleX(percent / 3 + 1);
                ivMengBan.setScaleY(percent / 3 + 1);
            }
        });

    }

    /**
     * Sends the rating to the endpoint that matches the record kind; log_id comes from the save
     * response and stays 0 until addAISport has run. A success arrives in addAISportComment, which
     * shows the chosen mood.
     */
    private void addFeel() {
        if (isAiVideo) {
            mAddAISportPresenter.addAIVideoSportComment(log_id, mood_type);
        } else if (isYuanDiPao) {
            mAddAISportPresenter.addAIYuanDiPaoComment(stand_id, mood_type, log_id);
        } else {
            mAddAISportPresenter.addAISportComment(log_id, mood_type);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly after the previous one, for every clickable view here.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // These checks are separate ifs, but a click comes from one view, so at most one branch
        // does its work.
        if (v == easy) {
            mood_type = 1;
            addFeel();
        }
        if (v == ok) {
            mood_type = 2;
            addFeel();
        }
        if (v == hard) {
            mood_type = 3;
            addFeel();
        }
        // Share card type 8 is for AI video, 9 for in-place running and 7 for other workouts; the
        // card gets a snapshot of the current summary fields.
        if (v == iv_share) {
            StartCardPicShareActivity startCardPicShareActivity = new StartCardPicShareActivity();
            if (isAiVideo) {
                startCardPicShareActivity.type = 8;
            } else if (isYuanDiPao) {
                startCardPicShareActivity.type = 9;
            } else {
                startCardPicShareActivity.type = 7;
            }
            startCardPicShareActivity.aiType = mAITrainTotalBean.module_type;
            startCardPicShareActivity.startTime = mAITrainTotalBean.start_time;
            startCardPicShareActivity.bg = mAITrainTotalBean.detail_logo;
            startCardPicShareActivity.time = mAITrainTotalBean.work_time;
            startCardPicShareActivity.name = mAITrainTotalBean.name;
            startCardPicShareActivity.calorie = mAITrainTotalBean.calorie;
            startCardPicShareActivity.numbers = mAITrainTotalBean.number;
            startCardPicShareActivity.score = mAITrainTotalBean.score;
            startCardPicShareActivity.isAiVideo = isAiVideo;
            startCardPicShareActivity.isYuanDiPao = isYuanDiPao;
            startCardPicShareActivity.distance = mAITrainTotalBean.distance;
            WillUriRouter.startAct(getActivity(), "com.calvoria.run.datashare.CardPicShareActivity", startCardPicShareActivity);
            // Pauses the next-task countdown so it cannot open training while the share screen is
            // up; onResume picks it up again.
            pauseNextAiAction();

        }
        if (v == iv_back || v == iv_finish) {
            onBackPressed();
        }
        if (v == tv_feed) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
        }
        // Offline taps on the save button do nothing, and the button stays visible for another
        // try.
        if (v == mBtnSave && NetworkUtils.isConnected()) {
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "数据上传中");
            saveRecord();
        }
        if (v == tvToChallenge) {
            //挑战
            if ((mAILogIdResultData != null && mAILogIdResultData.data != null) || (isYuanDiPao && mAiYuanDiPaoChanllegeBean != null)) {
                reqPermission();
            }
        }
        if (v == tv_abnormal) {
            WechatStepTipDialog1 tipDialog = new WechatStepTipDialog1(getActivity());
            WechatStepTipDialog1.InitBean initBean = new WechatStepTipDialog1.InitBean(2, "运动数据异常", "系统检测到此次运动数据中存在异常。为保证公平和真实记录你的运动数据，本条记录将不参与活动。\n\n如有其他疑问，可在【我的-设置-帮助与反馈】将问题描述给我们〜", "我知道了");
            tipDialog.initData(initBean);
            tipDialog.show();
        }
    }

    private AIChallengeAdapter mAIChallengeAdapter;

    /**
     * Asks for the camera permission with PermissionX, showing the reason dialog before the system
     * prompt; if the user must go to settings instead, only a toast appears. Nothing starts unless
     * every requested permission is granted.
     */
    private void reqPermission() {
        PermissionX.init(this).permissions("android.permission.CAMERA").explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                if (beforeRequest) {
                    scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    if (isYuanDiPao) {
                        // In-place running: a distance target opens the intro in mode 1 and a
                        // timing target in mode 2; if both are positive, both screens are started.
                        if (mAiYuanDiPaoChanllegeBean.distance_num > 0) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAiYuanDiPaoChanllegeBean.run_id, 1, mAiYuanDiPaoChanllegeBean.distance_num, challenge_log_id, true));
                        }
                        if (mAiYuanDiPaoChanllegeBean.timing > 0) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAiYuanDiPaoChanllegeBean.run_id, 2, mAiYuanDiPaoChanllegeBean.timing, challenge_log_id, true));
                        }

                    } else {
                        // This local shadows the field of the same name. It edits the server's
                        // module_info in place into a challenge launch: mType 2, a 60-second time
                        // value, no count target, and the record's challenge id.
                        AITypeListBean mAITypeListBean = mAILogIdResultData.data.module_info;
                        mAITypeListBean.mType = 2;
                        mAITypeListBean.module_type = mAILogIdResultData.data.module_type;
                        mAITypeListBean.timeValue = 60;
                        mAITypeListBean.numValue = 0;
                        mAITypeListBean.challenge_log_id = challenge_log_id;
                        AITrainingActivity.startAct(getActivity(), mAITypeListBean, 0);
                    }


                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAddAISportPresenter != null) {
            mAddAISportPresenter.onDestroy();
        }
        // mNextAiAnim is null unless a countdown was started, and the catch absorbs the exception
        // in that case. A cancel fires onAnimationCancel before onAnimationEnd, so the flag it
        // sets stops the jump.
        try {
            mNextAiAnim.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a challenge reloads the record and its challenge
        // list. For non-PK records, sharing and the mood area are hidden; only source 1 non-PK
        // records get the challenge button and history.
        if (challenge_log_id > 0 && (source == 1 || source == 3)) {
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
            if (!isPk) {
                iv_share.setVisibility(View.GONE);
                rl_mood_result.setVisibility(View.GONE);
            }
            tvTip.setVisibility(View.INVISIBLE);
            times.setVisibility(View.INVISIBLE);
            if (source == 1 && !isPk) {
                feedBack.setVisibility(View.GONE);
                tvToChallenge.setVisibility(View.VISIBLE);
                challengeRecord.setVisibility(View.VISIBLE);
            }
            if (isYuanDiPao) {
                mAddAISportPresenter.getYuanDiPaoDataByLogId(stand_id, challenge_log_id);
            } else {
                mAddAISportPresenter.getDataByLogId(challenge_log_id);
            }

        } else {
            challengeRecord.setVisibility(View.GONE);
        }
        // Continues a countdown that onStop or the share tap paused; an unstarted or finished
        // animator is left alone.
        resumeNextAiAction();
    }


    @Override
    public void onStop() {
        super.onStop();
        pauseNextAiAction();
    }

    @Override
    public void onBackPressed() {
        // A source-2 workout cannot be left until the upload succeeds; the toast says the data is
        // not saved.
        if (source == 2 && !savedFlg) {
            ToastUtil.showLong(AppUtils.getApp(), "数据未保存");
            return;
        }
        super.onBackPressed();
    }

    private GetAIDetailPresenter mGetAIDetailPresenter;
    private int log_id;

    /**
     * Picks the upload endpoint for the record kind; the presenter answers with addAISport on
     * success or addAISportFailed on failure.
     */
    private void saveRecord() {
        if (isAiVideo) {
            mAddAISportPresenter.addAIVideoSport(mAITrainTotalBean);
        } else if (isYuanDiPao) {
            mAddAISportPresenter.addYuanDiPaoSport(mAITrainTotalBean);
        } else {
            mAddAISportPresenter.addAISport(mAITrainTotalBean);
        }

    }

    @Override
    public void addAISport(AddAISportResponse data) {
        // Marks the record saved, which releases the back guard, and clears the stored
        // interrupted-workout data now that the server has it.
        savedFlg = true;
        mBtnSave.setVisibility(View.GONE);
        LoadingDialogUtil.getInstance().dismiss();
        SharedPreferencesUtil.getInstance().putString("KEY_AI_INTERRUPTED_DATA", "");
        log_id = data.log_id;
        v_center.setVisibility(View.VISIBLE);
        // Module types 5, 38 and 6 report work_time in the finish event, and every other type
        // reports the count.
        if (mAITrainTotalBean.module_type == 5 || mAITrainTotalBean.module_type == 38 || mAITrainTotalBean.module_type == 6) {
            EventBus.getDefault().post(new AddAISportFinishEvent(mAITrainTotalBean.work_time));
        } else {
            EventBus.getDefault().post(new AddAISportFinishEvent(mAITrainTotalBean.number));
        }
        // A flagged record shows the banner and explanation dialog and skips the task chaining
        // below.
        if (data.is_abnormal > 0) {
            ll_abnormal.setVisibility(View.VISIBLE);
            WechatStepTipDialog1 tipDialog = new WechatStepTipDialog1(this);
            WechatStepTipDialog1.InitBean initBean = new WechatStepTipDialog1.InitBean(2, "运动数据异常", "系统检测到此次运动数据中存在异常。为保证公平和真实记录你的运动数据，本条记录将不参与活动。\n\n如有其他疑问，可在【我的-设置-帮助与反馈】将问题描述给我们〜", "我知道了");
            tipDialog.initData(initBean);
            tipDialog.show();

        } else if (mAITrainTotalBean.isTask) {
            //AI闯关任务
            if (mAITrainTotalBean.isTargetComplete) {
                // Advances the task progress only when this workout met its target, and then reads
                // which task comes next.
                AITaskUtils.updateAiTaskInfo(mAITrainTotalBean.taskId);
            }

            mAiTaskInfo = AITaskUtils.getAiTaskInfo();
            // The detail request and the countdown start together; if the detail has not arrived
            // when ten seconds end, the end handler shows a toast instead of opening the task.
            if (mAiTaskInfo != null) {
                mGetAIDetailPresenter.getAIDetail(mAiTaskInfo.aiId);
                startNextAiCountDown();
            }

        }
        ToastUtil.showLong(AppUtils.getApp(), "数据已保存");
        // For PK workouts, a "disconnect" broadcast with type disconnectType3 tells the receivers
        // the session has finished.
        if (mAITrainTotalBean.isPk) {
            //训练完成，广播通知断开连接
            Intent intent1 = new Intent("disconnect");
            intent1.putExtra("disconnect", "disconnectType3");
            sendBroadcast(intent1);
        }
    }

    @Override
    public void addAISportFailed() {
        // Shows the save button again so the user can retry, and removes the upload dialog.
        mBtnSave.setVisibility(View.VISIBLE);
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void addAISportComment() {
        setSelect();
    }

    /**
     * Rebuilds mAITrainTotalBean from the server record. Fields not copied keep their defaults, so
     * `times` stays 0 and createData hides it. The `extra` JSON becomes the score-time list for
     * the chart.
     */
    @Override
    public void getDataByLogId(AILogIdResultData mAILogIdResultData) {
        LoadingDialogUtil.getInstance().dismiss();
        this.mAILogIdResultData = mAILogIdResultData;
        AddAISportData data = new AddAISportData();
        if (this.mAILogIdResultData.data.is_abnormal > 0) {
            ll_abnormal.setVisibility(View.VISIBLE);

        }
        data.name = this.mAILogIdResultData.data.title;
        data.start_time = this.mAILogIdResultData.data.start_time;
        data.end_time = this.mAILogIdResultData.data.end_time;
        data.module_type = this.mAILogIdResultData.data.module_type;
        data.work_time = this.mAILogIdResultData.data.work_time;
        data.aiScoreTimeBeans = WillJsonParseUtils.fromJson(this.mAILogIdResultData.data.extra, new TypeToken<List<AIScoreTimeBean>>() {
        }.getType());
        data.number = this.mAILogIdResultData.data.number;
        data.score = this.mAILogIdResultData.data.score;
        data.calorie = this.mAILogIdResultData.data.calorie;
        data.speed = this.mAILogIdResultData.data.ai_speed;
        data.detail_logo = this.mAILogIdResultData.data.detail_logo;
        data.comment_type = this.mAILogIdResultData.data.comment_type;
        this.mAITrainTotalBean = data;
        createData(this.mAILogIdResultData.data.username, this.mAILogIdResultData.data.face);
        // Clears before adding, so repeated resumes do not duplicate the challenge rows; the count
        // text is only updated when the list has rows.
        mAIChallengeAdapter.clear();
        if (mAILogIdResultData.challenge_list != null && mAILogIdResultData.challenge_list.size() > 0) {
            rvChallenge.setVisibility(View.VISIBLE);
            challengeEmpty.setVisibility(View.GONE);
            mAIChallengeAdapter.addAll(mAILogIdResultData.challenge_list);
            totalChallenge.setText("累计挑战：" + mAILogIdResultData.challenge_list.size() + "次");
        } else {
            rvChallenge.setVisibility(View.GONE);
            challengeEmpty.setVisibility(View.VISIBLE);
        }

        if (isPk) {
            if (mAITrainTotalBean.comment_type > 0) {
                mood_type = mAITrainTotalBean.comment_type;
                setSelect();
            }
            this.pkPersons = mAILogIdResultData.pk;
            if (this.pkPersons == null) {
                return;
            }
            // Own entry is found by matching user_id with the stored UID string, which defaults to
            // "0"; Integer.parseInt throws if the stored value is not an integer. Only the first
            // match is marked.
            int uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
            for (AiPkRoomPersonBean pkPerson : this.pkPersons) {
                if (pkPerson.user_id == uid) {
                    pkPerson.isMine = true;
                    break;
                }
            }
            showPkData();
        }
    }

    @Override
    public void getDataByLogIdFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "数据加载失败");
    }

    @Override
    public void getYuanDiPaoDataByLogId(AiYuanDiPaoChanllegeBean data) {
        //原地跑的挑战信息
        LoadingDialogUtil.getInstance().dismiss();
        this.mAiYuanDiPaoChanllegeBean = data;

        // Builds the summary from the in-place running response. Module type is fixed at 22 and
        // the name is replaced with the fixed label, so the later text and chart follow the
        // running layout.
        AddAISportData mAddAISportData = new AddAISportData();
        mAddAISportData.name = mAiYuanDiPaoChanllegeBean.title;
        mAddAISportData.start_time = mAiYuanDiPaoChanllegeBean.start_time;
        mAddAISportData.end_time = mAiYuanDiPaoChanllegeBean.end_time;
        mAddAISportData.module_type = 22;
        mAddAISportData.work_time = mAiYuanDiPaoChanllegeBean.work_time;
        mAddAISportData.aiScoreTimeBeans = WillJsonParseUtils.fromJson(mAiYuanDiPaoChanllegeBean.extra, new TypeToken<List<AIScoreTimeBean>>() {
        }.getType());
        mAddAISportData.number = mAiYuanDiPaoChanllegeBean.work_num;
        mAddAISportData.calorie = mAiYuanDiPaoChanllegeBean.calorie;
        mAddAISportData.detail_logo = mAiYuanDiPaoChanllegeBean.detail_logo;
        mAddAISportData.aiRunSpeed = mAiYuanDiPaoChanllegeBean.speed;
        mAddAISportData.number = mAiYuanDiPaoChanllegeBean.work_num;
        mAddAISportData.distance = mAiYuanDiPaoChanllegeBean.distance;
        mAddAISportData.times = mAiYuanDiPaoChanllegeBean.now_times;
        mAddAISportData.comment_type = mAiYuanDiPaoChanllegeBean.evaluate;
        mAddAISportData.name = "原地跑";
        this.mAITrainTotalBean = mAddAISportData;
        createData(mAiYuanDiPaoChanllegeBean.username, mAiYuanDiPaoChanllegeBean.face);
        if (source == 1) {
            //来自挑战记录
            mAIChallengeAdapter.clear();
            // With a null challenge list, the count shows 0 and the empty-state text replaces the
            // list.
            totalChallenge.setText("累计挑战：" + (mAiYuanDiPaoChanllegeBean.challenge_list != null ? mAiYuanDiPaoChanllegeBean.challenge_list.size() : 0) + "次");
            if (mAiYuanDiPaoChanllegeBean.challenge_list != null && mAiYuanDiPaoChanllegeBean.challenge_list.size() > 0) {
                rvChallenge.setVisibility(View.VISIBLE);
                challengeEmpty.setVisibility(View.GONE);
                mAIChallengeAdapter.addAll(mAiYuanDiPaoChanllegeBean.challenge_list);
            } else {
                rvChallenge.setVisibility(View.GONE);
                challengeEmpty.setVisibility(View.VISIBLE);
            }
        }

        // Source-3 pages show a rating only if one was stored earlier.
        if (source == 3 && mAITrainTotalBean.comment_type > 0) {
            //之前打过心情才显示
            mood_type = mAITrainTotalBean.comment_type;
            setSelect();
        }

    }

    @Override
    public void setAiDetail(AITypeListBean data) {
        // Keeps the next task's detail for the countdown end; its title is shown only once a
        // workout summary exists.
        this.mAITypeListBean = data;
        if (mAITrainTotalBean != null) {
            tvNextAiName.setVisibility(View.VISIBLE);
            tvNextAiName.setText(data.title);
        }

    }

    @Override
    public void setAiDetailFailed() {

    }

    @Override
    public void setYuanDiPaoDetail(YuanDiPaoBean data) {

    }

    /**
     * Fills the header and stat tiles from mAITrainTotalBean, so callers must assign that field
     * first. A times value of 0 hides the "第N次" label.
     */
    private void createData(String userName, String userFace) {
        GlideUtils.loadCircleImage(getActivity(), head, userFace);
        nickName.setText(userName);
        FrescoUtil.load(mAITrainTotalBean.detail_logo, mIvBg, 288, 260);
        if (mAITrainTotalBean.times == 0) {
            times.setVisibility(View.INVISIBLE);
        } else {
            times.setText("第" + mAITrainTotalBean.times + "次");
            times.setVisibility(View.VISIBLE);
        }
        String aiName = mAITrainTotalBean.name;

        //这些类型不显示第三、四项数据
        if (mAITrainTotalBean.module_type == 5 ||
                mAITrainTotalBean.module_type == 38 ||
                mAITrainTotalBean.module_type == 16 ||
                mAITrainTotalBean.module_type == 14 ||
                mAITrainTotalBean.module_type == 20 ||
                mAITrainTotalBean.module_type == 23 ||
                mAITrainTotalBean.module_type == 6) {
            // These tiles are set to GONE here and nothing in the class shows them again.
            llData3.setVisibility(View.GONE);
            llData4.setVisibility(View.GONE);
        }
        if (isYuanDiPao) {
            name.setText("原地跑，成绩: " + mAITrainTotalBean.distance + "米");
            content.setText("趣动WillGo AI健身 原地跑");
        } else {
            if (isAiVideo) {
                // AI video scores are stored in tenths: 87 is shown as "8.7".
                name.setText(aiName + "，成绩: " + String.format("%.1f", (mAITrainTotalBean.score / 10.0f)) + "分");
            } else {
                name.setText(aiName + "，成绩: " + mAITrainTotalBean.score + "分");
            }
            content.setText("趣动WillGo AI健身 " + aiName);
        }
        tv_mood2.setText(aiName + "心情");

        date.setText(TimeUtils.milToDate4(mAITrainTotalBean.start_time * 1000L));
        tv_duration.setText(DateUtils.secToTime(mAITrainTotalBean.work_time));
        tv_calorie.setText("" + mAITrainTotalBean.calorie);
        tv_count.setText("" + mAITrainTotalBean.number);
        tv_speed.setText("" + mAITrainTotalBean.speed);
        // A chart needs at least two points, so a null list or a single sample hides the chart
        // area.
        if (mAITrainTotalBean.aiScoreTimeBeans == null || mAITrainTotalBean.aiScoreTimeBeans.size() <= 1) {
            rl_score_chart.setVisibility(View.GONE);
        } else {
            createScoreChart(mAITrainTotalBean.aiScoreTimeBeans);
            if (isYuanDiPao) {
                lineChartUnit.setText("距离-时间图");
            }
        }

        // AI video reuses tiles three and four for Perfect and Nice counts, overwriting the count
        // and speed set above, and reveals tiles five and six for Good and Miss.
        if (isAiVideo) {
            iv_3.setImageResource(R.drawable.icon_ai_count_perfect);
            iv_4.setImageResource(R.drawable.icon_ai_count_nice);
            unit3.setText("Perfect(次)");
            unit4.setText("Nice(次)");
            tv_count.setText(mAITrainTotalBean.perfect + "");
            tv_speed.setText(mAITrainTotalBean.nice + "");

            tv_count5.setText("" + mAITrainTotalBean.good);
            tv_count6.setText("" + mAITrainTotalBean.miss);

            llData5.setVisibility(View.VISIBLE);
            llData6.setVisibility(View.VISIBLE);
        }

        // In-place running reuses tiles three and four for the step count and its km/h speed.
        if (isYuanDiPao) {
            //原地跑的次数和速度
            iv_3.setImageResource(R.drawable.ai_total_count);
            iv_4.setImageResource(R.drawable.ai_total_speed);
            unit3.setText("次数");
            unit4.setText("速度(km/h)");
            tv_count.setText(mAITrainTotalBean.number + "");
            tv_speed.setText(mAITrainTotalBean.aiRunSpeed + "");

        }

    }

    /**
     * Any mood_type other than 2 or 3, including 1, falls through to the easy icon and text; the
     * picker is hidden and the result row shown.
     */
    private void setSelect() {
        int drawableId = R.drawable.icon_course_easy;
        String tip = "本次运动感觉很简单";
        if (mood_type == 2) {
            drawableId = R.drawable.icon_course_ok;
            tip = "本次运动感觉还不错";
        }
        if (mood_type == 3) {
            drawableId = R.drawable.icon_course_hard;
            tip = "本次运动感觉太难了";
        }
        v_center.setVisibility(View.GONE);
        rl_mood_result.setVisibility(View.VISIBLE);
        tv_select_tip.setText(tip);
        iv_select.setImageResource(drawableId);
    }

    /**
     * Builds one static filled curve with time on x and score on y. For AI video the tenths are
     * rounded through a Locale.US string, so Float.valueOf always parses a dot: 87 becomes 8.7.
     */
    private void createScoreChart(List<AIScoreTimeBean> aiScoreTimeBeans) {
        List<Entry> entries = new ArrayList<>();
        for (AIScoreTimeBean item : aiScoreTimeBeans) {
            if (isAiVideo) {
                entries.add(new Entry(item.time, Float.valueOf(String.format(Locale.US, "%.1f", (item.score / 10.0f)))));
            } else {
                entries.add(new Entry(item.time, item.score));
            }
        }
        scoreChart.setDrawGridBackground(false);
        scoreChart.getDescription().setEnabled(false);
        scoreChart.setDrawBorders(false);
        YAxis rightAxis = scoreChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        YAxis leftAxis = scoreChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        // Forces five evenly spaced labels starting at 0; the formatter below removes the clutter
        // this causes on small ranges.
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Reset before each build so the first positive label prints. With a maximum of 2, labels
        // 0, 0.5, 1, 1.5 and 2 print as "", "0", "1", "" and "2", because 1.5 truncates to the 1
        // already shown.
        lastValue1 = -1;
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value <= 0) {
                    return "";
                }
                int newValue = (int) value;
                if (newValue == lastValue1) {
                    return "";
                } else {
                    lastValue1 = newValue;
                    return newValue + "";
                }

            }
        });

        XAxis xAxis = scoreChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);

        int labelCount = aiScoreTimeBeans.size();
        // Uses an even label count: seven samples ask for six labels, and eight stay eight.
        labelCount = labelCount % 2 != 0 ? labelCount - 1 : labelCount;
        xAxis.setLabelCount(labelCount);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {

                int newValue = (int) value;

                // Only the first, middle and last axis entries get a minutes label, and each is
                // skipped if its integer equals one already used; with two or fewer entries every
                // label is blank.
                float[] mEntries = axisBase.mEntries;
                if (mEntries.length > 2) {
                    // 第一个
                    if (value == mEntries[0]) {
                        xLeft1 = newValue;
                        return TimeUtils.formatTimeToMinutes(newValue);
                    }

                    // 中间
                    if (value == mEntries[mEntries.length / 2] && newValue != xLeft1) {
                        xLeft2 = newValue;
                        return TimeUtils.formatTimeToMinutes(newValue);
                    }
                    if (value == mEntries[mEntries.length - 1] && newValue != xLeft1 && newValue != xLeft2) {
                        return TimeUtils.formatTimeToMinutes(newValue);
                    }
                }
                return "";
            }

        });

        // With touch, drag and zoom off, the chart is read-only, so highlight settings never take
        // effect.
        scoreChart.setTouchEnabled(false);
        scoreChart.setDragEnabled(false);
        scoreChart.setScaleEnabled(false);
        scoreChart.setPinchZoom(false);

        Legend l = scoreChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet lineDataSets = new LineDataSet(entries, "");
        lineDataSets.setColor(Color.parseColor("#FFEE7869"));
        lineDataSets.setLineWidth(2f);
        lineDataSets.setDrawCircles(false);
        lineDataSets.setDrawIcons(false);
        lineDataSets.setDrawValues(false);
        lineDataSets.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSets.setDrawHorizontalHighlightIndicator(false);
        lineDataSets.setHighLightColor(Color.parseColor("#FFEE7869"));
        lineDataSets.setDrawFilled(true);
        lineDataSets.setFillColor(Color.parseColor("#FFEE7869"));
        lineDataSets.setFillAlpha(20);
        dataSets.add(lineDataSets);
        LineData data = new LineData(dataSets);
        scoreChart.setData(data);
        scoreChart.getData().setHighlightEnabled(false);
        scoreChart.invalidate();
    }

    /**
     * Counts ten seconds from 10 down to 1 while a 0–1000 bar fills. The shown seconds are 10
     * minus the value divided by 100, never below 1: at 250 it reads 8, and at 950 it reads 1.
     */
    public void startNextAiCountDown() {
        tvNextAitask.setText((10) + "s后自动开始下一项训练");
        rlNextAiTask.setVisibility(View.VISIBLE);
        final int max = 1000;
        pbNextAitask.setMax(max);
        mNextAiAnim = ValueAnimator.ofInt(0, max);
        mNextAiAnim.setInterpolator(new LinearInterpolator());
        mNextAiAnim.setDuration(10 * 1000);
        mNextAiAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                pbNextAitask.setProgress(i);
                int time = 10 - i / 100;
                if (time <= 1) {
                    time = 1;
                }
                tvNextAitask.setText(time + "s后自动开始下一项训练");
            }
        });
        mNextAiAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The jump happens only on a natural end with a next task known; the activity
                // finishes after starting the next training, so back does not return here.
                if (mAiTaskInfo != null && !isNextAiCancel) {
                    //只有最后执行完倒计时才开始下一句任务跳转
                    if (mAITypeListBean != null) {
                        AITrainingActivity.startAct(getActivity(), AITaskUtils.setAiData(mAiTaskInfo, mAITypeListBean), 0);
                        finish();
                    } else {
                        ToastUtil.showShort(AppUtils.getApp(), "下一个动作获取失败，请退出后手动开始");
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //只有最后执行完才开始下一句任务跳转，断掉就不开始
                isNextAiCancel = true;
            }
        });
        mNextAiAnim.start();
    }

    //暂停下一句训练
    private void pauseNextAiAction() {
        // Pause and resume keep the current progress and do not fire cancel, so a resumed
        // countdown can still open the next task.
        if (mNextAiAnim != null && mNextAiAnim.isRunning()) {
            mNextAiAnim.pause();
        }
    }

    //恢复下一句训练
    private void resumeNextAiAction() {
        if (mNextAiAnim != null && mNextAiAnim.isPaused()) {
            mNextAiAnim.resume();
        }
    }

    /**
     * Does nothing unless this is a PK record. Ranks are assigned from list position, 1-based, and
     * the current user's entry supplies the rank, avatar and tip. That entry is then removed, and
     * the rest fill the horizontal list. Example: four people with the user at index 2 gives rank
     * 3, the tip "参加了4人…第 3 名", and three rows.
     */
    private void showPkData() {
        if (!isPk) {
            return;
        }
        llPkViews.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPkOtherPersons.setLayoutManager(linearLayoutManager);
        mAIPkPersonRankAdapter = new AIPkPersonRankAdapter(this);
        rvPkOtherPersons.setAdapter(mAIPkPersonRankAdapter);
        int meIndex = -1;
        for (int i = 0; i < pkPersons.size(); i++) {
            pkPersons.get(i).rank = i + 1;
            if (pkPersons.get(i).isMine) {
                meIndex = i;
                int pkRank = pkPersons.get(i).rank;
                tvAiPkRank.setText(pkRank + "");
                GlideUtils.loadCircleImage(getActivity(), ivAiPkRankHead, pkPersons.get(i).face);
                tvPkRankTip.setText("参加了" + pkPersons.size() + "人" + mAITrainTotalBean.name + "PK赛，获得了第 " + pkRank + " 名");
            }
        }
        // meIndex stays -1 when no entry is marked as the user's; then nothing is removed and the
        // rank text is not set.
        if (pkPersons.size() > meIndex && meIndex >= 0) {
            pkPersons.remove(meIndex);
        }
        mAIPkPersonRankAdapter.addAll(pkPersons);
        tvPkRankTip.setVisibility(View.VISIBLE);
        llPkRank.setVisibility(View.VISIBLE);
    }

}
