package com.calvoria.zbase.bean;

/**
 * 首页跳转参数
 */
public class HomeAccessBean {
}
