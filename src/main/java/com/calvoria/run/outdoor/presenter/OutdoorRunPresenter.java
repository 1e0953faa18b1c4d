/*
 * Keeps the live state of an outdoor run between the screen and two services. Location broadcasts
 * from LocationService reach onLocation, which adds track points, distance, calories and
 * per-kilometre splits while the run is running. Step updates from the bound StepService keep the
 * step total. A one-second CustomerTimerUtils tick calls updateData and calCommonData for time,
 * pace, auto-pause, per-minute samples and a snapshot every ten seconds. Movement from either
 * source resumes an automatic pause. runFinish hands the totals to the record screen, and
 * onDestroy stops the timer and the services.
 */
package com.calvoria.run.outdoor.presenter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.calvoria.run.R;
import com.calvoria.run.backgroundlocation.LocationService;
import com.calvoria.run.indoor.service.OnStepCounterListener;
import com.calvoria.run.indoor.service.StepService;
import com.calvoria.run.outdoor.view.IRunView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunInterruptedData;
import com.calvoria.zbase.data.StartLocationActivity;
import com.calvoria.zbase.data.StartOutdoorRunActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;

/**
 * Presents an outdoor run: GPS fixes from LocationService give the track, distance, calories and
 * splits, StepService gives steps, a one-second timer drives time, pace and auto-pause, and
 * progress is saved so an interrupted run can be resumed.
 */
public class OutdoorRunPresenter extends BasePresenter<IRunView> {
    // init runs inside the super constructor, before field initialisers: fields that init sets
    // have none.
    private int sport_type;
    /**
     * Targets read from the intent; runFinish passes them unchanged into the record.
     */
    private double mTargetDistance;
    private long mTargetTime;
    /**
     * The whole track. restore may swap in the saved list, the live map and runFinish get this
     * list itself, and saveInterruptedData copies it.
     */
    private ArrayList<LatLng> mPoints;
    /**
     * Last point of the current segment; null after a pause, so the gap is not counted.
     */
    private LatLng mLastPoint;
    /**
     * Altitude of the latest usable fix; calCommonData samples it once a minute.
     */
    private double mAltitude;
    /**
     * Number of usable fixes so far; it is shown in the finish tips.
     */
    private int mGpsCount;
    /**
     * Distance in km, including that of a resumed run.
     */
    private float mCurrentDistance;
    /**
     * Whole kilometre of the last split; calPerData adds a split once the distance is 1 km past
     * it.
     */
    private float mLastDistance;
    /**
     * mTotalRunTime at the last split, so a split's time is the difference.
     */
    private int mLastPerTime;
    /**
     * mCurrentStep at the last split; restore rebuilds it by summing the saved splits' steps.
     */
    private int lastPerMileStep;
    /**
     * Distance at the last per-minute sample, so each sample covers only the metres since then.
     */
    private float mLastStride;
    /**
     * mCurrentStep at the last per-minute sample.
     */
    private int last_frequency;
    /**
     * Seconds counted by the timer in this session only.
     */
    private int runTime;
    /**
     * runTime plus interruptDuration; pace, splits, snapshots and the record all use this value.
     */
    private int mTotalRunTime;
    /**
     * Seconds carried over from a resumed run; interruptStep does the same for steps.
     */
    private int interruptDuration;
    private int interruptStep;
    /**
     * Steps StepService has reported in this session; mCurrentStep is this plus interruptStep.
     */
    private int mStep;
    private int mCurrentStep;
    /**
     * Pace in minutes per km, or km/h when riding (sport_type 4).
     */
    private float mSpeed;
    private double mCalorie;
    /**
     * True between startRun and pause. Track points are added only then, and the timer runs only
     * then.
     */
    private boolean isRunning;
    /**
     * Set by the first startRun, so moved cannot auto-resume a run that never began.
     */
    private boolean hasStarted;
    private boolean isHandPause;
    /**
     * The auto-pause setting. init reads it from preferences and setPauseState changes it.
     */
    private boolean pauseState;
    private boolean isPlaySound;
    /**
     * Time of the last movement or state change; with auto-pause on, the run pauses 10 s after it.
     */
    private long idleStartTime;
    private long startTime;
    /**
     * Filled by the one-off location request in init; it may still be null at finish if no fix
     * came.
     */
    private String address, province, city, district;
    private ArrayList<RunExtend> extend_miles, extend_frequency, extend_stride, extend_altitude;
    private RunInterruptedData mRunInterruptedData;
    private Gson mGson;
    private CustomerTimerUtils mTimerUtil;
    private StepService mStepService;
    private MyServiceConn serviceConn;
    /**
     * Lets onDestroy unregister the receiver only if startLocation registered it.
     */
    private boolean isReceiverRegistered;

