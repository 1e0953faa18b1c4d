/*
 * Pairs a title string with an integer type, both set by its one constructor.
 */
package com.calvoria.zbase.bean;

public class AIChangeTypeBean {
    public String title;
    public int type;

    public AIChangeTypeBean(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
