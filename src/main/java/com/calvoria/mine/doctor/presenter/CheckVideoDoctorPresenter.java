/*
 * Asks the server whether the logged-in user is a signed doctor and reports the answer to an
 * ICheckVideoDoctorView. init builds the Retrofit proxy into mApi. checkVideoDoctor then sends the
 * login token, runs the request on the IO scheduler and delivers the outcome on the Android main
 * thread. A transport error and a reply that ServerErrorUtil rejects both end in
 * checkVideoDoctorFailed; only an accepted reply passes its data on.
 */
package com.calvoria.mine.doctor.presenter;

import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;
import com.calvoria.mine.doctor.model.ICheckVideoDoctorModel;
import com.calvoria.mine.doctor.view.ICheckVideoDoctorView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CheckVideoDoctorPresenter extends BasePresenter<ICheckVideoDoctorView> {

    /**
     * Null until init runs, so init must be called before checkVideoDoctor or the call throws a
     * NullPointerException.
     */
    public ICheckVideoDoctorModel mApi;

    public CheckVideoDoctorPresenter(ICheckVideoDoctorView view) {
        super(view);
    }

    public void checkVideoDoctor() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);

        // The token map is passed through WillRequestUtil.getAppCommParams, and the map it returns
        // is what gets sent.
        mApi.checkVideoDoctor(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CheckVideoDoctorBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The view may be gone by the time the reply arrives, so each callback
                        // checks getView first and drops the result when it is null.
                        if (getView() == null)
                            return;
                        getView().checkVideoDoctorFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CheckVideoDoctorBean> baseResult) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().checkVideoDoctorSuccess(baseResult.data);
                        } else {
                            getView().checkVideoDoctorFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mApi = BaseApplication.instance().getApiRetrofit().create(ICheckVideoDoctorModel.class);
    }
}
