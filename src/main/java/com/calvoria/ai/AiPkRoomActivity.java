/*
 * Runs the waiting room of a multiplayer AI PK match, from joining until the match starts.
 * initData reads the room passed in by startAct, fills a seat grid up to the room's capacity,
 * registers a receiver and asks for camera permission; only a grant starts AiRoomService, whose
 * broadcasts drive everything after that. The receiver parses each socket message and updates the
 * shared seat list, the seated count, the PK minutes and the isStarting flag. A PK-start message
 * runs a five-second countdown, then startAiPk hands the seats and settings to AITrainingActivity.
 * initData uses views, so initView must run before it.
 */
package com.calvoria.ai;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.littlejerk.rvdivider.builder.XGridBuilder;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.adapter.AIPkRoomPersonAdapter;
import com.calvoria.ai.presenter.AiPkExitRoomPresenter;
import com.calvoria.ai.presenter.AiPkReadyRoomPresenter;
import com.calvoria.ai.presenter.GetAIDetailPresenter;
import com.calvoria.ai.service.AiRoomService;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.ai.view.IAiPkExitRoomView;
import com.calvoria.ai.view.IAiPkReadyRoomView;
import com.calvoria.ai.view.IGetAIDetailView;
import com.calvoria.ai.widget.AiPkChangeAiDlg;
import com.calvoria.find.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.AiPkSocketDataBean;
import com.calvoria.zbase.base.AiPkSocketResultBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AiPkCreateRoomBean;
import com.calvoria.zbase.bean.AiPkRoomDatas;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.bean.AiPkTargetBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 Ai Pk 房间
 **/
