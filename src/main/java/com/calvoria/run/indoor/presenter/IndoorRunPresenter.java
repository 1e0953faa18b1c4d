/*
 * Drives an indoor, step-based run screen: it binds to StepService, turns each step count the
 * service reports into distance, calories and pace, and pushes them to the IIndoorRunView. A timer
 * callback updates the elapsed time, auto-pauses the run when steps stop, records one-minute
 * cadence and stride samples, and saves a JSON snapshot to shared preferences every ten seconds of
 * running time. init must run first: it reads the launch data, restores a saved snapshot when
 * resuming, binds the service and creates the location request and timer that later methods use.
 * Manual and automatic pause share the isRunning flag, and isHandPause keeps new steps from ending
 * a manual pause. runFinish adds the last partial segment and hands all totals to the run summary
 * screen, and onDestroy releases the service, timer and location request.
 */
package com.calvoria.run.indoor.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.calvoria.run.R;
import com.calvoria.run.indoor.IndoorRunActivity;
import com.calvoria.run.indoor.service.OnStepCounterListener;
import com.calvoria.run.indoor.service.StepService;
import com.calvoria.run.indoor.view.IIndoorRunView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunInterruptedData;
import com.calvoria.zbase.data.StartIndoorRunActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;

public class IndoorRunPresenter extends BasePresenter<IIndoorRunView> {
    private StepService mStepService;
    private MyServiceConn serviceConn;
    /**
     * mStep is the count StepService reports for this session; mCurrentStep adds interruptStep
     * restored from a saved run, and is the value shown and used for segments.
     */
    private int mStep;
    private int mCurrentStep;
    private CustomerTimerUtils mTimerUtil;
    private Intent mStepServiceIntent;
    /**
     * Distance, in whole units, at which the last per-distance segment was closed; mLastPerTime
     * and lastPerMaileStep hold the total time and step count at that same point.
     */
    private float mLastDistance;
    /**
     * Distance at the last one-minute sample, so each sample records only the distance covered
     * during that minute.
     */
    private float mLastStride;
    private int lastPerMaileStep;
    private int mLastPerTime;
    private int last_frequency;//不断变化的上一次步频中的总步数
    /**
     * Session timer ticks plus any restored interruptDuration, in seconds as the divisions by 60
     * treat it.
     */
    private int mTotalRunTime;//总时间
    private boolean isPlaySound;//是否播放声音
    /**
     * Starts true, so step updates are counted even before startRun starts the timer.
     */
    private boolean isRunning = true;
    private boolean isHandPause = false;//是否是手动暂停
    private float mDistance, mCurrentDistance;
    private float mSpeed;//速度
    private long mTargetTime;
    private double mTargetDistance;
    private double mCalorie;
    private ArrayList<RunExtend> extend_miles;
    private ArrayList<RunExtend> extend_frequency;
    private ArrayList<RunExtend> extend_stride;

    private long startTime, endTime;
    private int sport_type;
    private int runTime = 0;//跑步计时
    private StartIndoorRunActivity runActivityBean;
    private String address;

    private RunInterruptedData mRunInterruptedData;//运行中断的数据
    private Gson mGson;//gson
    /**
     * Together with idleStartTime, the time of the last step increase or state change, this drives
     * auto-pause in updateData; pauseState holds the auto-pause setting.
     */
    private int highestStep = 0;
    private long idleStartTime;
    private boolean pauseState;
    /**
     * Values restored from a saved run; they are added to this session's counts so totals continue
     * where the earlier run stopped.
     */
    private int interruptStep;
    private float interruptDistance;
    private int interruptDuration;
    private AMapLocationListener mLocationListener;


    public IndoorRunPresenter(IIndoorRunView view) {
        super(view);
    }

