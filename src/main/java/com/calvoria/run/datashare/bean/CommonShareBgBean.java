/*
 * Public-field record of an id, path, created_at string, selection flag and theme_id.
 */
package com.calvoria.run.datashare.bean;

public class CommonShareBgBean {

    public int id;
    public String path;
    public String created_at;
    public boolean isSelected;
    public int theme_id;

}
