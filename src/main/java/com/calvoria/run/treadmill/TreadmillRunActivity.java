/*
 * Runs one treadmill workout on screen. It connects to the treadmill through PBJController, turns
 * each run-data callback into figures, voice prompts and presenter calls, and ends by handing the
 * totals to the presenter's runFinish before closing. Run data flows from onRunDataReceived into
 * setTime, which drives the progress ring and appends audio clip ids to mSoundsList; playSoundList
 * plays them one at a time from mSoundIndex. Device status arrives in setTreadmillRunState, which
 * keeps isRunning, isStop and isFirstStart in step with the treadmill. After a disconnect, a
 * 90-second CountDownTimer searches for the treadmill every 5 seconds and ends the run if it does
 * not return, while an enabled band is kept in the same exercise state and fed distance, time,
 * steps and calories.
 */
package com.calvoria.run.treadmill;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cynora.pbj.action.PBJController;
import com.cynora.pbj.bean.AppInfo;
import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.bean.DeviceInfo;
import com.cynora.pbj.config.PBJConstants;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.DataCallback;
import com.cynora.pbj.intf.DiscoveredCallback;
import com.cynora.pbj.intf.OperationCallback;
import com.calvoria.run.R;
import com.calvoria.run.common.CountDownView;
import com.calvoria.run.common.SoundValueUtil;
import com.calvoria.run.service.RunningService;
import com.calvoria.run.treadmill.presenter.TreadmillRunPresenter;
import com.calvoria.run.treadmill.view.ITreadmillRunView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CourseDetailBean;
import com.calvoria.zbase.bean.TreadmillDeviceInfo;
import com.calvoria.zbase.bean.eventbus.ReConnectBandEvent;
import com.calvoria.zbase.bean.eventbus.SendHeartRateEvent;
import com.calvoria.zbase.bean.eventbus.TreadmillStateEvent;
import com.calvoria.zbase.data.StartRunSettingActivity;
import com.calvoria.zbase.data.StartTreadmillRunActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppManager;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BandConnectedStateUtil;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ResUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.circlerunprogress.CircleRunProgress;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.TreadmillStateDialog;
import com.calvoria.zbase.widget.lockview.LockView;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 跑步机跑步
 */
public class TreadmillRunActivity extends BaseActivity implements ITreadmillRunView {

    private ImageView mSetting;
    private TextView mRunState;
    private TextView tvRunDescription;
    private TextView mRunSpeed;
    private TextView mRunCalorie;
    private TextView mRunData;
    private TextView mRunDataText;
    private ImageView mRunLock;
    private ImageView mRunPause;
    private ImageView mRunFinish;
    private TextView mTipsFinish;
    private TextView mTitle;
    private TextView mTvPause;
    private TextView mTvFinish;
    private RelativeLayout mRunfooter;
    private LockView mLockView;
    private CountDownView mCountDownView;
    private CircleRunProgress mCircleRunProgress;
    private CheckBox mCbSound;
    private TextView tv_ready;
    private TextView mTvRunHeart;
    private TextView mTvRunnningSpeed;
    private TextView mTvRunSlope;


    //是否是首次开始
    private boolean isFirstStart = true;

    /**
     * Created in initData; every treadmill command (start, pause, stop, speed, incline) and every
     * run total goes through it.
     */
    private TreadmillRunPresenter mPresenter;
    /**
     * Built in initData only when both band-sport preferences are on; sendSpotDataToBand checks
     * the same two flags before reusing this one object for every packet.
     */
    private QNExerciseData mQNExerciseData;
    private CommonConfirmDialog mConfimDialog, mAimsDlg;
    private CommonPromptDialog mPromptDlg;
    private TreadmillStateDialog mTreadmillStateDlg;

    /**
     * Clip queue of raw resource ids filled by the announcement builders. Played entries stay in
     * the list, so mSoundIndex marks the next one to play; the list is cleared only when playback
     * is reset (sound toggle, state clip or a play error).
     */
    private List<Integer> mSoundsList;
    /**
     * Index of the next clip in mSoundsList; it only grows until a reset sets it back to 0
     * together with clearing the list.
     */
    private int mSoundIndex;
    /**
     * False while a MediaPlayer is playing. playSoundList will not start another clip until a
     * completion listener sets it back to true.
     */
    private boolean mIsCanContinuePlay = true;
    /**
     * mTimeList holds one split time in seconds per whole kilometre run; mPhaseStartTimeList holds
     * the course seconds at which a new phase begins.
     */
    private List<Integer> mTimeList, mPhaseStartTimeList;
    /**
     * Run times already passed to the presenter's temp-save and per-data calls, so a repeated
     * runningTime from the treadmill is handled once.
     */
    private List<Integer> mTimes;
    private MediaPlayer mMediaPlayer;
    //true为暂停
    private boolean mIsBreak;
    /**
     * Maps sound names such as "number_5", "minutes" or "dian" to raw resource ids, from
     * SoundValueUtil.
     */
    private Map<String, Integer> mKeyValueSounds;
    /**
     * Distance run in kilometres, rounded by NumberUtils from the treadmill's metre value.
     */
    private float mCurrentDistance;
    /**
     * Pace in minutes per kilometre, not a speed; see onRunDataReceived for how it is derived.
     */
    private float speed;
    private int step;
    /**
     * Elapsed running seconds as reported by the treadmill (times ten in debug builds).
     */
    private int runTime;
    /**
     * Target distance in kilometres, used only when type is SETTING_DISTANCE.
     */
    private float mDistance;
    /**
     * mDuration is the target in seconds (0 means no time target); currentCountDowntime is the
     * seconds left in the reconnect timer, reset to 90 whenever the timer is cancelled.
     */
    private long mDuration, currentCountDowntime = 90;
    /**
     * Time of the last back press, for the 800 ms double-press check.
     */
    private long mFirstClickTime;
    /**
     * Last whole kilometre announced; playRunningSounds speaks again only when the integer
     * distance passes it.
     */
    private int mLastDistance;
    private boolean mIPlaySound;
    private boolean keepScreen;

    //蓝牙手环相关
    private boolean isConnectedBand; //是否连接手环
    private boolean isNeedConnectedBand; //是否需要连接手环
    private boolean isOpenBandSport;  //自定义的打开手环运动状态

    private List<Integer> mAudioSoundKey;
    /**
     * Seconds already handled by setTime, so each second runs its ring, countdown and audio logic
     * once.
     */
    private List<Integer> mHasAddTime;
    /**
     * Course cue tables keyed by the second of the course at which the cue fires: clip names,
     * speed, grade, description text and phase length.
     */
    private HashMap<Integer, List<String>> mAudioSoundValues;
    private Map<Integer, Float> mAudioSpeedSound;
    private Map<Integer, Integer> mAudioGradeSound, mPhaseStartTime;
    private Map<Integer, String> mRunDescriptionSound;

    /**
     * Target kind from the launching intent, compared with
     * StartTreadmillRunActivity.SETTING_DISTANCE and SETTING_TIME.
     */
    private int type;
    //运动类型
    private int sport_type;


    //课程id
    private int course_id;
    //课程名字
    private String course_name;
    //课程计时
    private int courseTotalTime, courseCountDownTime;
    /**
     * Gates the course countdown in setTime; showRun sets it and showNoRun clears it, so the
     * countdown only runs while running.
     */
    private boolean isCanCourseCountDown;
    private CountDownTimer mCountDownTimer;
    //断连倒计时是否已开始
    private boolean isCountDownTimerStart;
    //存储音频文件
    private List<CourseDetailBean.AudioArrBean> audioArrBeans;


    /**
     * Follows the device status, not the button: RUNNING sets it, PAUSED and a device-side STOPPED
     * clear it.
     */
    private boolean isRunning; //是否在运行
    /**
     * Set once a course run passes finishTime seconds on a whole minute; cleared again by
     * addCourseRecordsFailed.
     */
    private boolean isAddSuccess;
    /**
     * Set when a STOPPED status is handled; a later disconnect then returns early instead of
     * starting the reconnect timer.
     */
    private boolean isStop;
    /**
     * Seconds a course run must reach before isAddSuccess can be set.
     */
    private int finishTime = 300;

    /**
     * Course second at which the current phase started, so the ring can show seconds into that
     * phase.
     */
    private int mTempPhaseStartTime;
    private boolean mIsTempPhaseStartTime;

    //跑步服务相关

    private RunningService.RunningBinder mBinder;
    /**
     * True only if bindService succeeded, so stopRunningService unbinds only when a binding
     * exists.
     */
    private boolean isBound = false;


    //在后台时结束，需回到前台后再关闭页面
    private boolean isNeedFinished;
    /**
     * Set whenever the totals have been passed to runFinish; onResume finishes a backgrounded
     * screen only when this and isNeedFinished are both true.
     */
    private boolean isNeedToNext;

