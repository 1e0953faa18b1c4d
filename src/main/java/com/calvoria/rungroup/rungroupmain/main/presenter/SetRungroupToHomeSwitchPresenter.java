/*
 * Sets a home switch for a company on the server and reports the result to an
 * ISetRungroupToHomeSwitchView. The key sent is company_id, not team_id as in the team switch
 * presenters. init() must build mModel before setSwitch runs. Calls go out on the io scheduler and
 * come back on the Android main thread.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.ISetRungroupToHomeSwitchModel;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupToHomeSwitchView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SetRungroupToHomeSwitchPresenter extends BasePresenter<ISetRungroupToHomeSwitchView> {

    private ISetRungroupToHomeSwitchModel mModel;

    public SetRungroupToHomeSwitchPresenter(ISetRungroupToHomeSwitchView iSetRungroupToHomeSwitchView) {
        super(iSetRungroupToHomeSwitchView);
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISetRungroupToHomeSwitchModel.class);
    }

    /**
     * status is captured by the callback and echoed to setSwitchSuccess. The view therefore gets
     * the value it requested, not one read from the reply.
     */
    public void setSwitch(int companyId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("status", status);
        mModel.setSwitch(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Returns without a view call when getView() is null.
                        if (getView() == null) {
                            return;
                        }
                        getView().setSwitchFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null) {
                            return;
                        }
                        // The Object body is ignored. Only this check decides between success and
                        // failure.
                        if (ServerErrorUtil.isSuccess(o, true)) {
                            getView().setSwitchSuccess(status);
                        } else {
                            getView().setSwitchFailed();
                        }
                    }
                });
    }
}
