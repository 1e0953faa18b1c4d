/*
 * Runs the two account-cancellation requests and reports each result to
 * ICancellationAccountInfoView: one fetches the info shown before cancelling, the other sends the
 * logoff with phone and code. init() must be called first, because it creates the Retrofit service
 * that both requests use. Each request adds the login token, wraps the map with
 * WillRequestUtil.getAppCommParams, runs on the io scheduler and delivers on the main thread.
 * Network errors and results that ServerErrorUtil rejects end in the same failed callback, and no
 * callback is made once the view is gone.
 */
package com.calvoria.setting.cancellationaccount.presenter;

import com.calvoria.setting.cancellationaccount.bean.LogoutUserInfo;
import com.calvoria.setting.cancellationaccount.model.CancellationAccountInfoApi;
import com.calvoria.setting.cancellationaccount.view.ICancellationAccountInfoView;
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

public class CancellationAccountInfoPresenter extends BasePresenter<ICancellationAccountInfoView> {

    /**
     * Retrofit service set by init(); null until then, so a request made earlier fails.
     */
    private CancellationAccountInfoApi replacePhoneApi;

    public CancellationAccountInfoPresenter(ICancellationAccountInfoView view) {
        super(view);
    }

    public void getLogoutUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // mLoginKey is inherited from BasePresenter and sent as the token form field.
        params.put("token", mLoginKey);
        replacePhoneApi.getLogoutUserInfo(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<LogoutUserInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be detached by the time the response arrives, so each
                        // callback checks it before reporting.
                        if (getView() == null) {
                            return;
                        }
                        getView().getLogoutUserInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<LogoutUserInfo> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A server-side rejection is reported the same way as a network failure;
                        // the view gets no error detail.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getLogoutUserInfo(result.data);
                        } else {
                            getView().getLogoutUserInfoFailed();
                        }
                    }
                });
    }

    public void init() {
        replacePhoneApi = BaseApplication.instance().getApiRetrofit().create
                (CancellationAccountInfoApi.class);
    }

    /**
     * Sends the phone and code the user entered together with the token; an accepted result calls
     * logout() on the view, anything else calls logoutFailed().
     */
    public void logout(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("phone", phone);
        params.put("code", code);
        replacePhoneApi.logout(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().logoutFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().logout();
                        } else {
                            getView().logoutFailed();
                        }
                    }
                });
    }
}
