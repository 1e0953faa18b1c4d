/*
 * Sends a request to leave a company, and tells the view when the server confirms it. init creates
 * the Retrofit model that exitCompany uses. The request runs on the IO scheduler, and the
 * callbacks run on the main thread. A transport failure is only logged, and a server rejection
 * produces no view callback.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IExitCompanyModel;
import com.calvoria.rungroup.rungroupmain.main.view.IExitCompanyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ExitCompanyPresenter extends BasePresenter<IExitCompanyView> {

    private IExitCompanyModel mModel;

    public ExitCompanyPresenter(IExitCompanyView iExitCompanyView) {
        super(iExitCompanyView);
    }

    @Override
    public void init() {
        // exitCompany dereferences mModel, so this must have run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IExitCompanyModel.class);
    }

    public void exitCompany(int companyid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // The key sent here is "companyid", with no underscore, unlike the "company_id" key the
        // other presenters send.
        params.put("companyid", companyid);
        mModel.exitCompany(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // This only logs and never touches the view, so it has no view check.
                        WillLogger.e("exitCompany", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;

                        // The view is told only on success. A rejected result passes silently
                        // here.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().exitCompany();
                        }
                    }
                });
    }
}
