/*
 * Plain id and name pair with no behavior of its own.
 */
package com.calvoria.zbase.bean;

public class LabelEnty {

    public int id;
    public String name;
}
