/*
 * Holds latest_version, link and mark as strings, plus two int codes, type and status.
 */
package com.calvoria.zbase.bean;

public class AppVersionBean {
    public String latest_version;
    public String link;
    public String mark;
    public int type;
    public int status;
}
