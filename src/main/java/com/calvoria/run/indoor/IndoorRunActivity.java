/*
 * Drives the indoor and treadmill running screen, both free runs and timed courses, showing time,
 * distance, speed, calories and goal progress, and speaking voice prompts. The presenter created
 * in initData runs the workout and calls back through the IIndoorRunView methods; setTime is the
 * main tick, updating progress, course countdown and the voice queue, and forwarding elapsed time
 * to a bound RunningService. Voice prompts are raw resource ids appended to mSoundsList and played
 * one after another by chained MediaPlayer completion callbacks, with mSoundIndex, mLastSoundSize,
 * mIsCanContinuePlay and mIsBreak as the shared queue state. initView must run before initData,
 * because initData writes to the views it finds.
 */
package com.calvoria.run.indoor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvoria.run.R;
import com.calvoria.run.common.CountDownView;
import com.calvoria.run.common.SoundValueUtil;
import com.calvoria.run.indoor.presenter.IndoorRunPresenter;
import com.calvoria.run.indoor.view.IIndoorRunView;
import com.calvoria.run.service.RunningService;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CourseDetailBean;
import com.calvoria.zbase.data.StartIndoorRunActivity;
import com.calvoria.zbase.data.StartRunSettingActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppManager;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ResUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.lockview.LockView;
import com.calvoria.zbase.widget.longclick.LongClickProgressView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The presenter reports elapsed time, distance, speed, calories and run-state changes through the
 * IIndoorRunView methods below; the fields hold both the on-screen state and the voice-queue state
 * those callbacks share.
 */
public class IndoorRunActivity extends BaseActivity implements IIndoorRunView {

    private TextView mTitle, mRunState, mRunSpeed, mRunCalorie, mRunData, mRunDataText, mCourseTarget;
    private TextView mTarget;
    private ImageView mSetting;
    private ImageView mRunLock;
    private RelativeLayout mRunfooter;
    private LockView mLockView;
    private LinearLayout llContinue;
    private CountDownView mCountDownView;
    private IndoorRunPresenter mPresenter;
    private CheckBox mCbSound;
    /**
     * Elapsed seconds from the last setTime call; compared with mDuration to decide whether a time
     * goal is met, and used for the 5-second speed refresh.
     */
    private int runTime;
    private int type;
    private float mDistance;
    private int mStep;
    /**
     * Time goal in seconds from the launch data; zero or less means no goal, which hides the
     * target label and skips the goal-not-met dialog.
     */
    private long mDuration;
    private int mCalories;
    /**
     * Voice queue of raw resource ids for the whole session; it is only cleared on a reset, so
     * already played entries stay and mSoundIndex points at the next one to play.
     */
    private List<Integer> mSoundsList;
    /**
     * Seconds taken for each whole kilometre, in order; their sum is the elapsed time at the last
     * completed kilometre.
     */
    private List<Integer> mTimeList;
    private MediaPlayer mMediaPlayer;
    private Map<String, Integer> mKeyValueSounds;
    /**
     * Index in mSoundsList of the clip to play next; it advances in the completion callback.
     */
    private int mSoundIndex;
    /**
     * Queue size at the last playSound call, so a new chain starts only when something was
     * appended since then.
     */
    private int mLastSoundSize;
    /**
     * True when no playback chain is running; playSound sets it false when a chain starts and the
     * last completion sets it back to true.
     */
    private boolean mIsCanContinuePlay = true;
    private int sport_type;
    private CommonConfirmDialog mConfimDialog, mAimsDlg;
    private ProgressBar targetProgress;
    private int course_id;
    private String course_name;
    private List<CourseDetailBean.AudioArrBean> audioArrBeans;

    private TextView tvRunDescription;
    private List<Integer> mAudioSoundKey;
    /**
     * Course narration clip names keyed by the elapsed second at which they play; mAudioSoundKey
     * holds the same seconds for lookup.
     */
    private HashMap<Integer, List<String>> mAudioSoundValues;
    private Map<Integer, String> mRunDescriptionSound;
    private boolean isAddSuccess;
    private TextView totalCourseTime;
    /**
     * Sum of all phase lengths in seconds; used as the overall progress maximum once a phase
     * finishes.
     */
    private int courseTotalTime;
    /**
     * Seconds left in the course; counted down by one per setTime call while isCanCourseCountDown
     * is set, and paused by showNoRun.
     */
    private int courseCountDownTime;
    private boolean isCanCourseCountDown;
    /**
     * Length of the first course phase; the progress bar starts with this as its maximum, and the
     * target label shows it again after each phase ends.
     */
    private int firstTargetTime;
    /**
     * Whole kilometres already announced; a kilometre prompt fires only when the floored distance
     * rises above it.
     */
    private int mLastDistance;

