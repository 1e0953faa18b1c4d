/*
 * BaseActivityView pair that delivers a RungroupHonorReportBean on success or a failure signal
 * with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorReportBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupHonorReportView extends BaseActivityView {
    void getRungroupHonorReport(RungroupHonorReportBean reportBean);

    void getRungroupHonorReportFailed();
}
