/*
 * Updates an ad switch setting for the logged-in user and reports the result to an
 * ISetTodayTaskSwitchAd view. init() creates the Retrofit model. setSwitchAd(value) sends the
 * token and the value on an IO thread. On the main thread it then calls setSwitchAd with the value
 * from the response, or setSwitchAdFailed.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.AdSwitchBean;
import com.calvoria.home.train.main.today.model.ISetSwitchAdModel;
import com.calvoria.home.train.main.today.view.ISetTodayTaskSwitchAd;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

@SuppressWarnings("Convert2Lambda")
public class SetTodaySwitchAdPresenter extends BasePresenter<ISetTodayTaskSwitchAd> {
    /**
     * Assigned only in init(), which must run before setSwitchAd.
     */
    private ISetSwitchAdModel mModel;

    public SetTodaySwitchAdPresenter(ISetTodayTaskSwitchAd mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISetSwitchAdModel.class);
    }

    public void setSwitchAd(int value) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", mLoginKey);
        // value goes out as given; this class does not limit it to particular values.
        paramsMap.put("value", value);
        mModel.setSwitchAd(WillRequestUtil.getAppCommParams(paramsMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<AdSwitchBean>>() {
            @Override
            public void onFail(Throwable e) {
                // The view may be gone when the response lands, so both callbacks return early on
                // a null getView().
                if (getView() == null) {
                    return;
                }
                getView().setSwitchAdFailed();
            }

            @Override
            public void onSuccess(BaseResult<AdSwitchBean> result) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    // The view receives data.value from the response rather than the requested
                    // value.
                    getView().setSwitchAd(result.data.value);
                } else {
                    getView().setSwitchAdFailed();
                }
            }
        });
    }
}