    /**
     * Maps the second at which a phase starts to the phase length in seconds; mPhaseStartTimeList
     * holds the same start seconds.
     */
    private Map<Integer, Integer> mPhaseStartTime;
    private List<Integer> mPhaseStartTimeList;
    private boolean mIsTempPhaseStartTime;
    private int mTempPhaseStartTime;
    private boolean mIsBreak;

    @Override
    public int getLayoutId() {
        return R.layout.activity_run;
    }


    @Override
    public FragmentManager getSupport() {
        return getSupportFragmentManager();
    }

    @Override
    public void initData() {
        mSoundsList = new ArrayList<>();
        mTimeList = new ArrayList<>();
        mKeyValueSounds = SoundValueUtil.soundValues();
        mAudioSoundKey = new ArrayList<>();
        mAudioSoundValues = new HashMap<>();
        mRunDescriptionSound = new HashMap<>();
        mPhaseStartTime = new HashMap<>();
        mPhaseStartTimeList = new ArrayList<>();
        mPresenter = new IndoorRunPresenter(this);
        AppManager.getAppManager().addActivity(this);
        // The launch data arrive as the Parcelable extra "data"; without it the screen shows a
        // toast and finishes, returning before any listener or dialog is set up.
        StartIndoorRunActivity startRunInfo = getIntent().getParcelableExtra("data");
        if (startRunInfo != null) {
            type = startRunInfo.getType();
            sport_type = startRunInfo.getSport_type();
            mDistance = startRunInfo.getDistance();
            mDuration = startRunInfo.getTime();
            audioArrBeans = startRunInfo.getAudioArrBeans();
            course_id = startRunInfo.getId();
            course_name = startRunInfo.getCourse_name();

            // A positive course id switches to course mode: the sound toggle is hidden and the
            // phase target, progress bar and narration text are shown.
            if (course_id > 0) {
                mCbSound.setVisibility(View.GONE);
                targetProgress.setVisibility(View.VISIBLE);
                mCourseTarget.setVisibility(View.VISIBLE);
                tvRunDescription.setVisibility(View.VISIBLE);
            }

            // 是否开启语音播报
            mIPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
            // fromType 1 skips the countdown animation and starts timing at once; otherwise the
            // countdown's end listener in initEvent starts the run.
            if (startRunInfo.getFromType() == 1) {
                // 默认进入计时状态
                mCountDownView.setVisibility(View.GONE);
                mPresenter.startRun();
                SoundPlayUtils.play(R.raw.start_run);
            } else {
                mCountDownView.setIsSoundPlay(mIPlaySound);
                mCountDownView.showAnimation();
            }
            // With a time goal the progress bar counts seconds, so its maximum is the goal; for
            // example, a goal of 1800 makes the bar full at 1800 seconds.
            if (mDuration > 0) {
                String time0 = DateUtils.secToTime((int) mDuration);
                mTarget.setText("目标" + time0);
                mTarget.setVisibility(View.VISIBLE);
                targetProgress.setVisibility(View.VISIBLE);
                targetProgress.setMax((int) mDuration);
            }
            valueHintData.setText("用时");
            valueData.setText(DateUtils.secToTime((int) mDuration));
            valueData.setTextSize(50);
            mRunData.setText("0.00");
            mRunDataText.setText(R.string.running_target_distance);
            // sport_type 2 is labelled as indoor running; every other value is labelled as
            // treadmill.
            if (sport_type == 2) {
                tvSportType.setText("室内跑");
            } else {
                tvSportType.setText("跑步机");
            }
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "启动异常，请重试");
            finish();
            return;
        }

        // While locked, the footer controls are made invisible; INVISIBLE keeps their layout
        // space, so nothing shifts when they return.
        mLockView.setLockListener(new LockView.LockListener() {
            @Override
            public void isLock(boolean isLock) {
                if (isLock) {
                    mRunfooter.setVisibility(View.INVISIBLE);
                } else {
                    mRunfooter.setVisibility(View.VISIBLE);
                }
            }
        });

