package com.calvoria.zbase.bean;

import java.util.List;

/**
 * path_info holds one route, and path_list holds many routes of the same type.
 */
public class YuanDiPaoBean {
    public int id;
    public int stand_id;
    public String title;
    public String logo;
    public String music;//音乐
    public String detail_logo;
    public String target;//目标
    public String move_rule;//运动细则
    public String keep_rule;//保持细则
    public String explain_video;//详情视频
    public int join_num;//参与人数

    //下载信息
    public int download_size;//下载包大小

    //我的
    public int times;//完跑次数
    public int total_distance;//我的总里程
    public int today_distance;//今日距离

    public int is_collect;//是否收藏

    public YuanDiPaoPathInfoBean path_info;

    public List<YuanDiPaoPathInfoBean> path_list;//线路
}
