/*
 * Holds a type code, a name, an icon and an int count.
 */
package com.calvoria.zbase.bean;

public class MessageHomeListTitleBean {

    public int type;
    public String name;
    public String icon;

    public int count;


}
