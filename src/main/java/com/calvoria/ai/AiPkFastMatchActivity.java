/*
 * Runs the fast-match screen that pairs the user with an opponent before an AI PK session starts.
 * After camera permission is granted it fetches the AI detail, then starts a 10-second matching
 * timer and AiRoomService, and listens for the service's broadcasts. There are two ways to find an
 * opponent: a socket result listing two users (real person), or a fallback presenter call made
 * after a type-2 disconnect (which fills the opponent from the server's fast-match data). Either
 * way pkPersons is filled, changeStartUi plays the VS animation, a 5-second countdown runs, and
 * startAiPk hands the filled AITypeListBean to AITrainingActivity. The flags isClosed,
 * isCountDown, isRealPerson and forceClosedPk are shared between the receiver, the timers and the
 * delayed runnables, and they decide which later steps still run.
 */
package com.calvoria.ai;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.ai.presenter.AiPkFastMatchPresenter;
import com.calvoria.ai.presenter.GetAIDetailPresenter;
import com.calvoria.ai.service.AiRoomService;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.ai.view.IAiPkFastMatchView;
import com.calvoria.ai.view.IGetAIDetailView;
import com.calvoria.find.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.AiPkSocketDataBean;
import com.calvoria.zbase.base.AiPkSocketResultBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AiPkFastMatchPersonBean;
import com.calvoria.zbase.bean.AiPkFastMatchRealPersonBean;
import com.calvoria.zbase.bean.AiPkFastMatchResultBean;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;
import com.calvoria.zbase.data.StartAiPkFastMatchActivity;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AI极速匹配
 */
public class AiPkFastMatchActivity extends BaseActivity implements IAiPkFastMatchView, IGetAIDetailView {