        // 距离小于 100 米弹窗
        mConfimDialog = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean("运动距离太短，无法保存记录",
                "", "继续跑步", "确定退出");
        mConfimDialog.initData(bean);
        // Continue toggles the run state back through the presenter; the exit handler clears the
        // stored interrupted-run data and closes without calling runFinish, so no record is saved.
        mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfimDialog.dismiss();
                mPresenter.handChangeRunState();
            }
        });
        mConfimDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfimDialog.dismiss();
                if (mIPlaySound && mMediaPlayer != null) {
                    mMediaPlayer.release();
                    finishAudio();

                }
                SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
                finish();
            }
        });

        // 设定目标未达成弹窗
        mAimsDlg = new CommonConfirmDialog();
        mAimsDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAimsDlg.dismiss();
                mPresenter.handChangeRunState();
            }
        });
        // Unlike the short-distance dialog, exiting here saves the run through runFinish before
        // the end sound plays and the activity closes.
        mAimsDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAimsDlg.dismiss();
                mPresenter.runFinish(sport_type, course_id, course_name);
                if (mIPlaySound && mMediaPlayer != null) {
                    mMediaPlayer.release();
                    finishAudio();
                }
                finish();
            }
        });

        // Course setup: the first phase length becomes the initial progress maximum, then every
        // audio entry is indexed by its trigger second for playTrainSounds.
        if (course_id > 0) {
            if (audioArrBeans != null && audioArrBeans.size() > 0) {
                CourseDetailBean.AudioArrBean audioArrBean0 = audioArrBeans.get(0);
                firstTargetTime = audioArrBean0.phase_start_time;
                targetProgress.setMax(firstTargetTime);
                mCourseTarget.setText("目标：" + DateUtils.secToTime(firstTargetTime));
            }
            for (CourseDetailBean.AudioArrBean bean0 : audioArrBeans != null ? audioArrBeans : new ArrayList<CourseDetailBean.AudioArrBean>()) {
                mAudioSoundKey.add(bean0.time);
                mAudioSoundValues.put(bean0.time, bean0.list);
                mRunDescriptionSound.put(bean0.time, bean0.audio_description);

                // 记录各阶段的起始时间与时长
                if (bean0.phase_start_time > 0) {
                    // Only entries with a positive phase length count as phase starts. For
                    // example, phases of 300 and 600 seconds give courseTotalTime 900.
                    courseTotalTime += bean0.phase_start_time;
                    mPhaseStartTimeList.add(bean0.time);
                    mPhaseStartTime.put(bean0.time, bean0.phase_start_time);
                }
            }
            // The countdown starts at the full course length and is decremented in setTime.
            courseCountDownTime = courseTotalTime;
            isCanCourseCountDown = true;
        }
    }

    @Override
    public void initEvent() {
        // The foreground service starts one second after setup, and only if the activity has not
        // been destroyed by then.
        mTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    startRunningService();
                }
            }
        }, 1000);

        // Widths are read in a posted runnable because getWidth returns 0 until layout has run.
        // For example, a small width of 116 gives a large width of 2 × 116 + 116 / 5.8 = 252.
        llPause.post(new Runnable() {
            @Override
            public void run() {
                runControlSmallWidth = llPause.getWidth();
                runControlLargeWidth = 2 * runControlSmallWidth + runControlSmallWidth / 5.8f;
            }
        });

        llPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so one press cannot toggle the run state twice.
                if (FastClickUtils.isFastClick()) return;
                mPresenter.handChangeRunState();
            }
        });
        llContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) return;
                mPresenter.handChangeRunState();
            }
        });

        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WillUriRouter.startAct(getActivity(), "train.run.runsetting.RunSettingActivity", new StartRunSettingActivity(sport_type, sport_type, course_id > 0));
            }
        });

        // Finishing needs a full long press: progress shrinks the finish button once (longClickFlg
        // stops repeated scaling), and cancel or finish scales it back.
        mLongClickProgressView.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onProgress(float progress) {
                if (!longClickFlg) {
                    WillAnimationUtil.scaleFromCenterTo(llRunOver, 1, 0.8f);
                    longClickFlg = true;
                }
                ivRunOverTip.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                longClickFlg = false;
                WillAnimationUtil.scaleFromCenterTo(llRunOver, 0.8f, 1);
                ivRunOverTip.setVisibility(View.VISIBLE);
                // After a cancelled press the hint shows for one second, then is hidden again on
                // the main thread.
                Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        ivRunOverTip.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFinish() {
                longClickFlg = false;
                WillAnimationUtil.scaleFromCenterTo(llRunOver, 0.8f, 1);
                // Distance is compared against 0.1, the 100-metre limit noted above the
                // short-distance dialog; below it the run cannot be saved.
                if (mCurrentDistance < 0.1f) {
                    mConfimDialog.showDilaog(getSupportFragmentManager(), "confirm");
                } else {
                    // A time goal that has not been reached yet asks for confirmation; otherwise,
                    // or with no goal, the run is saved and the screen closes at once.
                    if (mDuration > 0 && mDuration > runTime) {
                        mAimsDlg.initData(new CommonConfirmDialog.InitBean("设定目标未达成，是否结束跑步？",
                                "", "继续跑步", "结束跑步"));
                        mAimsDlg.showDilaog(getSupportFragmentManager(), "confirm");
                    } else {
                        mPresenter.runFinish(sport_type, course_id, course_name);
                        if (mIPlaySound && mMediaPlayer != null) {
                            mMediaPlayer.release();
                            finishAudio();
                        }
                        finish();
                    }
                }
            }
        });

        mRunLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockView.lock();
            }
        });

        // The empty listener makes the lock overlay clickable, so taps on it are consumed instead
        // of reaching the controls underneath.
        mLockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 计时完成，开始跑步
        mCountDownView.setAnimatorEndListener(new CountDownView.AnimatorEndListener() {
            @Override
            public void onAnimatorFinish() {
                // If the countdown ends after the presenter or view is gone, the screen closes
                // instead of starting a run.
                if (mPresenter != null && mCountDownView != null) {
                    mCountDownView.setVisibility(View.GONE);
                    mPresenter.startRun();
                } else {
                    finish();
                    ToastUtil.showLong(AppUtils.getApp(), "启动失败，请重试");
                }
            }

            @Override
            public void onClosed() {
                finish();
            }

            @Override
            public void onCurrentTime(int currentTime) {

            }
        });

        // 是否开启语音播报
        mCbSound.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling sound resets the whole voice queue and releases any current player, so
                // queued prompts are dropped rather than resumed.
                mPresenter.soundsPlayControl(isChecked);
                mIPlaySound = isChecked;
                mIsBreak = false;
                mSoundsList.clear();
                mLastSoundSize = 0;
                mSoundIndex = 0;
                mIsCanContinuePlay = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
        });
    }

    @Override
    public void initView() {
        // 隐藏状态栏背景图
        StatusBarUtils.hideStatusBarBackground(this);
        // The status bar background is hidden, so the root view is padded by the status bar height
        // to keep content below it.
        RelativeLayout ll_root = findViewById(R.id.ll_root);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ll_root.setPadding(0, statusBarHeight, 0, 0);

        mSetting = findView(R.id.setting);
        mRunState = findView(R.id.run_state);
        mRunSpeed = findView(R.id.run_speed);
        mRunCalorie = findView(R.id.run_calorie);
        mRunData = findView(R.id.run_data);
        mRunDataText = findView(R.id.run_data_text);
        mRunLock = findView(R.id.run_lock);
        mTitle = findView(R.id.title);
        tvRunDescription = findView(R.id.tv_run_description);
        mRunfooter = findView(R.id.runfooter);
        mLockView = findView(R.id.lock_view);
        mCountDownView = findView(R.id.count_down);
        mCbSound = findView(R.id.cb_sound);

        // 控制
        llPause = findView(R.id.llPause);
        llContinue = findView(R.id.llContinue);
        llRunOver = findView(R.id.llRunOver);
        rlOver = findView(R.id.rlOver);
        tvSportType = findView(R.id.tvSportType);
        valueData = findView(R.id.valueData);
        valueHintData = findView(R.id.valueHintData);
        signalTip = findView(R.id.signalTip);
        ivRunOverTip = findView(R.id.ivRunOverTip);

        targetProgress = findView(R.id.targetProgress);
        totalCourseTime = findView(R.id.totalCourseTime);

        mTarget = findView(R.id.mTarget);
        mCourseTarget = findView(R.id.mCourseTarget);
        mLongClickProgressView = findView(R.id.runOverProgress);

        run_gps_state_icon = findView(R.id.run_gps_state_icon);
        map_icon = findView(R.id.map_icon);
        // GPS and map indicators are not used indoors; INVISIBLE keeps the layout unchanged.
        run_gps_state_icon.setVisibility(View.INVISIBLE);
        map_icon.setVisibility(View.INVISIBLE);
        signalTip.setVisibility(View.INVISIBLE);
    }

    /**
     * 不在返回键退出
     */
    private long mFirstClickTime; // 第一次按返回键的时间

    @Override
    public void onBackPressed() {
        // Back never closes the screen, because super is not called. A second press within 800 ms
        // of the first shows a hint; for example, presses at 0 and 500 ms show it, while presses
        // at 0 and 900 ms only reset the timestamp.
        if (TimeUtils.getNowMills() - mFirstClickTime > 800) {
            mFirstClickTime = TimeUtils.getNowMills();
        } else {
            ToastUtil.showLong(AppUtils.getApp(), R.string.run_back_tips);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter, cancels any pending auto-finish timer and releases the service; the
        // player reference is only dropped here, not released.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mLdcpjTimer != null && !mLdcpjTimer.isDisposed()) {
            mLdcpjTimer.dispose();
        }
        mSoundsList.clear();
        mMediaPlayer = null;
        stopRunningService();
    }

    @Override
    public void changeRunState(Integer soundRes) {
        if (mIPlaySound) {
            mIsBreak = true;
            mSoundsList.clear();
            mLastSoundSize = 0;
            mSoundIndex = 0;
            mIsCanContinuePlay = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            playResSound(soundRes);
        }
    }

    /**
     * 设置当前距离
     *
     * @param distance
     */
    @Override
    public void setDistance(float distance) {
        mCurrentDistance = distance;
        mRunData.setText(NumberUtils.formatTwoDecimalDown(distance));
    }

    /**
     * 设置步数
     *
     * @param step
     */
    @Override
    public void setStep(int step) {
        mStep = step;
    }

    /**
     * 设置时间
     *
     * @param time
     */
    @Override
    public void setTime(int time) {
        runTime = time;
        if (course_id > 0) {
            // After 300 seconds (finishTime), the flag is set on the first whole minute reached;
            // addCourseRecordsFailed clears it again.
            if (runTime >= finishTime && runTime % 60 == 0) {
                if (!isAddSuccess) {
                    isAddSuccess = true;
                }
            }

            // Course progress lags elapsed time by two seconds and is clamped at zero; for
            // example, runTime 10 gives progress 8.
            if (runTime >= 2) {
                int progress = runTime - 2;
                targetProgress.setProgress(progress);
            }

            // 课程时间显示
            if (runTime > 2) {
                // The countdown moves only after the first two seconds and only while running.
                // Once it passes below zero, the label switches to the completed text and counting
                // stops.
                if (isCanCourseCountDown) {
                    courseCountDownTime--;
                    totalCourseTime.setText(DateUtils.secToTime(courseCountDownTime));
                }

                if (courseCountDownTime < 0) {
                    totalCourseTime.setText("课程已完成");
                    isCanCourseCountDown = false;
                }
            }

            // Any error while preparing course narration resets the voice queue instead of
            // propagating out of the tick.
            try {
                playTrainSounds(time);
            } catch (Exception e) {
                mSoundsList.clear();
                mLastSoundSize = 0;
                mSoundIndex = 0;
                mIsCanContinuePlay = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }

        } else {
            // Free runs show elapsed time directly and check distance and time prompts every
            // second.
            targetProgress.setProgress(time);
            valueData.setText(DateUtils.secToTime(time));
            playCommonSound(time);
        }
        // 同步时间到跑步服务
        if (mBinder != null) {
            // The service is sent the elapsed time on every tick once bound; before binding,
            // onServiceConnected sends the current value.
            mBinder.updateTime(runTime);
        }
    }

    @Override
    public void setCalorie(String calorie) {
        // The calorie string is parsed and truncated to a whole number; a non-numeric string
        // throws NumberFormatException.
        mCalories = (int) Double.parseDouble(calorie);
        mRunCalorie.setText(calorie);
    }

    @Override
    public void setSpeed(String speed, boolean isUp) {
        // Speed refreshes every fifth second, or on any second when isUp is true. For example, at
        // runTime 7 with isUp false the old value stays.
        if (runTime % 5 == 0) {
            mRunSpeed.setText(speed);
        } else {
            if (isUp) {
                mRunSpeed.setText(speed);
            }
        }
    }

    private float mCurrentDistance;

    @Override
    public void playPerMilesSound(float distance, int time) {
        // Stores the distance and runs the same prompt check as a time tick.
        mCurrentDistance = distance;
        playCommonSound(time);
    }

    @Override
    public void setLastDistance(int lastDistance) {
        mLastDistance = lastDistance;
    }

    @Override
    public void setIsPlaySound(boolean isPlay) {
        mCbSound.setChecked(isPlay);
    }

    @Override
    public void setDataError() {
        finish();
    }

    /************** Audio **************/

    private void playResSound(Integer soundRes) {
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays
        // and no completion callback is set.
        mMediaPlayer = MediaPlayer.create(this, soundRes);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // Resumes only if sounds were queued while the cue played: playSound then set
                    // mIsCanContinuePlay false, but playSoundList returned early because mIsBreak
                    // was set.
                    boolean resume = mIsBreak && !mIsCanContinuePlay && mSoundIndex < mSoundsList.size();
                    mIsBreak = false;
                    if (resume) {
                        playSoundList(mSoundIndex);
                    }
                }
            });
        }
    }

    private boolean mIPlaySound;

    private void playCommonSound(int time) {
        try {
            playRunningSounds(mCurrentDistance, time);
        } catch (Exception e) {
            mSoundsList.clear();
            mLastSoundSize = 0;
            mSoundIndex = 0;
            mIsCanContinuePlay = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }
    }

    /**
     * @param mCurrentDistance
     * @param time             用时
     */
    private void playRunningSounds(float mCurrentDistance, int time) {
        // 每公里播报
        int distance = (int) mCurrentDistance;
        // Kilometre prompt: the distance is floored to whole kilometres, and a prompt fires when
        // it rises above mLastDistance.
        if (distance - mLastDistance > 0) {
            if (mTimeList.size() > 0) {
                // Stores the split for the latest kilometre. For example, kilometre 1 at 300 s
                // stores 300; kilometre 2 at 610 s stores 610 − 300 = 310, and the comparison then
                // announces "slower by 10 seconds".
                mTimeList.add(time - lastAllTime());
            } else {
                mTimeList.add(time);
            }
            mLastDistance = distance;
            if (mTimeList.size() > 0) {
                mSoundsList.addAll(getAlreadyRunSounds(mKeyValueSounds.get("number_" + mLastDistance)));
                mSoundsList.addAll(getUseTimeSounds(DateUtils.secToTime(mTimeList.get(mTimeList.size() - 1))));
            }
            if (mTimeList.size() > 1) {
                // 与上公里快慢对比
                mSoundsList.addAll(getCompareSounds(mTimeList.get(mTimeList.size() - 1) - mTimeList.get(mTimeList.size() - 2)));
            }
        }
        // Time-goal prompts: the halfway prompt fires only when the goal is even and time is
        // exactly half of it, for example at 900 of 1800.
        if (type == StartIndoorRunActivity.SETTING_TIME) {
            // The halfway prompt is followed by the distance run so far and an encouragement clip.
            if (time * 2 == mDuration) {
                mSoundsList.add(R.raw.half_finish);
                alreadyRun(R.raw.has_run_away);
                mSoundsList.add(R.raw.jy);
            }
            leftTime(time);
            if (time == mDuration) {
                mSoundsList.add(R.raw.good);
                mSoundsList.add(R.raw.accomplished_running_goal);
                alreadyTime(DateUtils.secToTime(runTime));
                // 播报距离
                alreadyRun(R.raw.total_run);
            }
        }
        playSound(mIPlaySound);
    }

    /**
     * Remaining-time prompts are spoken only for goals of at least 300 seconds, exactly 60 or 30
     * seconds before the goal.
     */
    private void leftTime(int time) {
        // 如果大于多少秒
        if (mDuration >= 300) {
            // 还剩N分钟
            if (mDuration - time == 60) {
                mSoundsList.add(R.raw.hszh1fz);
            } else if (mDuration - time == 30) {
                mSoundsList.add(R.raw.hszh30m);
                mSoundsList.add(R.raw.jy);
            }
        }
    }

    /**
     * Each field of the formatted time is read in turn as hours, minutes and seconds, and zero
     * fields are skipped; fields 0, 12 and 5 give number_12, minutes, number_5, second.
     */
    private void alreadyTime(String time) {
        List<Integer> mList = new ArrayList<>();
        String[] split = time.split(":");
        for (int i = 0; i < split.length; i++) {
            int s = Integer.parseInt(split[i]);
            if (s > 0) {
                String key = "number_" + s;
                mList.add(mKeyValueSounds.get(key));
                if (i == 0) {
                    mList.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    mList.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    mList.add(mKeyValueSounds.get("second"));
                }
            }
        }
        mSoundsList.addAll(mList);
    }

    /**
     * Speaks the distance with one decimal digit, and only from 0.1 upward. For example, 3.47
     * gives number_3, dian, number_4, kilometre; with a decimal digit of 0 the dian part is
     * omitted.
     */
    private void alreadyRun(int unitSound) {
        if (mCurrentDistance >= 0.1f) {
            mSoundsList.add(unitSound);
            String v = String.valueOf(mCurrentDistance);
            String[] s = v.split("\\.");
            String number = "number_" + s[0];
            String point = "number_" + s[1].substring(0, 1);
            // Digit 2 uses R.raw.number_2 directly rather than the map entry, both for the whole
            // part and for the decimal.
            if ("number_2".equals(number)) {
                mSoundsList.add(R.raw.number_2);
            } else {
                mSoundsList.add(mKeyValueSounds.get(number));
            }
            if ("number_2".equals(point)) {
                mSoundsList.add(mKeyValueSounds.get("dian"));
                mSoundsList.add(R.raw.number_2);
            } else if (!"number_0".equals(point)) {
                mSoundsList.add(mKeyValueSounds.get("dian"));
                mSoundsList.add(mKeyValueSounds.get(point));
            }
            mSoundsList.add(R.raw.kilometre);
        }
    }

    /**
     * 已记录的各公里用时之和
     */
    private int lastAllTime() {
        // Sum of the stored kilometre splits; playRunningSounds subtracts it from the elapsed time
        // to get the newest split.
        int all = 0;
        for (Integer object : mTimeList) {
            all = all + object;
        }
        return all;
    }

    private void playSound(boolean start) {
        // A chain starts only when the queue grew and no chain is running; if start is false, the
        // chain is marked as running but nothing plays.
        if (mSoundsList.size() > mLastSoundSize) {
            mLastSoundSize = mSoundsList.size();
            if (mIsCanContinuePlay) {
                mIsCanContinuePlay = false;
                if (start) {
                    playSoundList(mSoundIndex);
                }
            }
        }
    }

    private void playTrainSounds(int time) {
        // 播放解说文件
        if (mAudioSoundKey.contains(time)) {
            // Narration clips are found by resource name at the trigger second and appended to the
            // shared queue, and the on-screen description is updated.
            List<String> strings = mAudioSoundValues.get(time);
            for (String key : strings) {
                mSoundsList.add(ResUtil.getResourceByName(this, key));
            }
            if (mSoundsList.size() > 0) {
                playSound(true);
            }
            tvRunDescription.setText(mRunDescriptionSound.get(time));
        }

        // At a phase start, the progress bar is rescaled to that phase's length and shows time
        // since the phase began.
        if (mPhaseStartTimeList.contains(time)) {
            mTempPhaseStartTime = time;
            mIsTempPhaseStartTime = true;
            targetProgress.setMax(mPhaseStartTime.get(time));
            mCourseTarget.setText("目标：" + DateUtils.secToTime(mPhaseStartTime.get(time)));
        }

        if (mIsTempPhaseStartTime) {
            targetProgress.setProgress(time - mTempPhaseStartTime);
            valueData.setText(DateUtils.secToTime(time - mTempPhaseStartTime));
            // When the phase is done, the bar returns to course-wide scale. For example, a phase
            // starting at 10 s with length 120 ends at 130 s, and the bar then shows 130 out of
            // courseTotalTime.
            if (targetProgress.getProgress() >= targetProgress.getMax()) {
                mIsTempPhaseStartTime = false;
                targetProgress.setMax(courseTotalTime);
                mCourseTarget.setText("目标：" + DateUtils.secToTime(firstTargetTime));
                targetProgress.setProgress(time);
            }
        } else {
            // Outside a phase, the bar is only moved once it is full.
            if (targetProgress.getProgress() >= targetProgress.getMax()) {
                targetProgress.setProgress(time);
            }
        }
    }

    private void playSoundList(int i) {
        // While an interrupting cue plays, mIsBreak blocks playback; the cue's completion handler
        // restarts the chain.
        if (!mIsBreak) {
            if (mSoundsList.size() <= 0) {
                return;
            }

            mMediaPlayer = MediaPlayer.create(this, mSoundsList.get(i));
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each completed clip advances the index and plays the next; after the
                        // last one, mIsCanContinuePlay lets a later playSound start a new chain.
                        mSoundIndex++;
                        mp.release();
                        if (mSoundIndex < mSoundsList.size()) {
                            playSoundList(mSoundIndex);
                        } else {
                            mIsCanContinuePlay = true;
                        }
                    }
                });
            }
        }
    }

    private List<Integer> getSurplusRunSounds() {
        List<Integer> mList = new ArrayList<>();
        mList.add(R.raw.left);
        mList.add(mKeyValueSounds.get("number_" + 5));
        mList.add(R.raw.minutes);
        mList.add(R.raw.to_arrive_target);
        mList.add(R.raw.come_on);
        return mList;
    }

    /**
     * Builds "use_time" followed by the non-zero time fields spoken as hours, minutes and seconds.
     */
    private List<Integer> getUseTimeSounds(String time) {
        List<Integer> mList = new ArrayList<>();
        mList.add(mKeyValueSounds.get("use_time"));
        String[] split = time.split(":");
        for (int i = 0; i < split.length; i++) {
            int s = Integer.parseInt(split[i]);
            if (s > 0) {
                String key = "number_" + s;
                mList.add(mKeyValueSounds.get(key));
                if (i == 0) {
                    mList.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    mList.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    mList.add(mKeyValueSounds.get("second"));
                }
            }
        }
        return mList;
    }

    /**
     * @param time 差异 秒
     */
    private List<Integer> getCompareSounds(int time) {
        Integer sound;
        // A positive difference means this kilometre took longer than the previous one; zero or
        // negative picks the faster clip.
        if (time > 0) {
            // 比上一公里慢
            sound = R.raw.slow;
        } else {
            // 比上一公里快
            sound = R.raw.fast;
        }
        String secToTime = DateUtils.secToTime(Math.abs(time));
        List<Integer> mList = new ArrayList<>();
        mList.add(sound);
        String[] split = secToTime.split(":");
        for (int i = 0; i < split.length; i++) {
            int s = Integer.parseInt(split[i]);
            if (s > 0) {
                String key = "number_" + s;
                mList.add(mKeyValueSounds.get(key));
                if (i == 0) {
                    mList.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    mList.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    mList.add(mKeyValueSounds.get("second"));
                }
            }
        }
        // If every time field was zero, only the direction clip is in the list, so it is replaced
        // by the same-pace clip.
        if (mList.size() == 1) {
            mList.clear();
            // 与上一公里配速持平
            mList.add(R.raw.same_time_as_last_kilometer);
        }
        return mList;
    }

    /**
     * The argument is already a sound resource id for the kilometre number, looked up by the
     * caller.
     */
    private List<Integer> getAlreadyRunSounds(Integer mCurrentDistance) {
        List<Integer> mList = new ArrayList<>();
        mList.add(mKeyValueSounds.get("already_run"));
        mList.add(mCurrentDistance);
        mList.add(mKeyValueSounds.get("kilometre"));
        return mList;
    }

    private void finishAudio() {
        playResSound(R.raw.run_over);
    }

    /************** service **************/

    private RunningService.RunningBinder mBinder;
    private boolean isBound = false;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The current elapsed time is sent immediately on connect, so the service does not
            // wait for the next tick.
            mBinder = (RunningService.RunningBinder) iBinder;
            mBinder.updateTime(runTime);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void startRunningService() {
        // The activity class is passed to RunningService before it starts, then the service is
        // both bound (for the binder) and started.
        RunningService.setClass(IndoorRunActivity.class);
        Intent intent = new Intent(this, RunningService.class);
        isBound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // On Android 8.0 and later a background start must go through startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void stopRunningService() {
        Intent intent = new Intent(this, RunningService.class);
        // Unbinds only if bindService succeeded, then stops the service.
        if (isBound) {
            unbindService(mConnection);
            isBound = false;
        }
        stopService(intent);
    }

    private boolean isBelowLOLLIPOP() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }


    private boolean longClickFlg;
    private float runControlSmallWidth;
    private float runControlLargeWidth;

    private LinearLayout llPause, llRunOver;
    private RelativeLayout rlOver;
    private TextView tvSportType, valueData, valueHintData;
    private ImageView signalTip, ivRunOverTip;
    private LongClickProgressView mLongClickProgressView;
    private ImageView run_gps_state_icon;
    private ImageView map_icon;
    private int finishTime = 300;

    // 倒计时多少时间停止记录
    private Disposable mLdcpjTimer;

    // 屏幕常亮
    private boolean keepScreen;

    // 自动暂停
    private boolean pauseState;

    /**
     * 暂停状态：显示继续按钮，超时后自动结束记录
     */
    @Override
    public void showNoRun() {
        llPause.setVisibility(View.GONE);
        rlOver.setVisibility(View.VISIBLE);
        llContinue.setVisibility(View.VISIBLE);
        isCanCourseCountDown = false;

        // A paused run finishes automatically after 90 minutes, or after 2 in debug builds. On
        // expiry, a run under 0.1 clears the stored interrupted data; otherwise it flags that data
        // to be force-saved.
        int logoutTime = 90;
        if (AppUtils.isDebug()) {
            logoutTime = 2;
        }
        ToastUtil.showShort(AppUtils.getApp(), logoutTime + "分钟后记录自动结束");
        mLdcpjTimer = Observable.timer(logoutTime, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                WillLogger.d("自动结束", "自动结束");
                if (mCurrentDistance < 0.1f) {
                    SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
                    SharedPreferencesUtil.getInstance().putBoolean("KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA", false);
                } else {
                    SharedPreferencesUtil.getInstance().putBoolean("KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA", true);
                }
                finish();
            }
        });
    }

    /**
     * 跑步状态：显示暂停按钮，取消自动结束计时
     */
    @Override
    public void showRun() {
        llPause.setVisibility(View.VISIBLE);
        rlOver.setVisibility(View.GONE);
        llContinue.setVisibility(View.GONE);
        isCanCourseCountDown = true;
        // Resuming cancels the pending auto-finish, so only the latest pause can end the run.
        if (mLdcpjTimer != null && !mLdcpjTimer.isDisposed()) {
            mLdcpjTimer.dispose();
            mLdcpjTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are reread on every resume, so changes made in the settings screen opened from
        // mSetting apply on return; setChecked notifies the sound listener only when the state
        // changes.
        mIPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        setIsPlaySound(mIPlaySound);
        pauseState = SharedPreferencesUtil.getInstance().getBoolean("switch_auto_pause", false);
        mPresenter.setPauseState(pauseState);
        keepScreen = SharedPreferencesUtil.getInstance().getBoolean("switch_light", false);
        if (keepScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 课程计划数据
     */
    @Override
    public void addCourseRecordsSuccess() {
        WillLogger.d("室内跑", "添加到我的训练成功");
    }

    /**
     * 课程计划数据
     */
    @Override
    public void addCourseRecordsFailed() {
        // Clears the flag so the record counts as not added.
        isAddSuccess = false;
        WillLogger.e("室内跑", "添加到我的训练失败");
    }
}
