/*
 * Presenter that asks the server to remove a platform binding and reports the outcome to an
 * IBindPlatform view. init builds the Retrofit service. unBindPlatform then merges the login key
 * into the app's common request parameters and sends the request on an IO thread. It delivers
 * callbacks on the main thread. Each callback path reports unBindSuccess or unBindFailed, but
 * first returns early when getView() is null.
 */
package com.calvoria.will.mine.account.presenter;

import android.content.Context;

import com.calvoria.will.mine.account.model.BindPlatformApi;
import com.calvoria.will.mine.account.view.IBindPlatform;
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

public class BindPlatformPresenter extends BasePresenter<IBindPlatform> {

    private Context mContext;
    private BindPlatformApi bindPlatformApi;

    public BindPlatformPresenter(IBindPlatform view) {
        super(view);
        // The view passed in must itself be a Context, such as an activity, or this cast throws
        // ClassCastException.
        mContext = (Context) view;
    }

    @Override
    public void init() {
        bindPlatformApi = BaseApplication.instance().getApiRetrofit().create(BindPlatformApi.class);
    }

    public void unBindPlatform() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        Map<String, Object> params = WillRequestUtil.getAppCommParams(map);
        // bindPlatformApi is only assigned in init, so init must have run before this call.
        bindPlatformApi.unBindPlatform(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>(){

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().unBindFailed();
                    }

                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                        if (getView() == null) return;
                        getView().unBindFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) return;
                        // A delivered response still counts as a failure unless
                        // ServerErrorUtil.isSuccess, called here with true, accepts it.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().unBindSuccess();
                        } else {
                            getView().unBindFailed();
                        }
                    }
                });
    }
}
