/*
 * Fetches company activity data for the signed-in user and passes the ActiveByCompanyData payload
 * to the view. init() creates the Retrofit service. activityByCompany sends only the login key
 * through WillRequestUtil.getAppCommParams, subscribes on an IO thread and observes on the main
 * thread, so view calls happen there.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.ActiveByCompanyData;
import com.calvoria.rungroup.rungroupmain.main.model.ICompanyByActiveModel;
import com.calvoria.rungroup.rungroupmain.main.view.IActiveByCompanyView;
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

/**
 * 说明： 公司跑步动态 Presenter
 */

public class CompanyByActivePresenter extends BasePresenter<IActiveByCompanyView> {
    /**
     * Assigned in init(), and it must be set before activityByCompany runs.
     */
    private ICompanyByActiveModel mModel;

    public CompanyByActivePresenter(IActiveByCompanyView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICompanyByActiveModel.class);
    }

    public void activityByCompany() {

        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        mModel.activityByCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ActiveByCompanyData>>() {
                    @Override
                    public void onSuccess(BaseResult<ActiveByCompanyData> result) {
                        // Guards against a view that is gone by the time the reply arrives on the
                        // main thread.
                        if (getView() == null) {
                            return;
                        }
                        // A result rejected by ServerErrorUtil.isSuccess gets no view call. Only a
                        // transport error in onFail reaches activityByCompanyFailed.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().activityByCompany(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().activityByCompanyFailed();
                    }
                });
    }
}
