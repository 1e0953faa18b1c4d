/*
 * Requests a voice verification code for a phone number and forwards the outcome to an
 * IPhoneVoiceCodeView. init builds the Retrofit service from the application's shared Retrofit
 * instance. sendVoiceCode posts the phone with the common app parameters, runs the call on the io
 * scheduler and observes it on the main thread. init must run first, or mModel is null when
 * sendVoiceCode uses it.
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

public class PhoneVoiceCodePresenter extends BasePresenter<IPhoneVoiceCodeView> {

    /**
     * Null until init runs.
     */
    private IPhoneVoiceCodeModel mModel;

    public PhoneVoiceCodePresenter(IPhoneVoiceCodeView iPhoneCodeView) {
        super(iPhoneCodeView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(IPhoneVoiceCodeModel.class);
    }

    public void sendVoiceCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // WillRequestUtil.getAppCommParams adds the common app parameters to the map before it is
        // posted as form fields.
        mModel.sendVoiceCode(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // The response can outlive the view, so the callbacks return early when
                        // getView() is null.
                        if (getView() == null) {
                            return;
                        }
                        getView().getPhoneVoiceCodeFailed();
                        // This toast is shown only on the onFail path. A response the server
                        // rejects reaches getPhoneVoiceCodeFailed through onSuccess without it.
                        ToastUtil.showLong(AppUtils.getApp(), "语音验证码发送失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // ServerErrorUtil.isSuccess decides whether the response counts as
                        // success, which picks the view callback to invoke.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().getPhoneVoiceCodeSuccess();
                        } else {
                            getView().getPhoneVoiceCodeFailed();
                        }
                    }
                });
    }
}
