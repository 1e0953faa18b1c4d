/*
 * Holds source, value and an optional openType. The two-argument constructor leaves openType null.
 * The three-argument one takes value last, after openType.
 */
package com.calvoria.zbase.bean;

public class OtherOpenAppInfo {
    public String source;
    public String value;
    public String openType;

    public OtherOpenAppInfo(String source, String value) {
        this.source = source;
        this.value = value;
    }

    public OtherOpenAppInfo(String source, String openType, String value) {
        this.source = source;
        this.openType = openType;
        this.value = value;
    }
}