public class AiPkRoomActivity extends BaseActivity implements View.OnClickListener, IAiPkReadyRoomView,
        IAiPkExitRoomView, IGetAIDetailView {

    //房间中最大用户个数
    private int totalCount;

    //用户ID
    private int mUid;

    //是否是房主
    private boolean isManager;

    //是否准备
    private boolean isReady;

    //是否正在开始
    private boolean isStarting;

    //是否正在倒计时
    private boolean isCountDown;

    //Pk的分钟数
    private int currentMinute;

    //分钟List
    private List<AiPkTargetBean> aiPkTargetList;

    //房间中用户
    private List<AiPkRoomPersonBean> personBeans;

    //当前人数
    private int currentCount;

    /**
     * AI detail returned by GetAIDetailPresenter; it stays null until setAiDetail runs, so the
     * invite button, the countdown and startAiPk all depend on that callback having arrived.
     */
    private AITypeListBean mAITrainBean;

    /**
     * Room data taken from the launching intent; onDestroy treats a non-null value as proof that
     * initData got far enough to register the receiver.
     */
    private AiPkRoomDatas mAiPkRoomDatas;

    /**
     * Room info inside mAiPkRoomDatas; its room_num is the key for every ready, cancel, change and
     * exit request.
     */
    private AiPkCreateRoomBean mAiPkCreateRoomBean;

    //AI全名
    private String aiTitle;

    //AILogo
    private String aiLogo;

    /**
     * Shows personBeans as one grid row, one cell per seat.
     */
    private AIPkRoomPersonAdapter mAIPkRoomPersonAdapter;

    /**
     * Set only once camera permission is granted, so onDestroy stops the service only if it was
     * started.
     */
    private Intent mAiRoomServiceIntent;

    //网络不正常，强制不允许Pk
    private boolean forceClosedPk;

    /**
     * Shown when the socket drops; its button only finishes the activity.
     */
    private CommonPromptDialog mForceExitDlg;

    /**
     * Exit confirmation; its text depends on isManager, because a manager leaving dissolves the
     * room.
     */
    private CommonConfirmDialog mExitTipDlg;

    /**
     * Built anew on each tap of ivChange, so the dialog always starts from the list resetData just
     * marked.
     */
    private AiPkChangeAiDlg mAiPkChangeAiDlg;

    private AiPkReadyRoomPresenter mGetAiPkReadyRoomPresenter;

    private AiPkExitRoomPresenter mGetAiPkExitRoomPresenter;

    private GetAIDetailPresenter mGetAIDetailPresenter;

    /**
     * Module type of the loaded AI, used by AiUtils.needLand to pick the landscape or portrait
     * hint before the countdown.
     */
    private int moduleType;

    private ConstraintLayout title_view;
    private TextView tvTitle, tvRoomNumber, tvWating, tvAiName,
            tvReady, tvInvite, tvPkOrientation, tvPkCountDownNumber;
    private ImageView ivClose, ivAiLogo, ivExit, ivChange;
    private LinearLayout llRoomNumber, llPkStartTip;
    private RecyclerView rvPersons;

    /**
     * The extra key must match the key initData reads back; any other key gives null there, and
     * the activity shows a toast and finishes.
     */
    public static void startAct(Context context, AiPkRoomDatas datas) {
        Intent intent = new Intent(context, AiPkRoomActivity.class);
        intent.putExtra("AiPkRoomDatas", datas);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_pk_room;
    }

    @Override
    public void initData() {
        // Keeps the screen on through the wait and the countdown, so the device does not sleep
        // while the room is live.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        personBeans = new ArrayList<>();
        mGetAIDetailPresenter = new GetAIDetailPresenter(this);
        mGetAiPkReadyRoomPresenter = new AiPkReadyRoomPresenter(this);
        mGetAiPkExitRoomPresenter = new AiPkExitRoomPresenter(this);

        mAiPkRoomDatas = getIntent().getParcelableExtra("AiPkRoomDatas");
        // Returning before the receiver is registered leaves mAiPkRoomDatas null, and onDestroy
        // then skips unregisterReceiver.
        if (mAiPkRoomDatas == null) {
            ToastUtil.showShort(AppUtils.getApp(), "房间信息获取错误");
            finish();
            return;
        }

        // UID is stored as a string with "0" as the default; Integer.parseInt throws on any
        // non-numeric value.
        mUid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
        mAiPkCreateRoomBean = mAiPkRoomDatas.roomInfo;
        // Asynchronous; its result arrives in setAiDetail, which fills mAITrainBean and the title.
        mGetAIDetailPresenter.getAIDetail(mAiPkCreateRoomBean.sport_module_type);
        isManager = mAiPkRoomDatas.isManager;
        aiPkTargetList = mAiPkRoomDatas.aiPkTargetList;
        aiLogo = mAiPkCreateRoomBean.logo;

        currentMinute = mAiPkRoomDatas.minute;

        if (isManager) {
            ivChange.setVisibility(View.VISIBLE);
        } else {
            ivChange.setVisibility(View.GONE);
        }

        // Capacity sets the seat count, the grid span and the padding below; for example,
        // user_top_count 4 gives four columns.
        totalCount = mAiPkCreateRoomBean.user_top_count;
        currentCount = mAiPkCreateRoomBean.user_list != null ? mAiPkCreateRoomBean.user_list.size() : 0;

        mAIPkRoomPersonAdapter = new AIPkRoomPersonAdapter(this);
        rvPersons.setAdapter(mAIPkRoomPersonAdapter);
        rvPersons.setLayoutManager(new GridLayoutManager(this, totalCount));
        // Spacing shrinks as seats grow: 4 seats give 25, 5 seats give 20.
        float dividerWidth = 100f / totalCount;
        RecyclerView.ItemDecoration itemDecoration = new XGridBuilder(this)
                .setSpacing(dividerWidth)
                .setColor(Color.TRANSPARENT)
                .setIncludeEdge(false)
                .build();
        rvPersons.addItemDecoration(itemDecoration);

        List<AiPkRoomPersonBean> user_list = mAiPkCreateRoomBean.user_list;
        if (user_list != null) {
            personBeans.addAll(user_list);
        }

        // Pads empty seats with placeholders so the grid always has totalCount cells; with 4 seats
        // and 2 users, 2 placeholders are added.
        if (personBeans.size() < totalCount) {
            for (int i = personBeans.size(); i < totalCount; i++) {
                AiPkRoomPersonBean defaultData = new AiPkRoomPersonBean("···", "");
                personBeans.add(defaultData);
            }
        }
        // Enter and leave messages later refill the first free seat or clear one, so the list
        // keeps its padded length.
        mAIPkRoomPersonAdapter.addAll(personBeans);
        changeWaitingText();

        tvRoomNumber.setText(mAiPkCreateRoomBean.room_num + "");

        GlideUtils.loadRoundImageView(this, ivAiLogo, aiLogo);
        // Registered only after the room data is known to be valid, which matches the guard in
        // onDestroy.
        registerBroadcastReceiver();

        mForceExitDlg = new CommonPromptDialog();
        mForceExitDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mExitTipDlg = new CommonConfirmDialog();
        // A manager's text warns that the room will be dissolved; anyone else's warns that they
        // will leave the PK.
        if (isManager) {
            mExitTipDlg.initData(new CommonConfirmDialog.InitBean("提示", "您确定要解散房间吗？解散后将无法继续PK。", "确定", "取消"));
        } else {
            mExitTipDlg.initData(new CommonConfirmDialog.InitBean("提示", "您确定要退出PK吗？退出后将无法继续PK。", "确定", "取消"));
        }
        // Sends the exit request and finishes at once without waiting for exitRoomSuccess; a
        // failure then only shows a toast.
        mExitTipDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitTipDlg.dismiss();
                mGetAiPkExitRoomPresenter.exitRoom(mAiPkCreateRoomBean.room_num);
                finish();
            }
        });

        //开始权限判断
        reqPermission();
    }

    /**
     * 更改等待选手就位
     */
    private void changeWaitingText() {
        // The "all seated, please get ready" text appears only when the count equals capacity
        // exactly; any other count shows the waiting text.
        if (currentCount == totalCount) {
            tvWating.setText("选手已全部就位，请选手准备");
        } else {
            tvWating.setText("等待选手就位");
        }
    }

    /**
     * 相机权限
     */
    private void reqPermission() {
        // Only camera is requested. The reason dialog shows before the system prompt, a denial
        // sent to settings only shows a toast, and any result short of a full grant shows a toast
        // and closes the room. So the socket service never runs without camera access.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // beforeRequest is true only for the pre-request explanation; later
                        // explanations are left without a dialog.
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    //开启Socket
                    startSocket();
                } else {
                    ToastUtil.showShort(AppUtils.getApp(), "请先设置相机权限");
                    finish();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Every clickable view goes to the single onClick below.
        ivClose.setOnClickListener(this);
        llRoomNumber.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        tvReady.setOnClickListener(this);
        tvInvite.setOnClickListener(this);
        llPkStartTip.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Hides the status bar background and pads the title by the status bar height, so the
        // title is not drawn under it.
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = findView(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        tvTitle = findView(R.id.title);
        tvRoomNumber = findView(R.id.tvRoomNumber);
        tvWating = findView(R.id.tvWating);
        tvAiName = findView(R.id.tvAiName);
        ivExit = findView(R.id.ivExit);
        tvReady = findView(R.id.tvReady);
        tvInvite = findView(R.id.tvInvite);
        ivClose = findView(R.id.close);
        ivAiLogo = findView(R.id.ivAiLogo);
        rvPersons = findView(R.id.rvPersons);
        llRoomNumber = findView(R.id.llRoomNumber);
        ivChange = findView(R.id.ivChange);
        llPkStartTip = findViewById(R.id.llPkStartTip);
        tvPkOrientation = findViewById(R.id.tvPkOrientation);
        tvPkCountDownNumber = findViewById(R.id.tvPkCountDownNumber);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the countdown runs, so the match start cannot be cancelled this
        // way; otherwise it asks before leaving.
        if (isCountDown) {
            return;
        }

        showExitTip();
    }

    @Override
    public void onClick(View v) {
        // Independent checks; each one matches at most one view, so only one branch acts per
        // click.
        if (v == ivClose) {
            showExitTip();
        }

        if (v == llRoomNumber) {
            // Copies the shown room number, lowercased, to the clipboard and confirms with a
            // toast.
            CopyUtils.copyTextToClipBoard(this, tvRoomNumber.getText().toString().toLowerCase(),
                    "房间号已复制");
        }

        // Only the manager can change the target. A request is sent only when the chosen minute
        // differs, and currentMinute itself changes only when the type 11 socket message arrives,
        // since changeAiSuccess does nothing.
        if (v == ivChange && isManager) {
            resetData();
            mAiPkChangeAiDlg = new AiPkChangeAiDlg(this, aiPkTargetList,
                    new AiPkChangeAiDlg.OnChangeAiListener() {
                        @Override
                        public void onChangeAi(int minute) {
                            if (currentMinute != minute) {
                                mGetAiPkReadyRoomPresenter.changeAi(mAiPkCreateRoomBean.room_num, minute);
                            }

                            mAiPkChangeAiDlg.dismiss();
                        }
                    });

            mAiPkChangeAiDlg.show();
        }

        if (v == ivExit) {
            mExitTipDlg.show();
        }

        if (v == tvReady) {
            // Drops rapid repeat taps so that no second ready or cancel request goes out before
            // the first is answered.
            if (FastClickUtils.isFastClick()) return;

            // isReady flips only in the success callbacks, so this choice follows the last state
            // the server confirmed.
            if (!isReady) {
                //准备
                mGetAiPkReadyRoomPresenter.prepareRoom(mAiPkCreateRoomBean.room_num);
            } else {
                //取消准备
                mGetAiPkReadyRoomPresenter.cancelPrepareRoom(mAiPkCreateRoomBean.room_num);
            }
        }

        // Sharing needs the AI title and logo, so it waits until the detail has loaded.
        if (v == tvInvite && mAITrainBean != null && mAiPkRoomDatas != null) {
            sharePkRoom();
        }
    }

    /**
     * 重置Ai时间列表
     */
    private void resetData() {
        // Marks only the entry for the current minute as selected; with minutes 3, 5 and 10 and
        // currentMinute 5, only the 5 entry is selected.
        for (int i = 0; i < aiPkTargetList.size(); i++) {
            aiPkTargetList.get(i).select = aiPkTargetList.get(i).minute == currentMinute;
        }
    }

    /**
     * 设置Ai的全名称
     */
    private void setAiName() {
        // For example, currentMinute 5 and an AI title of "X" give "5分钟X".
        tvAiName.setText(currentMinute + "分钟" + aiTitle);
    }

    @Override
    public void setAiDetail(AITypeListBean bean) {
        mAITrainBean = bean;
        aiTitle = bean.title;
        tvTitle.setText(aiTitle + "PK");
        moduleType = mAITrainBean.module_type;
        mAITrainBean.mType = 2;
        mAITrainBean.numValue = 0;
        mAITrainBean.group_num = mAiPkCreateRoomBean.room_num;
        mAITrainBean.real_group_num = mAiPkCreateRoomBean.real_group_num;
        mAITrainBean.isPk = true;


        setAiName();
    }

    @Override
    public void setYuanDiPaoDetail(YuanDiPaoBean bean) {

    }

    @Override
    public void setAiDetailFailed() {

    }

    @Override
    public void changeAiSuccess(int time) {

    }

    @Override
    public void readyRoomSuccess() {
        // Marks the user's own seat as ready (status 2) and as theirs; the type 3 socket message
        // may set the same status again.
        isReady = !isReady;
        tvReady.setText("取消准备");

        for (AiPkRoomPersonBean bean : personBeans) {
            if (bean.user_id == mUid) {
                bean.status = 2;
                bean.isMine = true;
                break;
            }
        }

        mAIPkRoomPersonAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelReadyRoomSuccess() {
        // Only the button changes here; the own seat goes back to status 1 when the type 4 socket
        // message arrives.
        isReady = !isReady;
        tvReady.setText("立即准备");
    }

    @Override
    public void exitRoomSuccess() {
        // A manager or a dropped user leaves through other paths, the confirm button or the
        // force-exit dialog, so only an ordinary member finishes here.
        if (isManager || mForceExitDlg.isShowing()) {
            return;
        }

        finish();
    }

    @Override
    public void exitRoomFailed() {
        ToastUtil.showShort(AppUtils.getApp(), "退出房间失败");
    }

    /**
     * 检测房间是否有变化
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            if (action.equals("sendToUiMessage")) {
                String message = intent.getStringExtra("sendToUiMessage");
                if (message == null) return;

                // The "connected" notice carries no room data and is ignored.
                if (message.equals("connected")) {

                    return;
                }

                try {
                    if (WillJsonParseUtils.isGoodJson(message)) {
                        AiPkSocketResultBean result = WillJsonParseUtils.fromJson(message, AiPkSocketResultBean.class);
                        // Only code 200 is acted on; other codes and bad JSON are dropped without
                        // feedback.
                        if (result != null && result.code == 200) {
                            AiPkSocketDataBean dataBean = result.data;
                            if (dataBean != null) {

                                //不处理的消息
                                final int skipMessage = 8;
                                //进入房间
                                final int newUserEnterMessage = 1;
                                //退出房间
                                final int userLeaveMessage = 0;
                                //准备
                                final int userPrepare = 3;
                                //取消准备
                                final int userCancelPrepare = 4;
                                //房间解散
                                final int roomOut = 5;
                                //PK开始
                                final int pkStart = 6;
                                //AIPk时间
                                final int changeRoomPkTimeLimit = 11;


                                // Type 8 messages are ignored before the body is read.
                                if (dataBean.msg_type == skipMessage) {
                                    return;
                                }

                                String body = dataBean.body;

                                // Joins with a user_id already seated are ignored so that
                                // currentCount is not counted twice. The newcomer's fields go into
                                // the first seat whose user_id is 0, which is the value a leave
                                // message gives a freed seat.
                                if (dataBean.msg_type == newUserEnterMessage) {
                                    AiPkRoomPersonBean bean = WillJsonParseUtils.fromJson(body, AiPkRoomPersonBean.class);
                                    if (bean == null) return;
                                    //Filter重复
                                    for (AiPkRoomPersonBean b : personBeans) {
                                        if (b.user_id == bean.user_id) {
                                            return;
                                        }
                                    }

                                    currentCount++;

                                    // Preloads the avatar so the seat shows it without delay when
                                    // redrawn.
                                    GlideUtils.preloadImage(getActivity(), bean.face);

                                    for (AiPkRoomPersonBean b : personBeans) {
                                        if (b.user_id == 0) {
                                            b.real_name = bean.real_name;
                                            b.face = bean.face;
                                            b.status = bean.status;
                                            b.number = bean.number;
                                            b.score = bean.score;
                                            b.user_id = bean.user_id;
                                            break;
                                        }
                                    }

                                    mAIPkRoomPersonAdapter.clear();
                                    mAIPkRoomPersonAdapter.addAll(personBeans);

                                    changeWaitingText();
                                }

                                // Once the PK has started, leaves are ignored, so the seat list
                                // handed to training stays whole.
                                if (dataBean.msg_type == userLeaveMessage && !isStarting) {

                                    AiPkRoomPersonBean bean = WillJsonParseUtils.fromJson(body, AiPkRoomPersonBean.class);
                                    if (bean == null) return;

                                    // Puts back the placeholder values, not-ready status 1 and
                                    // user_id 0, so a later join can reuse this seat.
                                    for (AiPkRoomPersonBean b : personBeans) {
                                        if (b.user_id == bean.user_id) {
                                            currentCount--;
                                            b.real_name = "···";
                                            b.face = "";
                                            b.status = 1;
                                            b.number = 0;
                                            b.score = 0;
                                            b.user_id = 0;
                                            break;
                                        }
                                    }
                                    mAIPkRoomPersonAdapter.clear();
                                    mAIPkRoomPersonAdapter.addAll(personBeans);

                                    changeWaitingText();
                                }

                                // Type 3 sets that user's seat to ready (2); type 4 below sets it
                                // back to 1.
                                if (dataBean.msg_type == userPrepare) {
                                    AiPkRoomPersonBean bean = WillJsonParseUtils.fromJson(body, AiPkRoomPersonBean.class);
                                    if (bean == null) return;

                                    for (AiPkRoomPersonBean b : personBeans) {
                                        if (b.user_id == bean.user_id) {
                                            b.status = 2;
                                            break;
                                        }
                                    }

                                    mAIPkRoomPersonAdapter.notifyDataSetChanged();
                                }

                                if (dataBean.msg_type == userCancelPrepare) {
                                    AiPkRoomPersonBean bean = WillJsonParseUtils.fromJson(body, AiPkRoomPersonBean.class);
                                    if (bean == null) return;

                                    for (AiPkRoomPersonBean b : personBeans) {
                                        if (b.user_id == bean.user_id) {
                                            b.status = 1;
                                            break;
                                        }
                                    }

                                    mAIPkRoomPersonAdapter.notifyDataSetChanged();
                                }


                                // A dissolved room closes for everyone, but the toast is skipped
                                // for the manager who dissolved it.
                                if (dataBean.msg_type == roomOut) {
                                    //房间被解散
                                    if (!isManager) {
                                        ToastUtil.showShort(AppUtils.getApp(), "房主已解散房间");
                                    }

                                    finish();
                                }

                                // If the body cannot be parsed, the old minute stays but the name
                                // is still refreshed and the toast still shows.
                                if (dataBean.msg_type == changeRoomPkTimeLimit) {
                                    AiPkTargetBean bean = WillJsonParseUtils.fromJson(body, AiPkTargetBean.class);

                                    if (bean != null) {
                                        currentMinute = bean.minute;
                                    }

                                    setAiName();
                                    ToastUtil.showShort(AppUtils.getApp(), "当前挑战目标已修改为" + currentMinute + "分钟");
                                }

                                // isStarting freezes the seats and every seat shows ready. The
                                // countdown runs only if the AI detail has loaded, because
                                // startAiPk writes into mAITrainBean.
                                if (dataBean.msg_type == pkStart) {
                                    isStarting = true;
                                    for (AiPkRoomPersonBean bean : personBeans) {
                                        bean.status = 2;
                                    }

                                    mAIPkRoomPersonAdapter.notifyDataSetChanged();
                                    if (mAITrainBean != null) {
                                        showPkStartTip();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or handler failures are logged and the message is dropped; the
                    // receiver keeps working for later broadcasts.
                    e.printStackTrace();
                    WillLogger.e("AiPkRoomActivity-socket-onReceive", e.getMessage());
                }
            }

            // "disconnectType3" closes the room. So does a drop while AITrainingActivity is on
            // top, leaving the match running. Any other drop sets forceClosedPk and shows the
            // dialog after 500 ms if the app is in the foreground; otherwise onResume shows it
            // later.
            if (action.equals("socketOut")) {
                String message = intent.getStringExtra("socketOut");
                if (message == null) return;

                if (message.equals("disconnectType3")) {
                    finish();
                } else if (ActivityUtils.getLatestActivity().getClass().getSimpleName().
                        equals(AITrainingActivity.class.getSimpleName())) {
                    finish();
                } else {
                    forceClosedPk = true;
                    title_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppUtils.isBackground(getActivity())) {
                                showForceExitDlg();
                            }
                        }
                    }, 500L);
                }
            }
        }
    };

    /**
     * 退出房间Dlg
     */
    private void showExitTip() {
        // The dialog is null only when initData returned early, so leaving then just finishes.
        if (mExitTipDlg != null) {
            mExitTipDlg.show();
        } else {
            finish();
        }
    }

    /**
     * 处理socket断开连接
     */
    private void showForceExitDlg() {
        // Sends the exit request first. exitRoomSuccess does not finish while this dialog shows,
        // so the user leaves through its button.
        mGetAiPkExitRoomPresenter.exitRoom(mAiPkCreateRoomBean.room_num);
        if (isManager) {
            mForceExitDlg.initData(new CommonPromptDialog.InitBean("提示", "您已掉线，请重新创建房间", "确定"));
        } else {
            mForceExitDlg.initData(new CommonPromptDialog.InitBean("提示", "您已掉线，请重新加入房间", "确定"));
        }
        mForceExitDlg.show();
    }

    /**
     * 开始倒计时
     */
    private void showPkStartTip() {
        // Fades in the tip, and isCountDown blocks the back key until the countdown ends.
        llPkStartTip.setVisibility(View.VISIBLE);
        WillAnimationUtil.normalAlphaAnia(llPkStartTip, 0f, 1f, 500L);
        isCountDown = true;
        tvWating.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AiUtils.needLand(moduleType)) {
                    tvPkOrientation.setText("请将手机【横屏】放置");
                } else {
                    tvPkOrientation.setText("请将手机【竖屏】放置");
                }

                // A 5000 ms timer ticking every 1000 ms; the first tick near 4999 ms shows
                // 4999/1000+1 = 5, and a tick near 999 ms shows 1.
                new CountDownTimer(5 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int count = (int) (millisUntilFinished / 1000) + 1;
                        tvPkCountDownNumber.setText(count + "");
                        WillAnimationUtil.
                                normalScaleAniaOnce(tvPkCountDownNumber, 0.5f, 1f, 200L);
                    }

                    @Override
                    public void onFinish() {
                        startAiPk();
                        // isCountDown is cleared only after the launch attempt, so the back key
                        // stays blocked until startAiPk has run.
                        isCountDown = false;
                    }
                }.start();
            }
        }, 500L);
    }

    /**
     * 开始Pk
     */
    private void startAiPk() {
        // In the background, no screen is opened; a "disconnect" broadcast with "disconnectType1"
        // goes out instead. In the foreground, forceClosedPk stops the launch, and onDestroy sets
        // it, so a timer still running after destroy cannot open training.
        if (AppUtils.isBackground(this)) {
            Intent intent = new Intent("disconnect");
            intent.putExtra("disconnect", "disconnectType1");
            sendBroadcast(intent);
        } else {
            if (forceClosedPk) return;
            mAITrainBean.pkPersons = personBeans;
            mAITrainBean.isRealPerson = true;
            // The training time is in seconds, so 5 minutes becomes 300.
            mAITrainBean.timeValue = currentMinute * 60;
            AITrainingActivity.startAct(getActivity(), mAITrainBean, 0);
        }
    }

    /**
     * 开启长连接
     */
    private void startSocket() {
        mAiRoomServiceIntent = new Intent(this, AiRoomService.class);
        // From Android O on, the service must start as a foreground service when started this way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mAiRoomServiceIntent);
        } else {
            startService(mAiRoomServiceIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A drop while the room was in the background shows the force-exit dialog when the user
        // returns.
        if (forceClosedPk) {
            title_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showForceExitDlg();
                }
            }, 500L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any countdown still pending from opening the training screen once this room is
        // gone.
        forceClosedPk = true;
        if (mAiRoomServiceIntent != null) {
            stopService(mAiRoomServiceIntent);
        }
        if (mAiPkRoomDatas != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

        if (mGetAiPkReadyRoomPresenter != null) {
            mGetAiPkReadyRoomPresenter.onDestroy();
        }

        if (mGetAiPkExitRoomPresenter != null) {
            mGetAiPkExitRoomPresenter.onDestroy();
        }

        if (mGetAIDetailPresenter != null) {
            mGetAIDetailPresenter.onDestroy();
        }
    }

    public void registerBroadcastReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("sendToUiMessage");
        mFilter.addAction("socketOut");
        // ContextCompat.registerReceiver is newer than the core library here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, a receiver flag is required; RECEIVER_NOT_EXPORTED accepts only
            // broadcasts from this app.
            registerReceiver(mBroadcastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, mFilter);
        }
    }

    /**
     * 分享房间
     */
    private void sharePkRoom() {
        String shareTitle = "向你发起【" + mAITrainBean.title + "】好友PK挑战";
        String logo = mAITrainBean.logo;
        // The share link is share_url, then "/", then the stored login key, which is empty when
        // none is saved.
        String urlSuffix = mAiPkRoomDatas.share_url + "/" + SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        NewShareBean bean = new NewShareBean(1,
                shareTitle, "你敢战吗？敢不敢来接受挑战，来跟我比拼一场吧~", logo, urlSuffix);
        NewShareDialog dialog = new NewShareDialog(this, bean);
        dialog.show();
    }
}
