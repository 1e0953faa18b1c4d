/*
 * Holds compatible_version, latest_version, link and mark, all as strings.
 */
package com.calvoria.zbase.bean;

public class BandVersionBean {
    public String compatible_version;
    public String latest_version;
    public String link;
    public String mark;
}
