/*
 * Plain data holder for a person card: name, avatar, id and follow counts.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class IMPeopleBean {
    public String username;
    public int follow_count;
    public String face;
    public int user_id;
    public int fans_count;
}
