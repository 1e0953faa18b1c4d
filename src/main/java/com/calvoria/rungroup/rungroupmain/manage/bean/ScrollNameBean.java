/*
 * Name and count pair; the constructor stores both arguments as given, without checks.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class ScrollNameBean {
    public String name;
    public int total;

    public ScrollNameBean(String name, int total) {
        this.name = name;
        this.total = total;
    }
}
