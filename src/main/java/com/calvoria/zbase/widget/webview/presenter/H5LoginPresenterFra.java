/*
 * Presenter for a fragment-hosted web view that fetches the H5 login cookie and hands it to the
 * view. init creates the API service and must run before requestH5Cookies; the request runs on an
 * IO thread and results arrive on the main thread.
 */
package com.calvoria.zbase.widget.webview.presenter;

import android.content.Context;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.widget.webview.bean.H5Cookie;
import com.calvoria.zbase.widget.webview.model.H5LoginApi;
import com.calvoria.zbase.widget.webview.view.IH5LoginFra;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class H5LoginPresenterFra extends BasePresenter<IH5LoginFra> {

    public H5LoginApi mH5LoginApi;
    /**
     * Field initializers run right after super(view) returns, so this reads the context from
     * whatever view the base constructor stored.
     */
    public Context mContext = getView().getContext();

    public H5LoginPresenterFra(IH5LoginFra view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void init() {
        mH5LoginApi = BaseApplication.instance().getApiRetrofit().create(H5LoginApi.class);
    }

    /**
     * 请求H5 cookies
     */
    public void requestH5Cookies() {
        HashMap<String, String> params = new HashMap<>();
        // Only the authkey is sent, with no common parameters added.
        params.put("authkey", mLoginKey);
        mH5LoginApi.getH5Cookie(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<H5Cookie>>() {
                    @Override
                    public void onHttpError() {
                        // Base handling runs first, then the view is told.
                        super.onHttpError();
                        getView().onHttpError();
                    }

                    @Override
                    public void onSuccess(BaseResult<H5Cookie> h5CookieBaseResult) {
                        boolean isSuccess = ServerErrorUtil.isSuccess(h5CookieBaseResult, true);
                        if (isSuccess) {
                            getView().setCookie(h5CookieBaseResult.data.qudonghealth_cookie);
                        }
                    }

                    // Non-HTTP failures leave the view without a call.
                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }
}
