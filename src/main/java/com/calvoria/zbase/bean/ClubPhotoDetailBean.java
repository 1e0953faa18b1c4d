package com.calvoria.zbase.bean;

import java.util.List;

public class ClubPhotoDetailBean {


    /**
     * id : 140
     * name : 大事多
     * logo :
     * desc : 的非官方的
     * created : 1552010153
     * updated : 1552010153
     * wechat_group_num : 0
     * view_count : 0
     * username :
     * has_manage : 1
     * club_info : {"id":379,"name":"","logo":"","fly_club_id":"92400"}
     * activity_info : {"id":5,"name":"这是个动舞","club_name":"","activity_day":"2018/03/13 11:30-2018/03/13 12:30","fengmian_url":""}
     * org_info : {"id":379,"name":"","logo":"","fly_club_id":"92400"}
     * img_list : [{"id":189,"pid":140,"pic":""}]
     */

    public int id;
    public String name;
    public String logo;
    public String desc;
    /**
     * created is a string while updated is a long, though the sample gives both as 1552010153.
     */
    public String created;
    public long updated;
    public int wechat_group_num;
    public int view_count;
    public String username;
    public int has_manage;
    /**
     * id : 379
     * name :
     * logo :
     * fly_club_id : 92400
     */

    public MiniClubInfoBean club_info;
    /**
     * id : 5
     * name : 这是个动舞
     * club_name :
     * activity_day : 2018/03/13 11:30-2018/03/13 12:30
     * fengmian_url :
     */

    public MiniClubActiveListBean activity_info;
    /**
     * id : 379
     * name :
     * logo :
     * fly_club_id : 92400
     */

    public MiniClubInfoBean org_info;
    /**
     * id : 189
     * pid : 140
     * pic :
     */

    public List<ClubPhotoImgBean> img_list;


}
