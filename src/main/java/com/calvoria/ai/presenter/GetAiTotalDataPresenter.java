/*
 * Loads the aggregate AiTabTotalResult for the view, sending only the login token, through a
 * Retrofit service that init() creates. The request runs on the io scheduler and calls back on the
 * main thread. A transport failure shows a short toast, and a successful response goes to
 * setAiTabTotal.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IGetAIiTotalDataModel;
import com.calvoria.ai.view.IGetAiTabTotalDataView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiTabTotalResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetAiTotalDataPresenter extends BasePresenter<IGetAiTabTotalDataView> {

    /**
     * Null until init() runs, so getAiTotalData must be called after init().
     */
    private IGetAIiTotalDataModel model;

    public GetAiTotalDataPresenter(IGetAiTabTotalDataView view) {
        super(view);
    }

    /**
     * The view is called only on success; every other outcome either shows a toast or is dropped.
     */
    public void getAiTotalData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        model.getAiTotalData(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiTabTotalResult>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Shown through the application context, but only while getView() is
                        // non-null; the view itself gets no failure call.
                        ToastUtil.showShort(AppUtils.getApp(), "列表请求异常");
                    }

                    @Override
                    public void onSuccess(BaseResult<AiTabTotalResult> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // A response rejected by ServerErrorUtil.isSuccess produces neither a
                            // toast nor a view call here.
                            getView().setAiTabTotal(result.data);
                        }

                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the shared Retrofit instance held by BaseApplication.
        model = BaseApplication.instance().getApiRetrofit().create(IGetAIiTotalDataModel.class);
    }
}
