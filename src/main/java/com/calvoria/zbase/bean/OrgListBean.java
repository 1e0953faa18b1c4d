/*
 * A selectable org unit; the constructor sets id and name, and selected starts false.
 */
package com.calvoria.zbase.bean;

public class OrgListBean {
    public int id;//一级、二级、三级单位id
    public String name;
    public boolean selected;

    public OrgListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
