/*
 * Presenter that reports a failed treadmill search to the server, with GPS state and phone, and
 * tells the view whether the report went through. init must run before unSearchTreadmill, since it
 * creates the Retrofit service. The request runs on an IO thread and results arrive on the main
 * thread.
 */
package com.calvoria.zbase.widget.webview.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.webview.model.UnSearchTreadmillModel;
import com.calvoria.zbase.widget.webview.view.IUnSearchTreadmillView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UnSearchTreadmillPresenter extends BasePresenter<IUnSearchTreadmillView> {

    private UnSearchTreadmillModel model;

    public UnSearchTreadmillPresenter(IUnSearchTreadmillView view) {
        super(view);
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(UnSearchTreadmillModel.class);
    }

    public void unSearchTreadmill(int gps_state, String phone) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", mLoginKey);
        // Numbers become strings by concatenation, e.g. gps_state 1 is sent as "1".
        parameters.put("gps_state", gps_state + "");
        parameters.put("phone", phone);
        // The fields are passed through WillRequestUtil.getAppCommParamsASecurity before sending.
        model.unSearchTreadmill(WillRequestUtil.getAppCommParamsASecurity(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                        // A detached view drops the result.
                        if (getView() == null) {
                            return;
                        }
                        // Unlike the other presenters, isSuccess is called with false here; a
                        // rejected result ends in sendDeviceFailed.
                        boolean isSuccess = ServerErrorUtil.isSuccess(commonResBeanBaseResult, false);
                        if (isSuccess) {
                            getView().sendDeviceSuccess();
                        } else {
                            getView().sendDeviceFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed request also reports sendDeviceFailed, so the view gets the
                        // same callback for rejection and for network failure.
                        if (getView() == null) {
                            return;
                        }
                        getView().sendDeviceFailed();

                    }
                });
    }

}
