/*
 * Drives a treadmill run: it sends speed, incline and start, pause or stop commands to the
 * treadmill, counts phone steps through a bound step service, and takes a single location fix for
 * the run's address. It also builds per-split and per-minute series for the run summary. init must
 * run before the other methods, because it creates the lists, binds the service and reads the run
 * target from the launching intent. As the run goes on, calPerData, calCommonData and
 * runSaveTempData fold in the latest values, and runFinish hands everything to the summary screen.
 * onDestroy releases the location request and unbinds the service.
 */
package com.calvoria.run.treadmill.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.cynora.pbj.action.PBJController;
import com.cynora.pbj.config.PBJConstants;
import com.cynora.pbj.intf.SendCmdCallback;
import com.calvoria.run.R;
import com.calvoria.run.indoor.service.OnStepCounterListener;
import com.calvoria.run.indoor.service.StepService;
import com.calvoria.run.treadmill.TreadmillRunActivity;
import com.calvoria.run.treadmill.view.ITreadmillRunView;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunInterruptedData;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartTreadmillRunActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.IMAudioManager;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;

public class TreadmillRunPresenter extends BasePresenter<ITreadmillRunView> {

    private boolean mIsRunning;
    /**
     * Run or pause state flipped by changeRunState; setRunning lets the view set it directly.
     */
    private boolean isRunning;
    private boolean isPlaySound;
    /**
     * Empty until the one-shot location fix arrives; runFinish sends whatever it holds at that
     * moment.
     */
    private String address = "";
    private StepService mStepService;
    private Intent mStepService_intent;
    /**
     * Values at the last recorded split and minute marks; each new entry is measured as a
     * difference from these.
     */
    private float mLastStride;
    private int mLastPerTime;
    private float mLastDistance;
    private int last_frequency;
    private double mTargetDistance;
    private long mTargetTime;
    private int mTargetType;
    /**
     * 跑步机增加的步数
     */
    private int mLastTreadmillIncreasedStep;
    /**
     * Phone-counted steps as last passed to runSaveTempData; runFinish subtracts this from the
     * final step total.
     */
    private int mPhoneCreatedStep;
    private Gson mGson;
    private MyServiceConn serviceConn;
    private RunInterruptedData mRunInterruptedData;
    /**
     * 开始时间,记录跑步的开始时间
     */
    private long startTime;
    /**
     * 结束时间,记录跑步的停止时间
     */
    private long endTime;
    /**
     * Summary series: per-split elapsed seconds, steps per minute, and per-minute stride change.
     */
    private ArrayList<RunExtend> extend_miles, extend_frequency, extend_stride;
    private StartTreadmillRunActivity runActivityBean;
    /**
     * Cleared while a run sound plays, so a run or pause toggle cannot cut across it.
     */
    private boolean isCanChangeRunState = true;
    private AMapLocationListener mLocationListener;

    public TreadmillRunPresenter(ITreadmillRunView view) {
        super(view);
    }
    
    @Override
    public void init() {
        mRunInterruptedData = new RunInterruptedData();
        mGson = new Gson();

        // Running total of treadmill steps kept across runs; runFinish adds this run's share and
        // writes it back under the same key.
        mLastTreadmillIncreasedStep = SharedPreferencesUtil.getInstance().getInt("step_treadmill_increased", 0);

        extend_miles = new ArrayList<>();
        extend_frequency = new ArrayList<>();
        extend_stride = new ArrayList<>();

        // Sound defaults to on when the preference has never been saved.
        isPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        if (getView() != null) {
            getView().setIsPlaySound(isPlaySound);
        }

        // 启动定步器
        mStepService_intent = new Intent(getView().getActivity(), StepService.class);
        serviceConn = new MyServiceConn();
        try {
            getView().getActivity().bindService(mStepService_intent, serviceConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取目标的类型、距离、时间
        runActivityBean = getView().getActivity().getIntent().getParcelableExtra("data");
        mTargetType = runActivityBean.getType();
        mTargetDistance = runActivityBean.getDistance();
        mTargetTime = runActivityBean.getTime();

        // Only one location is taken: after the first fix the listener unregisters and the client
        // is destroyed. address stays "" until that fix arrives; onDestroy releases a pending one.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                address = aMapLocation.getAddress();
                LocationUtils.instance().unRegistListener(this);
                LocationUtils.instance().destroyLocation();
                mLocationListener = null;
            }
        };
        LocationUtils.instance().requestLocation(mLocationListener);
        // The start time is taken when the presenter initialises, not when the belt starts.
        startTime = TimeUtils.getNowMills();
    }

