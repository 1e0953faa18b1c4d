/*
 * Sends a rejoin or cancel change for one joined entry to the server and reports the outcome to an
 * IMyJoinView. init() builds the Retrofit service that changeMyJoin uses, so it must run before
 * any request. The request runs on an io thread and its callbacks run on the Android main thread,
 * where the view is updated.
 */
package com.calvoria.rungroup.rungroupmain.myrungroup.presenter;

import com.calvoria.rungroup.rungroupmain.myrungroup.model.IMyJoinModel;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyJoinView;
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

/**
 * 我参与的
 */

public class MyJoinPresenter extends BasePresenter<IMyJoinView> {

    /**
     * Null until init() runs; created from the application's shared Retrofit instance.
     */
    private IMyJoinModel mModel;

    public MyJoinPresenter(IMyJoinView v) {
        super(v);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMyJoinModel.class);
    }

    /**
     * 修改我参与的，再次加入，取消加入
     */
    public void changeMyJoin(final String type, final int id) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", mLoginKey);
        stringObjectMap.put("type", type);
        stringObjectMap.put("id", id);
        // type and id are final so the callback can pass the same values back to
        // changeMyJoinSuccess, letting the view find the entry it changed.
        mModel.changeMyJoin(WillRequestUtil.getAppCommParams(stringObjectMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Each callback returns early when getView() gives null, so no view method
                        // is called on a missing view.
                        if (getView() == null) return;
                        getView().changeMyJoinFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) return;
                        // A response that fails ServerErrorUtil.isSuccess is reported through
                        // changeMyJoinFailed, the same as a network error.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().changeMyJoinSuccess(type, id);
                        } else {
                            getView().changeMyJoinFailed();
                        }
                    }
                });
    }

}
