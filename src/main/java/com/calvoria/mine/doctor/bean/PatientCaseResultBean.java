/*
 * Pairs a PatientCaseListBean body with an integer user_id as public fields, with no logic.
 */
package com.calvoria.mine.doctor.bean;

public class PatientCaseResultBean{

    public PatientCaseListBean body;
    public int user_id;

}
