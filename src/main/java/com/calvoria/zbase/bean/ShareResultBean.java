package com.calvoria.zbase.bean;

/**
 * 分享结果
 */
public class ShareResultBean {
}
