/*
 * Fetches step theme data for the logged-in user and hands it to an IGetStepTheme view. init()
 * builds the Retrofit-backed api. getThemeList() then sends the token through
 * WillRequestUtil.getAppCommParams and runs the call on an IO thread. The outcome arrives on the
 * Android main thread as either getThemeSuccess with the response data or getThemeFailed.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.model.IGetStepThemeModel;
import com.calvoria.home.train.main.today.view.IGetStepTheme;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetStepThemePresenter extends BasePresenter<IGetStepTheme> {
    /**
     * Null until init() runs, so getThemeList() must not be called before it.
     */
    private IGetStepThemeModel api;

    public GetStepThemePresenter(IGetStepTheme mView) {
        super(mView);
    }

    @Override
    public void init() {
        api = BaseApplication.instance().getApiRetrofit().create(IGetStepThemeModel.class);
    }

    public void getThemeList() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        // The request runs on Schedulers.io() and both callbacks run on the main thread, so they
        // can call view methods directly.
        api.getThemeList(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<HomeStepThemeBean>>() {

            @Override
            public void onFail(Throwable e) {
                // The response can arrive after the view is gone, so each callback returns early
                // when getView() is null.
                if (null == getView()) {
                    return;
                }
                getView().getThemeFailed();
            }

            @Override
            public void onSuccess(BaseResult<HomeStepThemeBean> result) {
                if (null == getView()) {
                    return;
                }
                // A network error and a response that ServerErrorUtil.isSuccess rejects both end
                // in getThemeFailed.
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().getThemeSuccess(result.data);
                } else {
                    getView().getThemeFailed();
                }
            }
        });
    }
}
