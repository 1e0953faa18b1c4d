/*
 * Turns a team's ad switch on or off on the server and reports the outcome to an
 * ISetRungroupTaskSwitchAd view. init() must create mModel before setSwitchAd is called. The
 * request runs on the io scheduler, and its callbacks run on the Android main thread. Unlike the
 * ranking presenters, failures here are not logged; they reach the view only through
 * setSwitchAdFailed.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.AdRungroupSwitchBean;
import com.calvoria.rungroup.rungroupmain.main.model.ISetRungroupSwitchAdModel;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupTaskSwitchAd;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SetRungroupSwitchAdPresenter extends BasePresenter<ISetRungroupTaskSwitchAd> {

    private ISetRungroupSwitchAdModel mModel;

    public SetRungroupSwitchAdPresenter(ISetRungroupTaskSwitchAd setRungroupTaskSwitchView) {
        super(setRungroupTaskSwitchView);
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISetRungroupSwitchAdModel.class);
    }

    /**
     * status is passed to the server unchanged, alongside team_id and the token.
     */
    public void setSwitchAd(int teamId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("status", status);
        mModel.setSwitchAd(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AdRungroupSwitchBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // No view call is made when getView() is null.
                        if (getView() == null) {
                            return;
                        }
                        getView().setSwitchAdFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AdRungroupSwitchBean> o) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o, true)) {
                            // The view receives data.value from the server reply, not the status
                            // that was sent, so the value shown comes from the server.
                            getView().setSwitchAd(o.data.value);
                        } else {
                            getView().setSwitchAdFailed();
                        }
                    }
                });
    }
}
