/*
 * Checks a fund password with the server in two ways and reports the answer to the view through
 * the same three callbacks. checkPayPwd sends the password under "pwd" to the verify_pwd endpoint,
 * and check_account sends it under "old_pwd" to check_account. Both add the inherited login key,
 * run on the IO scheduler and deliver on the main thread. Because both share checkPayPwdSuccess,
 * checkPayPwdFailed and checkPayPwdError, the view has to know which check it started.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.INewCheckPayPwdModel;
import com.calvoria.will.mine.wallet.view.INewCheckPayPwdView;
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
 * <pre>
 *     desc   :   资金密码验证
 * </pre>
 */
public class NewCheckPayPwdPresenter extends BasePresenter<INewCheckPayPwdView> {

    /**
     * Created by init, which must run before either check.
     */
    private INewCheckPayPwdModel mModel;
    public NewCheckPayPwdPresenter(INewCheckPayPwdView baseView) {
        super(baseView);
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(INewCheckPayPwdModel.class);
    }

    public void checkPayPwd(String edtPayPwdText) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("pwd",edtPayPwdText);
        mModel.verify_pwd(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        // A failed call is reported as checkPayPwdError. This is kept apart from
                        // checkPayPwdFailed, which means a reply did arrive.
                        getView().checkPayPwdError();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        if(getView()==null){
                            return;
                        }
                        // Any reply that isSuccess does not accept goes to checkPayPwdFailed, not
                        // to checkPayPwdError.
                        if (ServerErrorUtil.isSuccess(info,false)) {
                            getView().checkPayPwdSuccess();
                        } else {
                            getView().checkPayPwdFailed();
                        }
                    }
                });
    }


    /**
     * 验证老密码
     */
    public void check_account(String oldPwd){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // The reply is handled exactly as in checkPayPwd; only the endpoint and the parameter key
        // differ.
        map.put("old_pwd",oldPwd);
        mModel.check_account(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        getView().checkPayPwdError();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        if(getView()==null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(info,false)) {
                            getView().checkPayPwdSuccess();
                        } else {
                            getView().checkPayPwdFailed();
                        }
                    }
                });
    }
}
