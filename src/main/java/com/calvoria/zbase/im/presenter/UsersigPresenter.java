/*
 * Requests a user signature object for the logged-in user, and gives it to the view only when
 * ServerErrorUtil reports success. init must run before get_sig, because it creates the Retrofit
 * service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.UserSigBean;
import com.calvoria.zbase.im.model.IUsersigModel;
import com.calvoria.zbase.im.view.IUsersigView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UsersigPresenter extends BasePresenter<IUsersigView> {
    private IUsersigModel mModel;
    public UsersigPresenter(IUsersigView view) {
        super(view);
    }

    public void get_sig() {
        HashMap<String, Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        // Only the token plus the common app parameters are sent; the request has no other inputs.
        mModel.get_sig(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<UserSigBean>>() {
                    @Override
                    public void onSuccess(BaseResult<UserSigBean> result) {
                        if (getView() == null) {
                            return;
                        }

                        // A non-success status leaves the view without a callback, and so does a
                        // thrown error in onFail below, so the view receives a signature only on
                        // success.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().setUserSig(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IUsersigModel.class);

    }
}
