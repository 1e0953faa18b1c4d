/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.calvoria.zbase.bean;

public class NearVideoDelRefreshBean {
    //删除后的刷新
}
