/*
 * Carries a single key string and has no behavior of its own.
 */
package com.calvoria.zbase.bean;

public class GetShareQrCodeKeyBean {
    public String key;
}
