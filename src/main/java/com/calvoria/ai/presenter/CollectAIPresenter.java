/*
 * Sends a collect request for one id, built from the login token and that id, through a Retrofit
 * service that init() creates. The request runs on the io scheduler, and its callbacks are
 * delivered on the Android main thread.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.ICollectAIModel;
import com.calvoria.ai.view.ICollectAIView;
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

public class CollectAIPresenter extends BasePresenter<ICollectAIView> {

    /**
     * Retrofit-created service proxy that only init() assigns. It is null until init() has run, so
     * collectSuccess depends on init() being called first.
     */
    private ICollectAIModel model;

    public CollectAIPresenter(ICollectAIView view) {
        super(view);
    }

    public void collectSuccess(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("id", id);
        // The token/id map goes through WillRequestUtil.getAppCommParams before it reaches the
        // service. subscribeOn(io) moves the network call off the main thread, and
        // observeOn(mainThread) brings the callbacks back to it.
        model.collectAI(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {

                    @Override
                    public void onFail(Throwable e) {
                        // Each callback checks getView() first, because it may run at a time when
                        // getView() returns null.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                        }

                    }
                });
    }

    @Override
    public void init() {
        // Builds the service from the application's shared Retrofit instance.
        model = BaseApplication.instance().getApiRetrofit().create(ICollectAIModel.class);
    }
}
