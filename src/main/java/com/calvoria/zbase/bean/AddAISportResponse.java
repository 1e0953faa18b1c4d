package com.calvoria.zbase.bean;

public class AddAISportResponse {
    //是否存在异常 0-否 1-是
    public int is_abnormal;
    public int log_id;
}
