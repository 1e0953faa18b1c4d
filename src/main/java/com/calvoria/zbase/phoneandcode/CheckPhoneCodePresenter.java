/*
 * Verifies an SMS code against the server and forwards the verdict to an ICheckPhoneCodeView. init
 * creates the Retrofit service from the application's shared Retrofit instance. checkCode sends
 * the phone, the code and the inherited mLoginKey as the token, merged with the common app
 * parameters. The call runs on the io scheduler, and its result is observed on the main thread.
 * init must run before checkCode, because checkCode dereferences mModel.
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

public class CheckPhoneCodePresenter extends BasePresenter<ICheckPhoneCodeView> {

    /**
     * Null until init runs.
     */
    private ICheckPhoneCodeModel mModel;

    public CheckPhoneCodePresenter(ICheckPhoneCodeView iCheckPhoneCodeView) {
        super(iCheckPhoneCodeView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(ICheckPhoneCodeModel.class);
    }

    public void checkCode(String phoneCode, String inputCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneCode);
        map.put("code",  inputCode);
        // mLoginKey is a BasePresenter field. It is sent under the "token" key.
        map.put("token",  mLoginKey);
        // WillRequestUtil.getAppCommParams adds the common app parameters to the map, and the
        // result is posted as form fields.
        mModel.checkCode(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // The response can arrive after the view has gone, so every callback
                        // checks for a null view first.
                        if (getView() == null) {
                            return;
                        }
                        getView().checkCodeFailed();
                        // This toast is shown only on the onFail path. Server-reported errors take
                        // the onSuccess branch and get no toast here.
                        ToastUtil.showLong(AppUtils.getApp(), "验证码错误");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A response delivered through onSuccess can still be a server-side
                        // failure. ServerErrorUtil.isSuccess decides between the success and
                        // failure callbacks.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().checkCodeSuccess();
                        } else {
                            getView().checkCodeFailed();
                        }
                    }
                });
    }

}
