/*
 * BaseActivityView pair that delivers one RunGroupIntegralBean on success or a failure signal with
 * no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupIntegralBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupIntegralView  extends BaseActivityView {
    void getRungroupIntegral(RunGroupIntegralBean runGroupIntegralBean);

    void getRungroupIntegralFailed();
}
