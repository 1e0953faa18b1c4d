/*
 * Loads the training page's course list and banners for its view. init must run first, because it
 * creates the Retrofit service both requests use. Each request sends a token field plus the common
 * parameters, runs on an IO thread and is observed on the main thread. The result is then handed
 * to the view as data or as a failure. A callback that finds the view gone returns without doing
 * anything. A server result that isn't a success goes to the same failure callback as a network
 * error.
 */
package com.calvoria.find.train.presenter;

import android.annotation.SuppressLint;

import com.calvoria.find.bean.FindBannerBean;
import com.calvoria.find.train.bean.FindTrainBean;
import com.calvoria.find.train.model.IFindTrainModel;
import com.calvoria.find.train.view.IFindTrainView;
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

public class FindTrainPresenter extends BasePresenter<IFindTrainView> {

    private IFindTrainModel mModel;

    public FindTrainPresenter(IFindTrainView view) {
        super(view);
    }

    @Override
    public void init() {
        // Builds the service from the application's shared Retrofit instance. Until this runs,
        // mModel is null and either request throws a NullPointerException.
        mModel = BaseApplication.instance().getApiRetrofit().create(IFindTrainModel.class);
    }

    /**
     * Silences the lint warning about discarding the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    public void getFindTrainList() {
        Map<String, Object> params = new HashMap<>();
        // The map holding the token is passed through WillRequestUtil.getAppCommParams, and that
        // call's result is what gets sent.
        params.put("token", mLoginKey);
        mModel.getFindTrainList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<FindTrainBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the result arrives on the main thread,
                        // so each callback checks for it first.
                        if (getView() == null) {
                            return;
                        }
                        getView().getTrainFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<FindTrainBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Any result that isSuccess rejects, called here with false, ends in
                        // getTrainFail, just like onFail.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().setTrainList(result.data);
                        } else {
                            getView().getTrainFail();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getBanner(final int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        mModel.getRecommendBanner(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<FindBannerBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getBannerFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<FindBannerBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Same rule as the course list: a rejected result is reported through
                        // getBannerFail.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().getBannerSuccess(result.data);
                        } else {
                            getView().getBannerFail();
                        }
                    }
                });
    }
}
