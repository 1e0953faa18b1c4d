/*
 * Plain holder for a name and a value, with int type and needTip fields.
 */
package com.calvoria.zbase.bean;

public class OpenOthersAppBean {
    public String name;
    public String value;
    public int type;
    public int needTip;
}
