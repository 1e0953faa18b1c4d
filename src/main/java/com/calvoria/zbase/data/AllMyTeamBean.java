/*
 * Public-field data holder for one team entry, including its activity list and goods list.
 */
package com.calvoria.zbase.data;

import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import java.util.List;

public class AllMyTeamBean {

    public String logo;
    public String user_count;
    public String desc;
    public String type;
    public String name;
    /**
     * Starts at 1 unless overwritten. Every other int field here starts at 0.
     */
    public int is_join = 1;
    public int id;
    public int total_distance;
    public int is_my;

    public List<MiniClubActiveListBean> activity_info;
    public List<ClubNewGoodsBean.ClubNewGoodsListBean> goods_info;
    public int status;// whole 有审核移交时，0正常，1待审核移交，-1，跳过移交，-2,审核失败，移交失败，-3，已过期
    public int timestamp;//status为1审核移交的过期时间，大于0时，加入时无需审核（是否能跳过），显示剩余时间
    public int auth_type;//1身份证+人脸识别  2身份证+人工审核  0不需要认证 3自动身份证识别 4自动身份证识别和人工审核
    public int act_count;// whole活动数量
}
