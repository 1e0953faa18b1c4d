package com.calvoria.zbase.bean;

/**
 * 上报跳转支付1的方法
 */
public class GoReportBean {
}
