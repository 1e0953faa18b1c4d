/*
 * Sends a new daily step target for the logged-in user and reports the stored value to an
 * ISetTargetStep view. init() creates the Retrofit model. setTargetStep(value) sends the token and
 * the value on an IO thread. On the main thread it then calls setTargetStep on the view, or
 * setTargetStepFailed.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.SetTargetStepBean;
import com.calvoria.home.train.main.today.model.ISetTargetStepModel;
import com.calvoria.home.train.main.today.view.ISetTargetStep;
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
public class SetTargetStepPresenter extends BasePresenter<ISetTargetStep> {
    /**
     * Null until init() runs.
     */
    private ISetTargetStepModel mModel;

    public SetTargetStepPresenter(ISetTargetStep mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISetTargetStepModel.class);
    }

    public void setTargetStep(int value) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", mLoginKey);
        // value is sent unchecked; this class applies no range rule.
        paramsMap.put("value", value);
        mModel.setTargetStep(WillRequestUtil.getAppCommParams(paramsMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<SetTargetStepBean>>() {
            @Override
            public void onFail(Throwable e) {
                // Returns early on a null getView(), since the reply may arrive after the view is
                // gone.
                if (getView() == null) {
                    return;
                }
                getView().setTargetStepFailed();
            }

            @Override
            public void onSuccess(BaseResult<SetTargetStepBean> result) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    // Passes the value from the response body, not the argument, so the view shows
                    // what the server returned, e.g. a request for 8000 displays whatever
                    // data.value holds.
                    getView().setTargetStep(result.data.value);
                } else {
                    getView().setTargetStepFailed();
                }
            }
        });
    }
}
