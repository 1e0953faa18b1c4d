/*
 * Requests the member count of a given company and reports either the CompanyUserCountBean or a
 * failure to the view. init() creates the Retrofit service in mModel. getCompanyUserCount puts the
 * login key and company_id in the map, runs the request on an IO thread and handles the reply on
 * the main thread.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.CompanyUserCountBean;
import com.calvoria.rungroup.rungroupmain.main.model.ICompanyUserCountModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyUserCountView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 获取公司总成员数
 */

public class CompanyUserCountPresenter extends BasePresenter<ICompanyUserCountView> {

    /**
     * Null until init() runs, so getCompanyUserCount must not be called before it.
     */
    private ICompanyUserCountModel mModel;

    public CompanyUserCountPresenter(ICompanyUserCountView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICompanyUserCountModel.class);
    }

    public void getCompanyUserCount(int companyId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // Keys are spelled per endpoint: this request uses company_id, while the cancel request
        // uses companyid.
        map.put("company_id", companyId);
        mModel.getCompanyUserCount(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CompanyUserCountBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CompanyUserCountBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected result and a transport error both end in
                        // getCompanyUserCountFailed. Each reply that reaches a present view
                        // therefore triggers exactly one of the two view methods.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getCompanyUserCount(result.data);
                        }else{
                            getView().getCompanyUserCountFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getCompanyUserCountFailed();
                    }
                });
    }
}
