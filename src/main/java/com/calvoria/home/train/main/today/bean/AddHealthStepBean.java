/*
 * Step upload result carrying a record id, step count, abnormal flag and its reason.
 */
package com.calvoria.home.train.main.today.bean;

public class AddHealthStepBean {
    public int sport_record_id;
    public int step;
    public int is_abnormal;// 1异常 0非异常
    public String abnormal_msg;//异常原因
    public int request_time;
}