    /**
     * 步数变化的监听
     */
    private OnStepCounterListener mOnStepCounterListener = new OnStepCounterListener() {

        @Override
        public void onChangeStepCounter(int currentCount) {
            // Counts that arrive after the run screen has exited are not pushed to the view.
            if (getView() == null || !ActivityUtils.activityIsExit(TreadmillRunActivity.class)) {
                return;
            }
            getView().setStep(currentCount);
        }

        // Nothing is done when the service clears its count.
        @Override
        public void onStepCounterClean() {

        }
    };

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public void setCanChangeRunState(boolean canChangeRunState) {
        isCanChangeRunState = canChangeRunState;
    }

    /**
     * Does nothing while a run sound is playing. Otherwise it flips isRunning and tells the view
     * which sound resource and which layout to show.
     */
    public void changeRunState() {
        if (getView() == null) {
            return;
        }
        if (isCanChangeRunState) {
            if (isRunning) {
                isRunning = false;
                getView().changeRunState(R.raw.pause);
                getView().showNoRun();
            } else {
                isRunning = true;
                getView().changeRunState(R.raw.resume);
                getView().showRun();
            }
        }
    }

    private void play(int resId) {
        if (isPlaySound) {
            SoundPlayUtils.play(resId);
        }
    }

    /**
     * 判断跑步是否达标
     */
    private void updateTips(int mSecond, double mDistance) {
        if (mTargetType == 1) {//按距离跑步
            if (mDistance > mTargetDistance) {
                getView().setFinishTips(getView().getActivity().getString(R.string.run_finish_tips));
            }
        } else {//按时间跑步
            if (mSecond > mTargetTime) {
                getView().setFinishTips(getView().getActivity().getString(R.string.run_finish_tips));
            }
        }
    }

    /**
     * Receives the step service binder; the private constructor means only this presenter creates
     * it.
     */
    public class MyServiceConn implements ServiceConnection {
        private MyServiceConn() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder to be StepService's own MyBinder.
            StepService.MyBinder myBinder = (StepService.MyBinder) service;
            mStepService = myBinder.getService();
            if (mStepService != null) {
                // Counting starts as soon as the connection is made, and reports go to
                // mOnStepCounterListener.
                mStepService.startStep(mOnStepCounterListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mStepService = null;
        }
    }

