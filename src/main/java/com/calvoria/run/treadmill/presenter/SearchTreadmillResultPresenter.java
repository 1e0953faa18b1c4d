/*
 * Reports the outcome of a treadmill search to the server. upload sends the device count and the
 * failure count with the login token, and the view is told whether it succeeded or failed. init
 * must run first, because it builds the Retrofit service that upload calls. The request runs on an
 * IO thread and its callbacks run on the main thread.
 */
package com.calvoria.run.treadmill.presenter;

import com.calvoria.run.treadmill.view.ISearchTreadmillResultView;
import com.calvoria.run.treadmill.view.SearchTreadmillResultModel;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchTreadmillResultPresenter extends BasePresenter<ISearchTreadmillResultView> {

    private SearchTreadmillResultModel model;

    public SearchTreadmillResultPresenter(ISearchTreadmillResultView view) {
        super(view);
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(SearchTreadmillResultModel.class);
    }

    public void upload(int device_number, int failed_times){
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("device_number", device_number);
        params.put("failed_times", failed_times);
        // Common app parameters are merged into the map before sending. Both callbacks return
        // early if the view has been detached, so a late reply after the screen closes does
        // nothing.
        model.upload(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A reply that arrives but is not judged successful is handled the same
                        // way as a network failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().uploadSuccess();
                        }else{
                            getView().uploadFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().uploadFailed();
                    }
                });
    }
}
