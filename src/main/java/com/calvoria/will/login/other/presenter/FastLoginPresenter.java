/*
 * Exchanges an operator one-tap login token for a bound user account and reports the result to an
 * ILoginView. init builds the Retrofit model from the application's shared Retrofit instance.
 * fastLogin depends on that model, so init has to run first. The request runs on the io scheduler,
 * and its callbacks arrive on the main thread. Each callback forwards the outcome to the view
 * unless the view is already gone.
 */
package com.calvoria.will.login.other.presenter;

import com.calvoria.will.login.other.model.IFastLoginModel;
import com.calvoria.will.login.other.view.ILoginView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class FastLoginPresenter extends BasePresenter<ILoginView> {
    /**
     * Retrofit-generated service, assigned only in init and null before then.
     */
    private IFastLoginModel IFastLoginModel;
    public FastLoginPresenter(ILoginView view) {
        super(view);
    }

    /**
     * 运营商登录
     * opToken
     */
    public void fastLogin(String token) {
        Map<String, Object> map = new HashMap<>();

        try {
            URLDecoder.decode(token,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The token goes out under the op_token key as it was passed in. The map is then passed
        // through WillRequestUtil.getAppCommParams before it reaches the model.
        map.put("op_token",token);
        IFastLoginModel.fastLogin(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may have been detached while the request was in flight, so both
                        // callbacks return before touching it.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"一键登录失败，请重试");
                        getView().loginFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A response that ServerErrorUtil rejects ends in loginFailed, the same as
                        // a network error, but this method shows no toast of its own on that path.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().loginSuccess(result.data);
                        } else {
                            getView().loginFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        IFastLoginModel = BaseApplication.instance().getApiRetrofit().create(IFastLoginModel.class);
    }



}
