/*
 * Data holder for one named second-level item, listed under FirstBean.
 */
package com.calvoria.zbase.widget.picker;

public class SecondBean {
    public String name;
}
