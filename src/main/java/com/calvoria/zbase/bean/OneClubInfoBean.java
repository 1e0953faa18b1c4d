package com.calvoria.zbase.bean;

/**
 * Club id, name and logo, plus one activity_id and title.
 */
public class OneClubInfoBean {

    /**
     * id : 250909
     * name : 新思考俱乐部
     * activity_id : 9612
     * title : 更新测试
     */

    public int id;
    public String name;
    public String logo;
    public int activity_id;
    public String title;
}
