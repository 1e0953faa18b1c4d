/*
 * Fetches the gold-info summary and passes it to the view. init must run before getAdGoldsInfo
 * because it creates the Retrofit service the request uses. The request runs on the IO scheduler,
 * and its result is delivered on the Android main thread, where the view is checked before it is
 * used.
 */
package com.calvoria.home.train.main.adsgold.presenter;

import com.calvoria.home.train.main.adsgold.bean.AdGoldsBean;
import com.calvoria.home.train.main.adsgold.model.IADSingTaskModel;
import com.calvoria.home.train.main.adsgold.view.IADSingTaskView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ADGoldsTaskPresenter extends BasePresenter<IADSingTaskView> {

    private IADSingTaskModel mRunModel;

    public ADGoldsTaskPresenter(IADSingTaskView obj) {
        super(obj);
    }

    @Override
    public void init() {
        // Builds the service from the application's shared Retrofit instance; until this runs,
        // mRunModel is null and any request would throw.
        this.mRunModel = BaseApplication.instance().getApiRetrofit().create(IADSingTaskModel.class);
    }

    //获取广告赚金币
    public void getAdGoldsInfo() {
        final HashMap<String, Object> mParamsValue = new HashMap<>();
        mParamsValue.put("token", mLoginKey);
        // The token-only map goes through WillRequestUtil.getAppCommParams before it is sent as
        // query parameters.
        mRunModel.getAdGoldsInfo(WillRequestUtil.getAppCommParams(mParamsValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AdGoldsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<AdGoldsBean> mBaseResult) {
                        // The view may be gone by the time the reply arrives, and in that case
                        // nothing is delivered.
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(mBaseResult, true)) {
                            return;
                        }
                        getView().setADGoldsInfo(mBaseResult.data);

                    }

                    // Transport failures are dropped here, so the view gets no callback at all
                    // when the request cannot complete.
                    @Override
                    public void onFail(Throwable mThrowable) {

                    }
                });
    }



}
