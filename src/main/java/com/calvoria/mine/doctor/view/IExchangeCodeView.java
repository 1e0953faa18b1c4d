/*
 * Callback pair for an exchange-code request: success returns a CheckVideoDoctorBean, and failure
 * carries nothing.
 */
package com.calvoria.mine.doctor.view;

import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;

public interface IExchangeCodeView {

    void exchangeCodeSuccess(CheckVideoDoctorBean bean);

    void exchangeCodeFailed();
}
