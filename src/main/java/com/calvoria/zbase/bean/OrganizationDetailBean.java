/*
 * Org detail response: name, logo, type, description, counts, admin flag, banners, photos,
 * activities, background music and image, and flags that show or hide the rankings. user_count,
 * total_calories, total_step and company_count are Strings, while photo_count is an int. Callers
 * must parse those Strings before doing any sums with them.
 */
package com.calvoria.zbase.bean;

import com.calvoria.zbase.getbanner.CommonBannerListBean;

import java.util.List;

public class OrganizationDetailBean {

    /**
     * type : 1
     * user_count : 1
     * total_calories : 414
     * total_step : 0
     * company_count : 2
     * photo_count : 9
     * is_admin : 1
     * show_caltrue : 0
     * show_up_back : 0
     */

    public String name;
    public String logo_url;
    public int type;
    public String description;

    public String user_count;
    public List<ClubPhotoImgBean> photo_list;
    public int photo_count;
    public int is_admin;
    public List<CommonBannerListBean> banner_list;
    public int show_caltrue;
    public List<OrganizationActiveBean> activity_list;//组织下展示的活动列表
    public String backgroud_music;//背景音乐
    public String backgroup_url;//背景图
    public int show_up_back;//是否显示背景音乐
    public String total_calories;
    public int rank_is_show;//个人排行榜是否隐藏
    public int qz_rank_show;//圈子排行榜是否隐藏
    public int show_photo;
    public String total_step;
    public String contact_person;
    public String company_count;
    public int id;


}
