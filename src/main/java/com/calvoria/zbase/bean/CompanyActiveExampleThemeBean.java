/*
 * Theme entry with id, name, a sort value and a mutable selected flag.
 */
package com.calvoria.zbase.bean;

public class CompanyActiveExampleThemeBean {

    public int id;
    public String name;
    public int sort;
    public boolean selected;

}
