/*
 * Fetches the member's integral info and hands it to an IGetIntegralInfo view, once init has
 * created the Retrofit service. The request carries the token with the app's common parameters,
 * runs on the IO scheduler and reports on the main thread.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.IntegralInfoBean;
import com.calvoria.home.train.main.today.model.IGetIntegralInfoModel;
import com.calvoria.home.train.main.today.view.IGetIntegralInfo;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetIntegralInfoPresenter extends BasePresenter<IGetIntegralInfo> {
    public GetIntegralInfoPresenter(IGetIntegralInfo view) {
        super(view);
    }

    private IGetIntegralInfoModel mApi;

    @Override
    public void init() {
        mApi = BaseApplication.instance().getApiRetrofit().create(IGetIntegralInfoModel.class);
    }

    public void getIntegralInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        mApi.getIntegralInfo(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<IntegralInfoBean>>() {
                    // Only errors raised by the request reach setIntegralInfoFailed; a failing
                    // server status does not.
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setIntegralInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<IntegralInfoBean> response) {
                        if (getView() == null) return;
                        getView().setIntegralInfo(response.data);
                    }
                });
    }
}
