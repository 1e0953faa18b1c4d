/*
 * Presenter for the run-settings screen: the constructor hands the view to BasePresenter, and init
 * builds mModel as a Retrofit proxy of IRunSettingModel from the application-wide Retrofit
 * instance.
 */
package com.calvoria.home.train.run.runsetting.presenter;

import com.calvoria.home.train.run.runsetting.model.IRunSettingModel;
import com.calvoria.home.train.run.runsetting.view.IRunSettingView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;

public class RunSettingPresenter extends BasePresenter<IRunSettingView> {

    private IRunSettingModel mModel;

    public RunSettingPresenter(IRunSettingView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunSettingModel.class);
    }
}
