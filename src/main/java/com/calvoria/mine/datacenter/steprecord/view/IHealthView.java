/*
 * Callbacks through which HealthPresenter delivers step-record pages, step-target outcomes and
 * request failures to the screen.
 */
package com.calvoria.mine.datacenter.steprecord.view;

import com.calvoria.mine.datacenter.steprecord.bean.HealthTotal;

public interface IHealthView {
    public void setHealthTotal(HealthTotal cardiorgramTotal);

    public void onFailed();

    void setStepTargetSuccess();

    void setStepTargetFailed();

    public void onHttpError();
}
