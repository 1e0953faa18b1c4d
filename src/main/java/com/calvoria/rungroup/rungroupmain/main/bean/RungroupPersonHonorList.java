/*
 * One person's ranking row: rank, power, like count and like state, face and background image, and
 * username, custom name and real name with its switch.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupPersonHonorList {
    public int like_count;
    public String face;
    public int is_like;
    public String username_mynotes;// 自定义名称
    public int realname_switch;// 是否设置真实姓名
    public String username;
    public int userId;
    public String realname;
    public int rank;
    public int power;

    public String backgroud_img;// 背景图片
}
