/*
 * Marks all messages of one source as read on the server. `readAllMessage` builds a parameter map
 * with the login token and source and sends it through the model that `init` creates from the
 * app's Retrofit instance, so `init` must run first. The request runs on an IO thread, and its
 * result is handled on the main thread. Only a result accepted by `ServerErrorUtil` reaches the
 * view.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IReadAllMessageModel;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ReadAllMessagePresenter extends BasePresenter<IReadAllMessageView> {

    private IReadAllMessageModel mModel;

    public ReadAllMessagePresenter(IReadAllMessageView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IReadAllMessageModel.class);
    }

    /**
     * For source 2 only, `small_type` is added from `type`. For any other source, the `type`
     * argument is ignored.
     */
    public void readAllMessage(int source, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("source", source);
        if (source == 2) {
            map.put("small_type", type);
        }
        mModel.readAllMessage(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> objectBaseResult) {
                        // The view may already be detached when the response arrives. Returning
                        // here keeps the callback from calling into it.
                        if (getView() == null) {
                            return;
                        }
                        // Rejected results notify no one. Network failures in `onFail` are dropped
                        // silently too, so the view hears only of success.
                        if (ServerErrorUtil.isSuccess(objectBaseResult, true)) {
                            getView().readAllMessageSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }
}
