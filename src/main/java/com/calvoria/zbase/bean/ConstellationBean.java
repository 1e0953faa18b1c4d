/*
 * Item with a title, a select flag that starts false, and two int values resP and resN set by the
 * constructor.
 */
package com.calvoria.zbase.bean;

public class ConstellationBean {

    public String title;
    public boolean select;
    public int resP;
    public int resN;

    public ConstellationBean(String title, int resP,int resN) {
        this.title = title;
        this.resP = resP;
        this.resN = resN;
    }
}
