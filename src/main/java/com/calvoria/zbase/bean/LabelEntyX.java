/*
 * Same id and name shape as LabelEnty, declared as a separate type.
 */
package com.calvoria.zbase.bean;

public class LabelEntyX {

    public int id;
    public String name;
}