    /**
     * Set only in startScocket, so onDestroy stops the service only if setAiDetail has run.
     */
    private Intent mAiRoomServiceIntent;
    private TextView tvTitle, tvWating, tvTip,
            tvAiName, tvMyName, tvMyHistory, tvOtherName, tvOtherHistory,
            tvPkOrientation, tvPkCountDownNumber;
    private ImageView ivMyHead, ivOtherHead, ivWaiting, ivAiLogo,
            ivClose, ivOtherBg, ivMyBg,
            ivLight, ivVS;
    private ConstraintLayout title_view;
    private AiPkFastMatchPresenter mAiPkFastMatchPresenter;
    private GetAIDetailPresenter mGetAIDetailPresenter;
    private AITypeListBean mAITrainBean;
    /**
     * Cancelled and nulled by destroyTimer once a match arrives or the user confirms exit, so its
     * tick and finish callbacks stop acting.
     */
    private CountDownTimer matchingTimer;// 匹配计时器
    private LinearLayout llMy, llOther,
            llPkStartTip;// PK开始倒计时
    private CommonPromptDialog mForceExitDlg;// 强制退出通知
    /**
     * Current user id read from preferences; the socket result compares it against each user_id to
     * find the user's own entry.
     */
    private int mUid;
    /**
     * Ordered as own entry at index 0 and opponent after it. Created in setAiDetail, so it is null
     * until the AI detail arrives.
     */
    public List<AiPkRoomPersonBean> pkPersons;
    /**
     * Set when the socket delivers two users. It makes setFastMatchPerson ignore the fallback
     * result and keeps this activity alive after the training page opens.
     */
    public boolean isRealPerson;
    /**
     * Session length in minutes; a 0 from the launch data becomes 1. startAiPk converts it to
     * seconds, e.g. 3 gives timeValue 180.
     */
    private int minute = 1;
    private CommonConfirmDialog mExitTipDlg;// 退出提示
    /**
     * Set before each finish path; showPkStartTip and startAiPk check it so that delayed runnables
     * do nothing once the screen is closing.
     */
    private boolean isClosed;// 是否被关闭
    /**
     * Set when the socket drops while the training page is not on top; onResume then shows
     * mForceExitDlg.
     */
    private boolean forceClosedPk;// 是否是被强制关闭的
    private int aiId;
    private RelativeLayout rlCenter, rlVS;
    private int moduleType;// 判断横竖屏
    /**
     * Both room numbers come from whichever match path succeeded and are copied into mAITrainBean
     * by startAiPk.
     */
    private int group_num;    // 房间编号
    private int real_group_num;    // 真实房间号
    /**
     * True only during the 5-second start countdown; onBackPressed ignores back presses while it
     * is set.
     */
    private boolean isCountDown;// 是否正在倒计时
    private AiPkFastMatchPersonBean mAiPkFastMatchPersonBean;
    /**
     * Guards unregisterReceiver in onDestroy, which throws IllegalArgumentException for a receiver
     * that was never registered.
     */
    private boolean isReceiverRegistered;// 广播是否已注册

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_pk_fastmatch;
    }

    @Override
    public void initData() {

        // Keeps the screen awake through matching and the countdown, when the user may not touch
        // the phone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Integer.parseInt throws NumberFormatException if the stored UID is not numeric; a
        // missing value gives 0.
        mUid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
        StartAiPkFastMatchActivity mStartAiPkFastMatchActivity = getIntent().getParcelableExtra("data");
        // Without launch data there is no AI id to match on, so the screen closes at once and
        // isClosed blocks later steps.
        if (mStartAiPkFastMatchActivity == null) {
            isClosed = true;
            finish();
            return;
        }
        aiId = mStartAiPkFastMatchActivity.ai_id;
        minute = mStartAiPkFastMatchActivity.minute;
        // For example, a launch minute of 0 becomes 1, so the title reads "1分钟…" and the session
        // lasts 60 seconds.
        if (minute == 0) {
            minute = 1;
        }
        String face = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        String realName = SharedPreferencesUtil.getInstance().getUserName();
        GlideUtils.loadCircleWithBorder(this, ivMyHead, face, SizeUtils.dp2px(3), Color.WHITE);
        GlideUtils.loadCircleResWithBorder(this, ivOtherHead, R.drawable.icon_aipk_matching_head, SizeUtils.dp2px(3), Color.WHITE);
        tvMyName.setText(realName);
        tvMyHistory.setText("历史PK：···");
        tvOtherHistory.setText("历史PK：···");
        mAiPkFastMatchPresenter = new AiPkFastMatchPresenter(this);
        mGetAIDetailPresenter = new GetAIDetailPresenter(this);
        // Dismissed by setAiDetail or setAiDetailFailed once the detail request started after
        // permission returns.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        // Registered here, before setAiDetail starts the service, so broadcasts sent once the
        // service is running reach this activity.
        registerBroadcastReceiver();
        // 强制关闭匹配
        mForceExitDlg = new CommonPromptDialog();
        // The button closes the screen. The dialog is shown from onResume, from the socketOut
        // branch, or from startAiPk when an AI-opponent match finds the app in the background.
        mForceExitDlg.initData(new CommonPromptDialog.InitBean("提示", "您已掉线，请重新匹配", "确定"));
        mForceExitDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClosed = true;
                finish();
            }
        });
        // 匹配
        matchingTimer = new CountDownTimer(1000 * 10, 1000) {// 10秒倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                // The division floors, so the +1 makes the first tick read 10 rather than 9; for
                // example 9990 ms gives 9 + 1 = 10.
                int second = (int) (millisUntilFinished / 1000) + 1;
                tvWating.setText("正在匹配(" + second + "S)");
                // At a displayed 3 the activity broadcasts a type-2 disconnect. If a socketOut
                // broadcast carrying disconnectType2 then arrives, the receiver asks the presenter
                // for the fallback opponent before the timer ends.
                if (second == 3) {// 开始发起匹配
                    disConnectSocket();
                }
            }

            @Override
            public void onFinish() {
                // Reached only if neither match path cancelled the timer; with fewer than two
                // people the match is reported as failed and the screen closes.
                if (pkPersons.size() != 2) {
                    setFastMatchPersonFailed();
                }
            }
        };
        // 关闭PK提示
        mExitTipDlg = new CommonConfirmDialog();
        mExitTipDlg.initData(new CommonConfirmDialog.InitBean("提示", "您确定要退出PK吗？退出后将无法继续PK。", "确定", "取消"));
        mExitTipDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so that its onFinish cannot later show the failure
                // toast for a screen the user already left.
                destroyTimer();
                mExitTipDlg.dismiss();
                isClosed = true;
                finish();
            }
        });
        // 申请权限
        reqPermission();
        // The spinning waiting icon runs until changeStartUi clears it.
        Animation centerAnim = AnimationUtils.loadAnimation(this, R.anim.anim_center_roate);
        centerAnim.setInterpolator(new LinearInterpolator());
        ivWaiting.startAnimation(centerAnim);

        // 调整VS位置
        rlCenter.post(new Runnable() {
            @Override
            public void run() {
                int centerHeight = rlCenter.getHeight();
                int vsHeight = getResources().getDimensionPixelSize(R.dimen.margin_285);
                // A negative margin centres the taller VS block over rlCenter. For example, with
                // the dimension at 285 px and rlCenter at 200 px, -(85) / 2 gives -42.
                int marginTop = -(vsHeight - centerHeight) / 2;
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rlVS.getLayoutParams();
                rl.topMargin = marginTop;
                rlVS.setLayoutParams(rl);
            }
        });
    }

    @Override
    public void setAiDetail(AITypeListBean aiDetail) {
        // pkPersons is created here, before the timer and the service start, so the receiver and
        // onFinish find a list to use.
        LoadingDialogUtil.getInstance().dismiss();
        this.mAITrainBean = aiDetail;
        this.moduleType = mAITrainBean.module_type;
        pkPersons = new ArrayList<>();
        tvTitle.setText(mAITrainBean.title + "PK");
        // For example, minute 2 and a title of X give "2分钟X".
        tvAiName.setText(minute + "分钟" + mAITrainBean.title);
        GlideUtils.loadRoundImageView(this, ivAiLogo, mAITrainBean.logo);
        // The timer starts before the service, so the 10-second window covers both connecting and
        // matching.
        matchingTimer.start();
        startScocket();
    }

    private void startScocket() {
        mAiRoomServiceIntent = new Intent(this, AiRoomService.class);
        // From Android 8.0 onward, background service starts are restricted, so the foreground
        // variant is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mAiRoomServiceIntent);
        } else {
            startService(mAiRoomServiceIntent);
        }
    }

    // 进入PK倒计时前准备
    private void changeStartUi(String name, String face, int pkCount) {
        if (mExitTipDlg != null && mExitTipDlg.isShowing()) {
            mExitTipDlg.dismiss();
        }
        tvWating.setText("匹配成功");
        tvOtherName.setText(name);
        tvOtherHistory.setText("历史PK：" + pkCount + "局");
        tvTip.setVisibility(View.INVISIBLE);
        GlideUtils.loadCircleWithBorder(getActivity(), ivOtherHead, face, SizeUtils.dp2px(3), Color.WHITE);
        // 取消匹配动画
        ivWaiting.clearAnimation();
        ivWaiting.setVisibility(View.GONE);
        tvWating.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnima();
            }
        }, 200);
    }


    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = findView(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        tvTitle = findView(R.id.title);
        tvWating = findView(R.id.tvWating);
        tvTip = findView(R.id.tvContentLengthTip);
        tvAiName = findView(R.id.tvAiName);
        tvMyName = findView(R.id.tvMyName);
        tvMyHistory = findView(R.id.tvMyHistory);
        tvOtherName = findView(R.id.tvOtherName);
        tvOtherHistory = findView(R.id.tvOtherHistory);
        ivClose = findView(R.id.close);
        ivOtherBg = findView(R.id.ivOtherBg);
        ivMyBg = findView(R.id.ivMyBg);
        ivAiLogo = findView(R.id.ivAiLogo);
        ivMyHead = findView(R.id.ivMyHead);
        ivOtherHead = findView(R.id.ivOtherHead);
        ivWaiting = findView(R.id.ivWaiting);
        llMy = findView(R.id.llMy);
        llOther = findView(R.id.llOther);
        llPkStartTip = findViewById(R.id.llPkStartTip);
        tvPkOrientation = findViewById(R.id.tvPkOrientation);
        tvPkCountDownNumber = findViewById(R.id.tvPkCountDownNumber);
        rlCenter = findViewById(R.id.rlCenter);
        rlVS = findViewById(R.id.rlVS);
        ivLight = findViewById(R.id.ivLight);
        ivVS = findViewById(R.id.ivVS);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitTip();
            }
        });
        //点击空白区域不关闭，避免点击事件向下传递
        llPkStartTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // forceClosedPk may be set while another page is on top; the dialog waits until this
        // screen is resumed and then appears after 500 ms.
        if (forceClosedPk) {// 跳转到下一页后再来提示
            title_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mForceExitDlg.show();
                }
            }, 500);
        }
    }

    /**
     * Timeline: at 0 ms the name rows and backgrounds slide for 500 ms, at 500 ms the light scales
     * in, at 1200 ms VS drops in, and at 1800 ms the start tip begins.
     */
    private void showAnima() {
        tvOtherName.setVisibility(View.VISIBLE);
        tvOtherHistory.setVisibility(View.VISIBLE);
        llMy.setVisibility(View.VISIBLE);// 历史pk和名称
        ivMyBg.setVisibility(View.VISIBLE);
        ivOtherBg.setVisibility(View.VISIBLE);
        int mScreenWidth = ScreenUtils.getScreenWidth();
        int width = llOther.getWidth();
        // Both rows are offset using llOther's width. For example, a screen of 1080 with a width
        // of 400 gives 340, so llMy moves -340 and llOther moves +340.
        int left = (mScreenWidth - width) / 2;
        // The second argument is the starting alpha: llMy fades in from 0 while llOther stays at
        // 1.
        showMyTopAnima(llMy, 0, -left);
        showMyTopAnima(llOther, 1, left);
        // 上部分
        int distance = getResources().getDimensionPixelSize(R.dimen.margin_208);
        // The backgrounds slide from their offsets back to 0, mine from the left and the
        // opponent's from the right.
        showMyBgAnima(ivMyBg, -distance, 0);
        distance = getResources().getDimensionPixelSize(R.dimen.margin_218);
        showMyBgAnima(ivOtherBg, distance, 0);
        tvWating.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 缩放
                rlVS.setVisibility(View.VISIBLE);
                // The light overshoots to 1.3 and settles at 1.0 over 600 ms.
                PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.3f, 1.0f);
                PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.3f, 1.0f);
                ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivLight, p1, p2).setDuration(600);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        }, 500);
        tvWating.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivVS.setVisibility(View.VISIBLE);
                // VS shrinks from four times its size to normal while fading in over 400 ms.
                PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleX", 4.0f, 1.0f);
                PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("scaleY", 4.0f, 1.0f);
                PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
                ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivVS, p3, p4, p5).setDuration(400);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        }, 1200);
        tvWating.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPkStartTip();
            }
        }, 1800);
    }

    /**
     * Animates translationX from 0 to distance while alpha goes from `from` to 1, both over 500
     * ms.
     */
    private void showMyTopAnima(View view, float from, float distance) {
        // Alpha和平移动画
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", from, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(500);
        animatorSet.playTogether(translate, alpha);
        animatorSet.start();
    }

    /**
     * Despite the parameter names, `from` and `distance` are the start and end values of
     * translationX.
     */
    private void showMyBgAnima(View view, float from, float distance) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "translationX", from, distance);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setDuration(500);
        alpha.start();
    }

    // 退出提示
    private void showExitTip() {
        if (mExitTipDlg != null) {
            mExitTipDlg.show();
        } else {
            isClosed = true;
            finish();
        }
    }

    private void showPkStartTip() {
        // This is the last scheduled step of showAnima; it stops here if the screen was closed
        // while the animation ran.
        if (isClosed) {
            return;
        }
        llPkStartTip.setVisibility(View.VISIBLE);
        WillAnimationUtil.normalAlphaAnia(llPkStartTip, 0f, 1, 500);
        isCountDown = true;
        tvWating.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The layout's module type decides whether the user is told to hold the phone in
                // landscape or portrait.
                if (AiUtils.needLand(moduleType)) {
                    tvPkOrientation.setText("请将手机【横屏】放置");
                } else {
                    tvPkOrientation.setText("请将手机【竖屏】放置");
                }
                new CountDownTimer(1000 * 5, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // The displayed number counts down 5, 4, 3, 2, 1; for example 4995 ms
                        // gives 4 + 1 = 5.
                        int v = (int) (millisUntilFinished / 1000) + 1;
                        tvPkCountDownNumber.setText(v + "");
                        WillAnimationUtil.normalScaleAniaOnce(tvPkCountDownNumber, 0.5f, 1f, 200);
                    }

                    @Override
                    public void onFinish() {
                        // startAiPk runs while isCountDown is still true, so back presses stay
                        // blocked until the hand-off is done.
                        startAiPk();
                        isCountDown = false;
                    }
                }.start();
            }
        }, 500);
    }

    private void startAiPk() {
        // If the app is in the background at the end of the countdown, the session is not started.
        // A real-person match sends a type-1 disconnect broadcast; an AI-opponent match shows the
        // dropped-connection dialog.
        if (AppUtils.isBackground(this)) {// 最后一步判断
            if (isRealPerson) {
                Intent intent = new Intent("disconnect");
                intent.putExtra("disconnect", "disconnectType1");
                sendBroadcast(intent);
            } else {
                mForceExitDlg.show();
            }
            return;
        }
        // Ai信息注入竞技信息
        this.mAITrainBean.pkPersons = pkPersons;
        this.mAITrainBean.mType = 2;
        this.mAITrainBean.numValue = 0;
        this.mAITrainBean.timeValue = minute * 60;
        this.mAITrainBean.group_num = group_num;
        this.mAITrainBean.real_group_num = real_group_num;
        this.mAITrainBean.isPk = true;
        this.mAITrainBean.isFastPk = true;
        this.mAITrainBean.isRealPerson = isRealPerson;
        // Checked after the bean is filled but before launching, so an exit during the countdown
        // does not open the training page.
        if (isClosed) {
            return;
        }
        AITrainingActivity.startAct(getActivity(), mAITrainBean, 0);
        // A real-person match keeps this activity alive so its receiver still handles socketOut;
        // that branch finishes it once AITrainingActivity is the latest activity.
        if (!isRealPerson) {
            isClosed = true;
            finish();
        }
    }

    /**
     * Listens for service messages, disconnect requests and socket-out notices. On API 33 and
     * later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendToUiMessage");
        intentFilter.addAction("disconnect");
        intentFilter.addAction("socketOut");
        if (mBroadcastReceiver == null) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
        isReceiverRegistered = true;
    }

    // 结束webservice
    private void disConnectSocket() {
        Intent intent = new Intent("disconnect");
        intent.putExtra("disconnect", "disconnectType2");
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        if (isCountDown) {
            return;// 开始PK了，禁止返回
        }
        showExitTip();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter, cancels the timer, stops the room service if it was started, and
        // unregisters the receiver at most once.
        super.onDestroy();
        if (mAiPkFastMatchPresenter != null) {
            mAiPkFastMatchPresenter.onDestroy();
        }
        destroyTimer();
        if (mAiRoomServiceIntent != null) {
            stopService(mAiRoomServiceIntent);
        }
        if (mBroadcastReceiver != null && isReceiverRegistered) {
            isReceiverRegistered = false;
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    // ui开启服务后的回调广播
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("sendToUiMessage")) {
                String message = intent.getStringExtra("sendToUiMessage");
                if (message != null) {
                    // The service reports a connection, so the presenter is asked to match a real
                    // person for this AI and duration.
                    if (message.equals("connected")) {

                        mAiPkFastMatchPresenter.toMatchPerson(aiId, minute);
                        return;
                    }
                }

                try {
                    if (!TextUtils.isEmpty(message)) {// 返回数据
                        if (WillJsonParseUtils.isGoodJson(message)) {
                            AiPkSocketResultBean mAiPkSocketResultBean = WillJsonParseUtils.fromJson(message, AiPkSocketResultBean.class);
                            // Only results with code 200 and a data payload are used; anything
                            // else leaves the activity waiting on the timer.
                            if (mAiPkSocketResultBean != null && mAiPkSocketResultBean.code == 200) {
                                AiPkSocketDataBean data = mAiPkSocketResultBean.data;
                                if (data != null) {
                                    int msg_type = data.msg_type;
                                    // Messages of type 8 are dropped before logging. Only type 12
                                    // is parsed as a match result; other types are logged and
                                    // ignored.
                                    if (msg_type == 8) {
                                        return;
                                    }
                                    String body = data.body;
                                    WillLogger.d("快速匹配socket返回", body);
                                    if (msg_type == 12) {
                                        AiPkFastMatchResultBean rb =
                                                WillJsonParseUtils.fromJson(body, AiPkFastMatchResultBean.class);
                                        if (rb != null) {
                                            List<AiPkRoomPersonBean> user_list = rb.user_list;
                                            // Only a list of exactly two users counts as a match.
                                            // It marks the match as real-person and cancels the
                                            // timer, so neither the 3-second disconnect nor
                                            // onFinish runs.
                                            if (user_list != null && user_list.size() == 2) {
                                                isRealPerson = true;
                                                destroyTimer();
                                                group_num = rb.room_num;
                                                real_group_num = rb.real_group_num;
                                                pkPersons.clear();
                                                // The user's own entry is placed at index 0 whatever
                                                // its position in the list; the opponent's entry is
                                                // appended, its avatar is preloaded, and it drives
                                                // changeStartUi.
                                                for (AiPkRoomPersonBean person : rb.user_list) {
                                                    if (person.user_id == mUid) {
                                                        person.isMine = true;
                                                        pkPersons.add(0, person);
                                                    } else {
                                                        GlideUtils.preloadImage(getActivity(), person.face);
                                                        pkPersons.add(person);
                                                        changeStartUi(person.real_name, person.face, person.pk_count);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is logged and swallowed, leaving the screen matching until
                    // the timer ends.
                    e.printStackTrace();
                    WillLogger.e("AiPkFastMatchActivity-socket-onReceive", e.getMessage());
                }
            }
            if (action.equals("socketOut")) {
                String disconnectType = intent.getStringExtra("socketOut");
                if (disconnectType == null) {
                    return;
                }
                // disconnectType2 starts the fallback match request, and disconnectType3 closes
                // the screen. Any other value is treated as a dropped connection.
                if (disconnectType.equals("disconnectType2")) {
                    mAiPkFastMatchPresenter.getFastMatchPerson(aiId, minute);
                    return;
                }
                if (disconnectType.equals("disconnectType3")) {
                    destroyTimer();
                    isClosed = true;
                    finish();
                    return;
                }
                // 断开服务
                destroyTimer();
                // If the training page is already on top, this screen simply finishes. Otherwise
                // forceClosedPk is set so the dialog can appear when this screen is visible.
                if (ActivityUtils.getLatestActivity().getClass().getSimpleName().equals(
                        AITrainingActivity.class.getSimpleName())) {// 已进入AI训练页
                    isClosed = true;
                    finish();
                    return;
                }
                forceClosedPk = true;
                title_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // While the app is in the background the dialog is skipped here; onResume
                        // shows it later because forceClosedPk is set.
                        if (AppUtils.isBackground(getActivity())) {
                            return;
                        }
                        mForceExitDlg.show();
                    }
                }, 500);
            }
        }
    };

    private void destroyTimer() {
        // Nulling after cancel makes repeat calls a no-op, since several exit and match paths call
        // this method.
        if (matchingTimer != null) {
            matchingTimer.cancel();
            matchingTimer = null;
        }
    }

    private void reqPermission() {
        // Granting permission continues to the AI detail request. Failure shows a toast and closes
        // the screen, while refusal closes it silently.
        WillPermissionUtils.requestPermission(AiPkFastMatchActivity.this, WillPermissionUtils.CAMERA, new WillPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionSuccess() {
                mGetAIDetailPresenter.getAIDetail(aiId);
            }

            @Override
            public void onPermissionFailed() {
                ToastUtil.showShort(AppUtils.getApp(), "请先设置相机权限");
                isClosed = true;
                finish();
            }

            @Override
            public void onPermissionRefuse() {
                isClosed = true;
                finish();
            }
        });
    }

    @Override
    public void setFastMatchPerson(AiPkFastMatchPersonBean aiPkFastFirstMatchBean) {
        // A real-person match from the socket takes priority, so a fallback result arriving
        // afterwards is ignored.
        if (isRealPerson) {
            return;
        }
        this.mAiPkFastMatchPersonBean = aiPkFastFirstMatchBean;
        if (!isRealPerson) {
            pkPersons.clear();
            // Builds the pair from the server data: the user's own entry first, marked isMine,
            // then the opponent, matching the order the socket path uses.
            AiPkRoomPersonBean aiPkRoomPersonBean = new AiPkRoomPersonBean(mAiPkFastMatchPersonBean.realname, mAiPkFastMatchPersonBean.face);
            aiPkRoomPersonBean.isMine = true;
            aiPkRoomPersonBean.user_id = mAiPkFastMatchPersonBean.user_id;
            AiPkRoomPersonBean aiPkRoomPersonBeanOpponent = new AiPkRoomPersonBean(mAiPkFastMatchPersonBean.opponent_name, mAiPkFastMatchPersonBean.opponent_face);
            aiPkRoomPersonBeanOpponent.user_id = mAiPkFastMatchPersonBean.opponent_user_id;
            pkPersons.add(aiPkRoomPersonBean);
            pkPersons.add(aiPkRoomPersonBeanOpponent);
        }
        GlideUtils.preloadImage(AiPkFastMatchActivity.this, mAiPkFastMatchPersonBean.opponent_face);
        tvMyHistory.setText("历史PK：" + mAiPkFastMatchPersonBean.pk_count + "局");
        group_num = mAiPkFastMatchPersonBean.group_num;
        real_group_num = mAiPkFastMatchPersonBean.real_group_num;
        // The opponent's data is stored on the training bean. mAITrainBean is already set because
        // this request follows the timer started in setAiDetail.
        mAITrainBean.fastMatchScoreJsonData = mAiPkFastMatchPersonBean.opponent_data;
        changeStartUi(mAiPkFastMatchPersonBean.opponent_name, mAiPkFastMatchPersonBean.opponent_face, mAiPkFastMatchPersonBean.opponent_pk_count);
        // Cancelled after the UI switch, so onFinish never reports failure for this match.
        destroyTimer();
    }

    @Override
    public void setFastMatchPersonFailed() {
        // Reached from onFinish when two people were not found in time, and possibly from the
        // presenter.
        ToastUtil.showShort(AppUtils.getApp(), "匹配失败，请重试！");
        isClosed = true;
        finish();
    }

    @Override
    public void toMatchPersonSuccess(AiPkFastMatchRealPersonBean aiPkFastFirstMatchBean) {
        // Only the user's own history count is updated; the opponent still arrives later through
        // the socket or the fallback.
        tvMyHistory.setText("历史PK：" + aiPkFastFirstMatchBean.pk_count + "局");
    }

    @Override
    public void toMatchPersonFailed() {
        // Sends the same type-2 disconnect as the 3-second tick, so the fallback path can start
        // without waiting for that tick.
        disConnectSocket();
    }

    @Override
    public void setYuanDiPaoDetail(YuanDiPaoBean yuanDiPaoBean) {

    }

    @Override
    public void setAiDetailFailed() {
        // The timer and service were never started on this path, so closing only needs the loading
        // dialog dismissed.
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "请重试");
        isClosed = true;
        finish();
    }
}
