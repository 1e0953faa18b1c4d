/*
 * Submits a code entered by the user and reports to an IExchangeCodeView whether the server
 * accepted it. init must run first to create mApi. exchangeCode then sends the code with the login
 * token off the main thread and delivers the outcome on it. Network errors and replies that
 * ServerErrorUtil rejects both lead to exchangeCodeFailed, so the view cannot tell them apart.
 */
package com.calvoria.mine.doctor.presenter;

import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;
import com.calvoria.mine.doctor.model.IExchangeCodeModel;
import com.calvoria.mine.doctor.view.IExchangeCodeView;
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

public class ExchangeCodePresenter extends BasePresenter<IExchangeCodeView> {

    public IExchangeCodeModel mApi;

    public ExchangeCodePresenter(IExchangeCodeView view) {
        super(view);
    }

    /**
     * The presenter itself does not validate code, so an empty value is left for the server to
     * reject.
     */
    public void exchangeCode(String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("token", mLoginKey);

        mApi.exchangeCode(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CheckVideoDoctorBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null)
                            return;
                        getView().exchangeCodeFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CheckVideoDoctorBean> baseResult) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // The reply is parsed as the same CheckVideoDoctorBean type the doctor
                            // check uses, and its data field goes to the view as it is.
                            getView().exchangeCodeSuccess(baseResult.data);
                        } else {
                            getView().exchangeCodeFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mApi = BaseApplication.instance().getApiRetrofit().create(IExchangeCodeModel.class);
    }

}
