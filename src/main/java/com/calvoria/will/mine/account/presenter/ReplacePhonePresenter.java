/*
 * Presenter that submits a new phone number for the logged-in user and reports success or failure
 * to an IReplacePhoneView. editUserPhone relies on the Retrofit service that init creates, so init
 * has to be called first. editUserPhone merges the login key and the phone into the app's common
 * parameters and runs the request on an IO thread. It then switches to the main thread for the
 * callbacks.
 */
package com.calvoria.will.mine.account.presenter;

import com.calvoria.will.mine.account.model.ReplacePhoneApi;
import com.calvoria.will.mine.account.view.IReplacePhoneView;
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

public class ReplacePhonePresenter extends BasePresenter<IReplacePhoneView> {

    private ReplacePhoneApi replacePhoneApi;

    public ReplacePhonePresenter(IReplacePhoneView view) {
        super(view);
    }

    public void editUserPhone(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // The phone is sent exactly as the caller passed it, and no format check happens here.
        map.put("phone", phone);
        Map<String, Object> params = WillRequestUtil.getAppCommParams(map);
        replacePhoneApi.editUserPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>(){

                    @Override
                    public void onFail(Throwable e) {
                        getView().editUserPhoneFailed();
                    }

                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                        // A thrown error and an HTTP error both end in editUserPhoneFailed. The
                        // HTTP case runs the base CallBack handling first.
                        getView().editUserPhoneFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        // Success needs both a delivered response and approval from
                        // ServerErrorUtil.isSuccess. Here the second argument is false, while the
                        // unbind presenter passes true.
                        if (ServerErrorUtil.isSuccess(baseResult, false)) {
                            getView().editUserPhoneSuccess();
                        } else {
                            getView().editUserPhoneFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        replacePhoneApi = BaseApplication.instance().getApiRetrofit().create(ReplacePhoneApi.class);
    }
}
