/*
 * Holds four public int fields with no methods or logic.
 */
package com.calvoria.zbase.bean;

public class PersonPrivacyBean {
    public int follow;
    public int fans;
    public int album;
    public int trends;
}
