/*
 * Shows one training course's details and sends the user on to the matching workout: outdoor run,
 * indoor run or a Bluetooth treadmill session. initData reads the course id (and, on one path, the
 * treadmill link state) from the launching intent and asks CourseDetailPresenter to load the
 * course. The presenter answers through the ICourseDetailView callbacks, which fill the header,
 * the flattened schedule list and the participant faces. The sport_type stored from that result,
 * together with the treadmill connection flag, then decides what the go button does. Treadmill
 * state is kept in step with other screens through EventBus events, which this activity both posts
 * and receives.
 */
package com.calvoria.home.train.detital;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynora.pbj.action.PBJController;
import com.cynora.pbj.bean.AppInfo;
import com.cynora.pbj.config.PBJConstants;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.OperationCallback;
import com.cynora.pbj.intf.SendCmdCallback;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.course.CourseIntroductionActivity;
import com.calvoria.home.R;
import com.calvoria.home.train.detital.adapter.CourseFaceAdapter;
import com.calvoria.home.train.detital.adapter.CourserArrangeSectionAdapter;
import com.calvoria.home.train.detital.bean.CourserArrangeSection;
import com.calvoria.home.train.detital.presenter.CourseDetailPresenter;
import com.calvoria.home.train.detital.view.ICourseDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CourseDetailBean;
import com.calvoria.zbase.bean.RequestLocationSuccessEventBus;
import com.calvoria.zbase.bean.TreadmillDeviceInfo;
import com.calvoria.zbase.bean.eventbus.EventAddTrainHabit;
import com.calvoria.zbase.bean.eventbus.TreadmillStateEvent;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartIndoorRunActivity;
import com.calvoria.zbase.data.StartOutdoorRunActivity;
import com.calvoria.zbase.data.StartTreadmillRunActivity;
import com.calvoria.zbase.data.StartTreadmillSearchActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, so onClick tells the views apart by id; the presenter talks back
 * through the ICourseDetailView methods.
 */
public class CourseDetailActivity extends BaseActivity implements ICourseDetailView, View.OnClickListener {


    /**
     * Built once in initData with a fixed message, and shown only from getTreadmillStatus when the
     * treadmill reports RUNNING or PAUSED.
     */
    private CommonPromptDialog mPromptDlg;
    private View mHead;
    private TextView mJoinCount,
        mTimeLong, mKal,
        mCourseName, mTvIntroduction, mTvStrength;
    private RelativeLayout rl_device;
    /**
     * mIntroduce keeps the course introduction text so openCourseIntroduction can pass it on; img
     * holds the main image reference from the loaded course.
     */
    private String mIntroduce,img;
    private ImageView mGaosi, mShare, mBack;
    private CheckBox mCbOpen;
    private RecyclerView mRvArrange;
    private EasyRecyclerView mRvRecommend;
    private Context mContext;

    /**
     * Stays null until getDetitalDataSucess runs, yet addHabit, openRun, requestPermissionSuccess
     * and getTreadmillStatus all read from it.
     */
    private CourseDetailBean courseDetailBean;
    private String courseId;
    private TextView mTvAddHabit, mTvGo, mTreadmillState;

    /**
     * Holds the schedule as one flat list, with each group's header entry followed by that group's
     * item entries, which is the form CourserArrangeSectionAdapter receives.
     */
    private List<CourserArrangeSection> arranges;
    private CourserArrangeSectionAdapter mCourserArrangeAdapter;

    private CourseDetailPresenter mPresenter;
    private CourseFaceAdapter mFaceAdapter;

    private InertiaNestedScrollView mScrollView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ImageView iv_bg, ivMengBan;
    private RelativeLayout mRlCourseInduce;

