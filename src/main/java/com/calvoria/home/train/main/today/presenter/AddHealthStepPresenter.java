/*
 * Uploads the day's step figures and pulls third-party health-app steps, reporting each outcome to
 * an IAddHealthStep view. init must run first, because both requests use the Retrofit service it
 * creates. Each request passes a map holding the token through the app's common parameters, works
 * on the IO scheduler and delivers on the main thread. The result is dropped once getView()
 * returns null.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.AddHealthStepBean;
import com.calvoria.home.train.main.today.model.IAddHealthStepModel;
import com.calvoria.home.train.main.today.view.IAddHealthStep;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ThirdHealthStep;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传步数记录，并拉取第三方健康应用步数
 */
public class AddHealthStepPresenter extends BasePresenter<IAddHealthStep> {


    public AddHealthStepPresenter(IAddHealthStep view) {
        super(view);
    }
    /**
     * Null until init runs, so a request made before that throws NullPointerException.
     */
    private IAddHealthStepModel api;
    /**
     * Sends the combined count plus each per-source figure as separate fields, next to fixed
     * sport_type and data_source values.
     */
    public void addStep( int step_count, int step_phone,int step_wx,int step_third,int step_server) {
        Map<String, Object> map = new HashMap<>();
        map.put("sport_type", 0);
        map.put("step_count", step_count);
        map.put("step_phone", step_phone);
        map.put("step_wx", step_wx);
        map.put("step_server", step_server);
        map.put("step_third", step_third);
        map.put("data_source", 1);
        map.put("token", mLoginKey);
        // Seconds since the epoch: for example, 1,700,000,000,123 ms becomes 1,700,000,000. The
        // int cast holds until the seconds exceed Integer.MAX_VALUE.
        map.put("request_time", (int) (TimeUtils.getNowMills() / 1000));
        // The short name follows whether summer time is in effect now.
        map.put("time_zone", TimeUtils.getZoneShortName(TimeUtils.getNowMills()));
        // The map goes through WillRequestUtil.getAppCommParams, and its result becomes the form
        // fields.
        api.addHealthStep(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AddHealthStepBean>>() {
                    // Errors only tell the view the upload failed; the Throwable itself is not
                    // passed on.
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().sendStepFailed();
                    }

                    // Defers to CallBack's own HTTP error handling and calls no view method.
                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                    }

                    @Override
                    public void onSuccess(BaseResult<AddHealthStepBean> result) {
                        if (getView() == null) return;
                        // A failing server status takes the same sendStepFailed path as a thrown
                        // error, so the view sees one failure signal.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().sendStepSuccess(0, result.data);
                        } else {
                            getView().sendStepFailed();
                        }
                    }
                });
    }




    @Override
    public void init() {
        api= BaseApplication.instance().getApiRetrofit().create(IAddHealthStepModel.class);

    }

    /**
     * Asks the server for steps it holds from a third-party health app, sending only the token
     * plus the common parameters.
     */
    public void pull_step() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        api.pull_step(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ThirdHealthStep>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setOtherHealthAppFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ThirdHealthStep> result) {
                        if (getView() == null) return;
                        // As with uploads, a failing status and a thrown error both end in
                        // setOtherHealthAppFailed.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setOtherHealthApp(result.data);
                        } else {
                            getView().setOtherHealthAppFailed();
                        }
                    }
                });
    }
}
