/*
 * Sends a team's name switch status to the server and tells an ISetRungroupSwitchName view whether
 * it worked. init() has to create mModel before setSwitchName is used. The reply body is typed as
 * Object and never read, so only ServerErrorUtil.isSuccess decides between setSwitchNameSuccess
 * and setSwitchNameFailed. Work is subscribed on the io scheduler and observed on the Android main
 * thread.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.ISetRungroupSwitchNameModel;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupSwitchName;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SetRungroupSwitchNamePresenter extends BasePresenter<ISetRungroupSwitchName> {

    private ISetRungroupSwitchNameModel mModel;

    public SetRungroupSwitchNamePresenter(ISetRungroupSwitchName setRungroupTaskSwitchView) {
        super(setRungroupTaskSwitchView);
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISetRungroupSwitchNameModel.class);
    }

    /**
     * Fires one asynchronous request. The outcome is delivered only through the view callbacks.
     */
    public void setSwitchName(int teamId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("status", status);
        mModel.setSwitchName(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // A network error leads to the same view call as a rejected reply, and it
                        // is not logged.
                        if (getView() == null) {
                            return;
                        }
                        getView().setSwitchNameFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null) {
                            return;
                        }
                        // No data is passed on success, so the view must already know which status
                        // it asked for.
                        if (ServerErrorUtil.isSuccess(o, true)) {
                            getView().setSwitchNameSuccess();
                        } else {
                            getView().setSwitchNameFailed();
                        }
                    }
                });
    }
}