    /**
     * 步数实时监听
     */
    private OnStepCounterListener mOnStepCounterListener = new OnStepCounterListener() {
        @Override
        public void onChangeStepCounter(int step) {
            // Steps arriving after the view is gone or the run screen has closed are dropped
            // entirely, including the stored count.
            if (getView() == null) {
                return;
            }
            if (!ActivityUtils.activityIsExit(IndoorRunActivity.class)) {
                return;
            }
            // With auto-pause on, any step increase both resets the idle timer and, unless the
            // user paused by hand, resumes a paused run before the new count is used.
            if (pauseState) {
                if (step > mStep) {
                    if (!isRunning && !isHandPause) {
                        changeRunState();
                    }
                    idleStartTime = TimeUtils.getNowMills();
                }
                mStep = step;
                if (isRunning) {
                    // Distance is recomputed from the whole count the service reports, so steps
                    // counted while paused are included once running again.
                    mDistance = RunUtils.getDistanceByStep(step);
                    AppUtils.isDebug();
                    // Only a positive distance replaces mCurrentDistance, so a restored distance
                    // stays on screen until the first step is counted.
                    if (mDistance > 0) {
                        mCurrentDistance = mDistance + interruptDistance;
                    }
                    getView().setDistance(NumberUtils.formatFloatNumberDown(mCurrentDistance));
                    mCalorie = RunUtils.getCalorieByStep(mStep + interruptStep);
                    getView().setCalorie(NumberUtils.formatTwoDecimalDown(mCalorie));
                    // mCurrentStep must be updated before calPerData, which reads it to find the
                    // steps in a finished segment.
                    mCurrentStep = mStep + interruptStep;
                    calPerData();
                }
            } else {
                // Without auto-pause, steps never change the run state; while paused the count is
                // only stored.
                if (isRunning) {
                    mStep = step;
                    mDistance = RunUtils.getDistanceByStep(step);
                    AppUtils.isDebug();
                    if (mDistance > 0) {
                        mCurrentDistance = mDistance + interruptDistance;
                    }
                    getView().setDistance(NumberUtils.formatFloatNumberDown(mCurrentDistance));
                    mCalorie = RunUtils.getCalorieByStep(mStep + interruptStep);
                    getView().setCalorie(NumberUtils.formatTwoDecimalDown(mCalorie));
                    mCurrentStep = mStep + interruptStep;
                    calPerData();
                } else {
                    mStep = step;
                }
            }

            // Recomputed on every path, so the step display keeps following the service even while
            // paused.
            mCurrentStep = mStep + interruptStep;
            getView().setStep(mCurrentStep);

        }

        @Override
        public void onStepCounterClean() {
        }
    };


    /**
     * 每一千米的数据
     */
    private void calPerData() {
        // Needed because restoring a saved run can leave the list null.
        if (extend_miles == null) {
            extend_miles = new ArrayList<>();
        }
        // Example: mLastDistance 2, mCurrentDistance 3.05, mTotalRunTime 900 and mLastPerTime 560
        // give a segment with key_x 3, time 340 and key_y the steps since the last segment.
        if (mCurrentDistance - mLastDistance >= 1) {
            RunExtend mExtend_miles = new RunExtend();
            int time = mTotalRunTime - mLastPerTime;
            // mLastDistance is left unchanged here, so the same segment is tried again on the next
            // step.
            if (time <= 0) { //千米时间为0，丢掉这个数据
                return;
            }
            mExtend_miles.key_x = ((int) mCurrentDistance);
            mExtend_miles.time = time;
            mExtend_miles.key_y = (mCurrentStep - lastPerMaileStep);
            extend_miles.add(mExtend_miles);
            // Truncated to a whole value, so the next segment closes once the distance reaches the
            // next whole unit.
            mLastDistance = (int) mCurrentDistance;
            mLastPerTime = mTotalRunTime;
            lastPerMaileStep = mCurrentStep;
            getView().playPerMilesSound(mCurrentDistance, mTotalRunTime);
        }
    }


