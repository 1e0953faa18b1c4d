/*
 * Requests the VIP offers with the login token plus common app params, running the call on an IO
 * thread and delivering on the main thread. mModel is created from the application's Retrofit
 * instance only in init, so init has to run before getVipInfo.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.IMVipResultBean;
import com.calvoria.zbase.im.model.IIMVipInfoModel;
import com.calvoria.zbase.im.view.IIMVipInfoView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Loads the VIP offers; only an accepted result reaches the view.
 */
public class IMVipInfoPresenter extends BasePresenter<IIMVipInfoView> {
    private IIMVipInfoModel mModel;

    public IMVipInfoPresenter(IIMVipInfoView view) {
        super(view);
    }

    public void getVipInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The token comes from the inherited mLoginKey field.
        params.put("token", mLoginKey);
        mModel.getVipInfo(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<IMVipResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<IMVipResultBean> result) {
                        // The view may be gone by the time the response arrives; the result is
                        // then dropped.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().setVipInfo(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void init() {
        // Builds the Retrofit proxy for the offers endpoint.
        mModel = BaseApplication.instance().getApiRetrofit().create(IIMVipInfoModel.class);
    }
}
