/*
 * Callback pair for a video doctor check: a CheckVideoDoctorBean on success, no details on
 * failure.
 */
package com.calvoria.mine.doctor.view;

import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;

public interface ICheckVideoDoctorView {
    void checkVideoDoctorSuccess(CheckVideoDoctorBean bean);

    void checkVideoDoctorFailed();
}