    public OutdoorRunPresenter(IRunView view) {
        super(view);
    }

    @Override
    public void init() {
        mGson = new Gson();
        mPoints = new ArrayList<>();
        extend_miles = new ArrayList<>();
        extend_frequency = new ArrayList<>();
        extend_stride = new ArrayList<>();
        extend_altitude = new ArrayList<>();
        // Sound defaults to on and auto-pause to off when no setting is saved.
        isPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        pauseState = SharedPreferencesUtil.getInstance().getBoolean("switch_auto_pause", false);
        getView().setIsPlaySound(isPlaySound);

        StartOutdoorRunActivity runActivityBean = getView().getActivity().getIntent().getParcelableExtra("data");
        // Without run data in the intent, the timer, step binding and address lookup are never set
        // up, so startRun then shows its timer toast.
        if (runActivityBean == null) {
            return;
        }
        mTargetDistance = runActivityBean.getDistance();
        mTargetTime = runActivityBean.getTime();
        sport_type = runActivityBean.getSport_type();
        // Start time of a new run; restore overwrites it with the saved start.
        startTime = TimeUtils.getNowMills();
        mRunInterruptedData = new RunInterruptedData();
        // fromType 1 resumes an interrupted run from the snapshot that updateData saves.
        String interruptedStr = SharedPreferencesUtil.getInstance().getString("KEY_RUN_INTERRUPTED_DATA", "");
        // An empty saved string leaves a fresh run even when fromType is 1.
        if (runActivityBean.getFromType() == 1 && !TextUtils.isEmpty(interruptedStr)) {
            restore(mGson.fromJson(interruptedStr, RunInterruptedData.class));
        }

        // Ticks every 1000 ms, and its count is used as seconds of this session.
        mTimerUtil = new CustomerTimerUtils(AppUtils.getApp(), 1000);
        mTimerUtil.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int time) {
                runTime = time;
                // Example: resumed with 300 s carried over, the 20th tick gives 320.
                mTotalRunTime = runTime + interruptDuration;
                if (getView() == null) {
                    return;
                }
                updateData();
                calCommonData();
            }
        });

        serviceConn = new MyServiceConn();
        try {
            // Binding creates StepService, but counting begins only in onServiceConnected; a
            // failed bind is only printed.
            getView().getActivity().bindService(new Intent(getView().getActivity(), StepService.class),
                    serviceConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One fix with an address is enough for the record.
        LocationUtils.instance().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                address = location.getAddress();
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                // The listener and the location client are released after the first callback, so
                // the address is looked up once.
                LocationUtils.instance().unRegistListener(this);
                LocationUtils.instance().destroyLocation();
            }
        });
    }

    /**
     * Puts a saved snapshot back so a resumed run carries on from it: distance, steps, track,
     * splits and samples continue, and the new timer seconds add to interruptDuration. A negative
     * saved duration or distance becomes 0, and a null saved list keeps the empty one from init.
     */
    private void restore(RunInterruptedData data) {
        mRunInterruptedData = data;
        startTime = data.startTime;
        interruptDuration = Math.max(data.interruptDuration, 0);
        mCurrentDistance = Math.max(data.interruptDistance, 0);
        interruptStep = data.interruptStep;
        mCurrentStep = interruptStep;
        if (data.needPoints != null) {
            mPoints = data.needPoints;
        }
        if (data.extend_miles != null) {
            extend_miles = data.extend_miles;
        }
        if (data.extend_frequency != null) {
            extend_frequency = data.extend_frequency;
        }
        if (data.extend_stride != null) {
            extend_stride = data.extend_stride;
        }
        if (data.extend_altitude != null) {
            extend_altitude = data.extend_altitude;
        }
        // Steps at the last split are not saved, so they are rebuilt from the splits; example:
        // splits of 1200 and 1150 steps give 2350.
        for (RunExtend mile : extend_miles) {
            lastPerMileStep += mile.key_y;
        }
        mLastPerTime = data.lastPerTime;
        last_frequency = data.last_frequency;
        mLastDistance = data.lastDistance;
        mLastStride = data.lastStride;
        // Until the first tick the total time is the carried-over time, so calSpeed below works on
        // it.
        mTotalRunTime = interruptDuration;
        // Calories are recomputed from distance, not read from the snapshot.
        mCalorie = RunUtils.getCalorieByDistance(mCurrentDistance);
        getView().setLastDistance((int) mLastDistance);
        getView().setDistance(NumberUtils.formatFloatNumberDown(mCurrentDistance));
        getView().setCalorie(NumberUtils.formatTwoDecimalDown(mCalorie));
        getView().setStep(mCurrentStep);
        getView().setTime(interruptDuration);
        calSpeed();
        getView().setSpeed(getSpeedStr(), false);
    }

    /**
     * Starts LocationService, whose fixes arrive as broadcasts.
     */
    public void startLocation() {
        // The action must match the one LocationService broadcasts; from Android 13 the receiver
        // is registered as not exported, so only this app's broadcasts reach it.
        IntentFilter filter = new IntentFilter("will_go_running_location_in_background");
        Context context = getView().getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mLocationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mLocationReceiver, filter);
        }
        isReceiverRegistered = true;
        try {
            // A failed start is only logged; the receiver stays registered until onDestroy.
            context.startService(new Intent(context, LocationService.class));
        } catch (Exception e) {
            WillLogger.e("户外跑定位", e.getMessage() + "");
        }
    }

    /**
     * Drops broadcasts that arrive after the view is gone or that carry no location.
     */
    private BroadcastReceiver mLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AMapLocation location = intent.getParcelableExtra("AMapLocation");
            if (getView() != null && location != null) {
                onLocation(location);
            }
        }
    };

    /**
     * Handles one fix. A bad fix only sets the no-signal icon. A usable fix updates the signal,
     * count and altitude and may resume an auto-pause, and only while running does it add the
     * point, distance, calories and a possible split.
     */
    private void onLocation(AMapLocation location) {
        // As in LocationActivity: no type, an error or accuracy above 200 m is not a usable fix.
        if (location.getLocationType() == 0 || location.getErrorCode() != 0 || location.getAccuracy() > 200) {
            getView().setGpsSignal(R.drawable.gps_no);
            return;
        }
        // GPS accuracy status 1 is good.
        getView().setGpsSignal(location.getGpsAccuracyStatus() == 1 ? R.drawable.gps_high : R.drawable.gps_low);
        mGpsCount++;
        getView().setFinishTips("GPS " + mGpsCount);
        mAltitude = location.getAltitude();
        // Moving (0.5 m/s or more) restarts the auto-pause idle window and resumes an automatic
        // pause.
        if (location.getSpeed() >= 0.5f) {
            moved();
        }
        // While paused a fix still counts for signal and movement, but not for the track.
        if (!isRunning) {
            return;
        }
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        // The first fix of a run, or the first after a pause, only starts a segment; example: two
        // fixes 120 m apart add 0.12 km.
        if (mLastPoint != null) {
            mCurrentDistance += AMapUtils.calculateLineDistance(mLastPoint, point) / 1000f;
        }
        mLastPoint = point;
        mPoints.add(point);
        getView().setLastPoint(point);
        getView().setDistance(NumberUtils.formatFloatNumberDown(mCurrentDistance));
        mCalorie = RunUtils.getCalorieByDistance(mCurrentDistance);
        getView().setCalorie(NumberUtils.formatTwoDecimalDown(mCalorie));
        calPerData();
    }

    /**
     * Resumes only when auto-pause is on, the run has started, it is paused, and the pause was not
     * manual. Every call also restarts the idle window.
     */
    private void moved() {
        if (pauseState && hasStarted && !isRunning && !isHandPause) {
            changeRunState();
        }
        idleStartTime = TimeUtils.getNowMills();
    }

    /**
     * A count above the previous one means new steps, which count as movement; example: mStep 500
     * and step 503 restart the idle window. Steps are taken whether or not the run is running.
     */
    private OnStepCounterListener mOnStepCounterListener = new OnStepCounterListener() {
        @Override
        public void onChangeStepCounter(int step) {
            if (getView() == null) {
                return;
            }
            if (step > mStep) {
                moved();
            }
            mStep = step;
            mCurrentStep = mStep + interruptStep;
            getView().setStep(mCurrentStep);
        }

        // The reset that startStep sends is ignored; the next change overwrites mStep anyway.
        @Override
        public void onStepCounterClean() {
        }
    };

    /**
     * Records a split each time the run passes the next whole kilometre.
     */
    private void calPerData() {
        // Example: last split at 2 and distance 3.05 gives a split with key_x 3; mLastDistance
        // then becomes 3, and the next split waits for 4.0.
        if (mCurrentDistance - mLastDistance >= 1) {
            int time = mTotalRunTime - mLastPerTime;
            // With no time since the last split, no split is added; the check runs again on the
            // next fix.
            if (time <= 0) {
                return;
            }
            RunExtend extend = new RunExtend();
            extend.key_x = (int) mCurrentDistance;
            extend.time = time;
            extend.key_y = mCurrentStep - lastPerMileStep;
            extend_miles.add(extend);
            // Truncating keeps splits on whole kilometres even when the distance overshot the
            // mark.
            mLastDistance = (int) mCurrentDistance;
            mLastPerTime = mTotalRunTime;
            lastPerMileStep = mCurrentStep;
            getView().setLastDistance((int) mLastDistance);
            getView().playPerMilesSound(mCurrentDistance, mTotalRunTime);
        }
    }

    /**
     * Samples steps, metres and altitude once a minute, as IndoorRunPresenter does.
     */
    private void calCommonData() {
        // runTime is this session's time, so after a resume the samples fall on this session's
        // minute marks, while key_x uses the total minutes.
        if (runTime % 60 == 0) {
            int minute = mTotalRunTime / 60;
            int steps = mCurrentStep - last_frequency;
            // Example: 2.40 km now and 2.15 km at the last sample give 250 m.
            int metres = (int) ((mCurrentDistance - mLastStride) * 1000);
            RunExtend frequency = new RunExtend();
            frequency.key_x = minute;
            frequency.key_y = steps;
            // In these samples, time holds metres; the frequency and stride entries carry the same
            // numbers.
            frequency.time = metres;
            RunExtend stride = new RunExtend();
            stride.key_x = minute;
            stride.key_y = steps;
            stride.time = metres;
            RunExtend altitude = new RunExtend();
            altitude.key_x = minute;
            altitude.key_y = (int) mAltitude;
            extend_frequency.add(frequency);
            extend_stride.add(stride);
            extend_altitude.add(altitude);
            last_frequency = mCurrentStep;
            mLastStride = mCurrentDistance;
        }
    }

    /**
     * Works on the value formatFloatNumberDown returns, and a zero distance or time gives 0.
     * Example: 1800 s over 5 km gives 6 min/km; riding 20 km in 3600 s gives 20 km/h.
     */
    private void calSpeed() {
        float km = NumberUtils.formatFloatNumberDown(mCurrentDistance);
        if (km <= 0 || mTotalRunTime <= 0) {
            mSpeed = 0;
        } else if (sport_type == 4) {
            mSpeed = km / (mTotalRunTime / 3600f);
        } else {
            mSpeed = mTotalRunTime / 60f / km;
        }
    }

    private String getSpeedStr() {
        // Riding shows speed with two decimals; other sports go through NumberUtils.getSpeedStr.
        return sport_type == 4 ? NumberUtils.formatTwoDecimalDown(mSpeed) : NumberUtils.getSpeedStr(mSpeed);
    }

    /**
     * Called on every tick. It may auto-pause; while running it shows time and pace, broadcasts
     * live data, and saves a snapshot every ten seconds.
     */
    private void updateData() {
        // With auto-pause on, 10 s without movement pauses the run.
        if (pauseState && isRunning && TimeUtils.getNowMills() - idleStartTime > 10000) {
            getView().setTime(mTotalRunTime);
            // changeRunState pauses the timer, so no ticks arrive until movement or a tap resumes
            // the run.
            changeRunState();
            return;
        }
        if (!isRunning) {
            return;
        }
        getView().setTime(mTotalRunTime);
        calSpeed();
        getView().setSpeed(getSpeedStr(), false);
        // Live data for LocationActivity.
        Intent intent = new Intent("will_go_running_location_data");
        // setPackage keeps the live-data broadcast inside this app.
        intent.setPackage(getView().getActivity().getPackageName());
        intent.putExtra("data1", getSpeedStr());
        intent.putExtra("data2", mTotalRunTime);
        intent.putExtra("data3", NumberUtils.formatTwoDecimalDown(mCurrentDistance));
        getView().getActivity().sendBroadcast(intent);
        // Snapshots on every tenth second of total time, so a killed run loses up to ten seconds
        // of progress.
        if (mTotalRunTime % 10 == 0) {
            saveInterruptedData();
        }
    }

    /**
     * Saves a snapshot off the main thread, so a killed run can resume through fromType 1.
     */
    private void saveInterruptedData() {
        // Fields are filled on the calling thread and the lists copied, so the background write
        // does not see lists that onLocation keeps growing.
        mRunInterruptedData.sport_type = sport_type;
        mRunInterruptedData.startTime = startTime;
        mRunInterruptedData.interruptDuration = mTotalRunTime;
        mRunInterruptedData.interruptDistance = mCurrentDistance;
        mRunInterruptedData.interruptStep = mCurrentStep;
        mRunInterruptedData.needPoints = new ArrayList<>(mPoints);
        mRunInterruptedData.extend_miles = new ArrayList<>(extend_miles);
        mRunInterruptedData.extend_frequency = new ArrayList<>(extend_frequency);
        mRunInterruptedData.extend_stride = new ArrayList<>(extend_stride);
        mRunInterruptedData.extend_altitude = new ArrayList<>(extend_altitude);
        mRunInterruptedData.lastPerTime = mLastPerTime;
        mRunInterruptedData.last_frequency = last_frequency;
        mRunInterruptedData.lastDistance = mLastDistance;
        mRunInterruptedData.lastStride = mLastStride;
        mRunInterruptedData.calorie = mCalorie;
        mRunInterruptedData.address = address;
        WillThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA",
                            mGson.toJson(mRunInterruptedData));
                } catch (Exception e) {
                    WillLogger.e("户外跑临时保存数据", e.getMessage() + "");
                }
            }
        });
    }

    /**
     * 切换暂停或者开始（自动）
     */
    public void changeRunState() {
        // Restarting the idle window here keeps the auto-pause check from firing right after a
        // resume.
        idleStartTime = TimeUtils.getNowMills();
        if (isRunning) {
            pause();
        } else {
            getView().changeRunState(R.raw.resume);
            getView().showRun();
            startRun();
        }
    }

    /**
     * 切换暂停或者开始（手动）; a manual pause is not resumed by movement.
     */
    public void handChangeRunState() {
        idleStartTime = TimeUtils.getNowMills();
        // Set from isRunning before the toggle: pausing a running run marks the pause as manual,
        // and resuming clears the mark.
        isHandPause = isRunning;
        changeRunState();
    }

    private void pause() {
        isRunning = false;
        mLastPoint = null;
        calSpeed();
        getView().changeRunState(R.raw.pause);
        getView().showNoRun();
        // The speed shown at a pause comes from calSpeed just above.
        getView().setSpeed(getSpeedStr(), true);
        // Stopping the timer also stops updateData, so auto-pause cannot fire again while paused.
        mTimerUtil.pause();
    }

    /**
     * Starts or resumes counting time and distance.
     */
    public void startRun() {
        // Restarts the idle window so the run does not auto-pause at once.
        idleStartTime = TimeUtils.getNowMills();
        hasStarted = true;
        isRunning = true;
        if (mTimerUtil != null) {
            mTimerUtil.start();
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "计时器出现问题");
        }
    }

    /**
     * Opens the live map with the track so far.
     */
    public void startLocationAct() {
        // Riding shows speed and other sports pace, matching getSpeedStr.
        StartLocationActivity data = new StartLocationActivity(mPoints, sport_type == 4 ? "速度" : "配速",
                getSpeedStr(), DateUtils.secToTime(mTotalRunTime), NumberUtils.formatTwoDecimalDown(mCurrentDistance));
        WillUriRouter.startAct(getView().getActivity(), StartLocationActivity.ACTION, data);
    }

    /**
     * 完成跑步: opens the record screen, which uploads it.
     */
    public void runFinish(int sport_type, int course_id, String course_name, int target_type,
                          int aims_distance_duration, int aims_duration_distance) {
        // Appends the last partial kilometre when it is longer than 10 m.
        if (mCurrentDistance - mLastDistance > 0.01) {
            RunExtend extend = new RunExtend();
            // key_x is the formatted distance, not a whole kilometre, which marks this last split
            // as partial.
            extend.key_x = NumberUtils.formatFloatNumberDown(mCurrentDistance);
            extend.time = mTotalRunTime - mLastPerTime;
            extend.key_y = mCurrentStep - lastPerMileStep;
            extend_miles.add(extend);
        }
        // Final pace for the record.
        calSpeed();
        // The lists go to BaseApplication as well as into the record data.
        BaseApplication.instance().setNeedPoints(mPoints);
        BaseApplication.instance().setExtend_miles(extend_miles);
        BaseApplication.instance().setExtend_frequency(extend_frequency);
        BaseApplication.instance().setExtend_stride(extend_stride);
        BaseApplication.instance().setExtend_altitude(extend_altitude);
        // Distance goes out in metres, rounded; example: 5.2346 km gives 5235. The sport_type
        // argument, not the field, goes into the record.
        StartTraceMapActivity data = new StartTraceMapActivity(2, Math.round(mCurrentDistance * 1000),
                mTotalRunTime, mCalorie, mSpeed, sport_type, TimeUtils.getNowMills(), startTime, mCurrentStep,
                address, mTargetDistance, mTargetTime, null, course_id, course_name, extend_miles,
                extend_frequency, extend_stride, extend_altitude, 0, 0, "");
        data.setTarget_type(target_type);
        data.setAims_distance_duration(aims_distance_duration);
        data.setAims_duration_distance(aims_duration_distance);
        data.setProvince(province);
        data.setCity(city);
        data.setDistrict(district);
        WillUriRouter.startAct(getView().getActivity(), StartTraceMapActivity.ACTION, data);
    }

    public void setPauseState(boolean pauseState) {
        // Restarts the idle window only when the setting changes.
        if (this.pauseState != pauseState) {
            idleStartTime = TimeUtils.getNowMills();
        }
        this.pauseState = pauseState;
    }

    public void soundsPlayControl(boolean isPlaySound) {
        this.isPlaySound = isPlaySound;
        // Saved so the next run starts with the same sound setting.
        SharedPreferencesUtil.getInstance().putBoolean("switch_sound", isPlaySound);
        if (isPlaySound) {
            ToastUtil.showLong(AppUtils.getApp(), getView().getActivity().getString(R.string.run_sound_on));
        } else {
            ToastUtil.showLong(AppUtils.getApp(), getView().getActivity().getString(R.string.run_sound_off));
        }
    }

    public class MyServiceConn implements ServiceConnection {

        private MyServiceConn() {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Counting starts as soon as the service connects, before startRun, and restarts from
            // zero on each connect.
            mStepService = ((StepService.MyBinder) iBinder).getService();
            if (mStepService != null) {
                mStepService.startStep(mOnStepCounterListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is cleared; steps already counted stay in mStep.
            mStepService = null;
        }
    }

    @Override
    public void onDestroy() {
        // All steps share one try, so an exception skips the later steps, but super.onDestroy
        // still runs.
        try {
            if (mTimerUtil != null) {
                mTimerUtil.stop();
            }
            Context context = getView().getActivity();
            if (isReceiverRegistered) {
                context.unregisterReceiver(mLocationReceiver);
                isReceiverRegistered = false;
            }
            context.stopService(new Intent(context, LocationService.class));
            mOnStepCounterListener = null;
            // Ends this presenter's binding to StepService; the service's onDestroy unregisters
            // its sensor once no client holds it.
            context.unbindService(serviceConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
