/*
 * Logs a user in with a phone number and SMS code, and hands the bound user to an ILoginView. init
 * creates the Retrofit model that phoneLogin calls, so it must run first. The request runs on the
 * io scheduler, and results come back on the main thread. A network error shows a toast and calls
 * loginFailed. A response rejected by ServerErrorUtil does not call loginFailed; it only dismisses
 * the loading dialog.
 */
package com.calvoria.will.login.other.presenter;

import com.calvoria.will.login.other.model.IPhoneLoginModel;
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
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginPresenter extends BasePresenter<ILoginView> {
    /**
     * Assigned in init; null until then.
     */
    private IPhoneLoginModel mIOtherLoginModel;
    public PhoneLoginPresenter(ILoginView view) {
        super(view);
    }
    @Override
    public void init() {
        mIOtherLoginModel = BaseApplication.instance().getApiRetrofit().create(IPhoneLoginModel.class);
    }
    /**
     * 手机验证码登录
     * @param phone
     * @param code
     */
    public void phoneLogin(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        // Phone and code are sent as given, with no trimming or format check in this method.
        map.put("phone", phone);
        map.put("code",code);
        mIOtherLoginModel.smsLogin(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Returns early when the view was released while the request was pending.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"登录失败，请重试");
                        getView().loginFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only on success does the view receive result.data; on every other path
                        // the view sees no user.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().loginSuccess(result.data);
                        } else {
                            LoadingDialogUtil.getInstance().dismiss();
                        }
                    }
                });
    }

}
