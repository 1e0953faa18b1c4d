/*
 * A selectable label with a title and an id; selected starts false.
 */
package com.calvoria.zbase.bean;

public class OrganizationLabelBean {
    public String title;
    public int id;
    public boolean selected;
}
