/*
 * Holds a creator's display name and logo for an activity.
 */
package com.calvoria.zbase.bean;

public class ActiveCreateInfoBean {
    public String name;
    public String logo;
}
