/*
 * Holds one report entry: an int type code, a content string and a select flag.
 */
package com.calvoria.zbase.bean;

public class IMReportTitleBean {

    public int type;
    public String content;
    public boolean select;
}
