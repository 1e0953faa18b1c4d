/*
 * Sets, changes or re-creates the user's fund password through four endpoints, and reports each
 * result to the view with setPayPwdSuccess or setPayPwdFailed plus a toast. Every method builds a
 * map with the inherited login key and its own password keys, runs the call on the IO scheduler
 * and handles the reply on the main thread. The methods share no state besides the service that
 * init creates, so init must run before any of them. Parameter names differ between endpoints:
 * modify_pwd sends "oldpwd" and "pwd", while set_account and remake_account send "old_pwd" and
 * "new_pwd".
 */
package com.calvoria.will.mine.wallet.presenter;

import android.text.TextUtils;

import com.calvoria.will.mine.wallet.model.ISetPayPwdModel;
import com.calvoria.will.mine.wallet.view.ISetPayPwdView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 设置资金密码Presenter
 * </pre>
 */
public class SetPayPwdPresenter extends BasePresenter<ISetPayPwdView> {

    /**
     * Created by init; each method dereferences it, so calling any of them before init throws.
     */
    private ISetPayPwdModel mModel;

    public SetPayPwdPresenter(ISetPayPwdView baseView) {
        super(baseView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISetPayPwdModel.class);

    }

    /**
     * Changes an existing password by sending the old one under "oldpwd" and the new one under
     * "pwd".
     */
    public void modify_pwd(String oldPwd, String newPwd) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("oldpwd",oldPwd);
        map.put("pwd",newPwd);
        mModel.modify_pwd(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        // Toasts are shown only after the view check, so nothing appears once the
                        // view has detached.
                        getView().setPayPwdFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "密码修改失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        if(getView()==null){
                            return;
                        }
                        // An unsuccessful reply calls setPayPwdFailed without a toast of its own
                        // here, while a failed call shows the change-failed toast above.
                        if(ServerErrorUtil.isSuccess(info,true)){
                            getView().setPayPwdSuccess();
                            ToastUtil.showLong(AppUtils.getApp(), "密码修改成功");
                        }else {
                            getView().setPayPwdFailed();
                        }
                    }

                });
    }

    /**
     * Sends only the new password, under "new_pwd", to the remake_account endpoint; no old
     * password is included.
     */
    public void remake_account(String newPwd) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("new_pwd",newPwd);
        mModel.remake_account(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        getView().setPayPwdFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败，请联系客服");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(info,true)){
                            getView().setPayPwdSuccess();
                            ToastUtil.showLong(AppUtils.getApp(), "密码设置成功");
                        }else {
                            getView().setPayPwdFailed();
                        }
                    }

                });
    }


    /**
     * 设置资金密码
     * @param pwd  资金密码
     */
    public void setPayPwd(String pwd){
        // Same flow as remake_account, but the new password goes under "pwd" to the setPayPwd
        // endpoint; the success and failure toasts are the same.
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("pwd",pwd);
        mModel.setPayPwd(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        getView().setPayPwdFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败，请联系客服");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(info,true)){
                            getView().setPayPwdSuccess();
                            ToastUtil.showLong(AppUtils.getApp(), "密码设置成功");
                        }else {
                            getView().setPayPwdFailed();
                        }
                    }

                });

    }


    /**
     *  设置资金密码
     */
    public void set_account(String oldPwd,String newPwd){
        Map<String, Object> map = new HashMap<>();
        map.put("token",mLoginKey);

        //修改才传
        if (!TextUtils.isEmpty(oldPwd)) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one leaves
            // old_pwd out and the request carries new_pwd alone. A non-empty value is sent as
            // given.
            map.put("old_pwd",oldPwd);
        }
        map.put("new_pwd",newPwd);
        mModel.set_account(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        // Every method except modify_pwd shows this same "operation failed,
                        // contact customer service" toast when the call fails.
                        getView().setPayPwdFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败，请联系客服");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        if(getView()==null){
                            return;
                        }
                        // As in the other three methods, a success shows a toast and notifies the
                        // view. An unsuccessful reply notifies the view but shows no toast from
                        // this class.
                        if(ServerErrorUtil.isSuccess(info,true)){
                            getView().setPayPwdSuccess();
                            ToastUtil.showLong(AppUtils.getApp(), "密码设置成功");
                        }else {
                            getView().setPayPwdFailed();
                        }
                    }

                });

    }
}
