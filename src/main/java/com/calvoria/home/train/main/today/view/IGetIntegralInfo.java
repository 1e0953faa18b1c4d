/*
 * Activity-side callbacks that either deliver the loaded integral info bean or report, with no
 * data, that loading it failed.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.home.train.main.today.bean.IntegralInfoBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IGetIntegralInfo extends BaseActivityView {
    void setIntegralInfo(IntegralInfoBean bean);
    void setIntegralInfoFailed();
}
