/*
 * Holds three public string fields (created_at, order_id, title) and has no logic of its own.
 */
package com.calvoria.mine.doctor.bean;

public class ExchangeCodeRecordBean {
    public String created_at;
    public String order_id;
    public String title;
}