    @Override
    public void onDestroy() {
        // All the releases share one try block, so if unbindService throws, the error is logged
        // and super.onDestroy still runs.
        try {
            // A listener that is still set means the fix never arrived, so the pending location
            // request is destroyed here.
            if (mLocationListener != null) {
                mLocationListener = null;
                LocationUtils.instance().destroyLocation();
            }
            mStepService_intent = null;
            mOnStepCounterListener = null;
            getView().getActivity().unbindService(serviceConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Adds one split each time the distance has grown by at least 1.0 since the last mark. The
     * mark is truncated to a whole number: at 2.3 after a mark of 1, a split gets key_x 2 and the
     * elapsed seconds as both time and key_y, and the next mark becomes 2, not 2.3.
     */
    public void calPerData(int currentSecond, float currentDistance) {
        if (currentDistance - mLastDistance >= 1.0f) {
            RunExtend runExtend = new RunExtend();
            int time = currentSecond - mLastPerTime;
            // A zero or negative interval skips the split without moving the mark, so the split is
            // tried again on the next call.
            if (time <= 0) {
                return;
            }
            runExtend.key_x = (int) (currentDistance);
            runExtend.time = time;
            runExtend.key_y = time;
            extend_miles.add(runExtend);
            mLastDistance = (int) (currentDistance);
            mLastPerTime = currentSecond;
        }
    }

    /**
     * Acts only when currentSecond is a multiple of 60, including 0, so the caller must pass every
     * second to catch each minute. currentFrequency is a running step total, and each minute
     * stores its difference from the previous total: totals of 150 then 320 give 170 for minute 2.
     */
    public void calCommonData(int currentSecond, int currentFrequency, float stepLength) {
        if (currentSecond % 60 == 0) {
            int currentMinute = currentSecond / 60;
            int frequency = currentFrequency - last_frequency;

            RunExtend frequencyRunExtend = new RunExtend();
            frequencyRunExtend.key_x = currentMinute;// 当前第*分钟
            frequencyRunExtend.key_y = frequency;

            extend_frequency.add(frequencyRunExtend);

            last_frequency = currentFrequency;


            RunExtend strideRunExtend = new RunExtend();
            strideRunExtend.key_x = currentMinute;// 当前第*分钟
            strideRunExtend.key_y = frequency;
            // Stride change since the previous minute, scaled by 1000 and truncated to int; a step
            // length going from 1.0 to 1.5 stores 500.
            strideRunExtend.time = (int) ((stepLength - mLastStride) * 1000);
            extend_stride.add(strideRunExtend);

            mLastStride = stepLength;
        }
    }

    /**
     * 跑步完成
     *
     * @param distance  公里
     * @param time      秒
     * @param calorie   千卡
     * @param speed
     * @param frequency
     * @param steps     步
     */
    public void runFinish(Context context,
                          double distance,
                          long time,
                          double calorie,
                          double speed,
                          int steps,
                          int frequency,
                          int stepFrequency,
                          String mRemark) {

        // Steps beyond the phone's own count are treated as added by the treadmill. The result is
        // floored at 0, so a larger phone count never lowers the stored total; for example, 1200
        // final steps with 1000 from the phone adds 200.
        int serviceCreatedStep = Math.max(steps - mPhoneCreatedStep, 0);
        int totalTreadmillStep = mLastTreadmillIncreasedStep + serviceCreatedStep;
        SharedPreferencesUtil.getInstance().putInt("step_treadmill_increased", totalTreadmillStep);

        endTime = TimeUtils.getNowMills();
        // Distance is sent as rounded metres (3.2046 becomes 3205), along with the start and end
        // times, the address if the fix has arrived, and the three series.
        WillUriRouter.startAct(context, "com.calvoria.run.indoor.RunCountActivity", new StartRunCountActivity(
                2,
                Math.round(distance * 1000),
                time,
                calorie,
                speed,
                frequency,
                endTime,
                startTime,
                steps,
                address,
                mTargetDistance,
                mTargetTime,
                stepFrequency,
                mRemark,
                extend_miles,
                extend_frequency,
                extend_stride,
                0,
                0,
                ""));
    }

    /**
     * The results of all treadmill commands come back through sendCmdCallback.
     */
    public void adjustSpeed(float speed) {
        PBJController.instance().sendCmd(PBJConstants.Cmd.CMD_ADJUST_SPEED, speed, sendCmdCallback);
    }

    public void adjustIncline(int incline) {
        PBJController.instance().sendCmd(PBJConstants.Cmd.CMD_ADJUST_INCLINE, incline, sendCmdCallback);
    }

    /**
     * 开始跑步
     */
    public void startTreadmill() {
        // The state command takes 1 to start, 2 to pause and 3 to stop.
        PBJController.instance().sendCmd(PBJConstants.Cmd.CMD_CONTROL_STATE, 1, sendCmdCallback);
    }

    /**
     * 暂停跑步
     */
    public void pauseTreadmill() {
        PBJController.instance().sendCmd(PBJConstants.Cmd.CMD_CONTROL_STATE, 2, sendCmdCallback);
    }

    /**
     * 停止跑步
     */
    public void stopTreadmill() {
        PBJController.instance().sendCmd(PBJConstants.Cmd.CMD_CONTROL_STATE, 3, sendCmdCallback);
    }

    /**
     * Locks changeRunState until the sound finishes. With sound off nothing plays and the lock is
     * left as it was.
     */
    public void playRunSound(String soundFile) {
        if (isPlaySound) {
            setCanChangeRunState(false);
            IMAudioManager.instance().playSound(soundFile, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setCanChangeRunState(true);
                }
            });
        }
    }

    /**
     * Saves the choice under the same key init reads, so it carries over to the next run.
     */
    public void soundsPlayControl(boolean isOpen) {
        isPlaySound = isOpen;
        SharedPreferencesUtil.getInstance().putBoolean("switch_sound", isOpen);
        if (isOpen) {
            ToastUtil.showLong(AppUtils.getApp(), getView().getActivity().getString(R.string.run_sound_on));
        } else {
            ToastUtil.showLong(AppUtils.getApp(), getView().getActivity().getString(R.string.run_sound_off));
        }
    }

    /**
     * Returns early when no view is attached. A failure also shows a toast with the command code.
     */
    private SendCmdCallback sendCmdCallback = new SendCmdCallback() {
        @Override
        public void onSend(boolean isSuccess, int cmd) {
            if (getView() == null) {
                return;
            }
            if (isSuccess) {
                getView().sendCmdSuccess();
            } else {
                getView().sendCmdFailed();
                ToastUtil.showLong(AppUtils.getApp(), "命令发送失败" + cmd);
            }
        }

        @Override
        public void onStatusChecked(PBJConstants.DEVICE_STATUS device_status) {
            WillLogger.d("wbj", "onStatusChecked..........." + device_status.name());
        }
    };

    /**
     * 临时保存数据
     *
     * @param mSecond
     * @param mDistance
     */
    public void runSaveTempData(final float mDistance, final int mSecond, final int stepCount, int stepService) {
        // Stores the phone's step count for runFinish even when this call saves nothing.
        mPhoneCreatedStep = stepService;
        final ArrayList<RunExtend> milesCopy = new ArrayList<>(extend_miles);
        final ArrayList<RunExtend> frequencyCopy = new ArrayList<>(extend_frequency);
        final ArrayList<RunExtend> strideCopy = new ArrayList<>(extend_stride);
        WillThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Saves only on every tenth second once at least 0.1 km is covered: second 30
                    // at 0.2 saves, while second 35, or second 30 at 0.05, does not.
                    if (mDistance >= 0.1f && mSecond > 0 && mSecond % 10 == 0) {//0.1公里
                        mRunInterruptedData.sport_type = 3;
                        mRunInterruptedData.startTime = startTime;//开始时间
                        mRunInterruptedData.interruptDuration = mSecond;//时长
                        mRunInterruptedData.interruptDistance = mDistance;//距离
                        mRunInterruptedData.interruptStep = stepCount;//步数

                        // Copies taken on the caller's thread, so later appends do not race the
                        // serialisation.
                        mRunInterruptedData.extend_miles = milesCopy;
                        mRunInterruptedData.extend_frequency = frequencyCopy;
                        mRunInterruptedData.extend_stride = strideCopy;

                        // The split and minute marks are stored too, so the snapshot holds the
                        // baselines the next split and minute are measured from.
                        mRunInterruptedData.lastPerTime = mLastPerTime;
                        mRunInterruptedData.last_frequency = last_frequency;
                        mRunInterruptedData.lastDistance = mLastDistance;
                        mRunInterruptedData.lastStride = mLastStride;

                        // The whole snapshot goes into one key as JSON, replacing any earlier
                        // save.
                        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", mGson.toJson(mRunInterruptedData));
                    }
                } catch (Exception e) {
                    // Any failure is only logged, and the run goes on without a save.
                    e.printStackTrace();
                    WillLogger.e("跑步机临时保存数据", e.getMessage() + "");
                }
            }
        });
    }
}