    //跑步机相关
    private TreadmillDeviceInfo mDeviceInfo;
    /**
     * Set when onDiscoveryFinished reconnects; with no pending speed or grade change,
     * sendCmdSuccess then disables the pause button.
     */
    private boolean isReConnected;
    /**
     * isSpeedChanged and isGradeChanged mark a course-driven adjust command, so the next
     * sendCmdSuccess consumes the flag instead of touching the pause button.
     */
    private boolean isSpeedChanged;
    private boolean isGradeChanged;
    /**
     * Marks a start or pause as user-initiated, so the following RUNNING status goes through
     * presenter.changeRunState instead of setRunning.
     */
    private boolean isClickChange;
    /**
     * Set by onFound when the searched MAC matches; onDiscoveryFinished connects only when it is
     * set.
     */
    private boolean isHasSearched;
    /**
     * Set once the run is ending; stops heart-rate events from restarting band sport afterwards.
     */
    private boolean isBandStop;
    /**
     * Makes bluetoothOpened play the full break-and-reconnect clips once per disconnect; cleared
     * on each successful connection.
     */
    private boolean isPlayLongDistanceBluetoothBreak;
    /**
     * Set by the finish button or a band stop, so the following STOPPED status ends the run
     * instead of only resetting the UI.
     */
    private boolean isStopClick;
    /**
     * Set just before an intentional disconnect, so the disconnect callback does not start the
     * reconnect timer.
     */
    private boolean isStopOnCollected;
    /**
     * isUnOpenBluetoothVideo and isOpenBluetoothVideo make each Bluetooth-off or Bluetooth-on
     * announcement play once until the state flips.
     */
    private boolean isUnOpenBluetoothVideo;
    private boolean isOpenBluetoothVideo;
    /**
     * Current treadmill connection; every pause, start and stop command checks it first.
     */
    private boolean isCollectedTreadmill;
    /**
     * Opens the sound queue: playSoundList plays nothing until the start countdown has ended or
     * the run was interrupted before it.
     */
    private boolean isCountDownFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_treadmill;
    }

    @Override
    public void initView() {
        mSetting = findView(R.id.setting);
        mRunState = findView(R.id.run_state);
        tvRunDescription = findView(R.id.tv_run_description);
        mRunSpeed = findView(R.id.run_speed);
        tv_ready = findView(R.id.tv_ready);
        mRunCalorie = findView(R.id.run_calorie);
        mRunData = findView(R.id.run_data);
        mRunDataText = findView(R.id.run_data_text);
        mRunLock = findView(R.id.run_lock);
        mRunPause = findView(R.id.run_pause);
        mRunFinish = findView(R.id.run_over);
        mTipsFinish = findView(R.id.tips_finish);
        mTitle = findView(R.id.title);
        mTvPause = findView(R.id.tv_pause_text);
        mTvFinish = findView(R.id.tv_finish_text);
        mRunfooter = findView(R.id.runfooter);
        mLockView = findView(R.id.lock_view);
        mCountDownView = findView(R.id.count_down);
        mCircleRunProgress = findView(R.id.circle_run);
        mCbSound = findView(R.id.cb_sound);

        mTvRunHeart = findView(R.id.tv_run_heart);
        mTvRunnningSpeed = findView(R.id.tv_running_speed);
        mTvRunSlope = findView(R.id.tv_run_slope);
    }

    @Override
    public void initData() {
        isBandStop = false;
        mTimes = new ArrayList<>();
        // Daily reset: when the stored stamp (default 0) is not today, the stamp moves to now and
        // the temporary step count is zeroed, so it carries over only within one day.
        if (!TimeUtils.isToday(SharedPreferencesUtil.getInstance().getLong("KEY_STEP_TIME", 0))) {
            SharedPreferencesUtil.getInstance().putLong("KEY_STEP_TIME", TimeUtils.getNowMills());
            SharedPreferencesUtil.getInstance().putInt("KEY_TMP_STEP", 0);
        }
        EventBusUtil.registerEventBus(this);
        mSoundsList = new ArrayList<>();
        mTimeList = new ArrayList<>();
        mKeyValueSounds = SoundValueUtil.soundValues();
        mAudioSoundKey = new ArrayList<>();
        mHasAddTime = new ArrayList<>();
        mAudioSoundValues = new HashMap<>();
        mAudioSpeedSound = new HashMap<>();
        mAudioGradeSound = new HashMap<>();
        mRunDescriptionSound = new HashMap<>();
        mPhaseStartTime = new HashMap<>();
        mPhaseStartTimeList = new ArrayList<>();
        AppManager.getAppManager().addActivity(this);
        // The launching intent must carry a StartTreadmillRunActivity under "data" with device
        // info set; both are used without null checks here and in connectionTreadmill.
        StartTreadmillRunActivity startRunActivity = getIntent().getParcelableExtra("data");
        type = startRunActivity.getType();
        sport_type = startRunActivity.getSport_type();
        mDistance = startRunActivity.getDistance();
        mDuration = startRunActivity.getTime();
        audioArrBeans = startRunActivity.getAudioArrBeans();
        course_id = startRunActivity.getId();
        course_name = startRunActivity.getCourse_name();
        mDeviceInfo = startRunActivity.getDeviceInfo();
        // Course runs hide the sound switch, so course audio follows the stored preference only.
        if (course_id > 0) {
            mCbSound.setVisibility(View.GONE);
        }
        // Starts in the paused look; showRun switches over only when the treadmill reports
        // RUNNING.
        showNoRun();
        //倒计时部分
        createCountDownTimer();
        //手环配置
        isNeedConnectedBand = SharedPreferencesUtil.getInstance().getBoolean("NEED_RUNNING_CONNECT_BAND", false);
        // The stored sound switch (default on) is also passed to the countdown view so its
        // animation follows the same setting.
        mIPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        mCountDownView.setIsSoundPlay(mIPlaySound);
        // The ready hint stays visible until the countdown animation starts, the first new run
        // time arrives or the connection drops.
        mCountDownView.hideStartNow();
        tv_ready.setVisibility(View.VISIBLE);
        //设置跑步机相关
        connectionTreadmill();
        // Registered right after the connect request; onDestroy passes null to the same method so
        // later data no longer reaches this instance.
        PBJController.instance().receiveData(dataCallback);
        // Distance target: the ring fills by kilometres and the big figure shows elapsed time. For
        // mDistance 5 the ring label is the target text followed by "5.00" and the distance unit.
        if (type == StartTreadmillRunActivity.SETTING_DISTANCE) {
            mCircleRunProgress.initData(1, getResources().getString(R.string.running_target) + String.format("%.2f", mDistance) + getResources().getString(R.string.running_target_distance), mDistance);
            mRunData.setText("00:00:00");
            mRunDataText.setText(R.string.run_title_time);
        } else {
            // Time target or free run: the ring fills by seconds and the big figure shows
            // distance. With mDuration 0 the label falls back to the plain time title instead of a
            // target.
            String targetTime = DateUtils.secToTime((int) mDuration);
            String targetStr = getResources().getString(R.string.running_target) + targetTime;
            String time = mDuration == 0 ? getResources().getString(R.string.run_title_time) : targetStr;
            mCircleRunProgress.initData(2, time, mDuration);
            mRunData.setText("0.00");
            mRunDataText.setText(R.string.running_target_distance);
        }
        mPresenter = new TreadmillRunPresenter(this);
        // Locking hides the footer buttons so pause and finish cannot be tapped by accident.
        mLockView.setLockListener(new LockView.LockListener() {
            @Override
            public void isLock(boolean lock) {
                if (lock) {
                    mRunfooter.setVisibility(View.GONE);
                } else {
                    mRunfooter.setVisibility(View.VISIBLE);
                }
            }
        });
        // Short-distance dialog. Continue restarts the treadmill. Exit stops it, and because
        // isStopClick is still set from the finish tap, the resulting STOPPED status closes the
        // screen without a record.
        mConfimDialog = new CommonConfirmDialog();
        mConfimDialog.initData(new CommonConfirmDialog.InitBean("运动距离太短，无法保存记录", "", "继续跑步", "确定退出"));
        mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfimDialog.dismiss();
                // Start is resent only while connected; clearing isStopClick means a later device
                // STOPPED goes through the isRunning branch instead.
                if (isCollectedTreadmill) {
                    changeBandSportState(84);
                    mPresenter.startTreadmill();
                    isStopClick = false;
                }
            }
        });
        mConfimDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfimDialog.dismiss();
                if (isCollectedTreadmill) {
                    changeBandSportState(82);
                    mPresenter.stopTreadmill();
                }
            }
        });
        // Target-not-reached dialog; its text is set each time the finish button shows it.
        mAimsDlg = new CommonConfirmDialog();
        mAimsDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAimsDlg.dismiss();
                if (isCollectedTreadmill) {
                    changeBandSportState(84);
                    mPresenter.startTreadmill();
                    isStopClick = false;
                }
            }
        });
        mAimsDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAimsDlg.dismiss();
                // The totals are passed to runFinish before stopping, and isNeedToNext lets
                // onResume finish a screen left in the background.
                mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
                isNeedToNext = true;
                if (isCollectedTreadmill) {
                    if (mDeviceInfo != null) {
                        changeBandSportState(82);
                        mPresenter.stopTreadmill();
                        // Flagged before disconnecting so the state-0 callback treats the drop as
                        // intended and starts no reconnect timer.
                        isStopOnCollected = true;
                        PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                    }
                }
                // Any clip still playing is released first so the end-of-run clip is not cut off
                // by the queue.
                if (mIPlaySound) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    playResSound(R.raw.run_over);
                }
                // A screen in the background is not finished here; onResume finishes it once the
                // user returns.
                if (AppUtils.isBackground(getActivity())) {
                    isNeedFinished = true;
                } else {
                    finish();
                }
                // Stops later heart-rate events from restarting band sport after the run has
                // ended.
                isBandStop = true;
            }
        });
        mTreadmillStateDlg = new TreadmillStateDialog();
        mTreadmillStateDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reconnect button needs Bluetooth on; otherwise it only shows a toast and
                // leaves the dialog as it is.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    ToastUtil.showLong(AppUtils.getApp(), "请先打开蓝牙");
                    return;
                }
                // If the dialog is already up, only the button is hidden and the message switched;
                // otherwise it is shown with the seconds left on the reconnect timer.
                if (mTreadmillStateDlg != null && mTreadmillStateDlg.isShowing()) {
                    mTreadmillStateDlg.getTvGoon().setVisibility(View.GONE);
                    mTreadmillStateDlg.getTvMessage().setText("跑步机已断开，正在重新连接");
                    return;
                }
                mTreadmillStateDlg.initData(2, "跑步机已断开，正在重新连接", "结束跑步" + "(" + currentCountDowntime + "s)", "");
                mTreadmillStateDlg.showDilaog(getSupportFragmentManager(), "TreadmillState");
            }
        });
        mTreadmillStateDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up on reconnection cancels the 90-second timer and resets its counter so
                // a later disconnect starts from 90 again.
                mTreadmillStateDlg.dismiss();
                mCountDownTimer.cancel();
                currentCountDowntime = 90;
                // A record is only passed on from 0.1 km; shorter runs just close.
                if (mCurrentDistance >= 0.1) {
                    mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
                    isNeedToNext = true;
                }
                if (mIPlaySound) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    playResSound(R.raw.run_over);
                }
                if (isCollectedTreadmill) {
                    if (mDeviceInfo != null) {
                        isStopOnCollected = true;
                        PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                    }
                }
                if (AppUtils.isBackground(getActivity())) {
                    isNeedFinished = true;
                } else {
                    finish();
                }
                isBandStop = true;
            }
        });
        // Prompt for a run too short to keep: exit stops the reconnect timer, plays the end clip,
        // disconnects and closes without passing on totals.
        mPromptDlg = new CommonPromptDialog();
        mPromptDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptDlg.dismiss();
                mCountDownTimer.cancel();
                currentCountDowntime = 90;
                if (mIPlaySound) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    playResSound(R.raw.run_over);
                }
                if (isCollectedTreadmill) {
                    if (mDeviceInfo != null) {
                        isStopOnCollected = true;
                        PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                    }
                }
                if (AppUtils.isBackground(getActivity())) {
                    isNeedFinished = true;
                } else {
                    finish();
                }
                isBandStop = true;
            }
        });
        //课程相关
        if (course_id > 0) {
            // The first cue's phase length becomes the ring's first maximum and target label.
            if (audioArrBeans != null && audioArrBeans.size() > 0) {
                firstTargetTime = audioArrBeans.get(0).phase_start_time;
                mCircleRunProgress.setMaxValue(firstTargetTime);
                changeTargetTimeState(firstTargetTime);
            }
            // Builds the lookup tables keyed by each cue's course second. A repeated time
            // overwrites the map entries but adds a second key to mAudioSoundKey.
            for (CourseDetailBean.AudioArrBean bean : audioArrBeans != null ? audioArrBeans : new ArrayList<CourseDetailBean.AudioArrBean>()) {
                mAudioSoundKey.add(bean.time);
                mAudioSoundValues.put(bean.time, bean.list);
                mAudioSpeedSound.put(bean.time, bean.speed);
                mAudioGradeSound.put(bean.time, bean.grade);
                mRunDescriptionSound.put(bean.time, bean.audio_description);
                // Only cues with a positive phase length start a phase. Their lengths add up to
                // the course countdown: phases of 300 and 600 seconds give 900.
                if (bean.phase_start_time > 0) {
                    courseTotalTime = courseTotalTime + bean.phase_start_time;
                    mPhaseStartTimeList.add(bean.time);
                    mPhaseStartTime.put(bean.time, bean.phase_start_time);
                }
            }
            courseCountDownTime = courseTotalTime;
            isCanCourseCountDown = true;
        }
        //判断手环
        isOpenBandSport = SharedPreferencesUtil.getInstance().getBoolean("OPEN_BAND_SPORT", true);
        // Exercise data is only allocated when band sport is both wanted and open; every other
        // band path checks the same pair.
        if (isOpenBandSport && isNeedConnectedBand) {
            mQNExerciseData = new QNExerciseData();
        }
        // Initial band state only; later it is updated by SendHeartRateEvent and by band command
        // results returning 1212.
        if (BandConnectedStateUtil.getInstance().isConnectedBand()) {
            isConnectedBand = true;
        } else {
            isConnectedBand = false;
            if (isNeedConnectedBand && isOpenBandSport) {
                mTvRunHeart.setText("--");
            }
        }
    }

    /**
     * Phase length of the first course cue, used for the ring before the first phase-start second
     * is reached.
     */
    private int firstTargetTime;

    @Override
    public void initEvent() {
        // The band listener and the foreground running service are set up before any click handler
        // can fire.
        bandStateChangedListener();
        startRunningService();
        // Taps on the ready hint are consumed without any action.
        tv_ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens run settings with the sport type and whether this is a course run.
                WillUriRouter.startAct(getActivity(), "train.run.runsetting.RunSettingActivity", new StartRunSettingActivity(sport_type, sport_type, course_id > 0));
            }
        });
        mRunPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前跑步机未连接不能操作
                if (isCollectedTreadmill && !isFirstStart) {
                    // Marks the toggle as the user's, so setTreadmillRunState routes the next
                    // RUNNING status through presenter.changeRunState.
                    isClickChange = true;
                    // The command is chosen from isRunning, which follows device status, so a tap
                    // while a status is pending repeats the last state's command.
                    if (isRunning) {
                        changeBandSportState(83);
                        mPresenter.pauseTreadmill();
                    } else {
                        changeBandSportState(84);
                        mPresenter.startTreadmill();
                    }
                }
            }
        });
        mRunFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set first so that the STOPPED status caused by this tap ends the run. It stays
                // set for the onResume short-run prompt.
                isStopClick = true;
                // Example: at 0.05 km the short-distance dialog opens. At 3 km with a 1800 s
                // target and runTime 1200, the target dialog opens. At 3 km with no target, the
                // treadmill is told to stop.
                if (mCurrentDistance >= 0.1) {
                    //目标时间大于0 并且当前时间小于目标时间才弹提醒
                    if (mDuration > 0 && mDuration > runTime) {
                        mAimsDlg.initData(new CommonConfirmDialog.InitBean("设定目标未达成，是否结束跑步？", "", "继续跑步", "结束跑步"));
                        mAimsDlg.showDilaog(getSupportFragmentManager(), "confirm");
                        return;
                    }
                    if (isCollectedTreadmill) {
                        changeBandSportState(82);
                        mPresenter.stopTreadmill();
                    }
                } else {
                    mConfimDialog.showDilaog(getSupportFragmentManager(), "confirm");
                }
            }
        });
        mRunLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the screen; the lock listener then hides the footer.
                mLockView.lock();
            }
        });
        mLockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mCountDownView.setAnimatorEndListener(new CountDownView.AnimatorEndListener() {
            @Override
            public void onAnimatorFinish() {
                // The end of the start animation opens the sound gate; whatever was queued starts
                // 500 ms later.
                mCountDownView.setVisibility(View.INVISIBLE);
                isCountDownFinish = true;
                mRunPause.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTreadmillStateDlg != null) {
                            playSoundList(mSoundIndex);
                        }
                    }
                }, 500);
            }

            @Override
            public void onClosed() {
                // Closing the start countdown abandons the run: the treadmill is stopped and
                // disconnected and no totals are passed on.
                if (isCollectedTreadmill) {
                    if (mDeviceInfo != null) {
                        changeBandSportState(82);
                        mPresenter.stopTreadmill();
                        isStopOnCollected = true;
                        PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                    }
                }
                if (AppUtils.isBackground(getActivity())) {
                    isNeedFinished = true;
                } else {
                    finish();
                }
                isBandStop = true;
            }

            @Override
            public void onCurrentTime(int currentTime) {

            }
        });
        mCbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling sound also resets the queue and frees the player, so no clip from the
                // old setting keeps playing.
                mPresenter.soundsPlayControl(isChecked);
                mIPlaySound = isChecked;
                mIsBreak = false;
                //帮用户停下当前文件
                mSoundsList.clear();
                mSoundIndex = 0;
                mIsCanContinuePlay = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
        });
    }

    @Override
    public void setIsPlaySound(boolean isPlay) {
        // setChecked fires the checked listener when the value changes, so this also resets the
        // clip queue in that case.
        mCbSound.setChecked(isPlay);
    }

    @Override
    public void setCalorie(String calorie) {
        mRunCalorie.setText(calorie);
    }

    @Override
    public void setSpeed(String speed) {
        mRunSpeed.setText(speed);
    }

    @Override
    public void setDistance(float distance) {
        // Stores kilometres for the other handlers. A distance target only moves the ring from
        // 0.01 km; other targets update the big distance figure.
        mCurrentDistance = distance;
        if (type == StartTreadmillRunActivity.SETTING_DISTANCE) {
            if (distance >= 0.01) {
                mCircleRunProgress.setValue(distance);
            }
        } else {
            mRunData.setText(String.format("%.2f", distance));
        }
    }

    @Override
    public void setTime(int seckill) {
        // The treadmill may report the same running time twice; each second is handled once.
        if (mHasAddTime.contains(seckill)) return;
        mHasAddTime.add(seckill);
        //课程和非课程都需要
        if (course_id > 0) {
            // Course runs: from 300 s, the first whole-minute second (300, 360, ...) sets
            // isAddSuccess; a failed add clears it again.
            if (seckill >= finishTime) {
                if (seckill % 60 == 0 && !isAddSuccess) {
                    isAddSuccess = true;
                }
            }
            //进度条是由0开始的
            if (seckill >= 2) {
                // The ring lags two seconds behind the treadmill time: at seckill 10 it shows 8.
                mCircleRunProgress.setValue(seckill - 2);
            }
            // The course countdown drops by one per new second after the second second while
            // running. A 900 s course shows 899 at seckill 3, and the title changes to completed
            // once it goes below zero.
            if (seckill > 2) {
                if (isCanCourseCountDown) {
                    --courseCountDownTime;
                    mTitle.setText(DateUtils.secToTime(courseCountDownTime));
                }
                if (courseCountDownTime < 0) {
                    mTitle.setText("课程已完成");
                    isCanCourseCountDown = false;
                }
            }
            // Any exception in course audio or phase handling clears the queue and frees the
            // player, so one bad cue does not stop later prompts.
            try {
                playTrainSounds(seckill);
            } catch (Exception e) {
                //帮用户停止所有声音
                mSoundsList.clear();
                mSoundIndex = 0;
                mIsCanContinuePlay = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
        } else {
            // A distance target (type 1) fills the ring with the distance run, set just before
            // this call; otherwise with the elapsed seconds.
            mCircleRunProgress.setValue(type == StartTreadmillRunActivity.SETTING_DISTANCE ? mCurrentDistance : seckill);
            try {
                // The label shows time for a distance target, so the distance is taken from
                // mCurrentDistance, set just before this call.
                playRunningSounds(mCurrentDistance, seckill);
            } catch (Exception e) {
                //帮用户停止所有声音
                mSoundsList.clear();
                mSoundIndex = 0;
                mIsCanContinuePlay = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
        }
        // The service receives the runTime field, which onRunDataReceived sets just before calling
        // here.
        if (mBinder != null) {
            mBinder.updateTime(this.runTime);
        }
    }

    @Override
    public void setFinishTips(String content) {
    }

    @Override
    public void setStep(int step) {
        this.step = step;
    }


    @Override
    public void showRun() {
        // Course runs keep their countdown in the title, so the running text is only set for free
        // and target runs.
        mRunPause.setImageResource(R.drawable.run_pause);
        mTvPause.setText(getString(R.string.run_pause));
        if (course_id <= 0) {
            mTitle.setText(getString(R.string.running_text));
        }
        mRunFinish.setVisibility(View.INVISIBLE);
        mTvFinish.setVisibility(View.INVISIBLE);
        // Resumes the course countdown; showNoRun pauses it.
        isCanCourseCountDown = true;
    }

    @Override
    public void showNoRun() {
        // Paused look: the button offers continue and the finish controls become visible.
        mRunPause.setImageResource(R.drawable.run_continue);
        mTvPause.setText(getString(R.string.continuez));
        mTitle.setText(getString(R.string.running_pause_text));
        mRunFinish.setVisibility(View.VISIBLE);
        mTvFinish.setVisibility(View.VISIBLE);
        isCanCourseCountDown = false;
    }

    @Override
    public FragmentManager getSupport() {
        return getSupportFragmentManager();
    }

    private boolean isBelowLOLLIPOP() {
        // True below API 21.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void changeRunState(Integer resId) {
        // mIsBreak blocks the queue until this state clip ends; playResSound's completion listener
        // clears it. The queue is emptied so older prompts are not replayed afterwards.
        if (mIPlaySound) {
            mIsBreak = true;
            mSoundsList.clear();
            mSoundIndex = 0;
            mIsCanContinuePlay = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            playResSound(resId);
        }
    }

    @Override
    public void addCourseRecordsSuccess() {
        // Only logged; the success result changes no state.
        WillLogger.d("跑步机", "添加到我的训练成功");
    }

    @Override
    public void addCourseRecordsFailed() {
        // Clearing the flag lets a later whole minute set it again.
        isAddSuccess = false;
        WillLogger.e("跑步机", "添加到我的训练失败");
    }

    private void startRunningService() {
        // Tells the service which activity class to use, binds with auto-create, then also starts
        // it, as a foreground service on API 26 and later.
        RunningService.setClass(TreadmillRunActivity.class);
        Intent intent = new Intent(this, RunningService.class);
        isBound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void stopRunningService() {
        Intent intent = new Intent(this, RunningService.class);
        // Unbinds only when the bind succeeded, then stops the service either way.
        if (isBound) {
            unbindService(mConnection);
            isBound = false;
        }
        stopService(intent);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Pushes the current run time as soon as the binder arrives, since setTime only
            // updates it on new seconds.
            mBinder = (RunningService.RunningBinder) iBinder;
            mBinder.updateTime(runTime);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void onBackPressed() {
        // Back never leaves this screen. Presses at t and t+500 ms show a toast; a press at t+900
        // ms only resets the stamp.
        if (TimeUtils.getNowMills() - mFirstClickTime > 800) {
            mFirstClickTime = TimeUtils.getNowMills();
        } else {
            ToastUtil.showLong(AppUtils.getApp(), R.string.run_back_tips);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog left up by a disconnect is dropped on return if the treadmill came back
        // meanwhile.
        if (isCollectedTreadmill) {
            if (mTreadmillStateDlg != null && mTreadmillStateDlg.isShowing()) {
                mTreadmillStateDlg.dismiss();
            }
        }
        // Shows the too-short prompt when a user stop ended a run under 0.1 km while the screen
        // was away.
        if (isStop && isStopClick && mCurrentDistance < 0.1) {
            mPromptDlg.initData(new CommonPromptDialog.InitBean("跑步结束", "运动距离太短，无法保存记录", "我知道了"));
            mPromptDlg.showDilaog(getSupportFragmentManager(), "PromptDlg");
        }
        //检测切换的按钮是否发生改变，防止在后台期间发生了改变
        mIPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        // Re-reads the switch in case it changed in settings; setIsPlaySound may reset the clip
        // queue.
        setIsPlaySound(mIPlaySound);
        // The keep-screen-on window flag follows the stored preference each time the screen
        // resumes.
        keepScreen = SharedPreferencesUtil.getInstance().getBoolean("switch_light", false);
        if (keepScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Completes a finish deferred while in the background, passing the totals to runFinish
        // again before closing.
        if (isNeedFinished && isNeedToNext) {
            //更新里程数据
            mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the treadmill data callback and the band event listener so SDK callbacks no
        // longer reach a destroyed screen, then stops the service and EventBus delivery.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // The reference is dropped without calling release.
        mMediaPlayer = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        PBJController.instance().receiveData(null);
        QNBleApi.getInstance(AppUtils.getApp()).getBandManager().setEventListener(null);
        stopRunningService();
        EventBusUtil.unRegisterEventBus(this);
    }

    /**
     * Announces this kilometre's split against the last one. diff 75 with "00:01:15" gives [slow,
     * number_1, minutes, number_15, second]; a negative diff uses the fast clip with its absolute
     * value.
     */
    private List<Integer> getCompareSounds(int diff) {
        Integer faddOrSlow;
        if (diff > 0) {
            faddOrSlow = R.raw.slow;
        } else {
            faddOrSlow = R.raw.fast;
        }
        //拿到该位置的绝对值
        int absDiff = Math.abs(diff);
        String useTime = DateUtils.secToTime(absDiff);
        List<Integer> list = new ArrayList<>();
        list.add(faddOrSlow);
        String[] selectUseTime = useTime.split(":");
        for (int i = 0; i < selectUseTime.length; i++) {
            int time = Integer.parseInt(selectUseTime[i]);
            if (time > 0) {
                list.add(mKeyValueSounds.get("number_" + time));
                if (i == 0) {
                    list.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    list.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    list.add(mKeyValueSounds.get("second"));
                }
            }
        }
        // With every part zero only the slow or fast clip is in the list, so it is replaced by the
        // same-time-as-last-kilometre clip.
        if (list.size() == 1) {
            list.clear();
            list.add(R.raw.same_time_as_last_kilometer);
        }
        return list;
    }

    /**
     * Builds a fixed five-clip prompt: left, five, minutes, to reach target, come on.
     */
    private List<Integer> getSurplusRunSounds() {
        List<Integer> list = new ArrayList<>();
        list.add(R.raw.left);
        list.add(mKeyValueSounds.get("number_5"));
        list.add(R.raw.minutes);
        list.add(R.raw.to_arrive_target);
        list.add(R.raw.come_on);
        return list;
    }


    /**
     * Starts with the used-time clip and speaks each non-zero part: "00:32:14" gives [use_time,
     * number_32, minutes, number_14, second].
     */
    private List<Integer> getUseTimeSounds(String useTime) {
        List<Integer> list = new ArrayList<>();
        list.add(mKeyValueSounds.get("use_time"));
        //拿到用时后的播报字段  比如  00:32:14
        String[] selectUseTime = useTime.split(":");
        for (int i = 0; i < selectUseTime.length; i++) {
            int time = Integer.parseInt(selectUseTime[i]);
            //判断是否大于0 如果是的话 进行播报该字段
            if (time > 0) {
                list.add(mKeyValueSounds.get("number_" + time));
                if (i == 0) {
                    list.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    list.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    list.add(mKeyValueSounds.get("second"));
                }
            }
        }
        return list;
    }

    /**
     * Three clips: already run, the given number clip, kilometres.
     */
    private List<Integer> getAlreadyRunSounds(Integer value) {
        List<Integer> list = new ArrayList<>();
        list.add(mKeyValueSounds.get("already_run"));
        list.add(value);
        list.add(mKeyValueSounds.get("kilometre"));
        return list;
    }

    /**
     * 播放根据播放间隔数组中的值进行播放
     *
     * @param time 当前间隔的时间
     */
    private void playTrainSounds(int time) {
        // On a cue second, each clip name is resolved to a raw id and queued. A positive speed or
        // grade is sent to the treadmill with its flag set, so sendCmdSuccess consumes the flag,
        // and the description text is updated.
        if (mAudioSoundKey.contains(time)) {
            List<String> audioValues = mAudioSoundValues.get(time);
            for (String values : audioValues) {
                int resByName = ResUtil.getResourceByName(this, values);
                mSoundsList.add(resByName);
            }
            if (mSoundsList.size() > 0) {
                //播放里面添加的值
                playSound(true);
            }
            if (mAudioSpeedSound.get(time) > 0) {
                isSpeedChanged = true;
                mPresenter.adjustSpeed(mAudioSpeedSound.get(time));
            }
            if (mAudioGradeSound.get(time) > 0) {
                isGradeChanged = true;
                mPresenter.adjustIncline(mAudioGradeSound.get(time));
            }
            tvRunDescription.setText(mRunDescriptionSound.get(time));
        }
        // A phase start rescales the ring to the phase length and remembers the start second so
        // progress counts from there.
        if (mPhaseStartTimeList.contains(time)) {
            mTempPhaseStartTime = time;
            mIsTempPhaseStartTime = true;
            mCircleRunProgress.setMaxValue(mPhaseStartTime.get(time));
            changeTargetTimeState(mPhaseStartTime.get(time));
        }
        // Example: a 300 s phase starting at 120 shows 150 at second 270. At second 420 the ring
        // is full, so it switches back to the whole-course total and absolute time.
        if (mIsTempPhaseStartTime) {
            mCircleRunProgress.setValue(time - mTempPhaseStartTime);
            if (mCircleRunProgress.getCurrentPercent() == 1) {
                changeTargetTimeState(0);
                mIsTempPhaseStartTime = false;
                mCircleRunProgress.setMaxValue(courseTotalTime);
                mCircleRunProgress.setValue(time);
            }
        } else {
            // Outside a phase, a full ring is reset to absolute time.
            if (mCircleRunProgress.getCurrentPercent() == 1) {
                mCircleRunProgress.setValue(time);
            }
        }
    }

    /**
     * @param status 是否播放，播放时从当前下标继续播放队列
     */
    private void playSound(boolean status) {
        // Does nothing when sound is off or every queued clip has already been played.
        if (!status || mSoundIndex >= mSoundsList.size()) {
            return;
        }
        playSoundList(mSoundIndex);
    }

    /**
     * @param soundIndex 根据下标播放
     */
    private void playSoundList(int soundIndex) {
        // A clip starts only when no state clip holds the queue, the start countdown is over, the
        // queue is not empty and no clip is playing.
        if (!mIsBreak && isCountDownFinish && mSoundsList.size() > 0 && mIsCanContinuePlay) {
            mIsCanContinuePlay = false;
            mMediaPlayer = MediaPlayer.create(this, mSoundsList.get(soundIndex));
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the index moves on and the next queued clip is chained, so
                        // the queue drains one clip at a time.
                        mSoundIndex++;
                        mp.release();
                        mIsCanContinuePlay = true;
                        //没有播放完 继续播放
                        if (mSoundIndex < mSoundsList.size()) {
                            playSoundList(mSoundIndex);
                        }
                    }
                });
            }
        }
    }

    /**
     * 播放的方法
     *
     * @param disatance 当前里程
     * @param time      当前间隔的时间
     */
    private void playRunningSounds(float disatance, int time) {
        // Fires once per new whole kilometre: the integer distance must pass the last announced
        // one, and the same second is not counted twice.
        int temp = (int) disatance;
        if (temp - mLastDistance > 0 && !mTimeList.contains(time)) {
            // Splits are stored per kilometre: km 1 at 310 s gives [310], km 2 at 640 s adds 640 -
            // 310 = 330.
            if (mTimeList.size() > 0) {
                mTimeList.add(time - lastAllTime());
            } else {
                mTimeList.add(time);
            }
            mLastDistance = temp;
            if (mTimeList.size() > 0) {
                mSoundsList.addAll(getAlreadyRunSounds(mKeyValueSounds.get("number_" + mLastDistance)));
                // The split is looked up by kilometre number, which expects exactly one entry per
                // whole kilometre.
                String useTime = DateUtils.secToTime(mTimeList.get(mLastDistance - 1));
                mSoundsList.addAll(getUseTimeSounds(useTime));
            }
            if (mTimeList.size() > 1) {
                // Compares with the previous split: 330 - 310 = 20 seconds slower, so the slow
                // clip and "20 seconds" are queued.
                int averageTime = mTimeList.get(mLastDistance - 1) - mTimeList.get(mLastDistance - 2);
                List<Integer> list = getCompareSounds(averageTime);
                mSoundsList.addAll(list);
            }
        }
        // Time-target prompts: halfway, the 60 and 30 seconds left warnings, and completion.
        if (type == StartTreadmillRunActivity.SETTING_TIME) {
            // Halfway fires on the exact second: a 1800 s target announces at 900.
            if (2 * time == mDuration) {
                mSoundsList.add(R.raw.half_finish);
                alreadyRun(R.raw.has_run_away);
                mSoundsList.add(R.raw.jy);
            }
            leftTime(time);
            // At the target second it queues praise, the goal clip, the total time and the total
            // distance.
            if (time == mDuration) {
                mSoundsList.add(R.raw.good);
                mSoundsList.add(R.raw.accomplished_running_goal);
                alreadyTime(DateUtils.secToTime(this.runTime));
                alreadyRun(R.raw.total_run);
            }
        }
        // Queued clips are kept even with sound off; they only play while mIPlaySound is true.
        playSound(mIPlaySound);
    }

    /**
     * @param ids 已跑里程的音频
     */
    private void alreadyRun(int ids) {
        // Speaks the distance to one decimal: 3.45 splits into "3" and "45", giving the intro
        // clip, number_3, dian, number_4, kilometre. A tenths digit of 0 skips the decimal part.
        if (mCurrentDistance < 0.1f) {
            return;
        }
        mSoundsList.add(ids);
        String distance = mCurrentDistance + "";
        String[] split = distance.split("\\.");
        String first = "number_" + split[0];
        String second = "number_" + split[1].substring(0, 1);
        // A 2 in either position uses R.raw.number_2 directly rather than the map entry.
        if ("number_2".equals(first)) {
            mSoundsList.add(R.raw.number_2);
        } else {
            mSoundsList.add(mKeyValueSounds.get(first));
        }
        if ("number_2".equals(second)) {
            mSoundsList.add(mKeyValueSounds.get("dian"));
            mSoundsList.add(R.raw.number_2);
        } else if (!"number_0".equals(second)) {
            mSoundsList.add(mKeyValueSounds.get("dian"));
            mSoundsList.add(mKeyValueSounds.get(second));
        }
        mSoundsList.add(R.raw.kilometre);
    }

    /**
     * @param alreadyRunTime 总计时间，添加其音频
     */
    private void alreadyTime(String alreadyRunTime) {
        // Same hour, minute and second parsing as getUseTimeSounds but without the leading
        // used-time clip.
        List<Integer> list = new ArrayList<>();
        String[] selectUseTime = alreadyRunTime.split(":");
        for (int i = 0; i < selectUseTime.length; i++) {
            int time = Integer.parseInt(selectUseTime[i]);
            if (time > 0) {
                list.add(mKeyValueSounds.get("number_" + time));
                if (i == 0) {
                    list.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    list.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    list.add(mKeyValueSounds.get("second"));
                }
            }
        }
        mSoundsList.addAll(list);
    }

    /**
     * @param time 已知总跑步时间中剩余一分钟和三十秒时的音频
     */
    private void leftTime(int time) {
        // Only targets of 300 s or more get warnings: with 600 s, second 540 queues the one-minute
        // clip and second 570 the thirty-second clips.
        if (mDuration >= 300) {
            if (mDuration - time == 60) {
                mSoundsList.add(R.raw.hszh1fz);
            } else if (mDuration - time == 30) {
                mSoundsList.add(R.raw.hszh30m);
                mSoundsList.add(R.raw.jy);
            }
        }
    }

    /**
     * @return 返回已跑的里程总时间。时间可直接调用里面的转换时间方法转换
     */
    private int lastAllTime() {
        // Sum of all stored splits, i.e. the time at which the last whole kilometre was reached.
        int value = 0;
        for (Integer time : mTimeList) {
            value += time;
        }
        return value;
    }


    //跑步机连接状态
    private ConnectionStatusChangedCallback connectionStatusChangedCallback = new ConnectionStatusChangedCallback() {
        @Override
        public void onConnectionStateChange(String mac, int state) {
            //当前连接并不是跑步机连接状态的话不处理
            if (!mac.equals(mDeviceInfo.deviceMac)) return;

            if (state == 2) {
                //已经连接
                isCollectedTreadmill = true;
                // Resets the reconnect flags so the next drop plays the full break clips and
                // sendCmdSuccess stops disabling the pause button.
                isPlayLongDistanceBluetoothBreak = false;
                isReConnected = false;
                // UI work only runs while ActivityUtils still lists this screen.
                if (ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                    // Other screens learn the new treadmill connection state through this event.
                    EventBus.getDefault().post(new TreadmillStateEvent(isCollectedTreadmill, mDeviceInfo));
                    firstStart();
                    mRunPause.setEnabled(true);
                    // A return during the reconnect window stops the timer, resets it to 90 and
                    // closes the disconnect dialog.
                    if (isCountDownTimerStart) {
                        mCountDownTimer.cancel();
                        currentCountDowntime = 90;
                        isCountDownTimerStart = false;
                        if (mTreadmillStateDlg != null && mTreadmillStateDlg.isShowing()) {
                            mTreadmillStateDlg.dismiss();
                        }
                    }
                }
            } else if (state == 0) {
                //连接断开
                isCollectedTreadmill = false;
                // The disconnected state is posted even when this screen is gone.
                EventBus.getDefault().post(new TreadmillStateEvent(isCollectedTreadmill, mDeviceInfo));
                if (ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                    // After a handled stop the drop is expected, so nothing else is done.
                    if (isStop) {
                        return;
                    }
                    LoadingDialogUtil.getInstance().dismiss();
                    // A drop ends first-start handling, so the next RUNNING is treated as a resume
                    // and the next connection plays the success clip.
                    isFirstStart = false;
                    // A drop during the start countdown hides it and opens the sound gate so
                    // reconnection prompts can play.
                    if (tv_ready.getVisibility() == View.VISIBLE) {
                        isCountDownFinish = true;
                        tv_ready.setVisibility(View.GONE);
                        mCountDownView.setVisibility(View.GONE);
                    }
                    // Pause stays disabled until RUNNING or a new connection re-enables it.
                    mRunPause.setEnabled(false);
                    // The reconnect timer starts 2 s later and only if the link is still down, the
                    // drop was not intended and no timer is already running.
                    if (!isStopOnCollected && !isCountDownTimerStart) {
                        mRunPause.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isCollectedTreadmill) {
                                    mCountDownTimer.start();
                                    isCountDownTimerStart = true;
                                }
                            }
                        }, 2000);
                    }
                }
            } else if (state == 4) {
                // This state queues the failure clip and starts a search; onDiscoveryFinished then
                // reconnects if the treadmill was found.
                mSoundsList.add(R.raw.btfail);
                playSoundList(mSoundIndex);
                searchTreadmill();
            }
        }
    };

    private void firstStart() {
        // The first connection starts the treadmill after 1 s if still connected; later
        // connections only announce success.
        if (isFirstStart) {
            tv_ready.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isCollectedTreadmill) {
                        mPresenter.startTreadmill();
                    }
                }
            }, 1000);
        } else {
            mSoundsList.add(R.raw.btsuccess);
            playSoundList(mSoundIndex);
        }
    }

    private void connectionTreadmill() {
        // Connection results arrive in connectionStatusChangedCallback.
        PBJController.instance().connectToDevice(mDeviceInfo.deviceMac, connectionStatusChangedCallback);
    }

    //搜索跑步机
    private void searchTreadmill() {
        // Results arrive in discoveredCallback; a match sets isHasSearched for the reconnect.
        PBJController.instance().findDevices(1, null, discoveredCallback);
    }

    //跑步机数据相关的回调
    private DataCallback dataCallback = new DataCallback() {
        /**
         * 遥控器按键回调
         */
        @Override
        public void onBoardKeyReceived(int keyCode) {
            // Only the remote's stop key is handled.
            if (keyCode == PBJConstants.BoardKeyCode.KEY_STOP) {
                //先确定当前的activity是存在的
                if (ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                    // The stop key ends the run only while paused; from 0.1 km the totals are
                    // passed on, below that the too-short prompt shows. Band code 82 is sent
                    // either way.
                    if (!isRunning) {
                        if (mCurrentDistance >= 0.1) {
                            mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
                            isNeedToNext = true;
                            if (mIPlaySound) {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.release();
                                }
                                playResSound(R.raw.run_over);
                            }
                            if (isCollectedTreadmill) {
                                if (mDeviceInfo != null) {
                                    isStopOnCollected = true;
                                    PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                                }
                            }
                            if (AppUtils.isBackground(getActivity())) {
                                isNeedFinished = true;
                            } else {
                                finish();
                            }
                            isBandStop = true;
                        } else {
                            mPromptDlg.initData(new CommonPromptDialog.InitBean("跑步结束", "运动距离太短，无法保存记录", "我知道了"));
                            mPromptDlg.showDilaog(getSupportFragmentManager(), "PromptDlg");
                        }
                    }
                    changeBandSportState(82);
                }
            }
        }

        /**
         * 跑步数据回调
         */
        @Override
        public void onRunDataReceived(DataInfo dataInfo) {
            //先确定当前的activity是存在的
            if (ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                // Packets with no running time yet are ignored for the display.
                if (dataInfo != null && dataInfo.getRunningTime() > 0) {
                    // The treadmill reports metres; dividing by 1000 gives kilometres.
                    mCurrentDistance = NumberUtils.formatFloatNumber(dataInfo.getDistance() / 1000f);
                    calorie = dataInfo.getCalorie();
                    step_count = dataInfo.getSteps();
                    runTime = dataInfo.getRunningTime();
                    // Debug builds multiply distance and time by ten.
                    if (AppUtils.isDebug()) {
                        mCurrentDistance = mCurrentDistance * 10;
                        runTime = runTime * 10;
                    }
                    setTime(runTime);
                    if (mCurrentDistance > 0) {
                        // Pace in minutes per kilometre: 600 s over 2 km gives 10 / 2 = 5.0.
                        speed = (runTime / 60.0f) / mCurrentDistance;
                        speed = NumberUtils.formatFloatTwoNumber(speed);
                    }
                    // Pace text and band data are refreshed on every fifth second, not every
                    // packet.
                    if (runTime % 5 == 0) {
                        mRunSpeed.setText(NumberUtils.getSpeedStr(speed));
                        sendSpotDataToBand((int) (mCurrentDistance * 1000), runTime, step_count, (int) calorie);
                    }
                    mTvRunnningSpeed.setText(String.format("%.1f", dataInfo.getSpeed()));
                    // Treadmill heart rate is shown only when the band is not supplying it.
                    if (!isOpenBandSport || !isNeedConnectedBand) {
                        //无心率数据时显示 --
                        mTvRunHeart.setText(dataInfo.getHeartRate() > 0 ? dataInfo.getHeartRate() + "" : "--");
                    }
                    mTvRunSlope.setText(dataInfo.getIncline() + "");
                    mRunCalorie.setText(String.format("%.2f", calorie));
                    // A distance target labels this field as time (see initData); others as distance.
                    mRunData.setText(type == StartTreadmillRunActivity.SETTING_DISTANCE ? DateUtils.secToTime(runTime)
                            : String.valueOf(NumberUtils.formatTwoDecimalDown(mCurrentDistance)));
                }
            }
            // This block sits outside the screen check and runs once per new run time; the first
            // new time also hides the ready hint.
            if (!mTimes.contains(runTime)) {
                mPresenter.runSaveTempData(mCurrentDistance, runTime, step_count, step);
                mTimes.add(runTime);
                //判断当前提示文字是否显示，如果显示了就去掉
                if (tv_ready.getVisibility() == View.VISIBLE) {
                    tv_ready.setVisibility(View.GONE);
                }
                mPresenter.calPerData(runTime, mCurrentDistance);
                mPresenter.calCommonData(runTime, step_count, mCurrentDistance);
            }
        }

        @Override
        public void onRunStatusReceived(PBJConstants.DEVICE_STATUS oldStatus, PBJConstants.DEVICE_STATUS newStatus) {
            //先确定当前的activity是存在的
            if (ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                // Every status change is applied while the screen exists.
                setTreadmillRunState(newStatus);
            }
        }

        @Override
        public void onRunStatusReceivedWhenConnected(PBJConstants.DEVICE_STATUS status) {
            //先确定当前的activity是存在的
            if (ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                // The status read on connection is applied only while already running, so a
                // reconnect cannot start a paused run.
                if (isRunning) {
                    setTreadmillRunState(status);
                }
            }
        }

        /**
         * 跑步机基本参数回调
         */
        @Override
        public void onBaseArgReceived(BaseArgInfo baseArgInfo) {

        }

        /**
         * 心率数据回调
         */
        @Override
        public void onHeartRateReceived(int hr) {

        }
    };

    private DiscoveredCallback discoveredCallback = new DiscoveredCallback() {
        //搜索完成
        @Override
        public void onDiscoveryFinished() {
            //搜索到跑步机后才进行连接
            if (isHasSearched) {
                // Reconnects only after the treadmill was seen in this search; the flag is cleared
                // so the next search must find it again.
                isReConnected = true;
                connectionTreadmill();
                isHasSearched = false;
            }
        }

        @Override
        public void onFound(DeviceInfo deviceInfo) {
            // Only the treadmill this run was started with counts as found.
            if (deviceInfo.getDeviceMac().equals(mDeviceInfo.deviceMac)) {
                //只有连接之前成功搜索到跑步机，才能连接
                isHasSearched = true;
            }
        }

        @Override
        public void onResult(boolean success, int code) {
            // On a failed search, three result codes get a toast and the SDK is initialised if it
            // has not been yet.
            if (!success) {
                switch (code) {
                    case 1:
                        ToastUtil.showLong(AppUtils.getApp(), "蓝牙不可用" + code);
                        break;
                    case 5:
                        ToastUtil.showLong(AppUtils.getApp(), "跑步机没有权限" + code);
                        break;
                    case 102:
                        ToastUtil.showLong(AppUtils.getApp(), "跑步机验证出错" + code);
                        break;
                    default:
                        break;
                }
                initTreadmill();
            }
        }
    };

    /**
     * 初始化跑步机
     */
    private void initTreadmill() {
        // A BaseApplication flag makes the native library load and SDK init happen once per
        // process.
        if (!BaseApplication.instance().getInitTreadmillSDK()) {
            // 加载跑步机SDK的库
            System.loadLibrary("native-lib");
            BaseApplication.instance().setInitTreadmillSDK(true);
            AppInfo appinfo = new AppInfo("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET");
            PBJController.instance().init(this, appinfo, new OperationCallback() {
                @Override
                public void onResult(boolean success, int code) {
                    if (!success) {
                        switch (code) {
                            case 100:
                                ToastUtil.showLong(AppUtils.getApp(), "跑步机未知错误" + code);
                                break;
                            case 101:
                                ToastUtil.showLong(AppUtils.getApp(), "跑步机配置有误" + code);
                                break;
                            case 102:
                                ToastUtil.showLong(AppUtils.getApp(), "跑步机验证出错" + code);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 改变设备状态
     */
    @Override
    public void setTreadmillRunState(PBJConstants.DEVICE_STATUS status) {
        switch (status) {
            case COUNT_DOWN:
                // The start animation only plays on the first start; a restart shows a waiting
                // dialog instead.
                if (isFirstStart) {
                    mCountDownView.showAnimation();
                    tv_ready.setVisibility(View.GONE);
                } else {
                    LoadingDialogUtil.getInstance().showWaitingDialog(this, "启动中");
                }
                break;
            case RUNNING:
                LoadingDialogUtil.getInstance().dismiss();
                isStop = false;
                // Acts only on the change into RUNNING, so repeated RUNNING statuses just
                // re-enable pause.
                if (!isRunning) {
                    isRunning = true;
                    if (isFirstStart) {
                        mPresenter.setRunning(true);
                        showRun();
                    } else {
                        //是否手动点击暂停和开始的
                        if (isClickChange) {
                            // A user toggle goes through changeRunState; a start from the
                            // treadmill or band sets running directly.
                            mPresenter.changeRunState();
                        } else {
                            mPresenter.setRunning(true);
                            showRun();
                        }
                        isClickChange = false;
                    }
                    // First start is consumed here, after the run has really begun, and the band
                    // is told exercise has started.
                    isFirstStart = false;
                    //确认手环的运动状态
                    confirmBandState(2, 2);
                }
                mRunPause.setEnabled(true);
                break;
            case PAUSED:
                LoadingDialogUtil.getInstance().dismiss();
                // Only a change out of running toggles the presenter state; the band is confirmed
                // as paused either way.
                if (isRunning) {
                    isRunning = false;
                    mPresenter.changeRunState();
                    mRunPause.setEnabled(true);
                }
                confirmBandState(1, 2);
                break;
            case DECELERATING:
                LoadingDialogUtil.getInstance().showWaitingDialog(this, "减速中");
                break;
            case STOPPED:
                // The band is confirmed as stopped before the two stop paths below.
                confirmBandState(3, 2);
                //已停止
                LoadingDialogUtil.getInstance().dismiss();
                // A stop the user asked for always ends the screen, with totals passed on only
                // from 0.1 km.
                if (isStopClick) {
                    isStop = true;
                    if (mCurrentDistance >= 0.1) {
                        mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
                        isNeedToNext = true;
                    } else {
                        ToastUtil.showLong(AppUtils.getApp(), "运动距离过短，无法保存");
                    }
                    //跑步结束需要断开连接
                    if (isCollectedTreadmill) {
                        if (mDeviceInfo != null) {
                            PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                        }
                    }
                    if (mIPlaySound) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                        }
                        playResSound(R.raw.run_over);
                    }
                    if (AppUtils.isBackground(getActivity())) {
                        isNeedFinished = true;
                    } else {
                        finish();
                    }
                    isBandStop = true;
                } else if (isRunning) {
                    isStop = true;
                    //停止之前需要进度条复原
                    isRunning = false;
                    mPresenter.setRunning(false);
                    mRunPause.setEnabled(true);
                    showNoRun();
                    if (mCurrentDistance >= 0.1) {
                        mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
                        isNeedToNext = true;
                        //跑步结束需要断开连接
                        if (isCollectedTreadmill) {
                            if (mDeviceInfo != null) {
                                PBJController.instance().disconnectToDevice(mDeviceInfo.deviceMac);
                            }
                        }
                        if (mIPlaySound) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.release();
                            }
                            playResSound(R.raw.run_over);
                        }
                        if (AppUtils.isBackground(getActivity())) {
                            isNeedFinished = true;
                        } else {
                            finish();
                        }
                        isBandStop = true;
                    } else {
                        mPromptDlg.initData(new CommonPromptDialog.InitBean("跑步结束", "运动距离太短，无法保存记录", "我知道了"));
                        mPromptDlg.showDilaog(getSupportFragmentManager(), "PromptDlg");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送指令之后的回调
     */
    @Override
    public void sendCmdSuccess() {
        // After a reconnect, a plain command success disables pause; a pending speed or grade
        // change is consumed first, speed before grade.
        if (!isSpeedChanged && !isGradeChanged && isReConnected) {
            mRunPause.setEnabled(false);
        } else if (isSpeedChanged) {
            isSpeedChanged = false;
        } else if (isGradeChanged) {
            isGradeChanged = false;
        }
    }

    @Override
    public void sendCmdFailed() {

    }

    /**
     * calorie and step_count hold the latest treadmill totals for runFinish and the band.
     */
    private double calorie;
    private int step_count;

    @Subscribe
    public void onEvent(SendHeartRateEvent heartEvent) {
        //统一接收手环服务发来的消息
        if (heartEvent.code == 0) {
            // A code-0 heart-rate event marks the band connected and restarts band sport, unless
            // the run has already ended.
            if (mTvRunHeart != null && isOpenBandSport && isNeedConnectedBand) {
                if (!isBandStop) {
                    isConnectedBand = true;
                    mTvRunHeart.setText("--");
                    reStartBandSport();
                }
            }
        }
    }

    /**
     * @param distance 总的里程数
     * @param runTime  总的时间
     * @param step     步数
     * @param calorie  总的热量消耗
     */
    private void sendSpotDataToBand(int distance, int runTime, int step, int calorie) {
        //开启了手环运动时，需要发送运动数据给手环
        if (isOpenBandSport && isNeedConnectedBand) {
            // 发送数据时手环未连接，那么需要通知重新连接手环
            if (isConnectedBand) {
                // Pace for the band: 2000 m in 600 s gives 10 / 2 = 5.0 minutes per km before
                // getMinKmFromSpeed converts it; zero distance gives 0.
                float min = distance > 0 ? (runTime / 60f) / (distance / 1000f) : 0f;
                int minKm = NumberUtils.getMinKmFromSpeed(min);
                mQNExerciseData.setExerciseType(2).setCalories(calorie).setHeartRate(0).setMinkm(minKm).setStep(step).setExerciseTime(runTime).setDistance(distance);
                QNBleApi.getInstance(AppUtils.getApp()).getBandManager().sendExerciseDatas(mQNExerciseData, new QNObjCallback<QNExerciseData>() {
                    @Override
                    public void onResult(QNExerciseData qnExerciseData1, int code, String msg) {
                        // A successful reply shows the band's heart rate; result code 1212 marks
                        // the band disconnected so the next sends request a reconnect instead.
                        if (code == 0 && qnExerciseData1 != null) {
                            //无心率数据时显示 --
                            mTvRunHeart.setText(qnExerciseData1.getHeartRate() > 0 ? qnExerciseData1.getHeartRate() + "" : "--");
                        } else if (code == 1212) {
                            //发送指令失败 未连接
                            isConnectedBand = false;
                            mTvRunHeart.setText("--");
                        }
                    }
                });
            } else {
                // While the band is disconnected, a reconnect request is posted on every tenth
                // second.
                if (runTime % 10 == 0) {
                    EventBus.getDefault().post(new ReConnectBandEvent());
                }
            }
        }
    }

    private void changeBandSportState(final int stateStr) {
        // Sent only when band sport is open, wanted and connected. Any result clears the heart
        // label, and 1212 marks the band disconnected.
        if (isOpenBandSport && isConnectedBand && isNeedConnectedBand) {
            QNBleApi.getInstance(AppUtils.getApp()).getBandManager().setExerciseStatus(stateStr, 2, new QNResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    if (code == 1212) {
                        isConnectedBand = false;
                    }
                    mTvRunHeart.setText("--");
                }
            });
        }
    }

    private void bandStateChangedListener() {
        QNBleApi.getInstance(AppUtils.getApp()).getBandManager().setEventListener(new QNBandEventListener() {
            @Override
            public void onTakePhotos(QNBleDevice qnBleDevice) {

            }

            @Override
            public void onExciseStatus(int exerciseType, int status, QNBleDevice qNBleDevice) {
                WillLogger.d("手环运动状态", exerciseType + "");
                // Band buttons control the treadmill only while it is connected; a band stop sets
                // isStopClick so STOPPED ends the run.
                if (isCollectedTreadmill) {
                    if (exerciseType == 1) {
                        //暂停运动
                        mPresenter.pauseTreadmill();
                    } else if (exerciseType == 2) {
                        //开始运动
                        mPresenter.startTreadmill();
                    } else if (exerciseType == 3) {
                        //停止运动
                        isStopClick = true;
                        mPresenter.stopTreadmill();
                    }
                }
            }

            @Override
            public void onStopFindPhone(QNBleDevice qnBleDevice) {
            }

            @Override
            public void onFindPhone(QNBleDevice qnBleDevice) {
            }

            @Override
            public void onHangUpPhone(QNBleDevice qnBleDevice) {
            }
        });
    }

    private void reStartBandSport() {
        WillLogger.d("手环运动状态", "重新启动跑步");
        // Sends code 81 without checking the band flags; onEvent checks them before calling.
        QNBleApi.getInstance(AppUtils.getApp()).getBandManager().setExerciseStatus(81, 2, new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                WillLogger.d("手环运动状态", "重新启动跑步" + code);
            }
        });
    }

    private void confirmBandState(final int exerciseType, int operationType) {
        // Confirms the band's exercise state only when band sport is open, wanted and connected.
        if (isOpenBandSport && isNeedConnectedBand && isConnectedBand) {
            QNBleApi.getInstance(AppUtils.getApp()).getBandManager().confirmBandModifyExerciseStatus(true, exerciseType, operationType, new QNResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    WillLogger.d("手环运动状态确认", exerciseType + ":" + code);
                }
            });
        }
    }

    private void createCountDownTimer() {
        // The duration is fixed at 90 seconds when created; resetting currentCountDowntime later
        // only resets the displayed count.
        mCountDownTimer = new CountDownTimer(1000 * currentCountDowntime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to whole seconds: 84 999 ms left shows 85.
                currentCountDowntime = Math.round(millisUntilFinished / 1000.0);
                if (mTreadmillStateDlg != null && mTreadmillStateDlg.isShowing()) {
                    mTreadmillStateDlg.getTvExit().setText("结束跑步" + "(" + currentCountDowntime + "s)");
                }
                // Each tick re-checks Bluetooth and refreshes the disconnect dialog and its
                // prompts.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    //蓝牙已经打开
                    bluetoothOpened();
                } else {
                    //蓝牙未开启
                    bluetoothUnOpened();
                }
                //每5秒轮询一次设备
                if (currentCountDowntime % 5 == 0) {
                    //如果当前蓝牙开关已经打开，那么就进行搜索
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        // Searches on seconds divisible by 5 while Bluetooth is on; a match leads
                        // to onDiscoveryFinished reconnecting.
                        searchTreadmill();
                    }
                }
            }

            @Override
            public void onFinish() {
                // After 90 s without the treadmill the run ends: totals are passed on from 0.1 km,
                // the end clip plays and the screen closes or defers closing.
                mCountDownTimer.cancel();
                currentCountDowntime = 90;
                if (mCurrentDistance >= 0.1) {
                    mPresenter.runFinish(TreadmillRunActivity.this, mCurrentDistance, runTime, calorie, speed, step_count, sport_type, course_id, course_name);
                    isNeedToNext = true;
                }
                if (mIPlaySound) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    playResSound(R.raw.run_over);
                }
                if (AppUtils.isBackground(getActivity())) {
                    isNeedFinished = true;
                } else {
                    finish();
                }
                isBandStop = true;
            }
        };
    }

    /**
     * 蓝牙开关打开了
     */
    private void bluetoothOpened() {
        // First tick with Bluetooth on after a drop plays break and reconnect clips. If Bluetooth
        // was off before, only the reconnect clip plays, once, until it goes off again.
        isUnOpenBluetoothVideo = false;
        if (!isOpenBluetoothVideo && isPlayLongDistanceBluetoothBreak) {
            playBlueSounds2();
            isOpenBluetoothVideo = true;
        } else if (!isPlayLongDistanceBluetoothBreak) {
            playBlueSounds3();
            isOpenBluetoothVideo = true;
            isPlayLongDistanceBluetoothBreak = true;
        }
        // Updates the open dialog to the reconnecting message; otherwise opens it in that state.
        if (mTreadmillStateDlg != null && mTreadmillStateDlg.isShowing()) {
            mTreadmillStateDlg.getTvMessage().setText("跑步机已断开，正在重新连接");
            mTreadmillStateDlg.getTvGoon().setText("");
            mTreadmillStateDlg.getTvGoon().setVisibility(View.GONE);
            return;
        }
        mTreadmillStateDlg.initData(2, "跑步机已断开，正在重新连接", "结束跑步" + "(" + currentCountDowntime + "s)", "");
        mTreadmillStateDlg.showDilaog(getSupportFragmentManager(), "TreadmillState");
    }

    /**
     * 蓝牙开关没有打开
     */
    private void bluetoothUnOpened() {
        // Bluetooth off: the off prompt plays once per off period and the dialog shows its
        // reconnect button.
        isPlayLongDistanceBluetoothBreak = true;
        isOpenBluetoothVideo = false;
        if (!isUnOpenBluetoothVideo) {
            playBlueSounds1();
            isUnOpenBluetoothVideo = true;
        }
        if (mTreadmillStateDlg != null && mTreadmillStateDlg.isShowing()) {
            mTreadmillStateDlg.getTvMessage().setText("请打开蓝牙，尝试重新连接");
            mTreadmillStateDlg.getTvGoon().setText("重新连接");
            mTreadmillStateDlg.getTvGoon().setVisibility(View.VISIBLE);
            return;
        }
        mTreadmillStateDlg.initData(1, "请打开蓝牙，尝试重新连接", "结束跑步" + "(" + currentCountDowntime + "s)", "重新连接");
        mTreadmillStateDlg.showDilaog(getSupportFragmentManager(), "TreadmillState");
    }

    /**
     * Break and turn-Bluetooth-on clips, queued and played through the normal gate.
     */
    private void playBlueSounds1() {
        mSoundsList.add(R.raw.btbreak);
        mSoundsList.add(R.raw.btturnon);
        playSoundList(mSoundIndex);
    }

    /**
     * Reconnecting clip only.
     */
    private void playBlueSounds2() {
        mSoundsList.add(R.raw.btrecon);
        playSoundList(mSoundIndex);
    }

    /**
     * Break and reconnecting clips.
     */
    private void playBlueSounds3() {
        mSoundsList.add(R.raw.btbreak);
        mSoundsList.add(R.raw.btrecon);
        playSoundList(mSoundIndex);
    }

    private void playResSound(Integer resId) {
        // Plays one clip directly, bypassing the queue gate and index. It blocks queued clips
        // until it ends, and its completion also clears mIsBreak.
        mIsCanContinuePlay = false;
        mMediaPlayer = MediaPlayer.create(this, resId);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    mIsBreak = false;
                    mIsCanContinuePlay = true;
                }
            });
        }
    }

    /**
     * Resets the ring to a time target of the given seconds; 0 shows the plain time title instead
     * of a target.
     */
    private void changeTargetTimeState(int time) {
        String targetTime = DateUtils.secToTime(time);
        String targetStr = getResources().getString(R.string.running_target) + targetTime;
        String showStr = time == 0 ? getResources().getString(R.string.run_title_time) : targetStr;
        mCircleRunProgress.initData(2, showStr, time);
    }

}
