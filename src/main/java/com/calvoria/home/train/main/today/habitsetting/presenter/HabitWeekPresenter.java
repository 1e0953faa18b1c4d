/*
 * Adds or updates a single habit reminder for an IHabitWeek view. Both request methods build the
 * same form fields and differ only in whether an id is sent. Both report success through the
 * view's setWeekDaySuccess, so the callback alone cannot tell the view which request succeeded.
 * Requests run on the io scheduler and results arrive on the main thread. init must run first to
 * create the Retrofit proxy.
 */
package com.calvoria.home.train.main.today.habitsetting.presenter;

import com.calvoria.home.train.main.today.habitsetting.model.IHabitWeekModel;
import com.calvoria.home.train.main.today.habitsetting.view.IHabitWeek;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HabitWeekPresenter extends BasePresenter<IHabitWeek> {

    /**
     * Null until init runs, and both request methods use it.
     */
    private IHabitWeekModel mIHabitWeekModel;

    public HabitWeekPresenter(IHabitWeek view) {
        super(view);
    }

    /**
     * Updates the reminder identified by id. It uses the same fields and endpoint path as
     * GetHabitSettingPresenter.setHabitRemind; only the view callback differs.
     */
    public void setHabitRemind(int id, int typeId, int remind_time, int status,
                               String repeat_day) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", "" + id);
        params.put("type_id", "" + typeId);
        params.put("remind_time", "" + remind_time);
        params.put("status", "" + status);
        params.put("repeat_day", repeat_day);
        mIHabitWeekModel.setHabitRemind(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                @Override
                public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                    // Drops the response if the view has been detached in the meantime.
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                        getView()
                            .setWeekDaySuccess(commonResBeanBaseResult.data);
                    }

                }

                @Override public void onFail(Throwable e) {

                }
            });
    }

    /**
     * Sends the same fields as setHabitRemind except id, and posts them to sport/addHabitRemind.
     */
    public void addHabitRemind(int typeId, int remind_time, int status,
                               String repeat_day) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type_id", "" + typeId);
        params.put("remind_time", "" + remind_time);
        params.put("status", "" + status);
        params.put("repeat_day", repeat_day);
        mIHabitWeekModel.addHabitRemind(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                @Override
                public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                        getView()
                            .setWeekDaySuccess(commonResBeanBaseResult.data);
                    }

                }

                @Override public void onFail(Throwable e) {

                }
            });
    }


    /**
     * Creates the proxy from the shared API Retrofit instance. Calling either request method
     * before this fails on the null model.
     */
    @Override public void init() {
        mIHabitWeekModel = BaseApplication.instance()
            .getApiRetrofit()
            .create(IHabitWeekModel.class);
    }


}
