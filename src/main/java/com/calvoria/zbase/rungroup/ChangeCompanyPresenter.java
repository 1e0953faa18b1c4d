/*
 * Asks the server to switch the company for the current token, on behalf of an IChangeCompanyView.
 * init creates the Retrofit proxy and must run before changeCompany. changeCompany posts token and
 * company_id (orgId 12 becomes company_id=12) after WillRequestUtil.getAppCommParams has processed
 * the map. The reply is handled on the main thread. A transport error and a reply that
 * ServerErrorUtil rejects both lead to changeCompanyFailed, and only an accepted reply leads to
 * changeCompany.
 */
package com.calvoria.zbase.rungroup;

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

public class ChangeCompanyPresenter extends BasePresenter<IChangeCompanyView> {
    private IChangeCompanyModel mModel;

    public ChangeCompanyPresenter(IChangeCompanyView iView) {
        super(iView);
    }

    public void changeCompany(int orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", orgId);

        mModel.changeCompany(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Both callbacks return silently when no view is attached, so neither
                        // outcome is reported in that case.
                        IChangeCompanyView view = getView();
                        if (view == null) return;
                        view.changeCompanyFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        IChangeCompanyView view = getView();
                        if (view == null) return;

                        // A server-side rejection is reported the same way as a network failure,
                        // so the view cannot tell the two apart.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            view.changeCompany();
                        } else {
                            view.changeCompanyFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IChangeCompanyModel.class);
    }
}
