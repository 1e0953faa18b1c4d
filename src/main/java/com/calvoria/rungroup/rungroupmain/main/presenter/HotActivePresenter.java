/*
 * Loads hot-activity data in two forms and reports each to an IHotActive view: a list of
 * HotActiveBean from one endpoint and a single NewHotActiveResultBean from another. Both requests
 * carry only the login key, run on an IO thread and call back on the main thread. Observable
 * errors and rejected results are both reported. The two requests share the getHotActiveFailed
 * callback, so the view learns that a request failed but not which one.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.HotActiveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewHotActiveResultBean;
import com.calvoria.rungroup.rungroupmain.main.model.IHotActiveModel;
import com.calvoria.rungroup.rungroupmain.main.view.IHotActive;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivePresenter extends BasePresenter<IHotActive> {
    /**
     * Retrofit proxy created in init; both request methods dereference it, so init must run before
     * either of them.
     */
    private IHotActiveModel api;

    public HotActivePresenter(IHotActive view) {
        super(view);
    }

    public void getHotActive() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        api.getHotActive(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<HotActiveBean>>>() {
                    // Errors from the observable are reported to the view as a failure, unless the
                    // view has already gone.
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getHotActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<HotActiveBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A result rejected by ServerErrorUtil.isSuccess goes to the same failure
                        // callback as an observable error.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getHotActiveSuccess(result.data);
                        } else {
                            getView().getHotActiveFailed();
                        }
                    }
                });
    }



    /**
     * Differs from getHotActive only in endpoint and result type: success goes to
     * getNewHotActiveSuccess, while failure reuses getHotActiveFailed.
     */
    public void getNewHotActive() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        api.getNewHotActive(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewHotActiveResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getHotActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<NewHotActiveResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getNewHotActiveSuccess(result.data);
                        } else {
                            getView().getHotActiveFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        api = BaseApplication.instance().getApiRetrofit().create(IHotActiveModel.class);
    }
}
