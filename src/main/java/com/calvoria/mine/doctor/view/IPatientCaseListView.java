/*
 * Callback pair for fetching patient cases: a list of PatientCaseResultBean on success, no details
 * on failure.
 */
package com.calvoria.mine.doctor.view;

import com.calvoria.mine.doctor.bean.PatientCaseResultBean;

import java.util.List;

public interface IPatientCaseListView {

    void getPatientCaseListSuccess(List<PatientCaseResultBean> beans);

    void getPatientCaseListFailed();

}
