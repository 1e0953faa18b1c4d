/*
 * Receives the binding list that ThirdRunBindPresenter loads on success.
 */
package com.calvoria.zbase.run.thirdrunbind;

import com.calvoria.zbase.bean.ThirdRunBindBean;

import java.util.List;

public interface IThirdRunBindView {
    void setBinds(List<ThirdRunBindBean> binds);
}
