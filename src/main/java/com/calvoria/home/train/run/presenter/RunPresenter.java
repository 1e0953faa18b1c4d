/*
 * Requests the user's daily sport figures and hands them to the attached view. mRunModel is
 * assigned only in init(), so init() must run before getUserRunningParams. The call subscribes on
 * the IO scheduler and delivers on the Android main thread, so the view is updated on the UI
 * thread.
 */
package com.calvoria.home.train.run.presenter;

import com.calvoria.home.train.run.bean.UserRunningParams;
import com.calvoria.home.train.run.model.IRunModel;
import com.calvoria.home.train.run.view.IRunView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RunPresenter extends BasePresenter<IRunView> {
    /**
     * Null until init() creates it from the application's shared Retrofit instance.
     */
    private IRunModel mRunModel;

    public RunPresenter(IRunView iView) {
        super(iView);
    }

    /**
     * 获取用户跑步参数
     *
     * @param type 类型
     */
    public void getUserRunningParams(int type) {
        // The request carries the sport type and the login key inherited from BasePresenter, which
        // are then merged with the app's common parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("token", mLoginKey);
        Map<String, Object> map = WillRequestUtil.getAppCommParams(hashMap);
        Observable<BaseResult<UserRunningParams>> observable = mRunModel.getUserRunningParams(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<UserRunningParams>>() {
            @Override
            public void onSuccess(BaseResult<UserRunningParams> result) {
                if (ServerErrorUtil.isSuccess(result, true)) {
                    // The view may be detached while the request is in flight; a null view drops
                    // the result instead of throwing.
                    if (getView() == null) {
                        return;
                    }
                    getView().setUserRunningParams(result.data);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void init() {
        mRunModel = BaseApplication.instance().getApiRetrofit().create(IRunModel.class);

    }
}
