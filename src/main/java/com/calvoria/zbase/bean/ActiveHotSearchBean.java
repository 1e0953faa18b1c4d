/*
 * Holds one hot search keyword with its id.
 */
package com.calvoria.zbase.bean;

public class ActiveHotSearchBean {
    public int id;
    public String keyword;
}
