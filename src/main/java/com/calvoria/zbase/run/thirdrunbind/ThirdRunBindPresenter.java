/*
 * Loads the third-party run bindings for an IThirdRunBindView. init builds the Retrofit proxy, so
 * it must have run before bindings is called. bindings sends the inherited mLoginKey as token,
 * merged through WillRequestUtil.getAppCommParams. It runs the request on the IO scheduler and
 * handles the reply on the main thread. Only a reply that ServerErrorUtil accepts reaches the
 * view, through setBinds.
 */
package com.calvoria.zbase.run.thirdrunbind;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ThirdRunBindBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdRunBindPresenter extends BasePresenter<IThirdRunBindView> {

    public IThirdRunBindModel mIThirdRunBindModel;

    public ThirdRunBindPresenter(IThirdRunBindView iView) {
        super(iView);
    }

    public void bindings() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);

        mIThirdRunBindModel
                .bindings(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ThirdRunBindBean>>>() {
                    @Override
                    public void onFail(Throwable e) {

                        // On failure the view is only checked and is not told anything, so it
                        // keeps what it last showed.
                        IThirdRunBindView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ThirdRunBindBean>> info) {

                        // With no view attached, the reply is dropped.
                        IThirdRunBindView view = getView();
                        if (view == null) {
                            return;
                        }

                        // Replies that ServerErrorUtil rejects stop here. Accepted ones hand
                        // info.data, which may be an empty list, to setBinds.
                        boolean success = ServerErrorUtil.isSuccess(info, true);

                        if(success){
                            getView().setBinds(info.data);
                        }
                    }
                });

    }

    @Override
    public void init() {
        mIThirdRunBindModel = BaseApplication.instance().getApiRetrofit().create(IThirdRunBindModel.class);
    }
}
