/*
 * Asks the server whether a third-party login may be cancelled, given its type and a code, and
 * reports the returned status to ICheckThirdLogoutView. init() must run first to create the
 * Retrofit service. Unlike the account-info presenter, it builds a String map and wraps it with
 * WillRequestUtil.getAppCommParamsASecurity. The request runs on the io scheduler and reports on
 * the main thread. It skips reporting once the view is gone.
 */
package com.calvoria.setting.cancellationaccount.presenter;

import com.calvoria.setting.cancellationaccount.model.CheckThirdLogoutApi;
import com.calvoria.setting.cancellationaccount.view.ICheckThirdLogoutView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonStatusBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CheckThirdLogoutPresenter extends BasePresenter<ICheckThirdLogoutView> {

    /**
     * Retrofit service set by init(); null until then.
     */
    private CheckThirdLogoutApi replacePhoneApi;

    public CheckThirdLogoutPresenter(ICheckThirdLogoutView view) {
        super(view);
    }

    public void checkThirdLogout(String type, String CODE) {
        Map<String, String> params = new HashMap<>();
        // The keys token, type and code become the form field names the server receives.
        params.put("token", mLoginKey);
        params.put("type", type);
        params.put("code", CODE);
        replacePhoneApi.checkThirdLogout(WillRequestUtil.getAppCommParamsASecurity(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonStatusBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may already be detached when the response arrives, so reporting
                        // stops here.
                        if (getView() == null) {
                            return;
                        }
                        getView().checkThirdLogoutFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonStatusBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only an accepted result reaches the status; its data is read without a
                        // null check, so such a result is expected to carry a body with a status.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The status int is passed on unchanged; its meaning is left to the
                            // view.
                            getView().checkThirdLogout(result.data.status);
                        } else {
                            getView().checkThirdLogoutFailed();
                        }
                    }
                });
    }

    public void init() {
        replacePhoneApi = BaseApplication.instance().getApiRetrofit().create
                (CheckThirdLogoutApi.class);
    }
}
