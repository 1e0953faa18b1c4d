/*
 * Requests month-level sport records from three Retrofit endpoints and hands every successful list
 * to the single view callback monthSportRecords. mModel is null until init runs, so init must have
 * run before any request method. Each method builds a form map of type, a month string and the
 * login key, passes it through WillRequestUtil.getAppCommParams, runs the call on the io scheduler
 * and delivers the result on the Android main thread. A reply is dropped when the view is gone or
 * ServerErrorUtil.isSuccess rejects it, and failures produce no view callback at all.
 */
package com.calvoria.home.sportstatistics.presenter;

import com.calvoria.home.sportstatistics.model.IMonthSportModel;
import com.calvoria.home.sportstatistics.view.IMonthSportView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MonthSportsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthSportPresenter extends BasePresenter<IMonthSportView> {
    /**
     * Retrofit proxy for the month endpoints, assigned only in init.
     */
    private IMonthSportModel mModel;
    public MonthSportPresenter(IMonthSportView view) {
        super(view);
    }

    @Override
    public void init() {
        // Built from the application-wide Retrofit instance, so these requests share its base URL
        // and client settings.
        mModel= BaseApplication.instance().getApiRetrofit().create(IMonthSportModel.class);
    }
    /**
     * 跑鞋月运动记录
     *
     * type:永远等于777
     * @param date
     */
    public void monthAiRecords(String date) {
        Map<String, Object> map = new HashMap<>();
        // Fixed at 777, which the service docs list as the running-shoe type; callers cannot pick
        // another.
        map.put("type", 777);
        map.put("date", date);
        map.put("token", mLoginKey);
        mModel.monthAiRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MonthSportsBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MonthSportsBean>> model) {
                        // The reply can arrive after the view has detached; returning here avoids
                        // calling into a view that is no longer there.
                        if (getView() == null) {
                            return;
                        }
                        // Replies the server marks as errors stop here, so the view only ever
                        // receives data from successful replies.
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        // All three methods feed this one callback, so the view cannot tell which
                        // endpoint produced the list.
                        getView().monthSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
    /**
     * 迷你俱乐部月运动记录
     *
     * @param type type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球,100:户外
     * @param month
     */
    public void monthMiniClubRecords(int type, String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // This endpoint takes the month under the key month, while the other two methods send it
        // as date.
        map.put("month", month);
        map.put("token", mLoginKey);
        mModel.monthMiniClubRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MonthSportsBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MonthSportsBean>> model) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        getView().monthSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
    /**
     * 月运动记录
     *
     * @param type type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球,100:户外;777:跑鞋执行主页数据
     * @param date
     */
    public void monthSportRecords(int type, String date) {
        Map<String, Object> map = new HashMap<>();
        // type is sent unchecked; per the service docs 0 means all mini-club activities and 777
        // the running-shoe home data.
        map.put("type", type);
        map.put("date", date);
        map.put("token", mLoginKey);
        mModel.monthSportRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MonthSportsBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MonthSportsBean>> model) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        getView().monthSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


}
