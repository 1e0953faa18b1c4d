/*
 * Loads the sign-in calendar list and hands it to the view. init has to run first, because
 * getADSingDays calls the Retrofit service it creates. Network work happens on the IO scheduler,
 * and the callback runs on the main thread.
 */
package com.calvoria.home.train.main.adsgold.presenter;

import com.calvoria.home.train.main.adsgold.model.IADSingDaysModel;
import com.calvoria.home.train.main.adsgold.view.IADSingDaysView;
import com.calvoria.zbase.ad.AdSingDaysBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ADSignDaysPresenter extends BasePresenter<IADSingDaysView> {
    private IADSingDaysModel mRunModel;

    public ADSignDaysPresenter(IADSingDaysView obj) {
        super(obj);
    }

    @Override
    public void init() {
        // The service comes from the shared Retrofit instance of the application; before this
        // call, mRunModel is still null.
        this.mRunModel = BaseApplication.instance().getApiRetrofit().create(IADSingDaysModel.class);
    }

    //获取广告赚金币签到表信息
    public void getADSingDays() {
        final HashMap<String, Object> mParamsValue = new HashMap<>();
        mParamsValue.put("token", mLoginKey);
        // Only the login token is added here; the map then passes through
        // WillRequestUtil.getAppCommParams and is sent as query parameters.
        mRunModel.getAdSignDays(WillRequestUtil.getAppCommParams(mParamsValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<AdSingDaysBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<AdSingDaysBean>> result) {
                        // Skips delivery when the view is no longer attached by the time the reply
                        // comes back.
                        if (getView() == null) {
                            return;
                        }
                        // A reply that ServerErrorUtil rejects stops here, so the view only ever
                        // receives data from a successful reply.
                        if (!ServerErrorUtil.isSuccess(result, true)) {
                            return;
                        }
                        getView().setADSingDays(result.data);
                    }

                    // Network failures produce no view callback, so the calendar simply stays as
                    // it was.
                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }
}
