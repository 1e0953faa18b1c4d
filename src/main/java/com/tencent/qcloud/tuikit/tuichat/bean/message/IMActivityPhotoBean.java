/*
 * Plain data holder for the fields of an activity photo card, with start and end times kept as
 * integers.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class IMActivityPhotoBean {
    public int activity_id;
    public int club_id;
    public String title;
    public String address;
    public String club_logo;
    public int starttime;
    public int endtime;
    public String club_name;
    public String first_img_url;
    public int id;
}
