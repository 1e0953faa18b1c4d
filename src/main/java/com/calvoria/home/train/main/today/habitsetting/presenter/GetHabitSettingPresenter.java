/*
 * Sends habit and water setting requests for an IGetHabitSetting view and hands successful results
 * back to it. Each public method builds a params map with the login token and passes it through
 * WillRequestUtil.getAppCommParams. The request runs on the io scheduler and its result is
 * delivered on the Android main thread. The Retrofit proxy is created only in init, so init must
 * run before any request method. A result reaches the view only while the view is still attached
 * and ServerErrorUtil.isSuccess accepts it.
 */
package com.calvoria.home.train.main.today.habitsetting.presenter;

import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.home.train.main.today.habitsetting.bean.WaterSettingBean;
import com.calvoria.home.train.main.today.habitsetting.model.IHabitSettingModel;
import com.calvoria.home.train.main.today.habitsetting.view.IGetHabitSetting;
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

public class GetHabitSettingPresenter extends BasePresenter<IGetHabitSetting> {

    /**
     * Null until init runs, and every request method dereferences it.
     */
    private IHabitSettingModel mHabitSettingModel;


    public GetHabitSettingPresenter(IGetHabitSetting view) {
        super(view);
    }

    /**
     * Loads one habit's settings by id and passes the decoded HabitSettingBean to the view's
     * setHabitSetting.
     */
    public void getHabitSetting(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // The int is converted to its decimal text, so 5 becomes "5". Every numeric field in this
        // class is sent in that form.
        params.put("id", "" + id);
        // Calling subscribe is what starts the request, since the Observable does nothing until
        // then.
        mHabitSettingModel.getHabitSetting(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<HabitSettingBean>>() {
                @Override public void onSuccess(
                    BaseResult<HabitSettingBean> habitSettingBeanBaseResult) {
                    // The view may be detached by the time the response arrives, so the result is
                    // dropped here rather than passed to a missing view.
                    if (getView() == null)
                        return;
                    // Only results this check accepts are forwarded; any other result ends the
                    // callback with no call to the view.
                    if (ServerErrorUtil.isSuccess(habitSettingBeanBaseResult, true)) {
                        getView()
                            .setHabitSetting(habitSettingBeanBaseResult.data);
                    }
                }

                @Override public void onFail(Throwable e) {

                }
            });
    }

    /**
     * Deletes the reminder with the given id under habit typeId. The position is never sent to the
     * server; it goes back to the view's delHabitRemind on success, which ties the response to the
     * list index the caller supplied.
     */
    public void delHabitRemind(int id, int typeId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", "" + id);
        params.put("type_id", "" + typeId);
        mHabitSettingModel.delHabitRemind(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                @Override public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                        getView().delHabitRemind(position);
                    }
                }

                @Override public void onFail(Throwable e) {

                }
            });
    }

    /**
     * Updates an existing reminder. repeat_day is sent exactly as the caller formatted it, while
     * the other values are turned into decimal strings.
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
        mHabitSettingModel.setHabitRemind(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                @Override public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                        getView()
                            .setHabitRemind(commonResBeanBaseResult.data);
                    }
                }

                @Override public void onFail(Throwable e) {

                }
            });
    }

    /**
     * Saves show_setting, push_setting and remind_setting for habit id in a single request. On
     * success the view receives the CommonResBean.
     */
    public void setHabitSettingById(int id, int show_setting, int push_setting,
                                    int remind_setting) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", "" + id);
        params.put("show_setting", "" + show_setting);
        params.put("push_setting", "" + push_setting);
        params.put("remind_setting", "" + remind_setting);
        mHabitSettingModel.setHabitSettingById(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                @Override public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                        getView()
                            .setHabitSettingById(commonResBeanBaseResult.data);
                    }
                }

                @Override public void onFail(Throwable e) {

                }
            });
    }


    /**
     * The token is the only field added here; the request carries no id from the caller.
     */
    public void getWaterSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        mHabitSettingModel.getWaterSetting(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<WaterSettingBean>>() {
                @Override public void onSuccess(
                    BaseResult<WaterSettingBean> waterSettingBeanBaseResult) {
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(waterSettingBeanBaseResult, true)) {
                        getView()
                            .getWaterSetting(waterSettingBeanBaseResult.data);
                    }
                }

                @Override public void onFail(Throwable e) {

                }
            });
    }

    /**
     * Sends unit and aim_glasses together, so the caller must supply both even when only one has
     * changed.
     */
    public void setWaterSetting(int unit, int aim_glasses) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("unit", "" + unit);
        params.put("aim_glasses", "" + aim_glasses);
        mHabitSettingModel.setWaterSetting(WillRequestUtil.getAppCommParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                @Override public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                    if (getView() == null)
                        return;
                    if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                        getView()
                            .setWaterSetting(commonResBeanBaseResult.data);
                    }

                }

                @Override public void onFail(Throwable e) {

                }
            });
    }

    /**
     * Builds the proxy from the application's shared API Retrofit instance. Any request method
     * called before this throws a NullPointerException on mHabitSettingModel.
     */
    @Override public void init() {
        mHabitSettingModel = BaseApplication.instance()
            .getApiRetrofit()
            .create(IHabitSettingModel.class);
    }
}
