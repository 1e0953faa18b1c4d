/*
 * Holds an id, a String value, a num and a jumptype, with no behavior.
 */
package com.calvoria.zbase.bean;

public class AiYuanDiPaoTypeListBean {

    public int id;
    public String value;
    public int num;
    public int jumptype;
}
