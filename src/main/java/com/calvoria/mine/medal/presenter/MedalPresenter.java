/*
 * Loads the medal list and hands it to an IMedalView. init builds the Retrofit service.
 * getMedalList sends the login key as the token, passed through the common-parameter helper, runs
 * the request on the io scheduler and delivers the result on the Android main thread. Network
 * failures and results the server marks unsuccessful both end in onHttpError.
 */
package com.calvoria.mine.medal.presenter;

import com.calvoria.mine.medal.bean.Medal;
import com.calvoria.mine.medal.model.IMedalModel;
import com.calvoria.mine.medal.view.IMedalView;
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

public class MedalPresenter extends BasePresenter<IMedalView> {
    private IMedalModel mIMedalModel;

    public MedalPresenter(IMedalView view) {
        super(view);
    }

    @Override
    public void init() {
        // getMedalList relies on init having run first, because until then mIMedalModel is null.
        mIMedalModel = BaseApplication.instance().getApiRetrofit().create(IMedalModel.class);
    }

    public void getMedalList() {
        Map<String, String> params = new HashMap<>();
        // mLoginKey is inherited from BasePresenter and is sent as the token form field.
        params.put("token", mLoginKey);
        // observeOn the main thread means both view callbacks below run on the main thread, so the
        // view may touch its widgets directly.
        mIMedalModel.getMedalInfo(WillRequestUtil.getAppCommParamsASecurity(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<Medal>>>() {
            @Override
            public void onFail(Throwable throwable) {
                getView().onHttpError();
            }

            @Override
            public void onSuccess(BaseResult<List<Medal>> baseResult) {
                // Only a successful result reaches setMedal. Otherwise the view gets onHttpError.
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    getView().setMedal(baseResult.data);
                } else {
                    getView().onHttpError();
                }
            }
        });
    }

}
