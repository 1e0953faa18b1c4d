/*
 * Wraps one sport type code in an object; the constructor sets it, but the field stays public and
 * writable.
 */
package com.calvoria.zbase.bean;

/**
 * 运动类型
 */
public class SportsTypeBean {
    public int type;

    public SportsTypeBean(int type) {
        this.type = type;
    }
}
