/*
 * A plain share record holding ids, a share flag, times, share text, logo, link and title.
 */
package com.calvoria.zbase.bean;

public class RunGroupShareNews {
    public int id;
    public int isShare;
    public int endTime;
    public int createdAt;
    public String completeTime;
    public String shareContent;
    public String logo;
    public String link;
    public String title;
    public int taskId;
}
