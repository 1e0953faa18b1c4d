/*
 * Drives the screen shown after an activity: init reads the activity summary from the launching
 * intent, sets up the map and the save controls, and hands the summary to the view.
 * addUserSportRecord uploads that summary together with the path and extended series held in the
 * application object; a server success deletes any local copy keyed by user id and start second,
 * while a server rejection or request failure stores the record in the local database instead.
 * addUserSportMood posts a mood for a record id. init must run first, since it creates the API,
 * the JSON encoder and the DAO and loads the summary the other methods read.
 */
package com.calvoria.run.trace.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvoria.run.trace.model.TraceApi;
import com.calvoria.run.trace.view.ITraceMapView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunOverResult;
import com.calvoria.zbase.bean.eventbus.RefreshLocalRecordsEvent;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.MapStyleUtils;
import com.calvoria.zbase.utils.PathSmoothTool;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TracePresenter extends BasePresenter<ITraceMapView> {
    private int overTimes;
    private PathSmoothTool mpathSmoothTool;
    private StartTraceMapActivity mTraceMapBean;
    private TraceApi traceApi;
    private Gson mGson;
    private String uid;
    private SportRecordDataDao mSportRecordDataDao;
    /**
     * Guards saveToLocal so repeated failures on this presenter insert the run only once; nothing
     * resets it.
     */
    private boolean hasSaveToLocal;

    public TracePresenter(ITraceMapView mTraceMapView) {
        super(mTraceMapView);
    }

    /**
     * Stores the run through the DAO with the same second-based start time that the upload's
     * success path deletes by, then notifies listeners.
     */
    private void saveToLocal() {
        if (hasSaveToLocal) {
            return;
        }
        // The local row is written with source 0, while uploads send data_source 1.
        int source = 0;
        int sport_type = mTraceMapBean.getSport_type();
        // Millisecond timestamps become whole seconds by integer division, e.g. 90500 ms becomes
        // 90.
        int startTime = (int) (mTraceMapBean.getStart_time() / 1000);
        int endTime = (int) (mTraceMapBean.getEnd_time() / 1000);
        int totalDis = (int) mTraceMapBean.getDistance();
        float totalCost = (float) mTraceMapBean.getCalorie();
        int totalTime = (int) mTraceMapBean.getTime();
        int totalStep = mTraceMapBean.getStep_count();
        // Path and series are serialized whatever they hold, so a null list is stored as the JSON
        // text null, unlike the upload, which skips null lists.
        String path = mGson.toJson(BaseApplication.instance().getNeedPoints());
        String address1 = mTraceMapBean.getAddress();
        // An empty or null address is stored as an empty string.
        if (!TextUtils.isEmpty(address1)) {
            address1 = mTraceMapBean.getAddress();
        } else {
            address1 = "";
        }
        int target_distance = (int) mTraceMapBean.getAims_distance();
        int target_time = (int) mTraceMapBean.getAims_duration();
        int courseId = mTraceMapBean.getCourse_id();//课程ID
        String courseName = mTraceMapBean.getCourse_name();//课程名称
        String extend_miles = mGson.toJson(BaseApplication.instance().getExtend_miles());
        String extend_frequency = mGson.toJson(BaseApplication.instance().getExtend_frequency());
        String extend_altitude = mGson.toJson(BaseApplication.instance().getExtend_altitude());
        mSportRecordDataDao.add(uid, sport_type, startTime, endTime,
                totalDis, totalCost, totalTime, totalStep, path, address1, target_distance, target_time, courseId, courseName, extend_miles, extend_frequency, extend_altitude, source);


        // Set only after the insert call returns, so an exception from add leaves the guard open
        // for another attempt.
        hasSaveToLocal = true;
        EventBus.getDefault().post(new RefreshLocalRecordsEvent());
        // The interrupted-run entry is blanked because the run is now persisted.
        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
    }

    /**
     * Used after a successful upload: it sends the same refresh event and clears the same entry as
     * saveToLocal but inserts nothing.
     */
    private void updateLocal() {
        EventBus.getDefault().post(new RefreshLocalRecordsEvent());
        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
    }

    /**
     * 用户添加心情
     *
     * @param mood_type        心情类型
     * @param sport_record_id 记录id
     */
    public void addUserSportMood(int mood_type, int sport_record_id) {
        // mLoginKey comes from BasePresenter; the map is passed through
        // WillRequestUtil.getAppCommParams before it is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("mood_type", mood_type);
        params.put("sport_record_id", sport_record_id);
        params.put("token", mLoginKey);
        // The request runs on an IO thread and callbacks arrive on the main thread, where the view
        // is touched.
        traceApi.addUserSportMood(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<RunOverResult>>() {
            @Override
            public void onSuccess(BaseResult<RunOverResult> runOverResultBaseResult) {
                // A result arriving after the view is detached is dropped.
                if (getView() == null) return;
                if (runOverResultBaseResult == null) return;
                if (ServerErrorUtil.isSuccess(runOverResultBaseResult, true)) {
                    getView().addSportMoodSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Failures are ignored here; only HTTP and server errors reach the view.
                if (getView() == null) return;
            }

            @Override
            public void onHttpError() {
                super.onHttpError();
                if (getView() == null) return;
                getView().onHttpError();
            }

            @Override
            public void onServerError() {
                super.onServerError();
                if (getView() == null) return;
                getView().onServerError();
            }
        });

    }

    /**
     * 用户添加运动记录
     */
    public void addUserSportRecord() {
        Map<String, Object> params = new HashMap<>();
        int run_target = mTraceMapBean.getSport_type();//运动类型
        params.put("sport_type", run_target);

        // Start and end are sent as whole seconds; the start second also keys the local copy
        // deleted on success.
        int startTime = (int) (mTraceMapBean.getStart_time() / 1000);
        params.put("start_time", startTime);
        int endTime = (int) (mTraceMapBean.getEnd_time() / 1000);
        params.put("end_time", endTime);

        // Distance, calories and duration are narrowed: a distance of 5234.7 is sent as 5234.
        int totalDis = (int) mTraceMapBean.getDistance();
        params.put("movement_distance", totalDis);

        float totalCost = (float) mTraceMapBean.getCalorie();
        params.put("calories", totalCost);

        int totalTime = (int) mTraceMapBean.getTime();
        params.put("duration", totalTime);
        params.put("step_count", mTraceMapBean.getStep_count());

        // Each optional series is sent only when the application holds one, so the key is absent
        // rather than carrying the text null.
        if (BaseApplication.instance().getNeedPoints() != null) {
            String path = mGson.toJson(BaseApplication.instance().getNeedPoints());
            params.put("sport_path", path);
        }

        // The aims distance is scaled by 1000 and truncated, e.g. 2.5 becomes 2500.
        int target_distance = (int) (mTraceMapBean.getAims_distance() * 1000.0);
        int target_time = (int) mTraceMapBean.getAims_duration();
        params.put("aims_distance", target_distance);
        params.put("aims_duration", target_time);

        int courseId = mTraceMapBean.getCourse_id();//课程ID
        params.put("course_id", courseId);
        params.put("data_source", 1);
        params.put("token", mLoginKey);
        // request_time is the current time in whole seconds.
        params.put("request_time", (int) (TimeUtils.getNowMills() / 1000));
        // The short zone name in effect at the run's start time, daylight-saving or standard.
        params.put("time_zone", TimeUtils.getZoneShortName(mTraceMapBean.getStart_time()));

        if (BaseApplication.instance().getExtend_miles() != null) {
            String extend_miles = mGson.toJson(BaseApplication.instance().getExtend_miles());
            params.put("extend_miles", extend_miles);
        }
        if (BaseApplication.instance().getExtend_frequency() != null) {
            String extend_frequency = mGson.toJson(BaseApplication.instance().getExtend_frequency());
            params.put("extend_frequency", extend_frequency);
        }
        // Stride is sent here but is not part of the local record.
        if (BaseApplication.instance().getExtend_stride() != null) {
            String extend_stride = mGson.toJson(BaseApplication.instance().getExtend_stride());
            params.put("extend_stride", extend_stride);
        }
        if (BaseApplication.instance().getExtend_altitude() != null) {
            String extend_altitude = mGson.toJson(BaseApplication.instance().getExtend_altitude());
            params.put("extend_altitude", extend_altitude);
        }

        String address1 = mTraceMapBean.getAddress();
        String province1 = mTraceMapBean.getProvince();
        String city1 = mTraceMapBean.getCity();
        String district1 = mTraceMapBean.getDistrict();

        // Address and region fields are normalized to empty strings so every key is always present
        // in the request.
        if (!TextUtils.isEmpty(address1)) {
            address1 = mTraceMapBean.getAddress();
        } else {
            address1 = "";
        }

        if (TextUtils.isEmpty(province1))
            province1 = "";
        if (TextUtils.isEmpty(city1))
            city1 = "";
        if (TextUtils.isEmpty(district1))
            district1 = "";

        params.put("address", address1);
        params.put("province", province1);
        params.put("city", city1);
        params.put("district", district1);
        params.put("target_type", mTraceMapBean.getTarget_type());
        params.put("aims_distance_duration", mTraceMapBean.getAims_distance_duration());
        params.put("aims_duration_distance", mTraceMapBean.getAims_duration_distance());

        traceApi.addUserSportRecord(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<RunOverResult>>() {
            @Override
            public void onSuccess(BaseResult<RunOverResult> runOverResultBaseResult) {
                // A null result returns before any branch, so it neither notifies the view nor
                // saves locally.
                if (runOverResultBaseResult == null) return;
                if (ServerErrorUtil.isSuccess(runOverResultBaseResult, true)) {
                    // If the view is gone the success path stops here, so the local copy is not
                    // deleted and listeners are not notified.
                    if (getView() == null) return;
                    getView().addSportRecordsSucceed(runOverResultBaseResult.data);
                    // Removes the row an earlier failed attempt stored for this user and start
                    // second, then refreshes listeners.
                    mSportRecordDataDao.deleteByWheres(uid, (int) (mTraceMapBean.getStart_time() / 1000));
                    updateLocal();
                } else {
                    // A rejected upload is kept by saving locally; the view is notified only if
                    // still attached.
                    if (getView() != null) getView().addSportRecordsFailed();
                    saveToLocal();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // The local save runs even when the view has gone, so the run is kept.
                if (getView() != null) getView().addSportRecordsFailed();
                saveToLocal();
            }

            @Override
            public void onHttpError() {
                // super runs before the view check so the base handling happens even when the view
                // is gone; neither error path here saves locally.
                super.onHttpError();
                if (getView() == null) return;
                getView().onHttpError();
            }

            @Override
            public void onServerError() {
                super.onServerError();
                if (getView() == null) return;
                getView().onServerError();
            }
        });
    }

    @Override
    public void init() {
        // The API and encoder are created before the summary check, but the DAO is assigned only
        // at the end, so an early return leaves it null.
        traceApi = BaseApplication.instance().getApiRetrofit().create(TraceApi.class);
        mGson = new Gson();
        // uid falls back to "0" when none is stored.
        uid = SharedPreferencesUtil.getInstance().getString("UID", "0");
        // Without a parcelable under "data" the view reports an error and nothing further is set
        // up.
        mTraceMapBean = getView().getActivity().getIntent().getParcelableExtra("data");
        if (mTraceMapBean == null) {
            getView().getDataError();
            return;
        }

        overTimes = getView().getActivity().getIntent().getIntExtra("other", -1);
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);
        //地图设置
        getView().getAMap().getUiSettings().setLogoPosition(2);
        getView().getAMap().getUiSettings().setZoomControlsEnabled(false);  // 隐藏缩放控件
        getView().getAMap().getUiSettings().setTiltGesturesEnabled(false);  // 禁用倾斜手势
        getView().getAMap().getUiSettings().setRotateGesturesEnabled(false); // 禁用旋转手势
        MapStyleUtils.setMapStyle(getView().getActivity(), getView().getAMap(), "amap_makalong_style.data", "amap_makalong_style_extra.data");
        // fromType 1 hides the save button, 2 starts an upload and 3 shows the button; any other
        // value changes neither.
        if (mTraceMapBean.getFromType() == 1) {
            getView().goneSaveBtn();
        }
        if (mTraceMapBean.getFromType() == 2) {
            getView().autoUploadRecord();
        }
        if (mTraceMapBean.getFromType() == 3) {
            getView().showSaveBtn();
        }

        // setData receives the same bean that the upload and the local save read.
        getView().setData(mTraceMapBean);

        mSportRecordDataDao = DatabaseManager.getInstance().getSportRecordDataDao();
    }
}
