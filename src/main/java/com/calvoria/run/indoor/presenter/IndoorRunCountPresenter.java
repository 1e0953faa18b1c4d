/*
 * Drives the screen shown after an indoor run. init reads the run record from the launching
 * activity's intent and hands it to the view; depending on its from-type value, it hides or shows
 * the save button or starts an automatic upload. addUserSportRecord sends the run to the server.
 * If the call fails or the server rejects the result, the run is stored in the local database, at
 * most once. On success, with a view still attached, the local copy is updated or deleted by its
 * start second. addUserSportMood sends a mood choice for an existing record. init must run before
 * any other method, since it creates the Gson instance, the API, the user id, the run record and
 * the DAO.
 */
package com.calvoria.run.indoor.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvoria.run.indoor.view.IRunCountView;
import com.calvoria.run.trace.model.TraceApi;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunOverResult;
import com.calvoria.zbase.bean.eventbus.RefreshLocalRecordsEvent;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IndoorRunCountPresenter extends BasePresenter<IRunCountView> {

    /**
     * Read in init from preferences and defaults to "0" when none is stored. It keys the local
     * rows.
     */
    private String uid;
    /**
     * The finished run as delivered in the intent extra. Every upload and local save reads its
     * values from here.
     */
    private StartRunCountActivity mRunCountBean;
    private TraceApi traceApi;
    private Gson mGson;

    private SportRecordDataDao mSportRecordDataDao;


    public IndoorRunCountPresenter(IRunCountView view) {
        super(view);
    }

    /**
     * Set after the first local insert, so a second failure path on the same presenter does not
     * write the same run twice.
     */
    private boolean hasSaveToLocal;

    private void saveToLocal() {
        if (hasSaveToLocal) {
            return;
        }
        int sport_type = mRunCountBean.getSport_type();
        // Times are stored in whole seconds, with the remainder cut off: a start time of 90,500 ms
        // becomes 90. Distance, time and the goal values are cut to ints the same way.
        int startTime = (int) (mRunCountBean.getStart_time() / 1000);
        int endTime = (int) (mRunCountBean.getEnd_time() / 1000);
        int distance = (int) mRunCountBean.getDistance();
        float calorie = (float) mRunCountBean.getCalorie();
        int time = (int) mRunCountBean.getTime();
        int step_count = mRunCountBean.getStep_count();
        // The local row gets an empty path and empty stride data, while the upload sends stride
        // data as JSON.
        String sport_path = "";
        String address = TextUtils.isEmpty(mRunCountBean.getAddress()) ? "" : mRunCountBean.getAddress();
        int aims_distance = (int) mRunCountBean.getAims_distance();
        int aims_duration = (int) mRunCountBean.getAims_duration();
        int courseId = mRunCountBean.getCourse_id();
        String course_name = mRunCountBean.getCourse_name();
        String courseName = TextUtils.isEmpty(course_name) ? "" : course_name;
        // The extend values are read from the application object at save time and stored as JSON
        // strings.
        String extend_miles = mGson.toJson(BaseApplication.instance().getExtend_miles());
        String extend_frequency = mGson.toJson(BaseApplication.instance().getExtend_frequency());
        String extend_stride = "";

        //存到数据库
        mSportRecordDataDao.add(uid, sport_type, startTime, endTime,
                distance, calorie, time, step_count,
                sport_path, address, aims_distance, aims_duration, courseId, courseName, extend_miles, extend_frequency, extend_stride, 0);
        hasSaveToLocal = true;
        // Listeners of RefreshLocalRecordsEvent can reload local records after the insert. The
        // interrupted-run key is then cleared because the run is now in the database.
        EventBus.getDefault().post(new RefreshLocalRecordsEvent());

        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
    }


    /**
     * Used after a successful upload. It posts the same refresh event and clears the
     * interrupted-run key but writes nothing, since the success path has already changed the
     * database.
     */
    private void updateLocal() {
        EventBus.getDefault().post(new RefreshLocalRecordsEvent());
        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");

    }

    /**
     * Sends a mood for an existing record id, with the login key from the base presenter. Only a
     * success result reaches the view; onFail has no visible effect.
     */
    public void addUserSportMood(int mood, int sportRecordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mood_type", mood);
        params.put("sport_record_id", sportRecordId);
        params.put("token", mLoginKey);
        // The request runs on the io scheduler and its callbacks come back on the main thread, so
        // they can touch the view.
        traceApi.addUserSportMood(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunOverResult>>() {

                    @Override
                    public void onFail(Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                        if (getView() == null) {
                            return;
                        }
                        getView().onHttpError();
                    }

                    @Override
                    public void onServerError() {
                        super.onServerError();
                        if (getView() == null) {
                            return;
                        }
                        getView().onServerError();
                    }

                    @Override
                    public void onSuccess(BaseResult<RunOverResult> result) {
                        if (getView() == null || result == null) {
                            return;
                        }

                        if (!ServerErrorUtil.isSuccess(result, true)) {
                            return;
                        }

                        getView().addSportMoodSuccess();
                    }
                });

    }

    /**
     * 上传跑步记录
     */
    public void addUserSportRecord() {
        Map<String, Object> params = new HashMap<>();
        // Times go as seconds and distance, duration and goals as truncated ints, the same
        // conversions saveToLocal applies.
        params.put("sport_type", mRunCountBean.getSport_type());
        params.put("start_time", (int) (mRunCountBean.getStart_time() / 1000));
        params.put("end_time", (int) (mRunCountBean.getEnd_time() / 1000));
        params.put("movement_distance", (int) mRunCountBean.getDistance());
        params.put("calories", (float) mRunCountBean.getCalorie());
        params.put("duration", (int) mRunCountBean.getTime());
        params.put("step_count", mRunCountBean.getStep_count());
        params.put("sport_path", "");
        params.put("aims_distance", (int) mRunCountBean.getAims_distance());
        params.put("aims_duration", (int) mRunCountBean.getAims_duration());
        String address = mRunCountBean.getAddress();
        address = TextUtils.isEmpty(address) ? "" : address;
        params.put("address", address);
        params.put("course_id", mRunCountBean.getCourse_id());
        params.put("data_source", 1);
        params.put("token", mLoginKey);
        // Time of sending in seconds, separate from the run's own start and end times.
        params.put("request_time", (int) (TimeUtils.getNowMills() / 1000));
        // The short zone name in effect at the run's start time, daylight-saving or standard.
        params.put("time_zone", TimeUtils.getZoneShortName(mRunCountBean.getStart_time()));
        params.put("extend_miles", mGson.toJson(BaseApplication.instance().getExtend_miles()));
        params.put("extend_frequency", mGson.toJson(BaseApplication.instance().getExtend_frequency()));
        params.put("extend_stride", mGson.toJson(BaseApplication.instance().getExtend_stride()));

        traceApi.addUserSportRecord(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunOverResult>>() {

                    @Override
                    public void onFail(Throwable t) {
                        // The local save runs even when the view has gone, so the run is kept.
                        if (getView() != null) {
                            getView().addSportRecordsFailed();
                        }
                        saveToLocal();
                    }

                    // Runs the base handling first, then forwards to the view only while one is
                    // attached.
                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                        if (getView() == null) {
                            return;
                        }
                        getView().onHttpError();
                    }

                    @Override
                    public void onServerError() {
                        super.onServerError();
                        if (getView() == null) {
                            return;
                        }
                        getView().onServerError();
                    }

                    @Override
                    public void onSuccess(BaseResult<RunOverResult> result) {
                        // A null result ends here: the view is not told and the run is not saved
                        // locally.
                        if (result == null) {
                            return;
                        }

                        // A result that ServerErrorUtil does not count as success is handled like
                        // a failed call. The view is told if present, and the run is written
                        // locally.
                        if (!ServerErrorUtil.isSuccess(result, true)) {
                            if (getView() != null) {
                                getView().addSportRecordsFailed();
                            }
                            saveToLocal();
                            return;
                        }

                        // Returning here when the view has gone also skips the database cleanup
                        // and refresh below.
                        if (getView() == null) {
                            return;
                        }
                        getView().addSportRecordsSucceed(result.data);
                        // For sport type 12, the local row with this start second is updated
                        // rather than deleted. For any other type, this user's local copy with
                        // that start second is removed, since the server now holds the run.
                        if (mRunCountBean.getSport_type() == 12) {
                            mSportRecordDataDao.updateHuaweiRecords((int) (mRunCountBean.getStart_time() / 1000), mRunCountBean.getSport_type());
                        } else {
                            mSportRecordDataDao.deleteByWheres(uid, (int) (mRunCountBean.getStart_time() / 1000));
                        }
                        updateLocal();
                    }
                });
    }

    @Override
    public void init() {

        // getView() is used without a null check in this method, so init is only valid while the
        // view exists.
        mGson = new Gson();

        traceApi = BaseApplication.instance().getApiRetrofit().create(TraceApi.class);

        //获取登录者用户ID
        uid = SharedPreferencesUtil.getInstance().getString("UID", "0");

        //获取跑步数据
        mRunCountBean = getView().getActivity().getIntent().getParcelableExtra("data");

        getView().setData(mRunCountBean);

        // From-type 1 hides the save button, 2 starts an upload through the view, and 3 shows the
        // save button. Any other value leaves the view as setData left it.
        if (mRunCountBean.getFromType() == 1) {
            getView().goneSaveBtn();
        }

        if (mRunCountBean.getFromType() == 2) {
            getView().autoUploadRecord();
        }

        if (mRunCountBean.getFromType() == 3) {
            getView().showSaveBtn();
        }

        // Needed by saveToLocal and by the success path of addUserSportRecord.
        mSportRecordDataDao = DatabaseManager.getInstance().getSportRecordDataDao();

    }
}
