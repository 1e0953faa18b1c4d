/*
 * Requests an SMS verification code for a phone number and forwards the outcome to an
 * IPhoneCodeView. init builds the Retrofit service from the application's shared Retrofit
 * instance. getIdentifyCode posts the phone with the common app parameters, runs the call on the
 * io scheduler and observes it on the main thread. init must run before getIdentifyCode, because
 * the service field is null until then.
 */
package com.calvoria.zbase.phoneandcode;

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

public class PhoneCodePresenter extends BasePresenter<IPhoneCodeView> {

    /**
     * This field has the same name as its interface type. In an expression such as
     * IPhoneCodeModel.sendSms, the simple name resolves to the field, while IPhoneCodeModel.class
     * still names the type.
     */
    private IPhoneCodeModel IPhoneCodeModel;

    public PhoneCodePresenter(IPhoneCodeView iPhoneCodeView) {
        super(iPhoneCodeView);
    }
    @Override
    public void init() {
        IPhoneCodeModel = BaseApplication.instance().getApiRetrofit()
                .create(IPhoneCodeModel.class);
    }

    public void getIdentifyCode(String phoneCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneCode);
        // This call goes through the field, so it throws NullPointerException if init has not run.
        IPhoneCodeModel.sendSms(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // The null check skips view updates when the view has gone before the
                        // response arrives.
                        if (getView() == null) {
                            return;
                        }
                        getView().getPhoneCodeFailed();
                        // The failure toast appears only on the onFail path. A server-rejected
                        // response calls getPhoneCodeFailed without it.
                        ToastUtil.showLong(AppUtils.getApp(), "验证码发送失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // ServerErrorUtil.isSuccess decides whether a delivered response counts as
                        // success.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().getPhoneCodeSuccess();
                        } else {
                            getView().getPhoneCodeFailed();
                        }
                    }
                });
    }

}
