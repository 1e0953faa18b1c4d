/*
 * Drives the bind-phone screen. init asks the application's API Retrofit for an IBindPhoneModel,
 * and bindPhone and wechatRegister each pack their arguments into a map and pass it through
 * WillRequestUtil.getAppCommParams. Each request runs on the IO scheduler, and its result is
 * delivered on the Android main thread. Both callbacks drop the outcome once the view is gone, and
 * they report success only when ServerErrorUtil accepts the result. Any other outcome goes to the
 * view's failure method, and transport errors also show a toast first.
 */
package com.calvoria.will.login.phone.presenter;

import com.calvoria.will.login.phone.model.IBindPhoneModel;
import com.calvoria.will.login.phone.view.IBindPhoneView;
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

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends BasePresenter<IBindPhoneView> {

    /**
     * Assigned only in init, so it stays null and both request methods throw a
     * NullPointerException if called before init has run.
     */
    private IBindPhoneModel mIPhoneLoginModel;

    public BindPhonePresenter(IBindPhoneView view) {
        super(view);
    }


    @Override
    public void init() {
        mIPhoneLoginModel = BaseApplication.instance().getApiRetrofit().create(IBindPhoneModel.class);
    }

    public void bindPhone(String phoneNum, String code, String token) {
        Map<String, Object> options = new HashMap<>();
        options.put("phone", phoneNum);
        options.put("code", code);
        options.put("token", token);
        // Whatever map getAppCommParams returns is what goes out as form fields, so any common
        // parameters it adds are sent alongside phone, code and token.
        mIPhoneLoginModel.bindPhone(WillRequestUtil.getAppCommParams(options))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onSuccess(BaseResult<BindUser> bindUserBaseResult) {
                        // The view may have been detached while the request was in flight;
                        // returning here keeps the callback from touching a screen that no longer
                        // exists.
                        if (getView() == null) {
                            return;
                        }
                        // A reply that arrives but fails the server check still ends in
                        // bindPhoneFailed, the same method transport errors reach after their
                        // toast.
                        if (ServerErrorUtil.isSuccess(bindUserBaseResult, true)) {
                            getView().bindPhoneSuccess(bindUserBaseResult.data);
                        } else {
                            getView().bindPhoneFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(), "绑定失败");
                        getView().bindPhoneFailed();
                    }
                });
    }


    public void wechatRegister(String phoneNum, String code, String token, String header,
                               String username, int sex, String openId) {
        Map<String, Object> options = new HashMap<>();
        options.put("phone", phoneNum);
        options.put("code", code);
        // Unlike bindPhone, the token is sent under access_token, and the profile values use the
        // keys face, nick_name, sex and open_id.
        options.put("access_token", token);
        options.put("face", header);
        options.put("nick_name", username);
        // sex is an int, autoboxed to Integer so it fits the Object-valued map.
        options.put("sex", sex);
        options.put("open_id", openId);
        mIPhoneLoginModel.wechatRegister(WillRequestUtil.getAppCommParams(options))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onSuccess(BaseResult<BindUser> bindUserBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bindUserBaseResult, true)) {
                            getView().wechatRegisterSuccess(bindUserBaseResult.data);
                        } else {
                            getView().wechatRegisterFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败，请重试");
                        getView().wechatRegisterFailed();
                    }
                });
    }
}