    /**
     * Copied from the loaded course; 1 leads to the outdoor run with a location check, 2 to the
     * indoor run, and 3 to the treadmill flow, which also shows the device row.
     */
    private int sport_type;
    /**
     * Supplies the MAC address used both to connect and to filter connection callbacks; it comes
     * from the intent or from a TreadmillStateEvent.
     */
    private TreadmillDeviceInfo deviceInfo;
    /**
     * True while a treadmill counts as connected; set from the intent, from connection callbacks
     * and from TreadmillStateEvent, and read when choosing the go button's text and action.
     */
    private boolean isCollectedTreadmill;


    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detital;
    }

    /**
     * Fills the screen from the loaded course; because the presenter calls it, arranges must
     * already be a list by then.
     */
    @Override
    public void getDetitalDataSucess(CourseDetailBean courseDetailBean) {
        img = courseDetailBean.main_img;
        GlideUtils.loadImageView(this,iv_bg,img);
        setBlur();
        mTvGo.setVisibility(View.VISIBLE);
        this.courseDetailBean = courseDetailBean;
        sport_type = courseDetailBean.sport_type;
        mJoinCount.setText(courseDetailBean.joinuser + "人已参与");
        mCourseName.setText(courseDetailBean.title);
        mKal.setText((int) courseDetailBean.calories + "");
        int course_length = courseDetailBean.course_length;
        mTimeLong.setText(course_length + "");
        mTvStrength.setText(courseDetailBean.difficulty_name);
        mIntroduce = courseDetailBean.introduction;
        mTvIntroduction.setText(mIntroduce);
        // Only treadmill courses (sport_type 3) show the device row and get a go label that
        // depends on the connection state.
        if (sport_type == 3) {
            rl_device.setVisibility(View.VISIBLE);
        }
        if (sport_type == 3) {
            if (!isCollectedTreadmill) {
                mTvGo.setText("连接跑步机");
            }
        }
        // Turns each show_arr group into a header entry followed by one entry per item; for
        // example, groups of 2 and 1 items give 5 entries: header, item, item, header, item.
        for (CourseDetailBean.ShowArrBean showArrBean : courseDetailBean.show_arr) {
            arranges.add(new CourserArrangeSection(true, showArrBean.title));
            for (CourseDetailBean.ShowArrBean.ListBean listBean : showArrBean.list) {
                arranges.add(new CourserArrangeSection(listBean));
            }
        }

        // With fewer than 4 flattened entries the expand checkbox is hidden; the same number 4 is
        // passed to the adapter just below.
        if (arranges.size() < 4) {
            mCbOpen.setVisibility(View.GONE);
        }
        mCourserArrangeAdapter = new CourserArrangeSectionAdapter(R.layout.item_section_content
                , R.layout.item_section_header, arranges, 4);
        mRvArrange.setLayoutManager(new LinearLayoutManager(this));
        mRvArrange.setAdapter(mCourserArrangeAdapter);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFaceAdapter = new CourseFaceAdapter(this);
        mRvRecommend.setAdapter(mFaceAdapter);
        mFaceAdapter.addAll(courseDetailBean.sign_up_face);

        // isjoin 0 shows the add-habit label and any other value shows the remove label, matching
        // the values that addHabit and changeAddHabitState use.
        if (courseDetailBean.isjoin == 0) {
            mTvAddHabit.setText("加入习惯");
        } else {
            mTvAddHabit.setText("移除习惯");
        }

        if (sport_type == 3) {
            if (isCollectedTreadmill) {
                mTvGo.setText("立即训练");
            }
        }
    }

    /**
     * Blurs a fixed bundled drawable into mGaosi with a radius of 15, not the course image loaded
     * into iv_bg.
     */
    public void setBlur() {
        Glide.with(this).load(R.drawable.bg_course_gaosimohu).apply(RequestOptions.bitmapTransform(new BlurTransformation(15))).into(mGaosi);

    }

    @Override
    public void addCourseSuccess(int course_pro) {

    }

    @Override
    public void addCourseFail() {

    }

    @Override
    public void getDetitalFail() {

    }

    /**
     * Toggles the stored isjoin only after the presenter reports success, so the label and flag
     * change only when the server call went through.
     */
    @Override
    public void addHabitSuccess() {
        changeAddHabitState(courseDetailBean.isjoin);
    }

    /**
     * Passed to connectToDevice in openRun; a connected report leads on to getTreadmillStatus,
     * which picks the next screen.
     */
    private ConnectionStatusChangedCallback connectionStatusChangedCallback = new ConnectionStatusChangedCallback() {
        @Override
        public void onConnectionStateChange(String address, int status) {
            // Skips reports for any address other than the selected device's MAC.
            if (!address.equals(deviceInfo.deviceMac)) {
                return;
            }
            if (status == 2) {//已连接
                isCollectedTreadmill = true;
                // Posting this also reaches this activity's own onEvent, since it is registered,
                // and that is what sets the state label to connected.
                EventBus.getDefault().post(new TreadmillStateEvent(isCollectedTreadmill, deviceInfo));
                getTreadmillStatus();
                mTvGo.setText("立即训练");
            } else if (status == 0) {
                isCollectedTreadmill = false;
                EventBus.getDefault().post(new TreadmillStateEvent(isCollectedTreadmill, deviceInfo));
                mTreadmillState.setText("未连接");
                mTvGo.setText("连接跑步机");

                ToastUtil.showLong(AppUtils.getApp(), "跑步机已断开");
            }
        }
    };

    @Override
    public void addHabitFail() {

    }

    /**
     * Two launch forms exist: a parcelable "data" extra gives only the course id, while the other
     * form also brings the treadmill connection flag and device info.
     */
    @Override
    public void initData() {
        StartCourseDetailActivity startCourseDetailActivity = getIntent().getParcelableExtra("data");
        if (startCourseDetailActivity != null) {
            courseId = startCourseDetailActivity.id;
        } else {
            courseId = getIntent().getStringExtra(getString(R.string.course_id));
            isCollectedTreadmill = getIntent().getBooleanExtra("isCollectedTreadmill", false);
            deviceInfo = getIntent().getParcelableExtra("TreadmillDeviceInfo");
        }

        mPresenter = new CourseDetailPresenter(this);
        mPresenter.getDetailData(courseId);
        arranges = new ArrayList<>();
        // Registration must happen before onEvent can receive TreadmillStateEvent; onDestroy
        // undoes it.
        EventBusUtil.registerEventBus(this);
        mPromptDlg = new CommonPromptDialog();

        mPromptDlg.initData(new CommonPromptDialog.InitBean("跑步机正在运行，请先停止跑步机"
                , "", getString(R.string.i_konw)));
    }

    @Override
    public void initEvent() {
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mTvAddHabit.setOnClickListener(this);
        mRlCourseInduce.setOnClickListener(this);
        mTvGo.setOnClickListener(this);
        mTreadmillState.setOnClickListener(this);
        setScrollListener();
        // Does nothing until course data has arrived and the adapter exists; checking expands the
        // schedule list and unchecking collapses it.
        mCbOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mCourserArrangeAdapter != null) {
                    if (b) {
                        mCbOpen.setText("收起");
                        mCourserArrangeAdapter.toggleExpand(true);
                    } else {
                        mCbOpen.setText("展开");
                        mCourserArrangeAdapter.toggleExpand(false);
                    }

                }
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mScrollView = findView(R.id.scroll_view);
        mContext = this;
        mTreadmillState = findView(R.id.tv_treadmill_state);
        mBack = findView(R.id.iv_back);
        rl_device = findView(R.id.rl_device);

        mShare = findView(R.id.iv_share);
        mHead = findView(R.id.rl_head);
        mGaosi = findView(R.id.rl_gaosi);
        mJoinCount = findView(R.id.tv_join_count);
        mTvStrength = findView(R.id.tv_strength);
        mTvIntroduction = findView(R.id.tv_introduction);
        mCourseName = findView(R.id.tv_course_name);
        mTimeLong = findView(R.id.tv_time_long);
        mKal = findView(R.id.tv_kal);
        mRvArrange = findView(R.id.rv_arrange);
        mRvRecommend = findView(R.id.rv_recommend);
        mCbOpen = findView(R.id.cb_open);
        mTvAddHabit = findView(R.id.tv_add_habit);
        mRlCourseInduce = findView(R.id.rl_course_introduction);
        mTvGo = findView(R.id.tv_go);
        // These three views are looked up through another module's R class, because the ids come
        // from that module's resources.
        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(com.calvoria.find.R.id.reshlayout);
        ivMengBan = (ImageView) findViewById(com.calvoria.find.R.id.ivMengBan);
        iv_bg = (ImageView) findViewById(com.calvoria.find.R.id.iv_bg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            shareCourse();
        } else if (id == R.id.tv_add_habit) {
            addHabit();
        } else if (id == R.id.rl_course_introduction) {
            openCourseIntroduction();
        } else if (id == R.id.tv_treadmill_state) {
            // Makes sure the treadmill SDK is set up first; if no treadmill is connected it then
            // needs Bluetooth turned on before opening the search screen.
            initTreadmill();
            if(!isCollectedTreadmill) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mBluetoothAdapter.isEnabled()) {
                    ToastUtil.showLong(AppUtils.getApp(), "请先打开蓝牙");
                    return;
                }
                StartTreadmillSearchActivity startTreadmillSearchActivity = new StartTreadmillSearchActivity();
                WillUriRouter.startAct(getActivity(), "com.calvoria.run.treadmill.SearchTreadmillActivity", startTreadmillSearchActivity);
            }
        } else if (id == R.id.tv_go) {
            openRun();
        }
    }

    /**
     * Routes by sport_type; for a connected treadmill it does not start a session directly but
     * reconnects, and the callback then checks the device status.
     */
    private void openRun() {
        if (sport_type == 1) {
            reqPermission();
        } else if (sport_type == 2) {
            StartIndoorRunActivity startIndoorRunActivity = new StartIndoorRunActivity(sport_type,
                    courseDetailBean.id, courseDetailBean.title, courseDetailBean.audio_arr, 2, 0, 0);
            WillUriRouter.startAct(getActivity(), "com.calvoria.run.indoor.IndoorRunActivity", startIndoorRunActivity);
        } else if (sport_type == 3) {
            if(isCollectedTreadmill){
                PBJController.instance().connectToDevice(deviceInfo.deviceMac, connectionStatusChangedCallback);
            }else {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mBluetoothAdapter.isEnabled()) {
                    ToastUtil.showLong(AppUtils.getApp(), "请先打开蓝牙");
                    return;
                }
                StartTreadmillSearchActivity startTreadmillSearchActivity = new StartTreadmillSearchActivity();
                WillUriRouter.startAct(getActivity(), "com.calvoria.run.treadmill.SearchTreadmillActivity", startTreadmillSearchActivity);
            }
        }
    }

    /**
     * Asks for coarse and fine location; the next step runs only when both are granted, and a
     * partial grant does nothing.
     */
    private void reqPermission() {
        PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList, boolean beforeRequest) {
                        // Shows the explanation dialog only before the first system prompt, not
                        // after a denial.
                        if (beforeRequest) {
                            explainScope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 2, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    // Tells other listeners that location was granted before checking GPS and
                    // opening the outdoor run.
                    EventBus.getDefault().post(new RequestLocationSuccessEventBus());
                    requestPermissionSuccess();
                }
            }
        });
    }

    public void requestPermissionSuccess() {
        // With permission granted but GPS switched off, the user gets a toast and stays on this
        // screen.
        if (!LocationUtils.isGpsEnabled()) {
            ToastUtil.showLong(AppUtils.getApp(), "请打开位置开关");
        } else {
            StartOutdoorRunActivity startOutdoorRunActivity = new StartOutdoorRunActivity(sport_type,
                    courseDetailBean.id, courseDetailBean.title, courseDetailBean.audio_arr, 2, 0, 0);
            WillUriRouter.startAct(getActivity(), "com.calvoria.run.outdoor.OutdoorRunActivity", startOutdoorRunActivity);
        }
    }

    /**
     * 分享课程
     */
    private void shareCourse() {

    }

    /**
     * Sets up the treadmill SDK once per process, guarded by a flag on BaseApplication; the native
     * library is loaded before PBJController.init.
     */
    private void initTreadmill() {
        try {
            if (!BaseApplication.instance().getInitTreadmillSDK()) {
                System.loadLibrary("native-lib");
                // The flag is set before init reports its result, so a failed init is not retried
                // on later taps.
                BaseApplication.instance().setInitTreadmillSDK(true);
                AppInfo appInfo = new AppInfo("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET");
                PBJController.instance().init(AppUtils.getApp(), appInfo, new OperationCallback() {
                    @Override
                    public void onResult(boolean success, int code) {
                        if (!success) {
                            // Codes 100, 101 and 102 show unknown-error, configuration-error and
                            // verification-error toasts; any other failure code is shown as is.
                            switch (code) {
                                case 100:
                                    ToastUtil.showLong(AppUtils.getApp(), "PBJ未知错误：" + code);
                                    break;
                                case 101:
                                    ToastUtil.showLong(AppUtils.getApp(), "PBJ配置有误：" + code);
                                    break;
                                case 102:
                                    ToastUtil.showLong(AppUtils.getApp(), "PBJ验证出错：" + code);
                                    break;
                                default:
                                    ToastUtil.showLong(AppUtils.getApp(), "PBJ：" + code);
                                    break;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            WillLogger.e("跑步机sdk", e.getMessage() + "");
        }
    }

    private void openCourseIntroduction() {
        CourseIntroductionActivity.startAct(this, courseId, mIntroduce);
    }

    /**
     * @param state 当前习惯状态
     */
    private void changeAddHabitState(int state) {
        // Flips the join flag: state 1 becomes 0 with the add label, and state 0 becomes 1 with
        // the remove label; both post EventAddTrainHabit, and any other value only shows a failure
        // toast.
        if (state == 1) {
            courseDetailBean.isjoin = 0;
            mTvAddHabit.setText("加入习惯");
            EventBus.getDefault().post(new EventAddTrainHabit());
        } else if (state == 0) {
            courseDetailBean.isjoin = 1;
            mTvAddHabit.setText("移除习惯");
            EventBus.getDefault().post(new EventAddTrainHabit());
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "操作失败");
        }
    }

    /**
     * Sends 2 when the course is currently joined (isjoin 1) and 1 otherwise; the local flag is
     * changed only later, in addHabitSuccess.
     */
    private void addHabit() {
        int isJoin = 2;
        if (courseDetailBean.isjoin != 1) {
            isJoin = 1;
        }
        mPresenter.addHabit(courseId, isJoin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to match initData, then releases the presenter if it was
        // created.
        EventBusUtil.unRegisterEventBus(this);
        if (mPresenter != null)
            mPresenter.onDestroy();
    }

    /**
     * Receives treadmill link changes from any screen, including the ones this activity posts
     * itself, and updates the stored device and both labels.
     */
    @Subscribe
    public void onEvent(TreadmillStateEvent treadmillStateEvent) {
        isCollectedTreadmill = treadmillStateEvent.isCollected;
        deviceInfo = treadmillStateEvent.deviceInfo;
        if (isCollectedTreadmill) {
            mTreadmillState.setText("已连接");
            mTvGo.setText("立即训练");
        } else {
            mTreadmillState.setText("未连接");
            mTvGo.setText("连接跑步机");
        }
    }

    /**
     * Links the background image and its mask to scrolling and to the pull-down header, so both
     * move and scale together.
     */
    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shifting both images up by the scroll offset makes them scroll with the content;
                // at scrollY 120 both sit 120 pixels higher.
                iv_bg.setTranslationY(-scrollY);
                ivMengBan.setTranslationY(-scrollY);
            }
        });

        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);
                // Drag released with offset back at 0 is the point where the header has fully
                // returned; it is only printed here.
                if (isDragging == false && offset == 0) {
                    System.out.println("下拉刷新");
                }

                // 下拉时放大背景图和蒙版
                iv_bg.setScaleX(1 + percent / 3);
                iv_bg.setScaleY(1 + percent / 3);

                // The mask is scaled by the same factor as the background so the two stay aligned;
                // with percent 0.6 both scale to 1.2.
                ivMengBan.setScaleX(1 + percent / 3);
                ivMengBan.setScaleY(1 + percent / 3);
            }
        });
    }

    /**
     * Runs after a successful connection; a RUNNING or PAUSED treadmill gets the prompt dialog
     * instead of a new session.
     */
    private void getTreadmillStatus() {
        PBJController.instance().getRunStatus(new SendCmdCallback() {
            @Override
            public void onSend(boolean success, int code) {
                if(!success){
                    ToastUtil.showLong(AppUtils.getApp(), "命令发送失败"+code);
                }
            }
            @Override
            public void onStatusChecked(PBJConstants.DEVICE_STATUS status) {
                // Only STOPPED starts the treadmill workout, passing the course data and the
                // connected device; every other status is ignored.
                switch (status){
                    case RUNNING:
                    case PAUSED:
                        // 显示提示
                        mPromptDlg.show(getSupportFragmentManager(), "replace");
                        break;
                    case STOPPED:
                        StartTreadmillRunActivity startTreadmillRunActivity = new StartTreadmillRunActivity(sport_type,
                                courseDetailBean.id, courseDetailBean.title, courseDetailBean.audio_arr, 2, 0, 0,deviceInfo);
                        WillUriRouter.startAct(getActivity(), "com.calvoria.run.treadmill.TreadmillRunActivity", startTreadmillRunActivity);

                        break;
                    default:
                        break;
                }
            }
        });

    }

}
