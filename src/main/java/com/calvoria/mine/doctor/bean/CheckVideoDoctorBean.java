/*
 * Holds an integer status and a token string as public fields, with no behaviour.
 */
package com.calvoria.mine.doctor.bean;

public class CheckVideoDoctorBean {

    public int status;
    public String hehuan_token;
}
