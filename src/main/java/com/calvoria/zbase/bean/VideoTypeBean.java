/*
 * Holds int constants only: the kinds 0 to 9, 11 and 12, plus REQUEST_CODE set to 10.
 */
package com.calvoria.zbase.bean;

public class VideoTypeBean {


    /**
     * None of the kind constants below uses 10; they skip from 9 to 11, so this value never
     * collides with them.
     */
    public static final int REQUEST_CODE = 10;   //代码跳转


    public static final int NEAR_VIDEO_ALL = 0;  //附近动态All

    public static final int NEAR_VIDEO_MAN = 1;//男

    public static final int NEAR_VIDEO_WOMAN = 2;//女

    public static final int FOLLOW_VIDEO = 3;  //是否关注视频

    public static final int HOT_VIDEO = 4;  //热门视频


    public static final int PERSONAL_WORK = 5;  //自己的作品

    public static final int PERSONAL_LIKE = 6;//自己的喜欢


    public static final int TOPIC = 7;      //话题内容

    public static final int SAME = 8;       //同城内容

    public static final int MESSAGE = 9;    //消息内容

    public static final int COACH = 11; //教练课程

    public static final int FIND_TOPIC = 12;    //话题发现
}