    /**
     * 每一分钟的数据
     */
    private void calCommonData() {
        if (extend_frequency == null) {
            extend_frequency = new ArrayList<>();
        }
        if (extend_stride == null) {
            extend_stride = new ArrayList<>();
        }
        // runTime counts ticks of this session only, so samples fall on its minute marks; the
        // label uses the total time, e.g. 150 restored plus 60 gives 210.
        if (runTime % 60 == 0) {
            // Integer division happens before the float conversion, so 210 seconds gives 3, not
            // 3.5.
            float frequencyX = mTotalRunTime / 60;
            int frequencyY = mCurrentStep - last_frequency;
            RunExtend mExtend_f = new RunExtend();
            mExtend_f.key_x = (int) frequencyX;
            mExtend_f.key_y = frequencyY;
            RunExtend mExtend_s = new RunExtend();
            mExtend_s.key_x = frequencyX;
            mExtend_s.key_y = frequencyY;

            // Both samples store the distance covered since the previous sample multiplied by 1000
            // and truncated, e.g. 0.153 gives 153.
            mExtend_f.time = ((int) ((mCurrentDistance - mLastStride) * 1000));
            mExtend_s.time = ((int) ((mCurrentDistance - mLastStride) * 1000));
            extend_frequency.add(mExtend_f);
            extend_stride.add(mExtend_s);
            last_frequency = mCurrentStep;
            mLastStride = mCurrentDistance;
        }
    }


    /**
     * 停止服务
     */
    private void stop() {
        // Stops the step service as well as the timer; mTimerUtil is created in init, so this
        // expects init to have reached that point.
        if (mStepService != null) {
            mStepService.stopSelf();
        }
        mTimerUtil.stop();
    }

