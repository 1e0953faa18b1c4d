/*
 * Has no fields, so only its type can tell a receiver what to do.
 */
package com.calvoria.zbase.bean;

/**
 * 跳转到开屏轮播列表
 */
public class ToSplashListEventBus {

    public ToSplashListEventBus() {
    }
}
