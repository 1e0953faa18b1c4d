/*
 * Plain data holder for a QDH card; activity_list is held as a plain string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class IMQDHBean {
    public int user_count; //  用户数
    public int id;
    public String name;
    public int activity_count; //活动数
    public String logo; //图片
    public String activity_list;
    /**
     * No field in this class refers to this nested type.
     */
    public class IMQDHActiveBean {
        public int activity_id;
        public String title;
        public String logo;
        public int club_id;
    }
}