    /**
     * Shallow copy so the background save serializes a snapshot rather than the lists that later
     * ticks keep appending to.
     */
    private static ArrayList<RunExtend> copyOf(ArrayList<RunExtend> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * 获取当前步数
     *
     * @return
     */
    private int getStep() {
        // Returns 0 until the service is bound or after it disconnects.
        if (mStepService != null) {
            return mStepService.getStep();
        }
        return 0;
    }

    /**
     * Sounds are played only while announcements are switched on.
     */
    private void play(int soundID) {
        if (isPlaySound) {
            SoundPlayUtils.play(soundID);
        }
    }

    /**
     * 切换暂停或者开始的时候做数据操作
     */
    public void changeRunState() {
        // Pace in minutes per distance unit, e.g. 600 seconds over 2.5 gives 10 / 2.5 = 4.
        if (mCurrentDistance > 0) {
            mSpeed = ((float) mTotalRunTime / 60)
                    / NumberUtils.formatFloatNumberDown(mCurrentDistance);
        } else {
            mSpeed = 0;
        }
        // Resetting the idle time keeps auto-pause from firing again right after a state change.
        idleStartTime = TimeUtils.getNowMills();
        // Pausing stops the timer and shows the last pace; resuming goes through startRun, which
        // restarts the timer.
        if (isRunning) {//正在计时中
            isRunning = false;
            getView().changeRunState(R.raw.pause);
            getView().showNoRun();//显示暂停布局
            getView().setSpeed(
                    NumberUtils.getSpeedStr(mSpeed),
                    true);
            mTimerUtil.pause();//暂停计时
        } else {
            isRunning = true;
            getView().changeRunState(R.raw.resume);
            getView().showRun();//显示开始布局
            startRun();
        }
    }

    /**
     * 切换暂停或者开始的时候做数据操作（手动）
     */
    public void handChangeRunState() {
        // Unlike changeRunState, this sets isHandPause, so new steps cannot resume the run, and it
        // shows the stored pace without recomputing it.
        idleStartTime = TimeUtils.getNowMills();
        if (isRunning) {//正在计时中
            isHandPause = true;
            isRunning = false;
            getView().changeRunState(R.raw.pause);
            mTimerUtil.pause();//暂停计时
            getView().showNoRun();//显示暂停布局
            getView().setSpeed(
                    NumberUtils.getSpeedStr(mSpeed),
                    true);
        } else {
            isHandPause = false;
            isRunning = true;
            getView().changeRunState(R.raw.resume);
            startRun();
            getView().showRun();//显示开始布局
        }
    }

    @Override
    public void init() {
        mGson = new Gson();
        extend_miles = new ArrayList<>();
        extend_frequency = new ArrayList<>();
        extend_stride = new ArrayList<>();
        // Both settings are read from shared preferences, with announcements defaulting on and
        // auto-pause off.
        isPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);//获取播报配置
        pauseState = SharedPreferencesUtil.getInstance().getBoolean("switch_auto_pause", false);
        getView().setIsPlaySound(isPlaySound);

        // Without the launch data nothing else is set up: no service binding, location request or
        // timer.
        runActivityBean = getView().getActivity().getIntent().getParcelableExtra("data");
        if (runActivityBean == null) {
            getView().setDataError();
            return;
        }

        mTargetDistance = runActivityBean.getDistance();
        mTargetTime = runActivityBean.getTime();
        sport_type = runActivityBean.getSport_type();

        // fromType 1 resumes a run from the JSON snapshot that updateData saves; an empty snapshot
        // yields default values.
        if (runActivityBean.getFromType() == 1) {
            String interruptedStr = SharedPreferencesUtil.getInstance().getString("KEY_RUN_INTERRUPTED_DATA", "");
            if (!TextUtils.isEmpty(interruptedStr)) {
                mRunInterruptedData = mGson.fromJson(interruptedStr, RunInterruptedData.class);
            } else {
                mRunInterruptedData = new RunInterruptedData();
            }
            sport_type = mRunInterruptedData.sport_type;
            startTime = mRunInterruptedData.startTime;
            interruptDuration = mRunInterruptedData.interruptDuration;
            // Negative saved values are clamped to zero so they cannot reduce the new totals.
            if(interruptDuration<0){
                interruptDuration = 0;
            }

            interruptDistance = mRunInterruptedData.interruptDistance;
            if(interruptDistance<0){
                interruptDistance = 0;
            }

            interruptStep = mRunInterruptedData.interruptStep;
            mLastDistance = mRunInterruptedData.lastDistance;
            extend_miles = mRunInterruptedData.extend_miles;
            // Summing the steps of the restored segments gives the step count at which the last
            // segment closed.
            if (extend_miles != null) {
                for (RunExtend mile : extend_miles) {
                    lastPerMaileStep += mile.key_y;
                }
            }

            extend_frequency = mRunInterruptedData.extend_frequency;
            extend_stride = mRunInterruptedData.extend_stride;
            mLastPerTime = mRunInterruptedData.lastPerTime;
            last_frequency = mRunInterruptedData.last_frequency;
            mLastDistance = mRunInterruptedData.lastDistance;
            mLastStride = mRunInterruptedData.lastStride;
            // mDistance has not been set yet, so this shows the restored distance alone.
            mCurrentDistance = mDistance+interruptDistance;
            getView().setLastDistance((int) mLastDistance);
            getView().setDistance(NumberUtils.formatFloatNumberDown(mCurrentDistance));
            mCalorie = RunUtils.getCalorieByStep(interruptStep);
            getView().setCalorie(NumberUtils.formatTwoDecimalDown(mCalorie));
            getView().setTime(interruptDuration);
            if (mCurrentDistance > 0) {
                // Same pace formula as while running, using the restored duration, rounded to two
                // decimals.
                mSpeed = interruptDuration / (float) 60 / NumberUtils.formatFloatNumberDown(mCurrentDistance);
                mSpeed = NumberUtils.formatFloatTwoNumber(mSpeed);
                getView().setSpeed(NumberUtils.getSpeedStr(mSpeed), false);
            }
            idleStartTime = TimeUtils.getNowMills();
        } else {
            // A new run takes its start time now and an empty snapshot object that updateData will
            // fill.
            startTime = TimeUtils.getNowMills();
            mRunInterruptedData = new RunInterruptedData();
        }

        mStepServiceIntent = new Intent(getView().getActivity(), StepService.class);
        serviceConn = new MyServiceConn();
        try {
            // BIND_AUTO_CREATE starts the service if needed; MyServiceConn then registers the step
            // listener once connected.
            getView().getActivity().bindService(mStepServiceIntent, serviceConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only one location fix is needed for the address; the listener is removed and
                // location is released after the first callback, or in onDestroy if none came.
                address = location.getAddress();
                LocationUtils.instance().unRegistListener(this);
                LocationUtils.instance().destroyLocation();
                mLocationListener = null;
            }
        };
        LocationUtils.instance().requestLocation(mLocationListener);//获取位置

        // A 1000 ms timer whose callback updates time, pace, auto-pause and one-minute samples.
        mTimerUtil = new CustomerTimerUtils(AppUtils.getApp(), 1000);
        mTimerUtil.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int time) {
                runTime = time;
                // Restored time is added so the displayed time continues from the interrupted run.
                if(interruptDuration>0){
                    mTotalRunTime = runTime+interruptDuration;
                }else{
                    mTotalRunTime = runTime;
                }
                // Ticks after the view has gone are ignored apart from keeping the time fields
                // current.
                if (getView() == null)
                    return;
                updateData();
                calCommonData();
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateData() {
        try {
            // highestStep is the highest step count seen. While the count stays flat for more than
            // 5 s with auto-pause on, the run is paused.
            if (getStep() > highestStep) {
                highestStep = getStep();
            } else {
                // Example: auto-pause on, running, last step 6 seconds ago and highestStep equal
                // to the current count, so the run is paused with the last time shown.
                if (TimeUtils.getNowMills() - idleStartTime > 5000 && pauseState && isRunning) {
                    if (highestStep == getStep()) {
                        getView().setTime(mTotalRunTime);
                        changeRunState();
                    }
                }
            }
            // Time and pace are refreshed only while running, so the paused screen keeps its
            // values.
            if (isRunning) {
                getView().setTime(mTotalRunTime);
                if (mCurrentDistance > 0) {
                    mSpeed = ((float) mTotalRunTime / 60)
                            / NumberUtils.formatFloatNumberDown(mCurrentDistance);
                } else {
                    mSpeed = 0;
                }
                getView().setSpeed(
                        NumberUtils.getSpeedStr(mSpeed),
                        false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies are taken on the calling thread before the task is queued.
        final ArrayList<RunExtend> milesCopy = copyOf(extend_miles);
        final ArrayList<RunExtend> frequencyCopy = copyOf(extend_frequency);
        final ArrayList<RunExtend> strideCopy = copyOf(extend_stride);
        WillThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Saves only while running and when the total time is a multiple of ten, e.g.
                    // at 340 and 350 but not 345.
                    if (isRunning && mTotalRunTime > 0 && mTotalRunTime % 10 == 0) {
                        mRunInterruptedData.sport_type = sport_type;
                        mRunInterruptedData.startTime = startTime;
                        mRunInterruptedData.interruptDuration = mTotalRunTime;
                        mRunInterruptedData.interruptDistance = mCurrentDistance;
                        mRunInterruptedData.interruptStep = mCurrentStep;
                        mRunInterruptedData.extend_miles = milesCopy;
                        mRunInterruptedData.extend_frequency = frequencyCopy;
                        mRunInterruptedData.extend_stride = strideCopy;
                        mRunInterruptedData.lastPerTime = mLastPerTime;
                        mRunInterruptedData.last_frequency = last_frequency;
                        mRunInterruptedData.lastDistance = mLastDistance;
                        mRunInterruptedData.lastStride = mLastStride;
                        mRunInterruptedData.calorie = mCalorie;
                        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA",
                                mGson.toJson(mRunInterruptedData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WillLogger.e("室内跑临时保存数据", e.getMessage() + "");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // A listener that is still set means no location fix arrived, so the location request
            // is released here.
            if (mLocationListener != null) {
                mLocationListener = null;
                LocationUtils.instance().destroyLocation();
            }
            stop();
            mStepServiceIntent = null;
            mOnStepCounterListener = null;
            // Kept inside the try so a failed unbind does not prevent super.onDestroy.
            getView().getActivity().unbindService(serviceConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * 完成跑步
     *
     * @param content
     */
    public void runFinish(int mood, int isShare, String content) {
        // Repeated quick taps are ignored, so the summary screen is opened once.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // A trailing partial segment is added only when more than 0.01 was covered since the last
        // whole unit, with the formatted distance as its key.
        if (mCurrentDistance - mLastDistance > 0.01) {
            if (extend_miles == null) {
                extend_miles = new ArrayList<>();
            }
            RunExtend mExtend_miles = new RunExtend();
            int time = mTotalRunTime - mLastPerTime;
            mExtend_miles.key_x = (NumberUtils.formatFloatNumberDown(mCurrentDistance));
            mExtend_miles.time = time;
            mExtend_miles.key_y = (mCurrentStep - lastPerMaileStep);
            extend_miles.add(mExtend_miles);
        }
        endTime = TimeUtils.getNowMills();
        // The lists are also placed on the application object in addition to being passed in the
        // launch data.
        BaseApplication.instance().setExtend_miles(extend_miles);
        BaseApplication.instance().setExtend_frequency(extend_frequency);
        BaseApplication.instance().setExtend_stride(extend_stride);
        // Distance is passed multiplied by 1000 and rounded, e.g. 3.0456 becomes 3046.
        StartRunCountActivity runCountActivity = new StartRunCountActivity(
                2,
                Math.round(mCurrentDistance * 1000),
                mTotalRunTime,
                mCalorie,
                mSpeed,
                mood,
                endTime,
                startTime,
                mCurrentStep,
                address,
                mTargetDistance,
                mTargetTime,
                isShare,
                content,
                extend_miles,
                extend_frequency,
                extend_stride,
                0,
                0,
                ""
        );
        WillUriRouter.startAct(getView().getActivity(), "com.calvoria.run.indoor.RunCountActivity",
                runCountActivity);

    }

    public class MyServiceConn implements ServiceConnection {

        private MyServiceConn() {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the binder to come from StepService.
            StepService.MyBinder myBinder = (StepService.MyBinder) iBinder;
            mStepService = myBinder.getService();
            if (mStepService != null) {
                // Registering the listener starts the step callbacks that drive the distance,
                // calorie and step displays.
                mStepService.startStep(mOnStepCounterListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // After a disconnect getStep returns 0, which keeps updateData from seeing a step
            // increase.
            mStepService = null;
        }
    }

    /**
     * 暂停状态
     *
     * @param pauseState
     */
    public void setPauseState(boolean pauseState) {
        // The string forms differ only when the value changes, so the idle time resets only on a
        // real switch.
        if (!("" + this.pauseState).equals(("" + pauseState))) {//切换状态
            idleStartTime = TimeUtils.getNowMills();
        }

        this.pauseState = pauseState;
    }

    /**
     * 播报控制
     *
     * @param isPlaySound
     */
    public void soundsPlayControl(boolean isPlaySound) {
        this.isPlaySound = isPlaySound;
        // Stored so the choice also applies the next time init reads it.
        SharedPreferencesUtil.getInstance().putBoolean("switch_sound", isPlaySound);
        if (isPlaySound) {
            ToastUtil.showLong(AppUtils.getApp(), getView().getActivity().getString(R.string.run_sound_on));
        } else {
            ToastUtil.showLong(AppUtils.getApp(), getView().getActivity().getString(R.string.run_sound_off));
        }
    }

    /**
     * 触发开始跑按钮点击
     */
    public void startRun() {
        // Starting counts as activity, so auto-pause waits a full idle period before it can
        // trigger.
        idleStartTime = TimeUtils.getNowMills();
        if (mTimerUtil != null) {
            mTimerUtil.start();
        } else {
            // mTimerUtil is null when init returned early for missing launch data.
            ToastUtil.showLong(AppUtils.getApp(), "计时器出现问题");
        }

    }

}
