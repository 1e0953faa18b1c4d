/*
 * Fetches a company's user count from the server and reports it to an IUserCountView. init builds
 * the Retrofit-backed IUserCountModel that getUserCount later uses, so init must run before any
 * request is made. Each request is built from a parameter map and sent on an IO thread. Its
 * outcome comes back on the main thread, where it goes to the view's success callback or to its
 * failure callback.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.UserCountBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IUserCountModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IUserCountView;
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

public class UserCountPresenter extends BasePresenter<IUserCountView>{
    private IUserCountModel mIUserCountModel;

    public UserCountPresenter(IUserCountView view) {
        super(view);
    }

    @Override
    public void init() {
        // getUserCount dereferences this model, so calling it before init throws a
        // NullPointerException.
        mIUserCountModel = BaseApplication.instance().getApiRetrofit().create(IUserCountModel.class);
    }

    public void getUserCount(int companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyid", companyId);
        // mLoginKey is inherited from BasePresenter and is sent under the key token.
        map.put("token", mLoginKey);
        mIUserCountModel.getUserCount(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<UserCountBean>>() {
                    @Override
                    public void onFail(Throwable e) {

                        // When getView() returns null the outcome is dropped, so no callback calls
                        // into a missing view.
                        if (getView() == null) {
                            return;
                        }

                        getView().getUserCountFailed();
                        // A transport failure both notifies the view and shows a long toast, while
                        // a rejected result in onSuccess only notifies the view.
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<UserCountBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // result.data reaches the view only when ServerErrorUtil.isSuccess accepts
                        // the result.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getUserCountSuccess(result.data);
                        } else {
                            getView().getUserCountFailed();
                        }
                    }
                });
    }
}
