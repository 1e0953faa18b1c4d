/*
 * Uploads finished AI workout sessions and their ratings, and fetches a session record by id, for
 * the view that implements IAddAISportView. Each public method copies fields into a key-value map,
 * passes it through WillRequestUtil.getAppCommParams to the Retrofit model created in init, runs
 * the request on the RxJava io scheduler and handles the reply on the Android main thread in a
 * CallBack. The three upload methods share one response path that ends in the view's addAISport or
 * addAISportFailed. The three rating methods all end in addAISportComment. init must run before
 * any request, because model is null until then.
 */
package com.calvoria.ai.presenter;

import android.text.TextUtils;

import com.calvoria.ai.model.IAddAISportModel;
import com.calvoria.ai.view.IAddAISportView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.AddAISportResponse;
import com.calvoria.zbase.bean.AiYuanDiPaoChanllegeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAISportPresenter extends BasePresenter<IAddAISportView> {
    /**
     * Retrofit service proxy. It is assigned only in init, so every request method throws
     * NullPointerException if init has not run.
     */
    private IAddAISportModel model;


    public AddAISportPresenter(IAddAISportView view) {
        super(view);
    }

    /**
     * 上传运动数据
     */
    public void addAISport(final AddAISportData addAISportData){
        // Keys are the server's form field names. The token comes from mLoginKey, which is
        // inherited rather than declared here.
        Map<String,Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("module_type", addAISportData.module_type);
        map.put("work_time", addAISportData.work_time);
        map.put("start_time", addAISportData.start_time);
        map.put("end_time", addAISportData.end_time);
        // Seconds since the epoch: integer division drops the milliseconds, so 1,234,567,890 ms
        // becomes 1,234,567 s, and the result is narrowed to int.
        map.put("request_time", (int) (System.currentTimeMillis()/1000));
        List<AIScoreTimeBean> aiScoreTimeBeans = addAISportData.aiScoreTimeBeans;
        // extra is sent only when the list exists. A null list leaves the key out, while an empty
        // list is still serialized and sent.
        if (aiScoreTimeBeans != null) {
            String timeJson = WillJsonParseUtils.obj2Json(aiScoreTimeBeans);
            map.put("extra", timeJson);
        }
        map.put("number", addAISportData.number);
        map.put("score", addAISportData.score);
        map.put("calorie", addAISportData.calorie);
        map.put("speed", addAISportData.speed);
        map.put("is_one", addAISportData.is_one);
        map.put("notation", addAISportData.notation);
        map.put("challenge_log_id", addAISportData.challenge_log_id);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the other key out
        // of the map.
        if (!TextUtils.isEmpty(addAISportData.other)) {
            map.put("other", addAISportData.other);
        }
        // PK uploads add three keys: is_pk fixed at 1, the room number taken from real_group_num,
        // and pk_list, which is already a JSON string and is sent as is.
        if (addAISportData.isPk) {
            map.put("is_pk", 1);
            map.put("group_num", addAISportData.real_group_num);
            map.put("pk_list", addAISportData.pkPersonListJson);
        }
        // The short name follows whether daylight time is in effect at the moment of upload.
        String displayName = TimeUtils.getZoneShortName(TimeUtils.getNowMills());
        map.put("time_zone",displayName);
        // The request runs on the io scheduler, and callbacks run on the main thread so they may
        // update the view.
        model.addAISport(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AddAISportResponse>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The toast is shown before the view check and uses the application
                        // context, so it appears even when there is no view to notify.
                        ToastUtil.showShort(AppUtils.getApp(),"数据上传超时");
                        // A null view means nobody is left to notify, so the callback stops. Every
                        // callback in this class starts with this check.
                        if (getView() == null)
                            return;
                        getView().addAISportFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AddAISportResponse> result) {
                        if (getView() == null)
                            return;
                        // A response that arrives but is not a success goes to the same failure
                        // callback as a network error. While the view exists it therefore gets
                        // exactly one of addAISport or addAISportFailed.
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().addAISport(result.data);
                        else
                            getView().addAISportFailed();
                    }
                });
    }

    /**
     * 运动记录评价
     * @param log_id 运动id
     * @param comment_type 评价级别
     */
    public void addAISportComment(int log_id,int comment_type){
        // The record is identified by the key id here, whereas addAIVideoSportComment and
        // addAIYuanDiPaoComment send it as log_id.
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("id",log_id);
        map.put("comment_type",comment_type);
        model.addAISportComment(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Network errors end here with no view call and no toast, so the view
                        // hears only about ratings the server accepted.
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        // A response that is not a success also produces no view call.
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().addAISportComment();
                    }
                });
    }

    /**
     * 上传AI视频运动数据
     * @param data AI视频运动数据
     */
    public void addAIVideoSport(final AddAISportData data){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // The same data.gid value goes under sid when isSingleSection is set and under gid
        // otherwise, never under both. For example, gid 12 with isSingleSection true sends sid=12
        // and no gid key.
        if (data.isSingleSection)
            map.put("sid",data.gid);
        else
            map.put("gid",data.gid);
        map.put("score",data.score);
        map.put("perfect",data.perfect);
        map.put("nice",data.nice);
        map.put("good",data.good);
        map.put("miss",data.miss);
        map.put("is_end",data.is_end);
        map.put("calorie",data.calorie);
        // work_time is sent as use_time, and times is sent as now_times.
        map.put("use_time",data.work_time);
        map.put("start_time",data.start_time);
        map.put("end_time",data.end_time);
        map.put("now_times",data.times);
        // Same zone short name as in addAISport, taken at the moment of upload.
        String displayName = TimeUtils.getZoneShortName(TimeUtils.getNowMills());
        map.put("time_zone",displayName);

        List<AIScoreTimeBean> aiScoreTimeBeans = data.aiScoreTimeBeans;
        if (aiScoreTimeBeans != null) {
            String timeJson = WillJsonParseUtils.obj2Json(aiScoreTimeBeans);
            map.put("extra", timeJson);
        }
        // Response handling matches addAISport, so the view receives video results through the
        // same addAISport and addAISportFailed methods.
        model.addAIVideoSport(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AddAISportResponse>>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showShort(AppUtils.getApp(),"数据上传超时");
                        if (getView() == null)
                            return;
                        getView().addAISportFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AddAISportResponse> result) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().addAISport(result.data);
                        else
                            getView().addAISportFailed();
                    }
                });
    }

    /**
     * 视频学习运动评价
     * @param log_id 运动id
     * @param feel 评价级别
     */
    public void addAIVideoSportComment(int log_id,int feel){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // Sends log_id and feel. On success it reuses the view's addAISportComment callback.
        map.put("log_id",log_id);
        map.put("feel",feel);
        model.addAIVideoSportComment(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // As in addAISportComment, a failure produces no view call.
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().addAISportComment();
                    }
                });
    }

    /**
     * 原地跑运动评价
     * @param standId 架子id
     * @param evaluate 评价
     * @param logId 运动id
     */
    public void addAIYuanDiPaoComment(int standId,int evaluate,int logId){
        // This rating needs the stand id as well as the log id, and the rating value goes under
        // the key evaluate.
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("stand_id",standId);
        map.put("evaluate",evaluate);
        map.put("log_id",logId);
        model.addAIYuanDiPaoComment(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        // Shares addAISportComment with the other two rating methods, so the view
                        // handles all three ratings the same way.
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().addAISportComment();
                    }
                });
    }



    /**
     * 原地跑上传数据
     */
    public void addYuanDiPaoSport(final AddAISportData data){
        // Several fields are renamed for the request: number becomes work_num, aiRunSpeed becomes
        // speed, target_duration becomes timing and target_distance becomes distance_num.
        Map<String,Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("stand_id", data.stand_id);
        map.put("path_id", data.path_id);
        map.put("work_time", data.work_time);
        map.put("distance", data.distance);
        map.put("calorie", data.calorie);
        map.put("work_num", data.number);
        map.put("speed", data.aiRunSpeed);
        map.put("timing", data.target_duration);
        map.put("distance_num", data.target_distance);
        map.put("challenge_log_id", data.challenge_log_id);
        map.put("start_time", data.start_time);
        map.put("end_time", data.end_time);
        map.put("now_times",data.times);
        String displayName = TimeUtils.getZoneShortName(TimeUtils.getNowMills());
        map.put("time_zone",displayName);

        // extra follows the same null rule as in addAISport.
        List<AIScoreTimeBean> aiScoreTimeBeans = data.aiScoreTimeBeans;
        if (aiScoreTimeBeans != null) {
            String timeJson = WillJsonParseUtils.obj2Json(aiScoreTimeBeans);
            map.put("extra", timeJson);
        }
        // Results go to the same view callbacks as addAISport and addAIVideoSport, including the
        // upload-timeout toast on failure.
        model.addYuanDiPaoSport(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AddAISportResponse>>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showShort(AppUtils.getApp(),"数据上传超时");
                        if (getView() == null)
                            return;
                        getView().addAISportFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AddAISportResponse> result) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().addAISport(result.data);
                        else
                            getView().addAISportFailed();
                    }
                });
    }
    /**
     * 根据id查询运动数据
     */
    public void getDataByLogId(int log_id) {

        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("log_id",log_id);
        // Network errors call getDataByLogIdFailed, but a response that is not a success calls
        // nothing on the view.
        model.getDataByLogId(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AILogIdResultData>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().getDataByLogIdFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AILogIdResultData> result) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().getDataByLogId(result.data);
                    }
                });
    }

    /**
     * Fetches a record by stand id and log id. The result type differs from getDataByLogId, but
     * network errors report through the same getDataByLogIdFailed callback.
     */
    public void getYuanDiPaoDataByLogId(int stand_id,int log_id) {

        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("stand_id",stand_id);
        map.put("log_id",log_id);
        model.getYuanDiPaoDataByLogId(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiYuanDiPaoChanllegeBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().getDataByLogIdFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiYuanDiPaoChanllegeBean> result) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().getYuanDiPaoDataByLogId(result.data);
                    }
                });
    }







    @Override
    public void init() {
        // Retrofit's create builds a proxy that implements IAddAISportModel from the Retrofit
        // instance that BaseApplication returns. Every request method depends on this assignment.
        model = BaseApplication.instance().getApiRetrofit().create(IAddAISportModel.class);
    }
}
